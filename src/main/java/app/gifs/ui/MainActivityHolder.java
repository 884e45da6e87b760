/*
 * Holds the Activity_TopMain instance so it can be passed where an ActivityHolder is expected.
 */
package app.gifs.ui;

import com.CalbeRio.English.Gifs.GoodMorningWishes.Activity_TopMain;

import app.callback.ActivityHolder;

public class MainActivityHolder implements ActivityHolder {

    public final Activity_TopMain activity;

    public MainActivityHolder(Activity_TopMain activity) {
        this.activity = activity;
    }
}
