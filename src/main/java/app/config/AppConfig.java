package app.config;

import app.model.AboutItem;
import app.model.GifItem;

import java.util.ArrayList;

// Settings the app fixes, those the app details request fills, and the state the screens share.
public class AppConfig {
    // API paths, appended to baseUrl
    public static final String appDetailsApiUrl = "api/app_details";
    public static final String homeGifApiUrl = "api/home";
    public static final String gifCatListApiUrl = "api/gif_categories";
    public static final String catListApiUrl = "api/categories";
    public static final String latestApiUrl = "api/latest?page=";
    public static final String mostViewedWallApiUrl = "api/most_viewed?page=";
    public static final String mostRatedWallApiUrl = "api/most_rated?page=";
    public static final String catWallApiUrl = "api/category?cid=";
    public static final String searchApiUrl = "api/search?q=";
    public static final String rateApiUrl = "api/rate?id=";
    public static final String getRateApiUrl = "api/get_rate?id=";
    public static final String adPublisherId = "pub-0000000000000000";

    // grid columns
    public static final int gridColumns = 3;
    // the update check runs from this SDK level
    public static final int minUpdateSdk = 21;
    // version parts shown in the ERR01 code
    public static final int versionMajor = 1, versionMinor = 0, versionPatch = 0, versionBuild = 1;

    // hosts and their codes, set by SplashActivity
    public static String baseUrl, primaryUrl, fallbackUrl, serverCode, primaryCode, fallbackCode;

    // filled by the app details request
    public static AboutItem aboutInfo;
    public static String bannerAdId, interstitialAdId, latestVersion, appLink;
    public static String adFlags = "";
    public static boolean isBanner, isInter;
    public static int clickCount;
    public static String vungleAppId, vungleBannerPlacement, vunglePlacementId, ironSourceAppKey;

    // the six ad flags read by SplashActivity.initAds
    public static boolean splashAdsOn, adFlag1, itemAdsOn, adFlag3, adFlag4, adFlag5On;
    public static int adFlag5;

    // device and session
    public static int versionCode, sdkVersion, serverIndex;
    public static String packageName, versionName, countryCode, networkType;
    public static String adPersonalizationSetting;

    // state the screens share
    public static boolean isMultiWindow, loadHome, isInBackground, isLoggedIn, showAds, showBanner;
    public static boolean isTablet, adClickInterval, categoryOption;
    public static Boolean isHomeLoaded = Boolean.FALSE;
    public static String searchQuery = "", searchCategoryId = "";
    public static ArrayList<GifItem> gifList = new ArrayList<>();
    public static ArrayList<GifItem> wallpaperList = new ArrayList<>();
}
