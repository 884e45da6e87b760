/*
 * Handles the outcome of the first server step at startup, tracked as stage s1. On success it
 * stores AppConfig's about and ad settings in the about table, then calls initAds and
 * checkVersion. On failure it points AppConfig at the fallback server and runs a second
 * ConsentTask, tracked as s2. That task calls the same two methods on success, or shows an error
 * dialog carrying a build and server code. Both results are unboxed from Boolean, so a null result
 * would throw.
 */
package app.gifs.ui;

import android.widget.Toast;

import com.CalbeRio.English.Gifs.GoodMorningWishes.R;
import com.CalbeRio.English.Gifs.GoodMorningWishes.SplashActivity;

import app.callback.ConsentCallback;
import app.config.AppConfig;
import app.loader.ConsentTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashConsentHandler implements ConsentCallback {

    public final SplashActivity activity;

    public SplashConsentHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStart() {
        activity.actionHandler.trackStep("start", "s1");
    }

    @Override
    public void onConsentResult(Boolean result) {
        if (result) {
            activity.actionHandler.trackStep("end", "s1");

            // Update local config.
            try {
                // Deleting first leaves the about table holding only the row inserted next.
                String deleteAbout = "delete from about";
                activity.favoriteStore.execSql(deleteAbout);

                // Values are written into the SQL text itself, so each one passes through quote.
                // For example, it's becomes 'it''s' inside the statement.
                String insertAbout = "insert into about (name,logo,version,author,contact,email,website,desc,developed,privacy, ad_pub, " +
                        "ad_banner, ad_inter, isbanner, isinter, click) values ('" +
                        quote(AppConfig.aboutInfo.name) + "','" + quote(AppConfig.aboutInfo.logo) + "','" +
                        quote(AppConfig.aboutInfo.version) + "','" + quote(AppConfig.aboutInfo.author) + "','" +
                        quote(AppConfig.aboutInfo.contact) + "','" + quote(AppConfig.aboutInfo.email) + "','" +
                        quote(AppConfig.aboutInfo.website) + "','" + quote(AppConfig.aboutInfo.desc) + "','" +
                        quote(AppConfig.aboutInfo.developed) + "','" + quote(AppConfig.aboutInfo.privacy) + "','" +
                        AppConfig.adPublisherId + "','" + quote(AppConfig.bannerAdId) + "','" +
                        quote(AppConfig.interstitialAdId) + "','" + quote(AppConfig.isBanner) + "','" +
                        quote(AppConfig.isInter) + "','" + quote(AppConfig.clickCount) + "')";
                activity.favoriteStore.execSql(insertAbout);
            } catch (Exception e) {
                // An SQL failure is only printed, and startup still goes on to initAds and
                // checkVersion.
                e.printStackTrace();
            }

            SplashActivity.initAds(activity);
            SplashActivity.checkVersion(activity);
        } else {
            activity.actionHandler.trackStep("end", "s1");

            // Switch to the fallback server settings.
            AppConfig.baseUrl = AppConfig.fallbackUrl;
            AppConfig.serverCode = AppConfig.fallbackCode;
            AppConfig.serverIndex = 0;

            // Kept in activity.pendingTask. This second attempt has no further fallback of its
            // own.
            activity.pendingTask = new ConsentTask(new ConsentCallback() {
                @Override
                public void onConsentStart() {
                    // A long toast tells the user a retry is under way.
                    Toast.makeText(activity.actionHandler.context, "Connecting to server...", Toast.LENGTH_LONG).show();
                    activity.actionHandler.trackStep("start", "s2");
                }

                @Override
                public void onConsentResult(Boolean result2) {
                    activity.actionHandler.trackStep("end", "s2");
                    if (result2) {
                        SplashActivity.initAds(activity);
                        SplashActivity.checkVersion(activity);
                    } else {
                        // The timestamp uses the device's default locale and time zone.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                        // Minor and patch are joined without a dot. For example, versionMajor 1,
                        // minor 2, patch 3, build 4, versionCode 5 and serverCode S give
                        // [A1.23.4:5:S].
                        String errorCode = "[A" + AppConfig.versionMajor + "." + AppConfig.versionMinor + AppConfig.versionPatch + "." +
                                AppConfig.versionBuild + ":" + AppConfig.versionCode + ":";
                        errorCode = errorCode + AppConfig.serverCode + "]";

                        activity.actionHandler.showErrorDialog("ERR01: " + activity.getString(R.string.failed_server),
                                errorCode + "\n" + activity.getString(R.string.failed_server_msg) + " (" + timeStamp + ")");
                    }
                }
            });
            activity.pendingTask.execute();
        }
    }

    // Escapes single quotes so a value can sit inside an SQL string literal.
    private static String quote(Object value) {
        // String.valueOf turns null into the text null rather than failing.
        return String.valueOf(value).replace("'", "''");
    }
}
