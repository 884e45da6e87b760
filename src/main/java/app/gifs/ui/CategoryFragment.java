/*
 * Shows the category list in a one-column grid and opens the category screen for a tapped row.
 * When the network is up, the list comes from the server. Otherwise it comes from the local cat
 * table. An online load replaces every row of cat with the fetched list, so the offline branch
 * reads the last successful download. setupAdapter has to run after categories is set, since it
 * builds a fresh adapter from that field. The search box only works once onCreateOptionsMenu has
 * run, because the query listener reads the searchView field that method assigns.
 */
package app.gifs.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallpaperByCatActivity;

import app.gifs.listeners.ActionListener;
import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.FavoriteStore;
import app.config.RecyclerClickHelper;
import app.gifwall.CategoryAdapter;
import app.gifs.listeners.CategoryLoadListener;
import app.loader.CategoryLoadTask;
import app.model.CategoryItem;

import androidx.fragment.app.Fragment;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    /**
     * Full unfiltered list. Taps are resolved by id against this list, while the adapter's
     * filteredList holds what the search leaves on screen.
     */
    public ArrayList<CategoryItem> categories;
    public RecyclerView categoryList;
    public ProgressBar progressBar;
    public TextView emptyView;
    public CategoryAdapter adapter;
    public FavoriteStore database;
    public ActionHandler navigator;
    public CategoryLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // onItemAction reads the adapter, so it relies on setupAdapter having run before any row
        // exists to be tapped.
        navigator = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onItemAction(int index, String type) {
                // The index is a position in the adapter's filtered list, so the id is mapped back
                // to its position in categories. For example, if a search leaves only the third
                // category visible, index 0 becomes itemIndex 2.
                String catId = adapter.filteredList.get(index).id;
                int itemIndex = 0;
                for (int i = 0; i < categories.size(); ++i) {
                    if (catId.equals(categories.get(i).id)) {
                        itemIndex = i;
                        break;
                    }
                }

                Intent intent = new Intent(getActivity(), WallpaperByCatActivity.class);
                intent.putExtra("cid", categories.get(itemIndex).id);
                intent.putExtra("cname", categories.get(itemIndex).name);
                startActivity(intent);
            }

            @Override
            public void onWindowModeChanged() {
                // isInMultiWindowMode exists only from API 24 (N), so on older devices
                // AppConfig.isMultiWindow keeps whatever value it already had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConfig.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }
        });

        database = new FavoriteStore(getActivity());
        categories = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb_cat);
        emptyView = rootView.findViewById(R.id.tv_empty_cat);
        categoryList = rootView.findViewById(R.id.rv_cat);

        // Starts with one column whatever the orientation. Two columns appear only after
        // onConfigurationChanged runs in landscape.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        categoryList.setLayoutManager(manager);
        if (navigator.isNetworkAvailable()) {
            // Online: fetch the category list from the server, show it and keep it in cat for the
            // offline branch.
            loadTask = new CategoryLoadTask(getActivity(), new CategoryLoadListener() {
                @Override
                public void onLoadStarted() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCategoriesLoaded(String result, ArrayList<CategoryItem> list) {
                    // The load finishes asynchronously. If the fragment was detached in the
                    // meantime there is no activity, so the result is dropped without touching the
                    // database or the views.
                    if (getActivity() == null) return;
                    // Clearing first makes the table mirror exactly the fetched list, instead of
                    // collecting rows from earlier loads.
                    database.clearData("cat");
                    for (CategoryItem item : list) {
                        database.execSql("insert into cat (cid, cname, img, tot_wall) values (?, ?, ?, ?)",
                                item.id, item.name, item.image, item.totalWall);
                    }
                    categories = list;
                    setupAdapter();
                    progressBar.setVisibility(View.GONE);
                }
            });
            String url = AppConfig.baseUrl + AppConfig.catListApiUrl;
            loadTask.execute(url);
        } else {
            // Retrieve locally cached categories.
            ArrayList<CategoryItem> list = new ArrayList<>();
            // Reads whatever the last online load stored. If nothing was stored, the list stays
            // empty and setupAdapter shows the empty view.
            Cursor cursor = database.query("select * from cat");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    String img = cursor.getString(cursor.getColumnIndex("img"));
                    String totWall = cursor.getString(cursor.getColumnIndex("tot_wall"));
                    // The fourth constructor argument is fixed to "a" for cached rows, because the
                    // insert above stores no value for it.
                    list.add(new CategoryItem(cid, cname, img, "a", totWall));
                    cursor.moveToNext();
                }
            }
            // The cursor is closed whether or not it returned rows.
            if (cursor != null) {
                cursor.close();
            }
            categories = list;
            if (categories != null)
                setupAdapter();
            progressBar.setVisibility(View.GONE);
        }

        // Start listening for user interaction on the 'cats' view.
        categoryList.addOnItemTouchListener(
                new RecyclerClickHelper(getActivity(), new RecyclerClickHelper.RecyclerClickTouchListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // Positions here are adapter positions, which after a search index the
                        // filtered list rather than categories.
                        navigator.handleItemClick(pos, "cats", 2, AppConfig.adClickInterval);
                    }
                }));

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Builds a new adapter from categories and wraps it in a slide-in-from-bottom animation. With
     * setFirstOnly(true), each row animates only the first time it appears, for 500 ms with an
     * overshoot tension of 0.9.
     */
    public void setupAdapter() {
        adapter = new CategoryAdapter(categories);
        AnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(adapter);
        slideAdapter.setFirstOnly(true);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        categoryList.setAdapter(slideAdapter);
        // An empty list swaps the grid for the empty-state text, so the user sees a message rather
        // than a blank screen.
        if (categories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Setting a new layout manager re-lays out the existing rows: two columns in landscape,
        // one otherwise.
        if (navigator.isLandscape()) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            categoryList.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
            categoryList.setLayoutManager(manager);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; false passes any other item on to other menu
        // handlers.
        switch (item.getItemId()) {
            case R.id.nav_rate:
                navigator.performAction("rateapp");
                return true;
            case R.id.nav_shareapp:
                navigator.performAction("shareapp");
                return true;
            case R.id.menu_noads:
                // A user already flagged by isLoggedIn gets the text_purchase toast instead of the
                // billing action.
                if (!AppConfig.isLoggedIn)
                    navigator.performAction("billing");
                else
                    navigator.showToast(getString(R.string.text_purchase));
                return true;
            case R.id.nav_fav:
                navigator.performAction("favorite");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_noads, menu);
        // Assigned here because searchListener reads this field; it stays null until the options
        // menu has been created.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        menu.findItem(R.id.menu_noads).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        if (AppConfig.isLoggedIn || AppConfig.showBanner) {
            // Hides the first item of the inflated menu by position, not by id, so this depends on
            // the item order in menu_noads.
            MenuItem purchaseMenuItem = menu.getItem(0);
            purchaseMenuItem.setVisible(false);
        }
    }

    /********　Search ************/

    public SearchView searchView;

    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            // Filtering happens only while the search field is expanded; text changes while it is
            // iconified leave the list alone.
            if (!searchView.isIconified()) {
                if (adapter.filter == null) {
                    // The filter is created the first time a query reaches this adapter, as an
                    // inner instance bound to that adapter.
                    adapter.filter = adapter.new CategoryFilter();
                }
                adapter.filter.filter(query);
                adapter.notifyDataSetChanged();
            }
            // Returning false lets SearchView carry on with its default handling of the text
            // change.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String queryText) {
            // Returning true tells SearchView the submit was handled. Filtering has already
            // happened as the text changed.
            return true;
        }
    };
}
