package app.gifs.ui;

import android.view.View;

import com.CalbeRio.English.Gifs.GoodMorningWishes.SearchWallActivity;

import app.callback.LoadListener;
import app.model.FavoriteItem;

import java.util.ArrayList;

public class SearchWallCallback implements LoadListener {

    public final SearchWallActivity activity;

    public SearchWallCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    // Called when a new search operation starts.
    @Override
    public void onSearchStart() {
        activity.items.clear();
        activity.resultView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    // Called when search results are ready.
    @Override
    public void onSearchResults(String query, ArrayList<FavoriteItem> results) {
        activity.items.addAll(results);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showResults();
    }
}
