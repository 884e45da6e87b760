/*
 * Receives a category load's start, then its "true" or "false" result and its list.
 */
package app.gifs.listeners;

import app.model.CategoryItem;

import java.util.ArrayList;

public interface CategoryLoadListener {
    void onLoadStarted();

    void onCategoriesLoaded(String result, ArrayList<CategoryItem> list);
}
