/*
 * An AsyncTask: onPreExecute tells the listener the load has started, doInBackground reads urls[0]
 * through WallpaperLoader.readUrl and parses its categories array, and onPostExecute hands the
 * result string and list back on the main thread.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import app.gifs.listeners.CategoryLoadListener;
import app.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

// Loads a category list; the listener gets "true" and the categories, or "false" and none.
public class CategoryLoadTask extends AsyncTask<String, Void, String> {
    public final Context context;
    public final CategoryLoadListener listener;
    /**
     * Filled in the background and read in onPostExecute; an AsyncTask runs only once, so each
     * load gets a new list.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();

    public CategoryLoadTask(Context context, CategoryLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // At least one url must be given; a response with no categories array counts as a
            // failure.
            JSONArray array = new JSONObject(WallpaperLoader.readUrl(urls[0])).getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                categories.add(new CategoryItem(o.getString("cid"), o.getString("cname"), o.getString("img"), "a",
                        o.getString("tot_wall")));
            }
            return "true";
        } catch (IOException | JSONException e) {
            // Categories parsed before the error stay in the list and are passed on with "false".
            e.printStackTrace();
            return "false";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onCategoriesLoaded(result, categories);
    }
}
