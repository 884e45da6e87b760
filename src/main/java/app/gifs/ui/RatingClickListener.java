/*
 * Sends the user's star rating for the wallpaper on the current pager page to the server. It first
 * checks that a rating was picked and that the network is up; if either check fails, a snackbar is
 * shown instead.
 */
package app.gifs.ui;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

import app.config.AppConfig;
import app.loader.RateTask;

public class RatingClickListener implements View.OnClickListener {

    public final WallPaperDetailsActivity activity;
    public final RatingBar ratingBar;

    public RatingClickListener(WallPaperDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View view) {
        // A rating of 0 means no star was chosen.
        if (ratingBar.getRating() != 0) {
            if (activity.actionHandler.isNetworkAvailable()) {
                // String.valueOf on the float gives text such as "4.0" or "3.5", which goes into
                // the rate parameter unchanged.
                String rate = String.valueOf(ratingBar.getRating());
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(activity.getResources().getString(R.string.loading));
                // The dialog is only built here and is handed to RatingListener along with the
                // activity. The task is kept in activity.rateTask.
                activity.rateTask = new RateTask(new RatingListener(activity, dialog));
                String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The wallpaper id is appended directly after rateApiUrl, so that URL must end
                // ready to take an id. The device's ANDROID_ID identifies the rater.
                activity.rateTask.execute(AppConfig.baseUrl + AppConfig.rateApiUrl
                        + AppConfig.wallpaperList.get(activity.viewPager.getCurrentItem()).id
                        + "&device_id=" + androidId + "&rate=" + rate);
            } else {
                activity.actionHandler.showSnackBar(activity.coordinatorLayout, activity.getResources().getString(R.string.internet_not_connected));
            }
        } else {
            activity.actionHandler.showSnackBar(activity.coordinatorLayout, activity.getResources().getString(R.string.enter_rating));
        }
    }
}
