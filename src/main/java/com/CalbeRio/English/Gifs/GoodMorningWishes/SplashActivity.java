/*
 * Runs the app's launch sequence and stores what it learns in static AppConfig fields that later
 * screens read. onCreate stops at once without a network connection. Otherwise it records version,
 * package, SDK, country and network type, handles a first-run purchase check or restores the
 * ad-free flag, picks which media host is primary, and starts a ConsentTask. The static initAds
 * and checkVersion take the activity as a parameter. checkVersion either opens the update screen
 * and finishes, or moves on to checkConsent. checkConsent reaches proceed directly or after a
 * consent form completes. proceed hands off to ActionHandler, whose onItemAction callback finally
 * opens the main or category screen, unless an update was required.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;

import app.gifs.ui.ConsentChangeListener;
import app.gifs.ui.FormEventListener;
import app.gifs.ui.PurchaseCheckCallback;
import app.gifs.ui.SdkInitListener;
import app.gifs.ui.SplashConsentHandler;
import app.config.ActionHandler;
import app.config.AppConfig;
import app.core.config.ConsentForm;
import app.core.config.ConsentFormListener;
import app.core.config.ConsentInfoCallback;
import app.config.FavoriteStore;
import app.core.config.PrefsStore;
import app.loader.ConsentTask;
import app.core.listener.ActionCallback;
import app.gifs.listeners.ActionListener;
import d.c.a.a.g_2;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements g_2, LifecycleObserver
{
    /**
     * checkVersion sets this to true before finishing, and onItemAction then does nothing. This
     * stops two screens from starting.
     */
    public boolean updateRequired = false;
    /**
     * "0" means no category, and the splash then opens Activity_TopMain. proceed replaces both
     * values from the "cid" and "cname" intent extras when present.
     */
    public String categoryId = "0", categoryName = "";

    public TextView versionView;
    public boolean firstRun;
    public SharedPreferences prefs;

    public ActionHandler actionHandler;
    public FavoriteStore favoriteStore;

    public ConsentTask consentTask;
    public ConsentTask pendingTask;

    public PersonalInfoManager personalInfoManager;
    public ConsentChangeListener consentChangeListener;

    public PrefsStore appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        favoriteStore = new FavoriteStore(SplashActivity.this);

        // onItemAction is where navigation away from the splash happens. proceed starts it through
        // actionHandler.handleItemClick.
        actionHandler = new ActionHandler(SplashActivity.this, new ActionListener()
        {
            @Override
            public void onWindowModeChanged()
            {
                // isInMultiWindowMode exists only from API 24. On older devices
                // AppConfig.isMultiWindow keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    AppConfig.isMultiWindow = isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int position, String type)
            {
                if (!updateRequired)
                {
                    Intent intent;

                    // The default category goes to the main screen with ads enabled. Any other id
                    // opens the category screen with the id and name as extras. finish removes the
                    // splash from the back stack either way.
                    if (categoryId.equals("0"))
                    {
                        AppConfig.showAds = true;
                        intent = new Intent(SplashActivity.this, Activity_TopMain.class);
                    }
                    else
                    {
                        intent = new Intent(SplashActivity.this, WallpaperByCatActivity.class);
                        intent.putExtra("cid", categoryId);
                        intent.putExtra("cname", categoryName);
                    }

                    startActivity(intent);
                    finish();

                    return;
                }
            }
        }, new ActionCallback()
        {

        });

        // The observer is registered with the process lifecycle, not this activity's. Its
        // ON_START/ON_STOP handlers therefore track the whole app moving between foreground and
        // background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key reads as true, so a fresh install counts as the first run. The key is set
        // to false further down.
        firstRun = prefs.getBoolean("firstrun_gg", true);

        appPrefs = new PrefsStore(this);
        AppConfig.loadHome = appPrefs.preferences.getBoolean("ld_home", true);

        // check internet connection
        if (!actionHandler.isNetworkAvailable())
        {
            // Returning here skips everything below, including version info, host selection and
            // the consent task. The splash then stays on the error dialog.
            actionHandler.showErrorDialog("Error0: " + getString(R.string.no_internet), getString(R.string.no_internet_chk));
            return;
        }

        // If the package lookup fails, checkNetwork is skipped and versionName keeps its earlier
        // value.
        try
        {
            AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            AppConfig.packageName = getApplicationContext().getPackageName();
            AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            AppConfig.sdkVersion = Build.VERSION.SDK_INT;
            AppConfig.countryCode = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();

            checkNetwork();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        versionView = findViewById(R.id.textVer);

        // With versionName "1.4", for example, the label reads "Version 1.4G".
        versionView.setText("Version " + AppConfig.versionName + "G");

        if (firstRun)
        {
            boolean test = AppConfig.isTablet;

            d.c.a.a.a_2 purchaseHelper = new d.c.a.a.b_2(null, true, this, this);
            purchaseHelper.b(new PurchaseCheckCallback(this, purchaseHelper));

            // The flag is cleared right after the check starts. The check therefore runs on only
            // one launch: the first that gets past the network test.
            prefs.edit().putBoolean("firstrun_gg", false).apply();
        }
        else
        {
            // On later launches the ad-free state comes from the "adFree" preference that l()
            // writes.
            AppConfig.isLoggedIn = prefs.getBoolean("adFree", false);
            boolean test = AppConfig.isTablet;
        }

        boolean swap = false;

        // Results 0 and 1 pick the first host set, and 2 and 3 pick the second. Any other result
        // leaves swap false. In each set the primary and fallback hosts differ, and each code is
        // paired with its host.
        switch (actionHandler.pickServer(0, 3))
        {
            case 0:
            case 1:
                swap = true;
                break;
            case 2:
            case 3:
                swap = false;
                break;
        }

        // swap decides which host is primary, and the other host becomes the fallback. baseUrl and
        // serverCode match primaryUrl and primaryCode in both branches.
        if (swap)
        {
            AppConfig.baseUrl = "http://media-a.example/";
            AppConfig.serverCode = ".1H";

            AppConfig.primaryUrl = "http://media-a.example/";
            AppConfig.fallbackUrl = "http://media-b.example/";

            AppConfig.primaryCode = ".1H";
            AppConfig.fallbackCode = ".2J";
        }
        else
        {
            AppConfig.baseUrl = "http://media-b.example/";
            AppConfig.serverCode = ".1J";

            AppConfig.primaryUrl = "http://media-b.example/";
            AppConfig.fallbackUrl = "http://media-a.example/";

            AppConfig.primaryCode = ".1J";
            AppConfig.fallbackCode = ".2H";
        }

        // This is started last, so the AppConfig fields above are set before the task runs.
        consentTask = new ConsentTask(new SplashConsentHandler(this));
        consentTask.execute();
    }

    /**
     * Starts the ad SDKs with values from AppConfig, sets the consent flag, subscribes to consent
     * changes, and then turns AppConfig.adFlags into individual settings.
     */
    public static void initAds(SplashActivity activity)
    {
        MobileAds.initialize(activity, new FormEventListener(activity));

        d.b.a.b_2.b(activity, null, AppConfig.vungleAppId, AppConfig.vungleBannerPlacement, AppConfig.vunglePlacementId);

        // Putting the literal first makes a null setting safe: null gives flag "1", the same as
        // "PERSONALIZED".
        if ("NON_PERSONALIZED".equals(AppConfig.adPersonalizationSetting))
        {
            activity.actionHandler.setConsentFlag("0");
        }
        else
        {
            activity.actionHandler.setConsentFlag("1");
        }

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(AppConfig.ironSourceAppKey).build();
        MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener(activity));

        // The listener is stored on the activity, so onDestroy can unsubscribe the same instance.
        activity.consentChangeListener = new ConsentChangeListener(activity);

        // Get a reference to the PersonalInfoManager
        activity.personalInfoManager = MoPub.getPersonalInformationManager();
        // Subscribe to consent state change updates
        if (activity.personalInfoManager != null)
        {
            activity.personalInfoManager.subscribeConsentStatusChangeListener(activity.consentChangeListener);
        }

        // each character of the flag string switches one setting
        char extra;
        // Only positions 0 to 5 are read, and any extra characters are ignored. A shorter string
        // leaves the later settings unchanged. For example, "101" sets splashAdsOn true, adFlag1
        // false and itemAdsOn true.
        for (int i = 0; i < AppConfig.adFlags.length(); i++)
        {
            switch (i)
            {
                case 0:
                    extra = AppConfig.adFlags.charAt(i);
                    // Only '1' counts as on. '0' or any other character sets the setting to false.
                    AppConfig.splashAdsOn = extra == '1';

                    break;
                case 1:
                    extra = AppConfig.adFlags.charAt(i);
                    AppConfig.adFlag1 = extra == '1';

                    break;
                case 2:
                    extra = AppConfig.adFlags.charAt(i);
                    AppConfig.itemAdsOn = extra == '1';

                    break;
                case 3:
                    extra = AppConfig.adFlags.charAt(i);
                    AppConfig.adFlag3 = extra == '1';

                    break;
                case 4:
                    extra = AppConfig.adFlags.charAt(i);
                    AppConfig.adFlag4 = extra == '1';

                    break;
                case 5:
                    extra = AppConfig.adFlags.charAt(i);
                    // Position 5 must be a digit, or parseInt throws. adFlag5On is only ever set
                    // to true here and is never cleared.
                    AppConfig.adFlag5 = Integer.parseInt(String.valueOf(extra));
                    // For example, '3' sets adFlag5 to 3 and turns adFlag5On on, while '0' sets
                    // adFlag5 to 0 and leaves adFlag5On as it was.
                    if (AppConfig.adFlag5 > 0)
                    {
                        AppConfig.adFlag5On = true;
                    }
                    break;
            }
        }
    }

    /**
     * The check runs only when sdkVersion, which holds SDK_INT, reaches minUpdateSdk. Versions are
     * compared number by number after stripping letters, a missing number counting as 0, so
     * "1.2.10" is older than "1.3". A remaining character such as '-' makes parseInt throw.
     */
    public static void checkVersion(SplashActivity activity)
    {
        if (AppConfig.sdkVersion >= AppConfig.minUpdateSdk)
        {
            String currentVersion = AppConfig.versionName;
            String latestVersion = AppConfig.latestVersion;

            // A null or empty latestVersion skips the comparison and goes straight to
            // checkConsent.
            if (latestVersion != null && !latestVersion.isEmpty())
            {
                String[] current = currentVersion.replaceAll("[a-zA-Z]", "").split("\\.");
                String[] latest = latestVersion.replaceAll("[a-zA-Z]", "").split("\\.");
                int order = 0;

                // The loop stops at the first position that differs. "2.0" against "2" compares 2
                // with 2 and then 0 with the padded 0, so order ends at 0 and no update is forced.
                for (int i = 0; order == 0 && i < Math.max(current.length, latest.length); i++)
                {
                    order = Integer.compare(i < current.length ? Integer.parseInt(current[i]) : 0,
                            i < latest.length ? Integer.parseInt(latest[i]) : 0);
                }

                // Only a strictly older current version forces the update. Equal or newer versions
                // fall through to checkConsent.
                if (order < 0)
                {
                    // updateRequired is set before finishing so the splash onItemAction callback does
                    // not also start the main screen.
                    activity.updateRequired = true;
                    activity.startActivity(new Intent(activity.getBaseContext(), ActivityUpdated.class));
                    activity.finish();

                    return;
                }
            }
        }

        activity.checkConsent();
    }

    public final void checkConsent()
    {
        // Only a debug geography set outside the EEA goes straight to proceed. Every other value,
        // including the production default, takes the consent form path.
        if (ConsentInformation.getInstance(actionHandler.context).getDebugGeography() == DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
        {
            proceed();

            return;
        }

        // In this path, proceed is reached through this listener's onComplete and
        // proceedAfterConsent.
        ConsentForm consentForm = new ConsentForm(SplashActivity.this, new ConsentFormListener()
        {
            @Override
            public void onComplete()
            {
                proceedAfterConsent(SplashActivity.this);
            }
        });

        // The form gets its own ActionHandler built on the form's context. It is assigned before
        // the consent request starts.
        consentForm.actionHandler = new ActionHandler(consentForm.context);

        final ConsentInformation consentInformation = ConsentInformation.getInstance(consentForm.context);

        String[] publisherIds = {AppConfig.adPublisherId};

        ConsentInfoCallback consentInfoCallback = new ConsentInfoCallback(consentForm);

        // The form is handed to the callback through ConsentInfoCallback, and this method returns
        // straight away.
        consentInformation.requestConsentInfoUpdate(publisherIds, consentInfoCallback);
    }

    /**
     * Starts the final hand-off. It makes the layout edge-to-edge on API 21 and above, takes the
     * category from the intent, prepares actionHandler, and then triggers the item click that
     * leads to onItemAction.
     */
    public final void proceed()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The defaults are replaced only when "cid" is present, and "cname" is read alongside it.
        if (getIntent().hasExtra("cid"))
        {
            categoryId = getIntent().getStringExtra("cid");
            categoryName = getIntent().getStringExtra("cname");
        }

        actionHandler.prepare();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Only API 21 and above can pass splashAdsOn, which initAds reads from position 0 of
            // adFlags. Older devices always pass 0 and false.
            actionHandler.handleItemClick(0, "", 1, AppConfig.splashAdsOn);
        }
        else
        {
            actionHandler.handleItemClick(0, "", 0, false);
        }
    }

    /**
     * Mobile is checked first, so when both networks are up "m" wins. When neither is up,
     * networkType keeps its previous value. getNetworkInfo may return null for a type, and that
     * is treated as not connected.
     */
    public final void checkNetwork()
    {
        // Get the network status - WiFi/Mobile
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        String status;
        NetworkInfo.State mobile, wifi;

        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        mobile = mobileInfo != null ? mobileInfo.getState() : null;
        wifi = wifiInfo != null ? wifiInfo.getState() : null;

        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
        {
            status = "m";
        }
        else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
        {
            status = "w";
        }
        else
        {
            return;
        }

        AppConfig.networkType = status;
    }

    /**
     * In landscape this sets the banner background and hides the gif view. Portrait only shows the
     * gif view again, and the background set earlier stays.
     */
    public final void setLandscapeLayout(boolean set)
    {
        RelativeLayout mainParentLayout = findViewById(R.id.RelativeLayout1);
        LinearLayout subParentLayout = findViewById(R.id.gifView);

        if (set)
        {
            mainParentLayout.setBackground(getResources().getDrawable(R.drawable.bg_banner));

            subParentLayout.setVisibility(View.GONE);
        }
        else
        {
            subParentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape or portrait leaves the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setLandscapeLayout(true);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setLandscapeLayout(false);
        }
    }

    @Override
    public void l(d.c.a.a.e_2 billingResult, List<d.c.a.a.f_2> list)
    {
        // 7: the item is already owned
        if (billingResult.a == 7)
        {
            prefs.edit().putBoolean("adFree", true).apply();
            AppConfig.isLoggedIn = true;

            boolean mm = AppConfig.isTablet;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // personalInfoManager is set only when initAds ran and MoPub returned a manager. Otherwise
        // there is nothing to unsubscribe.
        if (personalInfoManager != null)
        {
            personalInfoManager.unsubscribeConsentStatusChangeListener(consentChangeListener);
        }
    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP shortly after the app's last visible activity
     * stops. This flag therefore marks the whole app as backgrounded, not just this screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground()
    {
        AppConfig.isInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground()
    {
        AppConfig.isInBackground = false;
    }

    /**
     * This static bridge is what checkConsent's form listener calls to continue to proceed.
     */
    public static void proceedAfterConsent(SplashActivity activity)
    {
        activity.proceed();
    }
}
