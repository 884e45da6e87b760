/*
 * One item as built by WallpaperLoader.parseItems; counts and ratings stay text, so readers parse
 * them, as WallPaperDetailsActivity does with avgRate.
 */
package app.model;

public class GifItem {
    public String id, image, thumb, views, totalRate, avgRate, totalDownload, tags;

    public GifItem(String id, String image, String thumb, String views, String totalRate, String avgRate,
                   String totalDownload, String tags) {
        this.id = id;
        this.image = image;
        this.thumb = thumb;
        this.views = views;
        this.totalRate = totalRate;
        this.avgRate = avgRate;
        this.totalDownload = totalDownload;
        this.tags = tags;
    }
}
