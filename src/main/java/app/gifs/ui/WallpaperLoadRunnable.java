/*
 * Works directly on WallpaperFragment's fields. The adapter is built over fragment.wallpapers
 * itself, so pages added to that list later appear through notifyDataSetChanged without a new
 * adapter. Nothing happens once the fragment has no activity.
 */
package app.gifs.ui;

import android.view.View;

import app.config.AppConfig;
import app.gifs.listeners.ItemClickListener;
import app.gifwall.WallpaperAdapter;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

// Shows WallpaperFragment's items: the adapter is made once, with its paging footer while more pages
// may come, and refreshed after each later page.
public class WallpaperLoadRunnable implements Runnable {
    public final WallpaperFragment fragment;

    public WallpaperLoadRunnable(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) return;
        if (fragment.wallAdapter == null) {
            fragment.wallAdapter = new WallpaperAdapter(fragment.getActivity(), fragment.wallpapers, new ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Clicks pass the position with an empty section code.
                    fragment.actionHandler.handleItemClick(index, "", 3, AppConfig.itemAdsOn);
                }
            });
            // The footer is decided only here, when the adapter is made; later runs leave
            // showProgress as it is.
            fragment.wallAdapter.showProgress = !fragment.endReached;
            // The recycler gets the animating wrapper, while wallAdapter is kept so that it can be
            // notified.
            fragment.slideAdapter = new SlideInBottomAnimationAdapter(fragment.wallAdapter);
            fragment.wallRecycler.setAdapter(fragment.slideAdapter);
        } else {
            fragment.wallAdapter.notifyDataSetChanged();
        }
        boolean empty = fragment.wallpapers.isEmpty();
        // With no items, only the empty text shows and the list is hidden.
        fragment.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.wallRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
