/*
 * Drives the search results screen through one search. When a search starts, it resets the
 * activity's list and views; when it ends, it adds the results.
 */
package app.gifs.ui;

import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SearchWallActivity;

import app.listener.LoadListener;
import app.model.GifItem;

import java.util.ArrayList;

public class SearchWallCallback implements LoadListener {

    public final SearchWallActivity activity;

    public SearchWallCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    // Called when a new search operation starts.
    @Override
    public void onStart() {
        activity.items.clear();
        activity.resultView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    // Called when search results are ready.
    @Override
    public void onEnd(String query, ArrayList<GifItem> results) {
        // Results are appended to the list cleared in onStart, so each search shows only its own
        // items.
        activity.items.addAll(results);
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showResults();
    }
}
