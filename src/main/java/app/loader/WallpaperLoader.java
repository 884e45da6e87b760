/*
 * Holds the HTTP and JSON helpers that HomeLoader and RateTask reuse, and itself loads the "items"
 * array of one URL into its items list. onPreExecute calls listener.onStart on the main thread,
 * and doInBackground fetches and parses. onPostExecute then passes the outcome string along with
 * that same list object.
 */
package app.loader;

import android.os.AsyncTask;

import app.listener.LoadListener;
import app.model.GifItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// Loads a page of items; the listener gets "true" and the items, or "false" and none.
public class WallpaperLoader extends AsyncTask<String, Void, String> {
    public final LoadListener listener;
    public final ArrayList<GifItem> items = new ArrayList<>();

    public WallpaperLoader(LoadListener listener) {
        this.listener = listener;
    }

    // The body of a GET, or an IOException when the server can't be reached or answers an error.
    public static String readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read wait at most 15 seconds; past that an IOException ends the load
        // as "false".
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Bytes are gathered first and decoded once, so a UTF-8 character split across two
            // reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * An element lacking any of the eight keys throws, so one bad entry fails the whole array
     * rather than being skipped. An empty array gives an empty list.
     */
    public static ArrayList<GifItem> parseItems(JSONArray array) throws JSONException {
        ArrayList<GifItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(new GifItem(o.getString("id"), o.getString("image"), o.getString("thumb"), o.getString("views"),
                    o.getString("total_rate"), o.getString("avg_rate"), o.getString("total_download"),
                    o.getString("tags")));
        }
        return list;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // items is filled only after parsing has fully succeeded, so after a failure it stays
            // empty.
            items.addAll(parseItems(new JSONObject(readUrl(urls[0])).getJSONArray("items")));
            return "true";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "false";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(result, items);
    }
}
