/*
 * Runs one GET whose JSON answer carries status, message and rate, and hands them to a
 * RatingCallback. onRatingRequest runs on the main thread before the request, and onRatingLoaded
 * runs after it.
 */
package app.loader;

import android.os.AsyncTask;

import app.callback.RatingCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

// Sends a rating, or reads back a device's rating; the callback gets the status, message and rate.
public class RateTask extends AsyncTask<String, Void, String[]> {
    public final RatingCallback callback;

    public RateTask(RatingCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onRatingRequest();
    }

    @Override
    protected String[] doInBackground(String... urls) {
        try {
            JSONObject o = new JSONObject(WallpaperLoader.readUrl(urls[0]));
            return new String[]{o.getString("status"), o.getString("message"), o.getString("rate")};
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Any network or parse failure becomes status "false", an empty message and rate "0",
            // which onPostExecute parses to 0f.
            return new String[]{"false", "", "0"};
        }
    }

    @Override
    protected void onPostExecute(String[] result) {
        callback.onRatingLoaded(result[0], result[1], Float.parseFloat(result[2]));
    }
}
