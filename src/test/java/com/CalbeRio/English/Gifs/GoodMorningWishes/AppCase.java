/*
 * Base class for Robolectric tests that drive the app against ApiServer. Before each test it
 * starts the server on the port named by the http.proxyPort system property and saves the network
 * info for online to restore. It also resets static app state and the consent geography, and after
 * each test it stops the server. The helpers find started activities and shown fragments, tap or
 * click list rows, and wait for snackbars, idling the main looper so queued work runs first.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;
import apiserver.AppTour;
import app.config.AppConfig;

// Each test runs against a fresh API server replacement, with the app's static state reset.
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    ApiServer server;
    NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Integer.getInteger("http.proxyPort"));
        network = connectivity().getActiveNetworkInfo();
        // These statics outlive a single test, so a test that sets isLoggedIn, for example, cannot
        // carry it into the next.
        AppConfig.isLoggedIn = AppConfig.showBanner = false;
        AppConfig.isHomeLoaded = false;
        d.c.a.a.b_2.owned.clear();
        // A device outside the EEA, so the consent form does not ask.
        ConsentInformation.getInstance(app()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void online(boolean on) {
        // A null active network makes the app see no connection; passing true restores the info
        // saved in startServer.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    static Intent next(Activity from) {
        return AppTour.nextStarted(from);
    }

    static String started(Activity from) {
        return next(from).getComponent().getClassName();
    }

    static Fragment shown(MainActivity main) {
        // Fragment commits run later on the main looper, so it is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    // A finger tap on row pos, as RecyclerClickHelper sees it.
    static void tap(RecyclerView list, int pos) {
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // otherwise.
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        // The touch lands at the row's centre, for example (100, 40) for a row at (0, 0) sized 200
        // by 80.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at 0 ms and up at 50 ms at the same point form a short press with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void click(RecyclerView list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    // Waits, as time passes, for a snackbar showing text.
    static void snackbar(Activity activity, String text) {
        // Waits at most 100 rounds of 50 ms, five seconds of looper time, then checks once more
        // before failing.
        for (int i = 0; i < 100 && !showsSnackbar(activity.getWindow().getDecorView(), text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!showsSnackbar(activity.getWindow().getDecorView(), text)) {
            throw new AssertionError("no snackbar: " + text);
        }
    }

    /**
     * Depth-first search for a snackbar text view whose text contains the given text, so part of a
     * message, such as "already", is enough.
     */
    static boolean showsSnackbar(View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSnackbar(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
