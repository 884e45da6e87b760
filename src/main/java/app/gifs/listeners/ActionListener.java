package app.gifs.listeners;

// The one listener of ActionHandler.
public interface ActionListener {
    void onWindowModeChanged();

    void onItemAction(int index, String code);
}
