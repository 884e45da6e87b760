package app.gifs.ui;

import android.app.ProgressDialog;

import app.config.AppConfig;
import app.callback.RatingCallback;
import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

public class RatingListener implements RatingCallback {
    public final WallPaperDetailsActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public void onRatingRequest() {
        progressDialog.show();
    }

    @Override
    public void onRatingLoaded(String status, String message, float avgRate) {
        // status must not be null. Only the exact text "true" counts as success; any other value
        // still thanks the user.
        if (status.equals("true")) {
            activity.actionHandler.showSnackBar(activity.coordinatorLayout, message);
            // A message containing "already" marks a repeat rating, so the stored figures are left
            // alone.
            if (!message.contains("already")) {
                // The pager position indexes AppConfig.wallpaperList, so that list must be in the same
                // order as the pager's pages.
                AppConfig.wallpaperList.get(activity.viewPager.getCurrentItem()).avgRate = (String.valueOf(avgRate));
                String totalRate = AppConfig.wallpaperList.get(activity.viewPager.getCurrentItem()).totalRate;
                // An empty count is taken as 0, so "" becomes "1" and "4" becomes "5". Non-numeric
                // text throws NumberFormatException.
                AppConfig.wallpaperList.get(activity.viewPager.getCurrentItem()).totalRate = String.valueOf((totalRate.isEmpty() ? 0 : Integer.parseInt(totalRate)) + 1);
                activity.ratingBar.setRating(avgRate);
            }
        } else {
            activity.actionHandler.showSnackBar(activity.coordinatorLayout, activity.getResources().getString(R.string.thanks_for_rating));
        }
        // The rating dialog closes after both outcomes.
        activity.ratingDialog.dismiss();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public RatingListener(WallPaperDetailsActivity wallPaperDetailsActivity, ProgressDialog pd) {
        this.activity = wallPaperDetailsActivity;
        this.progressDialog = pd;
    }
}
