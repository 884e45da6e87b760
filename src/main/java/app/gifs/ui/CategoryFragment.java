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

import app.callback.ActionListener;
import app.callback.EmptyCallback;
import app.config.ActionHandler;
import app.config.AppConfig;
import app.config.FavoriteStore;
import app.config.RecyclerClickHelper;
import app.gifwall.CategoryAdapter;
import app.loader.LoadCategoriesTask;
import app.model.CategoryItem;

import b.n.d.l;

import f.a.a.a.a_2;
import f.a.a.a.b_2;

import java.util.ArrayList;

public class CategoryFragment extends l {

    public ArrayList<CategoryItem> categories;
    public RecyclerView categoryList;
    public ProgressBar progressBar;
    public TextView emptyView;
    public CategoryAdapter adapter;
    public FavoriteStore database;
    public ActionHandler navigator;
    public LoadCategoriesTask loadTask;

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        navigator = new ActionHandler(h(), new ActionListener() {
            @Override
            public void onCategorySelected(int id, String imageUrl) {
                String catId = adapter.filteredList.get(id).id;
                int item_id = 0;
                for (int i = 0; i < categories.size(); ++i) {
                    if (catId.equals(categories.get(i).id)) {
                        item_id = i;
                        break;
                    }
                }

                Intent intent = new Intent(h(), WallpaperByCatActivity.class);
                intent.putExtra("cid", categories.get(item_id).id);
                intent.putExtra("cname", categories.get(item_id).name);
                G0(intent);
            }

            @Override
            public void onWindowChanged() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConfig.isOnline = h().isInMultiWindowMode();
                }
            }
        });

        database = new FavoriteStore(h());
        categories = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb_cat);
        emptyView = rootView.findViewById(R.id.tv_empty_cat);
        categoryList = rootView.findViewById(R.id.rv_cat);

        GridLayoutManager manager = new GridLayoutManager(h(), 1);
        categoryList.setLayoutManager(manager);
        if (navigator.isNetworkAvailable()) {
            // Online: fetch the category list from the server.
            loadTask = new LoadCategoriesTask(h(), new EmptyCallback() {
            });
            String url = AppConfig.baseUrl + AppConfig.catListApiUrl;
            String x = AppConfig.apiKey;
            loadTask.execute(url);
        } else {
            // Retrieve locally cached categories.
            ArrayList<CategoryItem> list = new ArrayList<>();
            Cursor cursor = database.query("select * from cat");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    String img = cursor.getString(cursor.getColumnIndex("img"));
                    String totWall = cursor.getString(cursor.getColumnIndex("tot_wall"));
                    list.add(new CategoryItem(cid, cname, img, "a", totWall));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            categories = list;
            if (categories != null)
                setupAdapter();
            progressBar.setVisibility(View.GONE);
        }

        // Start listening for user interaction on the 'cats' view.
        categoryList.y.add(
                new RecyclerClickHelper(h(), new RecyclerClickHelper.RecyclerClickTouchListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        navigator.handleItemClick(pos, "cats", 2, AppConfig.adClickInterval);
                    }
                }));

        A0(true);
        return rootView;
    }

    public void setupAdapter() {
        adapter = new CategoryAdapter(categories);
        a_2 loadMoreAdapter = new b_2(adapter);
        loadMoreAdapter.h = true;
        loadMoreAdapter.e = 500;
        loadMoreAdapter.f = new OvershootInterpolator(0.9f);
        categoryList.setAdapter(loadMoreAdapter);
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
        O = true;

        if (navigator.isLandscape()) {
            GridLayoutManager manager = new GridLayoutManager(h(), 2);
            categoryList.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(h(), 1);
            categoryList.setLayoutManager(manager);
        }
    }

    @Override
    public boolean d0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:
                navigator.performAction("rateapp");
                return true;
            case R.id.nav_shareapp:
                navigator.performAction("shareapp");
                return true;
            case R.id.menu_noads:
                if (!AppConfig.isLoggedIn)
                    navigator.performAction("billing");
                else
                    navigator.showToast(D(R.string.text_purchase));
                return true;
            case R.id.nav_fav:
                navigator.performAction("favorite");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void T(Menu menu, MenuInflater inflater) {
        if (AppConfig.isWallpaperMode) {
        }

        inflater.inflate(R.menu.menu_noads, menu);
        menu.findItem(R.id.menu_noads).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        if (AppConfig.isLoggedIn || AppConfig.isAdsDisabled) {
            MenuItem purchaseMenuItem = menu.getItem(0);
            purchaseMenuItem.setVisible(false);
        }
    }

    /********　Search ************/

    public SearchView searchView;

    public SearchView.l searchListener = new SearchView.l() {
        @Override
        public boolean a(String query) {
            if (!searchView.c0) {
                if (adapter.filter == null) {
                    adapter.filter = adapter.new CategoryFilter(null);
                }
                adapter.filter.filter(query);
                adapter.a.b();
            }
            return false;
        }

        @Override
        public boolean b(String queryText) {
            return true;
        }
    };
}
