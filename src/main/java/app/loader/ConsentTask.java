/*
 * An AsyncTask: it calls onConsentStart, reads and parses the app details JSON in the background,
 * and writes each value straight into AppConfig's static fields. onPostExecute then reports true
 * or false through onConsentResult on the main thread.
 */
package app.loader;

import android.os.AsyncTask;

import app.callback.ConsentCallback;
import app.config.AppConfig;
import app.model.AboutItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

// The app details request to AppConfig.baseUrl: the about info, ad settings, latest version, ad flags and link.
public class ConsentTask extends AsyncTask<Void, Void, Boolean> {
    public final ConsentCallback callback;

    public ConsentTask(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onConsentStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The API paths have no leading slash, so baseUrl must already be set and must end
            // with one.
            JSONObject app = new JSONObject(WallpaperLoader.readUrl(AppConfig.baseUrl + AppConfig.appDetailsApiUrl))
                    .getJSONObject("app");
            AppConfig.aboutInfo = new AboutItem(app.getString("name"), app.getString("logo"), app.getString("version"),
                    app.getString("author"), app.getString("contact"), app.getString("email"),
                    app.getString("website"), app.getString("desc"), app.getString("developed"),
                    app.getString("privacy"));
            // Each getString throws on a missing key, so fields set before that key stay set even
            // though the result is false.
            AppConfig.bannerAdId = app.getString("ad_banner");
            AppConfig.interstitialAdId = app.getString("ad_inter");
            // Only the exact text "true" turns a flag on; "1" or "TRUE" leave it off.
            AppConfig.isBanner = app.getString("isbanner").equals("true");
            AppConfig.isInter = app.getString("isinter").equals("true");
            // A click value that isn't a number throws NumberFormatException, which is caught and
            // makes the result false.
            AppConfig.clickCount = Integer.parseInt(app.getString("click"));
            AppConfig.latestVersion = app.getString("latest_version");
            AppConfig.adFlags = app.getString("ad_flags");
            AppConfig.appLink = app.getString("link");
            AppConfig.vungleAppId = app.getString("vungle_app_id");
            AppConfig.vungleBannerPlacement = app.getString("vungle_banner_placement");
            AppConfig.vunglePlacementId = app.getString("vungle_placement_id");
            AppConfig.ironSourceAppKey = app.getString("ironsource_app_key");
            return true;
        } catch (IOException | JSONException | NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        callback.onConsentResult(result);
    }
}
