/*
 * Fills the rating bar and caption of the wallpaper details screen from a loaded rating.
 */
package app.gifs.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.WallPaperDetailsActivity;

import app.callback.RatingCallback;

public class RatingLoadListener implements RatingCallback {

    public final WallPaperDetailsActivity activity;
    public final RatingBar ratingBar;
    public final TextView ratingText;

    public RatingLoadListener(WallPaperDetailsActivity activity, RatingBar ratingBar, TextView ratingText) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    /**
     * No action is taken when the request starts.
     */
    @Override
    public void onRatingRequest() {
    }

    @Override
    public void onRatingLoaded(String status, String message, float rating) {
        // A zero rating, or any status other than "true", counts as no rating: the bar is left as
        // it is and the caption asks the user to rate. Otherwise, for example status "true" with
        // 3.5, the bar shows 3.5 stars.
        if (rating == 0 || !status.equals("true")) {
            ratingText.setText(activity.getString(R.string.rate_this_wall));
        } else {
            ratingBar.setRating(rating);
            ratingText.setText(activity.getString(R.string.recent_rating));
        }
    }
}
