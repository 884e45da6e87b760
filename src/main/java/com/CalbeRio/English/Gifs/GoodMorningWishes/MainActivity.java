/*
 * Swaps fragments into R.id.frame_layout through showFragment, which also sets the toolbar title
 * and the static isHomeShown flag. The options menu opens categories or all GIFs as fragments, and
 * settings as a separate activity. Back returns to home first, and only leaves from home.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.gifs.ui.AllGifsFragment;
import app.gifs.ui.CategoryFragment;
import app.gifs.ui.HomeFragment;

// Hosts the home screen and the other fragments in R.id.frame_layout; isHomeShown is true while home shows.
public class MainActivity extends AppCompatActivity
{
    /**
     * Static, so showFragment titles the toolbar of the most recently created MainActivity.
     */
    public static Toolbar toolbar;
    public static boolean isHomeShown;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        showFragment(new HomeFragment(), getString(R.string.app_name));
    }

    public void showFragment(Fragment fragment, String title)
    {
        // The flag is set before the asynchronous commit, so it already describes the incoming
        // fragment.
        isHomeShown = fragment instanceof HomeFragment;
        // No back-stack entry is added, so onBackPressed alone decides what back does; the title
        // doubles as the fragment tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, title).commit();
        toolbar.setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.nav_cat:
                showFragment(new CategoryFragment(), getString(R.string.menu_categories));
                return true;
            case R.id.nav_allgifs:
                AllGifsFragment allGifsFragment = new AllGifsFragment();
                // An empty Bundle makes the fragment's getArguments() return a Bundle rather than
                // null.
                allGifsFragment.setArguments(new Bundle());
                showFragment(allGifsFragment, getString(R.string.menu_allgifs));
                return true;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        if (isHomeShown)
        {
            super.onBackPressed();
        }
        else
        {
            showFragment(new HomeFragment(), getString(R.string.app_name));
        }
    }
}
