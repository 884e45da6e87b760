/*
 * End-to-end tests of the GIF and wallpaper detail pagers, the rating dialog, settings consent and
 * the banner, and the update screen. Each test starts from a launched app against the test server.
 * openDetails, openRating and submit hold the steps that the rating tests share.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.AppTour;
import app.config.AppConfig;
import app.gifs.ui.HomeFragment;
import app.model.GifItem;

public class DetailsTest extends AppCase {
    // From home, through the latest wallpapers, to the details of the second one.
    WallPaperDetailsActivity openDetails() {
        MainActivity main = AppTour.launch();
        main.findViewById(R.id.button_latest_all).performClick();
        WallpaperActivity wallpapers = AppTour.follow(main, WallpaperActivity.class);
        WallpaperListsTest.page(wallpapers, 0);
        // The list fills asynchronously and row 1 must exist before it is clicked, so the wait is
        // for more than one item.
        AppTour.waitFor(() -> WallpaperListsTest.page(wallpapers, 0).wallpapers.size() > 1);
        click(WallpaperListsTest.page(wallpapers, 0).wallRecycler, 1);
        return AppTour.follow(wallpapers, WallPaperDetailsActivity.class);
    }

    TextView openRating(WallPaperDetailsActivity details) {
        details.findViewById(R.id.button_rate).performClick();
        TextView text = details.ratingDialog.findViewById(R.id.tv_rating);
        // RateTask fills the text asynchronously, so an empty text means the earlier rating has
        // not arrived yet.
        AppTour.waitFor(() -> text.getText().length() > 0);
        return text;
    }

    void submit(WallPaperDetailsActivity details, float stars) {
        ((RatingBar) details.ratingDialog.findViewById(R.id.rb_dialog)).setRating(stars);
        details.ratingDialog.findViewById(R.id.button_submit).performClick();
    }

    @Test
    public void gifDetailsPageThroughTheSectionFromTheTappedItem() {
        MainActivity main = AppTour.launch();
        click(((HomeFragment) shown(main)).latestRecycler, 2);
        GIFsDetailsActivity details = AppTour.follow(main, GIFsDetailsActivity.class);
        // The tapped index becomes the current page, and ten is the size of the latest section the
        // test server returns.
        assertEquals(2, details.viewPager.getCurrentItem());
        assertEquals(10, details.viewPager.getAdapter().getCount());
    }

    @Test
    public void theRatingDialogAsksForStarsAndANetworkBeforeSending() {
        WallPaperDetailsActivity details = openDetails();
        GifItem item = AppConfig.wallpaperList.get(1);
        assertEquals(1, details.viewPager.getCurrentItem());
        assertEquals(Float.parseFloat(item.avgRate), details.ratingBar.getRating(), 0.01f);
        // A first-time rater sees rate_this_wall as the dialog text.
        assertEquals(details.getString(R.string.rate_this_wall), openRating(details).getText().toString());
        // Zero stars, and then no network, each end with a snackbar, and no api/rate request
        // reaches the server.
        submit(details, 0);
        snackbar(details, details.getString(R.string.enter_rating));
        online(false);
        submit(details, 4);
        snackbar(details, details.getString(R.string.internet_not_connected));
        assertFalse(server.requests.toString().contains("api/rate"));
    }

    @Test
    public void aFirstRatingCountsARepeatDoesNotAndAFailureThanks() {
        WallPaperDetailsActivity details = openDetails();
        GifItem item = AppConfig.wallpaperList.get(1);
        int count = Integer.parseInt(item.totalRate);
        openRating(details);
        submit(details, 4);
        AppTour.waitFor(() -> !details.ratingDialog.isShowing());
        snackbar(details, "Thanks for rating!");
        // A counted first rating raises totalRate by one, and the bar follows the new average.
        assertEquals(String.valueOf(count + 1), item.totalRate);
        assertEquals(Float.parseFloat(item.avgRate), details.ratingBar.getRating(), 0.01f);
        // The submit URL carries the item id, the device id and the stars as a float, so 4 stars
        // is sent as "4.0".
        assertTrue(server.requests.contains(AppConfig.baseUrl + "api/rate?id=" + item.id + "&device_id="
                + android.provider.Settings.Secure.getString(details.getContentResolver(), "android_id") + "&rate=4.0"));

        // Reopening shows recent_rating and the earlier 4 stars for this device.
        assertEquals(details.getString(R.string.recent_rating), openRating(details).getText().toString());
        assertEquals(4f, ((RatingBar) details.ratingDialog.findViewById(R.id.rb_dialog)).getRating(), 0.01f);
        String average = item.avgRate;
        submit(details, 2);
        AppTour.waitFor(() -> !details.ratingDialog.isShowing());
        // A repeat from the same device is refused with a message containing "already", and count
        // and average stay as they were.
        snackbar(details, "already");
        assertEquals(String.valueOf(count + 1), item.totalRate);
        assertEquals(average, item.avgRate);

        openRating(details);
        // failNext makes the server fail the next request; the user is still thanked, but the
        // count stays.
        server.failNext = 1;
        submit(details, 3);
        AppTour.waitFor(() -> !details.ratingDialog.isShowing());
        snackbar(details, details.getString(R.string.thanks_for_rating));
        assertEquals(String.valueOf(count + 1), item.totalRate);
    }

    @Test
    public void settingsShowAndChangeTheConsentAndShowTheBannerUnlessBought() {
        MainActivity main = AppTour.launch();
        shadowOf(main).clickMenuItem(R.id.nav_settings);
        SettingActivity settings = AppTour.follow(main, SettingActivity.class);
        // Logged-out users see the banner, and a fresh consent status is UNKNOWN with the switch
        // off.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());
        assertFalse(settings.consentSwitch.isChecked());
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(app()).getConsentStatus());
        // Two clicks turn the switch on and off again, ending at non-personalized ads. That means
        // a red label and NON_PERSONALIZED in both AppConfig and the consent library, plus
        // consent_flag "0" and personalized false in preferences.
        settings.consentSwitch.performClick();
        settings.consentSwitch.performClick();
        assertEquals("Show Non-Personalized Ads", settings.adTypeText.getText().toString());
        assertEquals(settings.getResources().getColor(R.color.red), settings.adTypeText.getCurrentTextColor());
        assertEquals("NON_PERSONALIZED", AppConfig.adPersonalizationSetting);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app()).getConsentStatus());
        assertEquals("0", settings.actionHandler.prefs.getString("consent_flag", ""));
        assertFalse(settings.actionHandler.prefs.getBoolean("personalized", true));

        // Confirming the consent dialog turns personalized ads back on, shown by a checked switch
        // and a green label.
        settings.consentLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTour.waitFor(() -> settings.consentSwitch.isChecked());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app()).getConsentStatus());
        assertEquals(settings.getResources().getColor(R.color.fbutton_color_green_sea), settings.adTypeText.getCurrentTextColor());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        // isLoggedIn is reset before each test, so setting it here hides the banner for this test
        // only.
        AppConfig.isLoggedIn = true;
        shadowOf(main).clickMenuItem(R.id.nav_settings);
        assertEquals(View.GONE, AppTour.follow(main, SettingActivity.class).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void theUpdateScreenOpensTheStorePage() {
        // A latest_version of 9.0 makes the splash start ActivityUpdated.
        server.app.put("latest_version", "9.0");
        ActivityUpdated update = AppTour.follow(AppTour.startSplash(AppTour.launcher()), ActivityUpdated.class);
        update.findViewById(R.id.button_update).performClick();
        // The update button's intent carries the store page address held in MainScreensTest.STORE.
        assertEquals(MainScreensTest.STORE, next(update).getDataString());
    }
}
