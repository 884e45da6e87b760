/*
 * Wraps a Context with its default SharedPreferences, an optional ActionListener and an optional
 * ActionCallback. Item clicks and refresh go straight to the listener, so callers of those two
 * need a constructor that sets one. performAction turns a menu action name into the favourites
 * fragment, the purchase flow, the store page, a share chooser or the search screen. The other
 * methods are small helpers for messages, preference flags, network and screen checks, and status
 * bar styling.
 */
package app.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.CalbeRio.English.Gifs.GoodMorningWishes.MainActivity;
import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.SearchWallActivity;
import com.google.android.material.snackbar.Snackbar;

import app.core.listener.ActionCallback;
import app.gifs.listeners.ActionListener;
import app.gifs.ui.FavoritesFragment;

import d.c.a.a.e_2;
import d.c.a.a.f_2;
import d.c.a.a.g_2;

import java.util.List;
import java.util.Random;

// Actions the screens share: item clicks, the menu actions, messages, ads and window settings.
public class ActionHandler {
    /**
     * Product id that the "billing" case passes to c together with the Activity.
     */
    public static final String REMOVE_ADS_SKU = "gif_gmn_en_remove_ads";

    public Context context;
    public ActionListener listener;
    public ActionCallback callback;
    /**
     * The default preferences, where adFree, consent_flag and personalized are written.
     */
    public SharedPreferences prefs;

    public ActionHandler(Context context) {
        this(context, null, null);
    }

    public ActionHandler(Context context, ActionListener listener) {
        this(context, listener, null);
    }

    public ActionHandler(Context context, ActionListener listener, ActionCallback callback) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when no network is active, and that case returns false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Ads are stand-ins, so no interstitial is shown before the listener gets the click.
    public void handleItemClick(int pos, String type, int placement, boolean adsOn) {
        // The position and the section code, such as "latest" from the home screen, reach the
        // listener unchanged.
        listener.onItemAction(pos, type);
    }

    public void refresh() {
        // A refresh only forwards to the listener's onWindowModeChanged.
        listener.onWindowModeChanged();
    }

    public void performAction(String action) {
        // Store page of this app's own package, used by both rateapp and shareapp.
        String storeLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        // An action name that matches no case does nothing.
        switch (action) {
            case "favorite":
                // The context must be a MainActivity here, because the cast on showFragment throws
                // otherwise.
                FavoritesFragment fragment = new FavoritesFragment();
                fragment.setArguments(new Bundle());
                ((MainActivity) context).showFragment(fragment, context.getString(R.string.menu_favourite));
                break;
            case "billing":
                // The "billing" case passes this context, cast to Activity, and REMOVE_ADS_SKU to
                // c, so the context must be an Activity.
                new d.c.a.a.b_2(null, true, context, new g_2() {
                    @Override
                    public void l(e_2 result, List<f_2> purchases) {
                        // A code of 0 or 7 in the result stores adFree and sets
                        // AppConfig.isLoggedIn, which loadBanner reads to hide the banner; any
                        // other code only shows the not-done toast.
                        if (result.a == 0 || result.a == 7) {
                            prefs.edit().putBoolean("adFree", true).apply();
                            AppConfig.isLoggedIn = true;
                        } else {
                            showToast(context.getString(R.string.purchase_not_done));
                        }
                    }
                }).c((Activity) context, REMOVE_ADS_SKU);
                break;
            case "rateapp":
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;
            case "shareapp":
                Intent share = new Intent(Intent.ACTION_SEND);
                // The type is plain text so that any app that takes text can receive the link.
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storeLink);
                context.startActivity(Intent.createChooser(share, context.getString(R.string.share_app)));
                break;
            case "search_gif":
                context.startActivity(new Intent(context, SearchWallActivity.class));
                break;
        }
    }

    public void showSnackBar(View view, String message) {
        // A short Snackbar, placed by the given view.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorDialog(String title, String message) {
        // The dialog can't be cancelled, so it closes only through OK, whose null listener just
        // dismisses it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public int pickServer(int min, int max) {
        // The bounds are both inclusive: min 1 and max 3 give nextInt(3), which is 0 to 2, so the
        // result is 1 to 3; a max below min makes the bound zero or less and nextInt throws.
        return min + new Random().nextInt(max - min + 1);
    }

    public void setConsentFlag(String flag) {
        prefs.edit().putString("consent_flag", flag).apply();
    }

    public void setPersonalized(boolean personalized) {
        prefs.edit().putBoolean("personalized", personalized).apply();
    }

    public void trackStep(String step, String stage) {
        // Logs the stage first and then the step, e.g. "start load".
        Log.d("ActionHandler", stage + " " + step);
    }

    // Ads are stand-ins, so no interstitial is loaded ahead.
    public void prepare() {
    }

    public void setupWindow(Window window) {
        // Clearing translucency and drawing the bar backgrounds is what lets the color in
        // applyWindowStyle show, so setupWindow comes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void applyWindowStyle(Window window) {
        window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
    }

    // The banner area shows only when banners are on and ad removal isn't bought; no ad network is asked.
    public void loadBanner(LinearLayout adView, FrameLayout adFrame) {
        adView.setVisibility(AppConfig.isBanner && !AppConfig.isLoggedIn ? View.VISIBLE : View.GONE);
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isLargeScreen() {
        // The mask keeps only the size bits, so large and xlarge screens pass and small and normal
        // ones don't.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
