/*
 * Shows the category list loaded from the server, with a search box and an options menu that pass
 * their work to ActionHandler. onCreateView puts an empty adapter on the list and starts
 * CategoryLoadTask on AppConfig.baseUrl plus AppConfig.gifCatListApiUrl. When onCategoriesLoaded
 * delivers the result, it swaps in an animated CategoryAdapter. When onItemAction gets the code
 * "cats", it writes the category's name and id into AppConfig.searchQuery and
 * AppConfig.searchCategoryId and then runs "search_gif". Search submits and category taps share
 * state with the search only through those AppConfig fields.
 */
package app.gifs.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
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

import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.RecyclerClickHelper;
import app.gifwall.CategoryAdapter;
import app.loader.CategoryLoadTask;
import app.gifs.listeners.ActionListener;
import app.gifs.listeners.CategoryLoadListener;
import app.model.CategoryItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    public CategoryLoadTask categoryLoader;
    public RecyclerView categoryView;
    public CategoryAdapter categoryAdapter;
    /**
     * Category taps are forwarded only while this is 0, the int default.
     */
    public int filterMode;
    public ActionHandler actionHandler;
    /**
     * Filled by onCategoriesLoaded and read by index in onItemAction, so an index passed there
     * must be a position in this list.
     */
    public ArrayList<CategoryItem> categories;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView.Adapter placeholderAdapter;
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String s) {
            return false;
        }

        // Only the submit acts. It stores the text as AppConfig.searchQuery before the "search_gif" action
        // runs and returns true. A text change only returns false.
        @Override
        public boolean onQueryTextSubmit(String s) {
            AppConfig.searchQuery = s;
            actionHandler.performAction("search_gif");
            return true;
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search view gets its listener right after inflation, so a submit works as soon as
        // the menu exists.
        inflater.inflate(R.menu.menu_noads, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
        // setOptionalIconsVisible is restricted library API, hence the RestrictedApi suppression
        // on this method; it makes overflow items show their icons.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        if (AppConfig.isLoggedIn || AppConfig.showBanner) {
            menu.getItem(0).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the selection, and any other id returns false so
        // the host can handle it.
        switch (item.getItemId()) {
            case R.id.nav_fav:
                // Favorites go through handleItemClick with index 0 and the code "favorite".
                // onItemAction maps that code to the "favorite" action.
                actionHandler.handleItemClick(0, "favorite", 3, AppConfig.itemAdsOn);
                return true;
            case R.id.menu_noads:
                // A logged-in user gets a toast instead of the billing flow.
                if(!AppConfig.isLoggedIn)
                    actionHandler.performAction("billing");
                else
                    actionHandler.showToast(getString(R.string.text_purchase));
                return true;
            case R.id.nav_rate:
                actionHandler.performAction("rateapp");
                return true;
            case R.id.nav_shareapp:
                actionHandler.performAction("shareapp");
                return true;
            default:
                return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup parent, Bundle state) {
        View view = li.inflate(R.layout.fragment_wallpaper, parent, false);
        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = view.findViewById(R.id.tv_empty_wall);
        actionHandler = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onItemAction(int index, String code) {
                // Codes other than "favorite" and "cats" are ignored.
                switch (code) {
                    case "favorite":
                        actionHandler.performAction("favorite");
                        break;
                    case "cats":
                        // Both fields are set before "search_gif" runs, so the search sees the
                        // tapped category; for index 2 both the name and the id come from
                        // categories.get(2).
                        AppConfig.searchQuery = categories.get(index).name;
                        AppConfig.searchCategoryId = categories.get(index).id;
                        actionHandler.performAction("search_gif");
                        break;
                }
            }

            @Override
            public void onWindowModeChanged() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // isInMultiWindowMode exists only from API 24, so on older releases
                    // AppConfig.isMultiWindow keeps whatever value it had.
                    AppConfig.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }
        });
        // Empty adapter shown until the categories are loaded
        placeholderAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return null;
            }
        };
        categories = new ArrayList<>();
        categoryView = view.findViewById(R.id.rv_gifcat);
        // The list starts with one column; onConfigurationChanged may switch it to two on large
        // screens.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        categoryView.setLayoutManager(manager);
        categoryView.setAdapter(placeholderAdapter);
        // The touch listener is on the RecyclerView itself, so it stays in place when the
        // placeholder adapter is swapped for the loaded one.
        categoryView.addOnItemTouchListener(new RecyclerClickHelper(getActivity(), new RecyclerClickHelper.RecyclerClickTouchListener() {
            @Override
            public void onItemClick(View v, int index) {
                if (filterMode == 0) {
                    actionHandler.handleItemClick(index, "cats", 2, AppConfig.categoryOption);
                }
            }
        }));
        categoryLoader = new CategoryLoadTask(getActivity(), new CategoryLoadListener() {
            @Override
            public void onCategoriesLoaded(String result, ArrayList<CategoryItem> list) {
                // When getActivity() is null, nothing is added and no view is touched.
                if (getActivity() == null) return;
                // addAll appends, so a second delivery would add the categories again after the
                // first set.
                categories.addAll(list);
                // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
                progressBar.setVisibility(View.INVISIBLE);
                // A new adapter replaces the placeholder in one step. The slide-in settings match
                // the other grids: first appearance only, 500 ms, overshoot 0.9.
                categoryAdapter = new CategoryAdapter(categories);
                AnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(categoryAdapter);
                slideAdapter.setFirstOnly(true);
                slideAdapter.setDuration(500);
                slideAdapter.setInterpolator(new OvershootInterpolator(.9f));
                categoryView.setAdapter(slideAdapter);
                // An empty result shows the empty text and hides the list; otherwise the reverse.
                if (categories.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    categoryView.setVisibility(View.GONE);
                } else {
                    categoryView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadStarted() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // Plain concatenation adds no separator between the base URL and the path.
        String url = AppConfig.baseUrl + AppConfig.gifCatListApiUrl;
        categoryLoader.execute(url);
        // With this set, the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        return view;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the layout manager is replaced, and the adapter and loaded categories stay. Large
        // screens get 2 columns, others 1.
        if (actionHandler.isLargeScreen()) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            categoryView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
            categoryView.setLayoutManager(manager);
        }
    }
}
