/*
 * Reports the start of a rating request, then its status, message and rate.
 */
package app.callback;

public interface RatingCallback {
    void onRatingRequest();

    void onRatingLoaded(String status, String message, float rate);
}
