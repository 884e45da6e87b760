/*
 * Pages through three WallpaperFragments, each told its index 0, 1 or 2 through a "pos" argument.
 * The tab titles follow the same order: latest, most viewed and top rated.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gifs.ui.WallpaperFragment;

// Three pages, latest, most viewed and rated, opened at the "pos" extra.
public class WallpaperActivity extends AppCompatActivity
{
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper);

        final String[] titles = {getString(R.string.latest), getString(R.string.most_viewed), getString(R.string.top_rated)};

        viewPager = findViewById(R.id.viewpager_wall);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // FragmentPagerAdapter calls this only when the fragment manager does not already
                // hold a fragment for the position, so each fragment receives its index once, at
                // creation.
                WallpaperFragment fragment = new WallpaperFragment();
                Bundle args = new Bundle();
                args.putInt("pos", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount()
            {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return titles[position];
            }
        });
        // Opens at the "pos" extra, or 0 when it is absent, which is the latest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
