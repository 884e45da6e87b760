/*
 * Tests the splash start-up against the test server: the connectivity check, the app-details
 * request with its fallback host, storing the details, reading ad flags, the version check,
 * consent, billing and the landscape layout. Each test starts the splash through AppTour and
 * checks which activity it starts, or which alert it shows while starting nothing. Results land in
 * static AppConfig fields, the about table and shared preferences, which the assertions read back.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.AppTour;
import app.config.AppConfig;

public class SplashActivityTest extends AppCase {
    /**
     * Alerts appear only after background work, so this waits for one before wrapping the latest
     * in its shadow.
     */
    static ShadowAlertDialog dialog() {
        AppTour.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withNoServerItTriesItsHostThenTheFallbackAndShowsErr01() {
        // With the server stopped both hosts fail: the alert names the fallback's code, baseUrl is
        // left on the fallback and nothing starts.
        server.stop();
        SplashActivity splash = AppTour.startSplash(AppTour.launcher());
        ShadowAlertDialog error = dialog();
        assertTrue(error.getTitle().toString().startsWith("ERR01: "));
        assertTrue(error.getMessage().toString().contains(AppConfig.fallbackCode + "]"));
        assertEquals(AppConfig.fallbackUrl, AppConfig.baseUrl);
        assertEquals("Connecting to server...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsError0AndStartsNothing() {
        online(false);
        SplashActivity splash = AppTour.startSplash(AppTour.launcher());
        assertEquals("Error0: " + splash.getString(R.string.no_internet), dialog().getTitle());
        assertEquals(splash.getString(R.string.no_internet_chk), dialog().getMessage());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void appDetailsFillTheAboutRowAndAdFlagsThenTheTopScreenOpens() {
        server.app.put("name", "Rise 'n' Shine");
        // Read digit by digit, 010102 gives splashAdsOn false, adFlag1 true, itemAdsOn false,
        // adFlag3 true, adFlag4 false and adFlag5 2, with adFlag5On true.
        server.app.put("ad_flags", "010102");
        SplashActivity splash = AppTour.startSplash(AppTour.launcher());
        assertEquals(Activity_TopMain.class.getName(), started(splash));
        Cursor about = splash.favoriteStore.query("select name, ad_banner, isbanner from about");
        assertEquals(1, about.getCount());
        about.moveToFirst();
        assertEquals("Rise 'n' Shine", about.getString(0));
        assertEquals(server.app.get("ad_banner"), about.getString(1));
        assertEquals("true", about.getString(2));
        about.close();
        assertFalse(AppConfig.splashAdsOn);
        assertTrue(AppConfig.adFlag1);
        assertFalse(AppConfig.itemAdsOn);
        assertTrue(AppConfig.adFlag3);
        assertFalse(AppConfig.adFlag4);
        assertEquals(2, AppConfig.adFlag5);
        assertTrue(AppConfig.adFlag5On);
    }

    @Test
    public void aCidExtraOpensThatCategory() {
        // With a cid extra the splash opens that category, forwarding cid and cname, instead of
        // the top screen.
        SplashActivity splash = AppTour.startSplash(AppTour.launcher().putExtra("cid", "4").putExtra("cname", "Flowers"));
        android.content.Intent next = next(splash);
        assertEquals(WallpaperByCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("cid"));
        assertEquals("Flowers", next.getStringExtra("cname"));
    }

    @Test
    public void onlyANewerServerVersionOpensTheUpdateScreenComparingNumberByNumber() {
        // Installed version 1.2.10: 1.3 is newer because 3 beats 2 in the second number, 1.2.10 is
        // equal, and 1.2.9 is older because 9 is below 10, though as text 9 would sort after 10;
        // only the first opens the update screen.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.2.10";
        String[][] cases = {{"1.3", ActivityUpdated.class.getName()}, {"1.2.10", Activity_TopMain.class.getName()},
                {"1.2.9", Activity_TopMain.class.getName()}};
        for (String[] latest : cases) {
            server.app.put("latest_version", latest[0]);
            SplashActivity splash = AppTour.startSplash(AppTour.launcher());
            // The server version is the failure message; the null check afterwards means exactly
            // one activity was started.
            assertEquals(latest[0], latest[1], started(splash));
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void aProductionRunAsksConsentOnceAndTheChoiceIsKept() {
        // Disabling debug geography makes the app ask for consent; nothing starts until a choice
        // is made, and the negative button picks non-personalised ads.
        ConsentInformation.getInstance(app()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_DISABLED);
        SplashActivity splash = AppTour.startSplash(AppTour.launcher());
        assertEquals(splash.getString(R.string.consent_title), dialog().getTitle());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Activity_TopMain.class.getName(), started(splash));
        assertEquals("NON_PERSONALIZED", AppConfig.adPersonalizationSetting);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app()).getConsentStatus());

        // The alert record and the in-memory setting are cleared, so the second run must get
        // NON_PERSONALIZED from the stored consent status without asking again.
        ShadowAlertDialog.reset();
        AppConfig.adPersonalizationSetting = null;
        assertEquals(Activity_TopMain.class.getName(), started(AppTour.startSplash(AppTour.launcher())));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("NON_PERSONALIZED", AppConfig.adPersonalizationSetting);
    }

    @Test
    public void whenTheFirstHostFailsTheFallbackAnswers() {
        server.failNext = 1;
        SplashActivity splash = AppTour.startSplash(AppTour.launcher());
        assertEquals(Activity_TopMain.class.getName(), started(splash));
        assertEquals(AppConfig.primaryUrl + "api/app_details", server.requests.get(0));
        assertEquals(AppConfig.fallbackUrl + "api/app_details", server.requests.get(1));
    }

    @Test
    public void theFirstRunAsksBillingWhichAnswersUnpaidAndLaterRunsReadAdFree() {
        // First run: billing finds nothing owned, so adFree stays false and firstrun_gg becomes
        // false. Marking the remove-ads product owned changes nothing on the next run because the
        // first-run flag is spent; only after the preferences are cleared does a run query again
        // and set adFree and isLoggedIn.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        started(AppTour.startSplash(AppTour.launcher()));
        assertFalse(prefs.getBoolean("adFree", false));
        assertFalse(prefs.getBoolean("firstrun_gg", true));
        assertFalse(AppConfig.isLoggedIn);

        d.c.a.a.b_2.owned.add("gif_gmn_en_remove_ads");
        started(AppTour.startSplash(AppTour.launcher()));
        assertFalse(AppConfig.isLoggedIn);

        prefs.edit().clear().commit();
        started(AppTour.startSplash(AppTour.launcher()));
        assertTrue(prefs.getBoolean("adFree", false));
        assertTrue(AppConfig.isLoggedIn);
    }

    @Test
    public void landscapeShowsTheBannerBackgroundAndHidesTheGif() {
        // Offline keeps the splash on screen; the qualifier change plus configurationChange acts
        // as a rotation, after which landscape hides the GIF and sets a bitmap background, and
        // portrait shows it again.
        online(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        View gif = controller.get().findViewById(R.id.gifView);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(app().getResources().getConfiguration()));
        assertEquals(View.GONE, gif.getVisibility());
        assertTrue(controller.get().findViewById(R.id.RelativeLayout1).getBackground() instanceof BitmapDrawable);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(app().getResources().getConfiguration()));
        assertEquals(View.VISIBLE, gif.getVisibility());
    }
}
