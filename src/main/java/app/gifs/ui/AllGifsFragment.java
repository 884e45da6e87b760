/*
 * Shows every row of the local gif table as an animated grid and opens a details screen for a
 * tapped item. onCreateView reads the rows through FavoriteStore into gifList once, then setupGrid
 * builds a grid of AppConfig.gridColumns columns over that list and wraps its adapter in a
 * slide-in animation. A tap goes to ActionHandler.handleItemClick. The listener's onItemAction
 * copies gifList into the shared AppConfig.gifList and then starts GIFsDetailsActivity with the
 * position. A configuration change refreshes the handler and rebuilds the grid from the same list
 * without querying again.
 */
package app.gifs.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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

import com.CalbeRio.English.Gifs.GoodMorningWishes.GIFsDetailsActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.R;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

public class AllGifsFragment extends Fragment {
    public FavoriteStore database;
    /**
     * Filled once in onCreateView and handed to every adapter that setupGrid builds; it is also
     * the source copied into AppConfig.gifList on a tap.
     */
    public ArrayList<GifItem> gifList;
    public ActionHandler actionHandler;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter gifAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup parent, Bundle state) {
        View view = li.inflate(R.layout.fragment_wallpaper, parent, false);
        getArguments().getInt("pos");
        // The handler must exist before setupGrid runs, because each grid tap calls
        // actionHandler.handleItemClick.
        actionHandler = new ActionHandler(getActivity(), new ActionListener() {
            @Override
            public void onWindowModeChanged() {
                // isInMultiWindowMode exists only from API 24 (N), so on older releases
                // AppConfig.isMultiWindow keeps whatever value it already had.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    if (getActivity().isInMultiWindowMode()) {
                        AppConfig.isMultiWindow = true;
                    } else {
                        AppConfig.isMultiWindow = false;
                    }
                }
            }

            @Override
            public void onItemAction(int index, String code) {
                Intent gifDetailsIntent = new Intent(getActivity(), GIFsDetailsActivity.class);
                gifDetailsIntent.putExtra("pos", index);
                // The intent carries only the position "pos", so the shared AppConfig.gifList is
                // cleared and refilled with gifList in grid order; a tap at index 4 then names the
                // fifth gif in both lists.
                AppConfig.gifList.clear();
                AppConfig.gifList.addAll(gifList);
                startActivity(gifDetailsIntent);
            }
        });


        database = new FavoriteStore(getActivity());
        gifList = new ArrayList<>();
        // Read every stored gif row into the list
        ArrayList<GifItem> storedGifs = new ArrayList<>();
        Cursor cursor = database.query("select * from gif");
        // A null cursor or one with no rows leaves gifList empty, which setupGrid turns into the
        // empty view.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The loop runs getCount() times and moves once per pass after reading, so with 3 rows
            // it reads positions 0, 1 and 2 starting from the first row.
            for (int i = 0; i < cursor.getCount(); i++) {
                String gid = cursor.getString(cursor.getColumnIndex("gid"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String views = cursor.getString(cursor.getColumnIndex("views"));
                String totalRate = cursor.getString(cursor.getColumnIndex("total_rate"));
                String avgRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                String totalDownload = cursor.getString(cursor.getColumnIndex("total_download"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                // The same image string fills two constructor arguments of the GifItem.
                storedGifs.add(new GifItem(gid, image, image, views, totalRate, avgRate, totalDownload, tags));
                cursor.moveToNext();
            }
        }
        // The cursor is closed whether or not it had rows; only a null cursor is skipped.
        if (cursor != null) {
            cursor.close();
        }
        gifList.addAll(storedGifs);

        progressBar = view.findViewById(R.id.pb_wall);
        // The rows are already read by this point, so the spinner is hidden at once.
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
        // refresh runs first, then setupGrid builds a fresh layout manager and adapter over the
        // same gifList, so no rows are read again.
        actionHandler.refresh();
        setupGrid();
    }

    public final void setupGrid() {
        // The column count is read from AppConfig.gridColumns on every call.
        layoutManager = new GridLayoutManager(getActivity(), AppConfig.gridColumns);
        recyclerView.setLayoutManager(layoutManager);

        gifAdapter = new WallpaperAdapter(getActivity(), gifList, new ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Each tap forwards the grid position with an empty code string, the fixed value 3
                // and AppConfig.itemAdsOn.
                actionHandler.handleItemClick(index, "", 3, AppConfig.itemAdsOn);
            }
        });

        AnimationAdapter slideAdapter = new SlideInBottomAnimationAdapter(gifAdapter);
        // With first-only set, each item slides in just the first time it appears, so scrolling
        // back does not replay it; the slide lasts 500 ms with an overshoot tension of 0.9.
        slideAdapter.setFirstOnly(true);
        slideAdapter.setDuration(500);
        slideAdapter.setInterpolator(new OvershootInterpolator(.9f));
        recyclerView.setAdapter(slideAdapter);


        // Exactly one of the empty text and the grid is visible, chosen by whether gifList has any
        // items.
        if (gifList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
