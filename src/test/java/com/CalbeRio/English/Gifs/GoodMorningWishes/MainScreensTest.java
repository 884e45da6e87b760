/*
 * Drives the main screens under Robolectric against the test server held by AppCase: the top
 * screen and its exit dialog, the home sections, the navigation and toolbar menus, search,
 * favourites and the all-GIFs list. Each test starts through AppTour and checks the fragment
 * shown, the intents started and static AppConfig fields. Screens pass data through static state,
 * so the tests read AppConfig and MainActivity.toolbar directly, and they set AppConfig.showBanner
 * back to false after changing it.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import apiserver.AppTour;
import app.config.AppConfig;
import app.gifs.ui.AllGifsFragment;
import app.gifs.ui.CategoriesFragment;
import app.gifs.ui.CategoryFragment;
import app.gifs.ui.FavoritesFragment;
import app.gifs.ui.HomeFragment;

public class MainScreensTest extends AppCase {
    /**
     * Play Store page for this package; both the rate item's data and the shared text must equal
     * it exactly.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.CalbeRio.English.Gifs.GoodMorningWishes";

    @Test
    public void launchedAsTheStartCommandDoesItReachesHomeFilledFromTheServer() {
        // The expected sizes and the first latest id of 25 depend on the data the test server
        // serves.
        HomeFragment home = (HomeFragment) shown(AppTour.launch());
        assertEquals(10, home.latestList.size());
        assertEquals("25", home.latestList.get(0).id);
        assertEquals(10, home.mostViewList.size());
        assertEquals(10, home.ratedList.size());
        assertEquals(1, home.todayList.size());
        assertEquals(10, home.latestRecycler.getAdapter().getItemCount());
    }

    @Test
    public void topScreenShowsTheLogoOpensTheLinkAndMainAndAsksBeforeExit() {
        Activity_TopMain top = AppTour.follow(AppTour.startSplash(AppTour.launcher()), Activity_TopMain.class);
        AppTour.waitFor(() -> top.progressBar.getVisibility() == View.GONE);
        assertTrue(server.requests.contains(AppConfig.aboutInfo.logo));
        top.findViewById(R.id.button_link).performClick();
        assertEquals(AppConfig.appLink, next(top).getDataString());
        top.findViewById(R.id.button_start).performClick();
        assertEquals(MainActivity.class.getName(), started(top));

        // The first back press only opens the exit dialog; choosing no must close it and leave the
        // activity running.
        top.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.button_exit_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(top.isFinishing());
        top.onBackPressed();
        // The yes button calls System.exit, which would end the test JVM; this manager turns that
        // call into a SecurityException carrying the status, and lets every other check through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.button_exit_yes).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so no later test runs with the throwing manager, even when an
            // assertion above fails.
            System.setSecurityManager(null);
        }
        // The exception cut the click handler short at the exit call, so finishing here shows
        // finish ran before System.exit.
        assertTrue(top.isFinishing());
    }

    @Test
    public void theMenuShowsCategoriesAllGifsAndSettingsAndBackReturnsHome() {
        MainActivity main = AppTour.launch();
        assertTrue(shown(main) instanceof HomeFragment);
        // Categories replace home; one back press must return to home rather than close the
        // activity.
        shadowOf(main).clickMenuItem(R.id.nav_cat);
        assertTrue(shown(main) instanceof CategoryFragment);
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        shadowOf(main).clickMenuItem(R.id.nav_allgifs);
        assertTrue(shown(main) instanceof AllGifsFragment);
        assertEquals(main.getString(R.string.menu_allgifs), MainActivity.toolbar.getTitle());
        shadowOf(main).clickMenuItem(R.id.nav_settings);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void homeSectionsOpenDetailsAndListsAndTheTodayItemIsLiked() {
        MainActivity main = AppTour.launch();
        HomeFragment home = (HomeFragment) shown(main);
        // Tapping the second most-viewed item passes only its position, 1, in the intent; the
        // details screen finds the list itself in AppConfig.gifList.
        click(home.mostViewRecycler, 1);
        Intent details = next(main);
        assertEquals(GIFsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("pos", -1));
        assertEquals(home.mostViewList, AppConfig.gifList);
        // Button order matches pager positions: latest opens page 0, most viewed page 1 and rated
        // page 2.
        int[] all = {R.id.button_latest_all, R.id.button_mostview_all, R.id.button_rated_all};
        for (int pos = 0; pos < 3; pos++) {
            main.findViewById(all[pos]).performClick();
            Intent list = next(main);
            assertEquals(WallpaperActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(pos, list.getIntExtra("pos", -1));
        }

        // Each click toggles: the first stores today's item in the favourites table under fav, the
        // second removes it, each with its own snackbar.
        home.todayLikeButton.performClick();
        assertEquals(home.todayList.get(0).id, home.favoritesDb.getData("fav", "").get(0).id);
        snackbar(main, main.getString(R.string.added_to_fav));
        home.todayLikeButton.performClick();
        assertTrue(home.favoritesDb.getData("fav", "").isEmpty());
        snackbar(main, main.getString(R.string.removed_from_fav));

        home.goToCatButton.performClick();
        assertTrue(shown(main) instanceof CategoriesFragment);
        assertEquals(main.getString(R.string.menu_gifs), MainActivity.toolbar.getTitle());

        // Going back rebuilds home, which loads again; with that request failing, all three
        // sections must show their empty text.
        server.failNext = 1;
        main.onBackPressed();
        HomeFragment empty = (HomeFragment) shown(main);
        AppTour.waitFor(() -> AppConfig.isHomeLoaded);
        for (View text : new View[]{empty.latestEmptyText, empty.mostViewEmptyText, empty.ratedEmptyText}) {
            assertEquals(View.VISIBLE, text.getVisibility());
        }
    }

    @Test
    public void theFragmentMenusHideNoAdsWhenBoughtAndOtherwiseOfferTheirActions() {
        MainActivity main = AppTour.launch();
        for (Fragment fragment : new Fragment[]{new HomeFragment(), new CategoriesFragment(), new CategoryFragment()}) {
            main.showFragment(fragment, "");
            shown(main);
            Menu menu = MainActivity.toolbar.getMenu();
            assertTrue(menu.findItem(R.id.menu_noads).isVisible());
            assertTrue(menu.findItem(R.id.menu_search).getActionView() instanceof SearchView);
            shadowOf(main).clickMenuItem(R.id.menu_noads);
            // Without a purchase, no-ads only toasts purchase_not_done and leaves isLoggedIn, the
            // ad-free flag, false.
            assertEquals(main.getString(R.string.purchase_not_done), ShadowToast.getTextOfLatestToast());
            assertFalse(AppConfig.isLoggedIn);
            shadowOf(main).clickMenuItem(R.id.nav_rate);
            assertEquals(STORE, next(main).getDataString());
            shadowOf(main).clickMenuItem(R.id.nav_shareapp);
            // The share item starts a chooser whose EXTRA_INTENT holds the real share intent
            // carrying the store link.
            Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
            shadowOf(main).clickMenuItem(R.id.nav_fav);
            assertTrue(shown(main) instanceof FavoritesFragment);

            // Favourites replaced the fragment; home comes back as a new instance while the other
            // two reuse their own.
            main.showFragment(fragment.getClass() == HomeFragment.class ? new HomeFragment() : fragment, "");
            // showBanner true counts as bought, so the rebuilt menu must hide no-ads; it is reset
            // because AppConfig is shared with later loops and tests.
            AppConfig.showBanner = true;
            main.invalidateOptionsMenu();
            shown(main);
            assertFalse(MainActivity.toolbar.getMenu().findItem(R.id.menu_noads).isVisible());
            AppConfig.showBanner = false;
        }
    }

    @Test
    public void aQuerySubmittedOnHomeSearchesForIt() {
        MainActivity main = AppTour.launch();
        // The item is expanded first so its SearchView is live; submitting stores the query in
        // AppConfig.searchQuery and starts the search screen.
        MainActivity.toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
        ((SearchView) MainActivity.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("sky", true);
        assertEquals("sky", AppConfig.searchQuery);
        assertEquals(SearchWallActivity.class.getName(), started(main));
    }

    @Test
    public void favouritesAndAllGifsListWhatIsStoredAndOpenDetails() {
        MainActivity main = AppTour.launch();
        HomeFragment home = (HomeFragment) shown(main);
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        FavoritesFragment none = (FavoritesFragment) shown(main);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        // The favourite is written straight to the database; leaving and reopening favourites
        // builds a new fragment that reads it.
        home.favoritesDb.addToFav(home.ratedList.get(3));
        main.onBackPressed();
        shown(main);
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        FavoritesFragment favourites = (FavoritesFragment) shown(main);
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
        click(favourites.recyclerView, 0);
        Intent details = next(main);
        assertEquals(WallPaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Favourites open the wallpaper details screen, whose position indexes
        // AppConfig.wallpaperList, so the item there must be the one added.
        assertEquals(home.ratedList.get(3).id, AppConfig.wallpaperList.get(details.getIntExtra("pos", -1)).id);

        shadowOf(main).clickMenuItem(R.id.nav_allgifs);
        AllGifsFragment all = (AllGifsFragment) shown(main);
        assertEquals(home.favoritesDb.getData("gif", "").size(), all.recyclerView.getAdapter().getItemCount());
        click(all.recyclerView, 2);
        details = next(main);
        assertEquals(GIFsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("pos", -1));
        assertEquals(all.gifList, AppConfig.gifList);
    }
}
