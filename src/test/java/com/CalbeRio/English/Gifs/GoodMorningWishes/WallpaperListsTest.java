/*
 * Tests the wallpaper lists: the three pager pages with paging and an offline cache, wallpaper
 * categories kept in the database and filtered by name, GIF categories that open search, and the
 * search and per-category result screens. Helpers find a pager page by tag, reduce items to ids
 * and open the toolbar search. Lists handed to detail screens are checked against
 * AppConfig.wallpaperList, which those screens index by the pos extra.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import apiserver.AppTour;
import app.config.AppConfig;
import app.gifs.ui.CategoriesFragment;
import app.gifs.ui.CategoryFragment;
import app.gifs.ui.HomeFragment;
import app.gifs.ui.WallpaperFragment;
import app.model.GifItem;

public class WallpaperListsTest extends AppCase {
    static WallpaperFragment page(WallpaperActivity activity, int pos) {
        // The pager's adapter tags each page android:switcher:<pager id>:<position>; the wait
        // covers pages not yet attached.
        AppTour.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_wall + ":" + pos) != null);
        return (WallpaperFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_wall + ":" + pos);
    }

    /**
     * Compares order by id alone, so lists from separate loads can be matched.
     */
    static List<String> ids(List<GifItem> items) {
        List<String> ids = new ArrayList<>();
        for (GifItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    static SearchView search(MainActivity main) {
        MenuItem item = MainActivity.toolbar.getMenu().findItem(R.id.menu_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    @Test
    public void wallpaperPagesLoadPageByPageAndFallBackToTheCacheOffline() {
        MainActivity main = AppTour.launch();
        main.findViewById(R.id.button_mostview_all).performClick();
        WallpaperActivity wallpapers = AppTour.follow(main, WallpaperActivity.class);
        assertEquals(1, wallpapers.viewPager.getCurrentItem());
        WallpaperFragment viewed = page(wallpapers, 1);
        // The neighbouring rated page exists but is still empty, so a page loads only when it is
        // shown.
        assertEquals(0, page(wallpapers, 2).wallpapers.size());
        // Each pass scrolls to the current last row, which asks for the next page, until the
        // fragment marks the end; 25 items and a request for page 4 are expected.
        AppTour.waitFor(() -> {
            viewed.wallRecycler.scrollToPosition(viewed.wallRecycler.getAdapter().getItemCount() - 1);
            return viewed.endReached;
        });
        assertEquals(25, viewed.wallpapers.size());
        assertEquals(25, viewed.wallRecycler.getAdapter().getItemCount());
        assertTrue(server.requests.contains(AppConfig.baseUrl + "api/most_viewed?page=4"));
        List<String> byViews = ids(viewed.wallpapers);
        click(viewed.wallRecycler, 24);
        Intent details = next(wallpapers);
        assertEquals(WallPaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(24, details.getIntExtra("pos", -1));
        assertEquals(viewed.wallpapers, AppConfig.wallpaperList);

        online(false);
        // Offline, a new activity opened on page 2 must fill the rated list from the cache, sorted
        // by avgRate from highest down, compared as floats.
        WallpaperActivity cached = Robolectric.buildActivity(WallpaperActivity.class, new Intent().putExtra("pos", 2)).setup().get();
        List<GifItem> rated = page(cached, 2).wallpapers;
        assertEquals(25, rated.size());
        for (int i = 1; i < rated.size(); i++) {
            assertTrue(Float.parseFloat(rated.get(i - 1).avgRate) >= Float.parseFloat(rated.get(i).avgRate));
        }
        cached.viewPager.setCurrentItem(0);
        AppTour.waitFor(() -> page(cached, 0).wallpapers.size() == 25);
        // The cached latest page is expected to list the same ids, in order, as the most-viewed
        // page loaded online.
        assertEquals(byViews, ids(page(cached, 0).wallpapers));

        online(true);
        // With its one request failing, the page must stop paging and show its empty text, with
        // the progress bar made invisible.
        server.failNext = 1;
        WallpaperFragment failed = page(Robolectric.buildActivity(WallpaperActivity.class, new Intent().putExtra("pos", 1)).setup().get(), 1);
        AppTour.waitFor(() -> failed.endReached);
        AppTour.waitFor(() -> failed.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, failed.progressBar.getVisibility());
    }

    @Test
    public void wallpaperCategoriesLoadAreStoredFilterByNameAndOpenTheirItems() {
        MainActivity main = AppTour.launch();
        shadowOf(main).clickMenuItem(R.id.nav_cat);
        CategoryFragment online = (CategoryFragment) shown(main);
        AppTour.waitFor(() -> online.adapter != null);
        assertEquals(3, online.adapter.getItemCount());
        assertEquals(3, online.database.query("select * from cat").getCount());
        // NAT matches Nature, so the filter ignores case; passing false filters without
        // submitting.
        search(main).setQuery("NAT", false);
        AppTour.waitFor(() -> online.adapter.filteredList.size() == 1);
        // The tap takes the filtered row, so the intent carries that row's name and id.
        tap(online.categoryList, 0);
        Intent category = next(main);
        assertEquals(WallpaperByCatActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Nature", category.getStringExtra("cname"));
        assertEquals(online.adapter.filteredList.get(0).id, category.getStringExtra("cid"));

        // Offline, a reopened fragment shows the three stored rows and hides its progress bar.
        online(false);
        main.onBackPressed();
        shown(main);
        shadowOf(main).clickMenuItem(R.id.nav_cat);
        CategoryFragment offline = (CategoryFragment) shown(main);
        assertEquals(3, offline.adapter.getItemCount());
        assertEquals(View.GONE, offline.progressBar.getVisibility());
    }

    @Test
    public void gifCategoriesOpenTheSearchForATappedNameOrASubmittedQuery() {
        MainActivity main = AppTour.launch();
        ((HomeFragment) shown(main)).goToCatButton.performClick();
        CategoriesFragment categories = (CategoriesFragment) shown(main);
        AppTour.waitFor(() -> categories.categoryAdapter != null);
        assertEquals(3, categories.categories.size());
        // Tapping a GIF category sets searchQuery and searchCategoryId in AppConfig before
        // starting search; a submitted query starts it too.
        tap(categories.categoryView, 1);
        assertEquals(categories.categories.get(1).name, AppConfig.searchQuery);
        assertEquals(categories.categories.get(1).id, AppConfig.searchCategoryId);
        assertEquals(SearchWallActivity.class.getName(), started(main));
        search(main).setQuery("coffee", true);
        assertEquals("coffee", AppConfig.searchQuery);
        assertEquals(SearchWallActivity.class.getName(), started(main));
    }

    @Test
    public void searchResultsAndACategorysItemsShowAndOpenDetails() {
        MainActivity main = AppTour.launch();
        // Coffee matches four items on the test server; the results view shows and the empty view
        // is gone.
        search(main).setQuery("Coffee", true);
        SearchWallActivity results = AppTour.follow(main, SearchWallActivity.class);
        AppTour.waitFor(() -> results.progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(4, results.items.size());
        assertEquals(View.VISIBLE, results.resultView.getVisibility());
        assertEquals(View.GONE, results.emptyView.getVisibility());
        click(results.resultView, 1);
        assertEquals(1, next(results).getIntExtra("pos", -1));
        assertEquals(results.items, AppConfig.wallpaperList);

        // The search screen reads its query from AppConfig.searchQuery, not its intent, so setting
        // the field before building is enough.
        AppConfig.searchQuery = "no such thing";
        SearchWallActivity none = Robolectric.buildActivity(SearchWallActivity.class).setup().get();
        AppTour.waitFor(() -> none.progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        // The category screen titles itself with cname and loads items for cid; tapping one hands
        // the list over via AppConfig.wallpaperList.
        Intent flowers = new Intent().putExtra("cid", "4").putExtra("cname", "Flowers");
        WallpaperByCatActivity category = Robolectric.buildActivity(WallpaperByCatActivity.class, flowers).setup().get();
        assertEquals("Flowers", category.getTitle());
        AppTour.waitFor(() -> category.items.size() == 4);
        click(category.resultView, 0);
        assertEquals(WallPaperDetailsActivity.class.getName(), started(category));
        assertEquals(category.items, AppConfig.wallpaperList);
    }
}
