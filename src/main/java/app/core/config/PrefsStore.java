/*
 * Gives the app's default SharedPreferences, the same file that ActionHandler's prefs uses.
 */
package app.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
