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
import app.gifwall.WallAdapter;
import app.gifs.listeners.ActionListener;
import app.gifs.listeners.ItemClickListener;
import app.gifs.model.FavoriteItem;

import b.n.d.l;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

import f.a.a.a.a_2;
import f.a.a.a.b_2;

import java.util.ArrayList;

public class FavoritesFragment extends l {
    public FavoriteStore database;
    public ArrayList<FavoriteItem> favoriteList;
    public ActionHandler actionHandler;
    public GridLayoutManager layoutManager;
    public WallAdapter favoriteAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public View U(LayoutInflater li, ViewGroup parent, Bundle state) {
        View view = li.inflate(R.layout.fragment_wallpaper, parent, false);
        p_2.getInt("pos");
        actionHandler = new ActionHandler(h(), new ActionListener() {
            @Override
            public void onWindowModeChanged() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // isInMultiWindowMode exists only from API 24 (N); below that,
                    // AppConfig.isOnline is left unchanged.
                    AppConfig.isOnline = h().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int Index, String Code) {
                Intent gifDetailsIntent = new Intent(h(), WallPaperDetailsActivity.class);
                gifDetailsIntent.putExtra("pos", Index);
                // RatingListener indexes AppConfig.gifList by pager page, so the list is replaced
                // with the favorites in grid order before the details screen starts.
                AppConfig.gifList.clear();
                AppConfig.gifList.addAll(favoriteList);
                G0(gifDetailsIntent);
            }
        });


        database = new FavoriteStore(h());
        favoriteList = new ArrayList<>();
        // Favorites are read only when the view is created. A configuration change reuses this
        // list and does not read the store again.
        favoriteList.addAll(database.getList("fav", ""));
        progressBar = view.findViewById(R.id.pb_wall);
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
        // setupGrid swaps in a new layout manager and adapter rather than updating the old ones.
        actionHandler.refresh();
        setupGrid();
    }

    public final void setupGrid() {
        layoutManager = new GridLayoutManager(h(), AppConfig.maxRetries);
        recyclerView.setLayoutManager(layoutManager);

        favoriteAdapter = new WallAdapter(h(), favoriteList, new ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                actionHandler.open(index, "", 3, AppConfig.isNetworkAvailable);
            }
        });

        a_2 slideAdapter = new b_2(favoriteAdapter);
        slideAdapter.h = true;
        slideAdapter.e = 500;
        slideAdapter.f = new OvershootInterpolator(.9f);
        recyclerView.setAdapter(slideAdapter);


        // Exactly one of the empty view and the grid is left visible.
        if (favoriteList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
