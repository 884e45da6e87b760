/*
 * Fetches one JSON document in the background and splits its latest, most_viewed, top_rated and
 * today arrays into four GifItem lists, using WallpaperLoader's shared readUrl and parseItems. The
 * outcome travels as the string "true" or "false" to HomeLoadListener.onEnd. AsyncTask runs onEnd
 * on the main thread and passes it all four lists.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import app.gifs.ui.HomeLoadListener;
import app.model.GifItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

// Loads the home sections: latest, most viewed, top rated and today.
public class HomeLoader extends AsyncTask<String, Void, String> {
    public final Context context;
    public final HomeLoadListener listener;
    public ArrayList<GifItem> latest = new ArrayList<>(), mostViewed = new ArrayList<>(),
            rated = new ArrayList<>(), today = new ArrayList<>();

    public HomeLoader(Context context, HomeLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // The sections are parsed in order. If a later key is missing, the earlier fields
            // already hold new lists while the result is "false", and the listener still receives
            // them.
            JSONObject home = new JSONObject(WallpaperLoader.readUrl(urls[0]));
            latest = WallpaperLoader.parseItems(home.getJSONArray("latest"));
            mostViewed = WallpaperLoader.parseItems(home.getJSONArray("most_viewed"));
            rated = WallpaperLoader.parseItems(home.getJSONArray("top_rated"));
            today = WallpaperLoader.parseItems(home.getJSONArray("today"));
            return "true";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "false";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(result, latest, mostViewed, rated, today);
    }
}
