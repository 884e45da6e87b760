/*
 * Shows the stored favorites as an animated grid and opens the wallpaper details screen for a
 * tapped item. onCreateView loads the list once with FavoriteStore.getData("fav", "") and then
 * calls setupGrid, which builds a grid of AppConfig.gridColumns columns over it. A tap goes
 * through ActionHandler.handleItemClick. onItemAction copies favoriteList into
 * AppConfig.wallpaperList and starts WallPaperDetailsActivity with the position. A configuration
 * change refreshes the handler and rebuilds the grid from the same list without reading the store
 * again.
 */
package app.gifs.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.FavoriteStore;
import app.gifwall.WallpaperAdapter;
import app.gifs.listeners.ActionListener;
import app.gifs.listeners.ItemClickListener;
import app.model.GifItem;

import androidx.fragment.app.Fragment;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public FavoriteStore database;
    /**
     * Loaded once in onCreateView; later changes to the stored favorites appear only when the view
     * is created again.
     */
    public ArrayList<GifItem> favoriteList;
    public ActionHandler actionHandler;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter favoriteAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup parent, Bundle state) {
        View view = li.inflate(R.layout.fragment_wallpaper, parent, false);
        getArguments().getInt("pos");
        actionHandler = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onWindowModeChanged() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // isInMultiWindowMode exists only from API 24 (N); below that,
                    // AppConfig.isMultiWindow is left unchanged.
                    AppConfig.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int index, String code) {
                Intent gifDetailsIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                // Only the position travels in the intent, and the list itself goes through
                // AppConfig.wallpaperList.
                gifDetailsIntent.putExtra("pos", index);
                // RatingListener indexes AppConfig.wallpaperList by pager page, so the list is replaced
                // with the favorites in grid order before the details screen starts.
                AppConfig.wallpaperList.clear();
                AppConfig.wallpaperList.addAll(favoriteList);
                startActivity(gifDetailsIntent);
            }
        });


        database = new FavoriteStore(getActivity());
        favoriteList = new ArrayList<>();
        favoriteList.addAll(database.getData("fav", ""));
        progressBar = view.findViewById(R.id.pb_wall);
        // getData has already returned the list, so the spinner is hidden at once.
        progressBar.setVisibility(View.GONE);
        emptyView = view.findViewById(R.id.tv_empty_wall);
        recyclerView = view.findViewById(R.id.rv_wall);
        recyclerView.setHasFixedSize(true);
        setupGrid();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // refresh runs first, then setupGrid makes a new layout manager and adapter over the same
        // favoriteList.
        actionHandler.refresh();
        setupGrid();
    }

    public final void setupGrid() {
        // gridColumns is read on every call, so a rebuild after a configuration change uses its
        // current value.
        layoutManager = new GridLayoutManager(getActivity(), AppConfig.gridColumns);
        recyclerView.setLayoutManager(layoutManager);

        favoriteAdapter = new WallpaperAdapter(getActivity(), favoriteList, new ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Each tap forwards the grid position with an empty code, the fixed value 3 and
                // AppConfig.itemAdsOn.
                actionHandler.handleItemClick(index, "", 3, AppConfig.itemAdsOn);
            }
        });

        AnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(favoriteAdapter);
        // Items slide in only on first appearance, for 500 ms with an overshoot tension of 0.9.
        slideAdapter.setFirstOnly(true);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new OvershootInterpolator(.9f));
        recyclerView.setAdapter(slideAdapter);


        // With no favorites, the empty text replaces the grid; otherwise the grid shows and the
        // text is hidden.
        if (favoriteList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
