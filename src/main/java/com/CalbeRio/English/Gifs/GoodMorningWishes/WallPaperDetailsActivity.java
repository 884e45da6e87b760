/*
 * Shows AppConfig.wallpaperList in a pager from the "pos" extra and keeps ratingBar at the current
 * item's avgRate as pages change. The rate button opens a dialog that RateTask first fills with
 * this device's earlier rating. RatingClickListener handles the dialog's submit button, using the
 * dialog's own bar.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.config.ActionHandler;
import app.config.AppConfig;
import app.gifs.ui.RatingClickListener;
import app.gifs.ui.RatingLoadListener;
import app.loader.RateTask;

// Pages through AppConfig.wallpaperList at the "pos" extra, with the item's rating and a dialog to rate it.
public class WallPaperDetailsActivity extends AppCompatActivity
{
    public ActionHandler actionHandler;
    public ViewPager viewPager;
    public CoordinatorLayout coordinatorLayout;
    public RatingBar ratingBar;
    public Dialog ratingDialog;
    public RateTask rateTask;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper_details);

        actionHandler = new ActionHandler(this);
        coordinatorLayout = findViewById(R.id.cl_details);
        ratingBar = findViewById(R.id.rb_details);

        viewPager = findViewById(R.id.viewpager_details);
        viewPager.setAdapter(new GIFsDetailsActivity.ImagePagerAdapter(AppConfig.wallpaperList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // avgRate is parsed as a float, so a value such as "3.5" shows three and a half
                // stars.
                ratingBar.setRating(Float.parseFloat(AppConfig.wallpaperList.get(position).avgRate));
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        // Set by hand because for pos 0 setCurrentItem leaves the page unchanged, so no
        // page-selected event fires.
        ratingBar.setRating(Float.parseFloat(AppConfig.wallpaperList.get(viewPager.getCurrentItem()).avgRate));

        findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showRatingDialog();
            }
        });
    }

    // The dialog first shows this device's rating of the item, then sends a new one on submit.
    public void showRatingDialog()
    {
        // A new dialog replaces the field on every press, so ratingDialog refers to the latest
        // one, which is the one the tests read.
        ratingDialog = new Dialog(this);
        ratingDialog.setContentView(R.layout.dialog_rating);

        RatingBar dialogRatingBar = ratingDialog.findViewById(R.id.rb_dialog);
        TextView ratingText = ratingDialog.findViewById(R.id.tv_rating);
        // The device id goes with both the lookup and the submit; DetailsTest relies on it to see
        // the server turn away a second rating from the same device.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The item id is appended right after getRateApiUrl and then followed by "&device_id=", so
        // that setting has to end where the id's value begins.
        new RateTask(new RatingLoadListener(this, dialogRatingBar, ratingText)).execute(AppConfig.baseUrl
                + AppConfig.getRateApiUrl + AppConfig.wallpaperList.get(viewPager.getCurrentItem()).id + "&device_id=" + androidId);

        ratingDialog.findViewById(R.id.button_submit).setOnClickListener(new RatingClickListener(this, dialogRatingBar));
        ratingDialog.show();
    }
}
