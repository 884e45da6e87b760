/*
 * Shows a grid of GifItems fetched from getListUrl, titled by getListTitle, and starts
 * WallPaperDetailsActivity at a tapped index. WallpaperByCatActivity overrides only those two
 * methods and reuses the layout, loading and tap handling. SearchWallCallback is the loader's
 * listener and is given this activity. showResults redraws the grid from items and swaps in the
 * empty text when there are none.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.gifs.listeners.ItemClickListener;
import app.gifs.ui.SearchWallCallback;
import app.gifwall.WallpaperAdapter;
import app.loader.WallpaperLoader;
import app.model.GifItem;

import java.util.ArrayList;

// The items the server finds for AppConfig.searchQuery; a tap opens them in WallPaperDetailsActivity.
public class SearchWallActivity extends AppCompatActivity
{
    /**
     * The adapter is given this same list object, so filling it and then calling showResults is
     * what updates the grid.
     */
    public ArrayList<GifItem> items = new ArrayList<>();
    public RecyclerView resultView;
    public TextView emptyView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_wallpaper);
        setTitle(getListTitle());

        progressBar = findViewById(R.id.pb_wall);
        emptyView = findViewById(R.id.tv_empty_wall);
        resultView = findViewById(R.id.rv_wall);
        resultView.setLayoutManager(new GridLayoutManager(this, AppConfig.gridColumns));
        resultView.setAdapter(new WallpaperAdapter(this, items, new ItemClickListener()
        {
            @Override
            public void onItemClick(int index)
            {
                Intent intent = new Intent(SearchWallActivity.this, WallPaperDetailsActivity.class);
                intent.putExtra("pos", index);
                // WallPaperDetailsActivity pages through the static wallpaperList by index, so the
                // current results are copied there first, replacing whatever an earlier screen
                // left.
                AppConfig.wallpaperList.clear();
                AppConfig.wallpaperList.addAll(items);
                startActivity(intent);
            }
        }));

        new WallpaperLoader(new SearchWallCallback(this)).execute(getListUrl());
    }

    public String getListTitle()
    {
        return AppConfig.searchQuery;
    }

    public String getListUrl()
    {
        // The query is percent-encoded, so a search for "good day" appends "good%20day".
        return AppConfig.baseUrl + AppConfig.searchApiUrl + Uri.encode(AppConfig.searchQuery);
    }

    public void showResults()
    {
        resultView.getAdapter().notifyDataSetChanged();
        resultView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
