/*
 * Callbacks around a load that hands back a result string and items.
 */
package app.listener;

import app.model.GifItem;

import java.util.ArrayList;

public interface LoadListener {
    void onStart();

    void onEnd(String result, ArrayList<GifItem> items);
}
