/*
 * Shows one paged grid of wallpapers, whose feed is chosen by the int "pos" argument: 0 latest, 1
 * most viewed, 2 most rated. Loading starts once the fragment is added and menu-visible; both
 * entry points check loaded, so that first load runs at most once from them. An
 * EndlessScrollListener asks for further pages until an empty page sets endReached. With a
 * network, each loaded page is written into FavoriteStore under "latest"; without one, the list is
 * read back from that store. Tapping an item copies the current list into AppConfig.wallpaperList
 * and opens WallPaperDetailsActivity.
 */
package app.gifs.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.EndlessScrollListener;
import app.config.FavoriteStore;
import app.gifwall.WallpaperAdapter;
import app.gifs.listeners.ActionListener;
import app.listener.LoadListener;
import app.loader.WallpaperLoader;
import app.model.GifItem;

import androidx.fragment.app.Fragment;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import java.util.ArrayList;

public class WallpaperFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView wallRecycler;
    public WallpaperAdapter wallAdapter;
    public GridLayoutManager gridManager;
    public AnimationAdapter slideAdapter;
    public ArrayList<GifItem> wallpapers;
    public TextView emptyText;
    public WallpaperLoader wallLoader;
    public ActionHandler actionHandler;
    public int category;
    /**
     * The 1-based page number appended to the feed URL. It advances only after a non-empty page.
     */
    public int page = 1;
    /**
     * endReached stops further paging, loading is set before each scroll-triggered load, loaded
     * guards the first load, and visibleToUser holds the last menu visibility.
     */
    public Boolean endReached = false, loading = false, loaded = false, visibleToUser = false;
    public FavoriteStore favoritesDb;

    public WallpaperFragment() {
    }

    //Menu visible
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Menu visibility is taken as the sign that this page is on screen. The first time it is
        // true while the fragment is added, the first page loads.
        visibleToUser = menuVisible;
        if (visibleToUser && isAdded()) {
            if (!loaded) {
                loadWallpapers();
                loaded = true;
            }
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        if (getArguments() != null) {
            // Without arguments, category stays 0, the latest feed.
            category = getArguments().getInt("pos");
        }

        actionHandler = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onWindowModeChanged() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConfig.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int position, String type) {
                // The type argument is ignored here. The list is copied when the tap happens, so
                // it holds every page loaded so far.
                Intent intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                intent.putExtra("pos", position);
                AppConfig.wallpaperList.clear();
                AppConfig.wallpaperList.addAll(wallpapers);
                startActivity(intent);
            }
        });

        favoritesDb = new FavoriteStore(getActivity());
        wallpapers = new ArrayList<>();

        //Initialise ui components
        progressBar = rootView.findViewById(R.id.pb_wall);
        emptyText = rootView.findViewById(R.id.tv_empty_wall);

        //Setup layout
        wallRecycler = rootView.findViewById(R.id.rv_wall);
        wallRecycler.setHasFixedSize(true);

        // The column count comes from AppConfig.gridColumns.
        gridManager = new GridLayoutManager(getActivity(), AppConfig.gridColumns);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions the adapter marks as full span take every column; all others
                // take one.
                if (wallAdapter.isFullSpan(position)) {
                    return gridManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        wallRecycler.setLayoutManager(gridManager);
        wallRecycler.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(int pageNumber, int totalItemCount) {
                if (!endReached) {
                    // Posting with zero delay runs the load on a later pass of the main looper,
                    // not inside the scroll callback itself.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading = true;
                            loadWallpapers();
                        }
                    }, 0);
                } else {
                    // Once endReached is set, further scroll triggers only hide the adapter's
                    // footer progress.
                    wallAdapter.hideProgress();
                }
            }
        });

        //Load data
        if (visibleToUser && !loaded) {
            loadWallpapers();
            loaded = true;
        }
        return rootView;
    }

    //Load wallpapers
    public final void loadWallpapers() {
        if (actionHandler.isNetworkAvailable()) {
            //Load data
            wallLoader = new WallpaperLoader(new LoadListener() {
                @Override
                public void onStart() {
                    // This runs only for the first page, while the list is still empty. Category 0
                    // first clears the stored "latest" rows so the new page replaces them, and the
                    // full-screen spinner shows.
                    if (wallpapers.size() == 0) {
                        if (category == 0) {
                            favoritesDb.clearData("latest");
                        }
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String result, ArrayList<GifItem> items) {
                    if (getActivity() != null) {
                        // Every non-empty page is added and page moves on; the first empty page
                        // ends the paging.
                        if (items.size() != 0) {
                            for (int i = 0; i < items.size(); i++) {
                                // Every item is stored under "latest", whatever the category, and
                                // that is what the offline branch reads back.
                                favoritesDb.addData(items.get(i), "latest");
                            }
                            // After the first non-empty page, page goes from 1 to 2, so the next
                            // request URL ends in "2".
                            page += 1;
                            wallpapers.addAll(items);
                            progressBar.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new WallpaperLoadRunnable(WallpaperFragment.this), 0);
                        } else {
                            endReached = true;
                            // An empty or failed first response still builds the grid, which then
                            // shows the empty text in place of the spinner.
                            progressBar.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new WallpaperLoadRunnable(WallpaperFragment.this), 0);
                            try {
                                // Any exception from hideProgress is printed and then ignored, so
                                // the empty-page handling above still completes.
                                wallAdapter.hideProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            // The page number is appended as text: page 3 in category 0 gives baseUrl +
            // latestApiUrl + "3". A category outside 0 to 2 sends no request, and onEnd never
            // runs.
            if (category == 0) {
                String url = AppConfig.baseUrl + AppConfig.latestApiUrl + page;
                wallLoader.execute(url);
            } else if (category == 1) {
                String url = AppConfig.baseUrl + AppConfig.mostViewedWallApiUrl + page;
                wallLoader.execute(url);
            } else if (category == 2) {
                String url = AppConfig.baseUrl + AppConfig.mostRatedWallApiUrl + page;
                wallLoader.execute(url);
            }
        } else {
            //Load data from database
            if (category == 0) {
                // Offline, the list field is replaced by a new list from the store, not appended
                // to. Each category reads the "latest" entry, passing "", "views" or "rate" as the
                // second argument.
                wallpapers = favoritesDb.getData("latest", "");
            } else if (category == 1) {
                wallpapers = favoritesDb.getData("latest", "views");
            } else if (category == 2) {
                wallpapers = favoritesDb.getData("latest", "rate");
            }

           new Handler().postDelayed(new WallpaperLoadRunnable(WallpaperFragment.this), 0);
            // Setting endReached means later scroll triggers only hide the footer and do not try
            // to load again.
            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    //Orientation change
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        //Base fragment handling
        super.onConfigurationChanged(configuration);
        // After actionHandler.refresh(), the span count is re-read from AppConfig.gridColumns and
        // the manager is reattached. loadWallpapers then runs again with the current page value
        // and list.
        actionHandler.refresh();
        //Setup layout
        gridManager.setSpanCount(AppConfig.gridColumns);
        wallRecycler.setLayoutManager(gridManager);
        loadWallpapers();
    }
}
