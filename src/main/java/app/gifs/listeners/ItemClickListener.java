/*
 * Reports a click on an item by its adapter position.
 */
package app.gifs.listeners;

public interface ItemClickListener {
    void onItemClick(int index);
}
