/*
 * Holds a category's id, name, image, type and totalWall as public strings, all kept as text.
 */
package app.model;

public class CategoryItem {
    public String id, name, image, type, totalWall;

    public CategoryItem(String id, String name, String image, String type, String totalWall) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
        this.totalWall = totalWall;
    }
}
