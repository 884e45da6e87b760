/*
 * Builds the home screen from three horizontal lists (latest, most viewed, rated) and a single
 * "today" item, with a HomeLoader started at the end of onCreateView that reports to a
 * HomeLoadListener built with this fragment. Clicks on items and buttons go to an ActionHandler.
 * Its ActionListener callback, onItemAction, switches on a type string to open the categories
 * screen, run the favorites action, or copy a section's list into the static AppConfig.gifList and
 * start GIFsDetailsActivity with a position extra. The options menu adds search, a remove-ads
 * entry, favorites, rating and sharing.
 */
package app.gifs.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.FavoriteStore;
import app.gifwall.WallpaperAdapter;
import app.gifs.listeners.ActionListener;
import app.loader.HomeLoader;
import app.model.GifItem;

import androidx.fragment.app.Fragment;

import com.CalbeRio.English.Gifs.GoodMorningWishes.GIFsDetailsActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.MainActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.SearchWallActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallpaperActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public HomeLoader homeLoader;
    public ActionHandler actionHandler;
    public FragmentManager fragmentManager;
    /**
     * These lists are created empty in each onCreateView, and onItemAction copies from them when a
     * click arrives, so a click before they are filled passes an empty list on.
     */
    public ArrayList<GifItem> latestList, mostViewList, ratedList, todayList;
    public WallpaperAdapter latestAdapter, mostViewAdapter, ratedAdapter;
    public ProgressBar homeProgressBar, todayProgressBar;
    public LinearLayout mainLayout;
    public RecyclerView latestRecycler, mostViewRecycler, ratedRecycler;
    public TextView latestEmptyText, mostViewEmptyText, ratedEmptyText;
    public Button latestAllButton, mostViewAllButton, ratedAllButton, goToCatButton;
    public RoundedImageView todayImage;
    public SimpleDraweeView todayGifImage;
    public LikeButton todayLikeButton;
    /**
     * Opened in onCreateView and used only by the today like button to add or remove the first
     * today item.
     */
    public FavoriteStore favoritesDb;

    public HomeFragment() {
    }

    //Show gifs fragment
    public void showFragment(Fragment fragment, String title, FragmentManager fragmentManager) {
        // Replaces whatever is in R.id.frame_layout with the given fragment, tagged with title.
        // commit() schedules the change instead of applying it at once, and since addToBackStack
        // is never called, Back does not return to the replaced fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_layout, fragment, title);
        transaction.commit();
    }

    /**
     * A submitted query is stored in AppConfig.searchQuery before SearchWallActivity starts. Text
     * changes return false, so they are not consumed here.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConfig.searchQuery = query;
            Intent intent = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        favoritesDb = new FavoriteStore(getActivity());

        // The click listeners below call actionHandler.handleItemClick with the same type strings
        // this listener's switch handles ("cats", "today", "favorite").
        actionHandler = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onWindowModeChanged() {
                // isInMultiWindowMode exists only from API 24, so on older devices
                // AppConfig.isMultiWindow keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConfig.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int position, String type) {
                Intent intent;
                // Each section case first empties the shared AppConfig.gifList and then
                // fills it with that section's list. "pos" indexes into this copy, so the copy
                // must be complete before the activity starts. Any other type string does nothing.
                switch (type) {
                    case "favorite":
                        // The favorite case builds no intent here and hands the work straight back
                        // to actionHandler.performAction.
                        actionHandler.performAction("favorite");
                        break;
                    case "cats":
                        // Clears MainActivity.isHomeShown, then swaps in CategoriesFragment
                        // through showFragment. The gifs menu string serves both as the fragment
                        // tag and as the new toolbar title.
                        MainActivity.isHomeShown = false;
                        CategoriesFragment categoriesFragment = new CategoriesFragment();
                        showFragment(categoriesFragment, getResources().getString(R.string.menu_gifs), fragmentManager);
                        String title = getResources().getString(R.string.menu_gifs);
                        MainActivity.toolbar.setTitle(title);
                        break;
                    case "today":
                        intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                        // The today clicks below always send position 0, so this opens at the
                        // first entry of the copied todayList.
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(todayList);
                        startActivity(intent);
                        break;
                    case "latest":
                        intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(latestList);
                        startActivity(intent);
                        break;
                    case "viewed":
                        intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(mostViewList);
                        startActivity(intent);
                        break;
                    case "rated":
                        intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(ratedList);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Assigned after actionHandler is built. In this file it is read only inside the "cats"
        // case.
        fragmentManager = getActivity().getSupportFragmentManager();

        latestList = new ArrayList<>();
        mostViewList = new ArrayList<>();
        ratedList = new ArrayList<>();
        todayList = new ArrayList<>();

        //Initialise ui components
        latestAllButton = rootView.findViewById(R.id.button_latest_all);
        mostViewAllButton = rootView.findViewById(R.id.button_mostview_all);
        ratedAllButton = rootView.findViewById(R.id.button_rated_all);

        latestEmptyText = rootView.findViewById(R.id.tv_empty_home_latest);
        mostViewEmptyText = rootView.findViewById(R.id.tv_empty_home_mostview);
        ratedEmptyText = rootView.findViewById(R.id.tv_empty_home_rated);

        String menuGifs = getString(R.string.menu_gifs);
        goToCatButton = rootView.findViewById(R.id.button_goto_cat);
        // The label is "Go to " followed by the same gifs menu string that the "cats" case uses as
        // the toolbar title.
        goToCatButton.setText("Go to " + menuGifs);
        goToCatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends position 0 with type "cats". The 3 and AppConfig.itemAdsOn arguments are
                // passed the same way by every handleItemClick call in this file.
                actionHandler.handleItemClick(0, "cats",3, AppConfig.itemAdsOn);
            }
        });

        //Latest
        latestRecycler = rootView.findViewById(R.id.rv_home_latest);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, so it can skip a full relayout. All three section lists use the same horizontal,
        // non-reversed setup.
        latestRecycler.setHasFixedSize(true);
        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        latestRecycler.setLayoutManager(latestLayoutManager);

        //Most viewed
        mostViewRecycler = rootView.findViewById(R.id.rv_home_mostview);
        mostViewRecycler.setHasFixedSize(true);
        LinearLayoutManager mostViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mostViewRecycler.setLayoutManager(mostViewLayoutManager);

        //Rated
        ratedRecycler = rootView.findViewById(R.id.rv_home_rated);
        ratedRecycler.setHasFixedSize(true);
        LinearLayoutManager ratedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ratedRecycler.setLayoutManager(ratedLayoutManager);

        //Today
        todayLikeButton = rootView.findViewById(R.id.button_today_fav);
        // Unliking removes the first today item from favorites, and liking adds it.
        todayLikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton button) {
                // get(0) requires todayList to hold at least one item when the button is toggled.
                // rootView is captured so the snackbar anchors to this fragment's layout.
                favoritesDb.removeFav(todayList.get(0).id);
                actionHandler.showSnackBar(rootView, getString(R.string.removed_from_fav));
            }

            @Override
            public void liked(LikeButton button) {
                favoritesDb.addToFav(todayList.get(0));
                actionHandler.showSnackBar(rootView, getString(R.string.added_to_fav));
            }
        });

        todayImage = rootView.findViewById(R.id.iv_home_today);
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static image and the GIF view both send position 0 with type "today", so
                // either one opens the same item.
                actionHandler.handleItemClick(0, "today",3, AppConfig.itemAdsOn);
            }
        });

        todayGifImage = rootView.findViewById(R.id.iv_home_today_gif);
        todayGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHandler.handleItemClick(0, "today",3, AppConfig.itemAdsOn);
            }
        });

        mainLayout = rootView.findViewById(R.id.ll_main_home);
        homeProgressBar = rootView.findViewById(R.id.pb_home);
        todayProgressBar = rootView.findViewById(R.id.pb_today);

        // Reset to false each time the view is built, before the home request below is started.
        AppConfig.isHomeLoaded = Boolean.FALSE;

        //Latest
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                // The values 0, 1 and 2 match the category numbers WallpaperFragment maps to the
                // latest, most viewed and rated URLs. Here they travel as an intent extra, not as
                // fragment arguments.
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });

        //Most viewed
        mostViewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
            }
        });

        //Rated
        ratedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
            }
        });

        //Load data
        homeLoader = new HomeLoader(getActivity(), new HomeLoadListener(this));
        // The URL is AppConfig.baseUrl followed by homeGifApiUrl. A new loader and request start
        // every time the view is recreated.
        homeLoader.execute(AppConfig.baseUrl + AppConfig.homeGifApiUrl);

        //menu
        setHasOptionsMenu(true);

        return rootView;
    }


    //Menu start
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates menu_noads, then gives the search action view searchListener, so a submitted
        // query opens SearchWallActivity.
        inflater.inflate(R.menu.menu_noads, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
        MenuItem item = menu.findItem(R.id.menu_noads);
        // The remove-ads item shows in the bar only when there is room, and it collapses its
        // action view.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // For logged-in users, or when AppConfig.showBanner is set, the item at index 0 of the
        // inflated menu is hidden. It is picked by position, not by the menu_noads lookup above.
        if (AppConfig.isLoggedIn || AppConfig.showBanner) {
            item = menu.getItem(0);
            item.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the selection. Any other id falls through to
        // false, so other handlers can still take it.
        switch (item.getItemId()) {
            case R.id.nav_fav:
                actionHandler.handleItemClick(0, "favorite",3, AppConfig.itemAdsOn);
                return true;
            case R.id.menu_noads:
                // Users who are not logged in start the billing action. Logged-in users only see
                // the purchase text as a toast.
                if (!AppConfig.isLoggedIn) {
                    actionHandler.performAction("billing");
                } else {
                    actionHandler.showToast(getString(R.string.text_purchase));
                }
                return true;
            case R.id.nav_rate:
                actionHandler.performAction("rateapp");
                return true;
            case R.id.nav_shareapp:
                actionHandler.performAction("shareapp");
                return true;
        }
        return false;
    }

}
