/*
 * onEnd finishes a home load. It appends each result list to the fragment's own lists, builds a
 * new adapter for the latest, most viewed and rated sections, and caches every item in the gif
 * table. The today list gets no section of its own; only its first item is shown, as an animated
 * image. Last, the progress bars are hidden, the main layout is shown and AppConfig.isHomeLoaded
 * is set.
 */
package app.gifs.ui;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.config.AppConfig;
import app.gifs.listeners.ItemClickListener;
import app.gifwall.WallpaperAdapter;
import app.model.GifItem;

import java.util.ArrayList;
import java.util.Arrays;

// Fills HomeFragment's sections with what HomeLoader read, and caches the items in the gif table.
public class HomeLoadListener {
    public final HomeFragment fragment;

    public HomeLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onEnd(String result, ArrayList<GifItem> latest, ArrayList<GifItem> mostViewed,
                      ArrayList<GifItem> rated, ArrayList<GifItem> today) {
        // A fragment with no activity is left as it is, with no cache writes and no change to
        // isHomeLoaded.
        if (fragment.getActivity() == null) return;
        fragment.latestList.addAll(latest);
        fragment.mostViewList.addAll(mostViewed);
        fragment.ratedList.addAll(rated);
        fragment.todayList.addAll(today);
        // Each section is built from the fragment's list after the append, so its empty text
        // reflects all items that list holds.
        fragment.latestAdapter = showSection(fragment.latestList, "latest", fragment.latestRecycler, fragment.latestEmptyText);
        fragment.mostViewAdapter = showSection(fragment.mostViewList, "viewed", fragment.mostViewRecycler, fragment.mostViewEmptyText);
        fragment.ratedAdapter = showSection(fragment.ratedList, "rated", fragment.ratedRecycler, fragment.ratedEmptyText);
        for (ArrayList<GifItem> list : Arrays.asList(latest, mostViewed, rated, today)) {
            for (GifItem item : list) {
                // gid is unique and addData ignores conflicts, so an item that appears in several
                // sections is stored only once.
                fragment.favoritesDb.addData(item, "gif");
            }
        }
        // An empty today list leaves the image as it was.
        if (!today.isEmpty()) {
            fragment.todayGifImage.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(today.get(0).image)).setAutoPlayAnimations(true).build());
        }
        fragment.homeProgressBar.setVisibility(View.GONE);
        fragment.todayProgressBar.setVisibility(View.GONE);
        fragment.mainLayout.setVisibility(View.VISIBLE);
        AppConfig.isHomeLoaded = Boolean.TRUE;
    }

    private WallpaperAdapter showSection(ArrayList<GifItem> list, final String type, RecyclerView recycler, TextView emptyText) {
        WallpaperAdapter adapter = new WallpaperAdapter(fragment.getActivity(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The type tells the sections apart as "latest", "viewed" or "rated"; the index is
                // the position inside that section's own list.
                fragment.actionHandler.handleItemClick(index, type, 3, AppConfig.itemAdsOn);
            }
        });
        recycler.setAdapter(adapter);
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        return adapter;
    }
}
