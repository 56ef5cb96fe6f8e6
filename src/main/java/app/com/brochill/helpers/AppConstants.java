package app.com.brochill.helpers;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.com.brochill.ads.AdConstants;
import app.com.brochill.download.AssetExtensions;

/**
 * Server addresses, fixed names and the ad settings read back from the ads-info options.
 * <p>
 * The base URLs default to the app's own hosts. The system property {@code brochill.server}
 * (for example {@code http://127.0.0.1:8080}) points all of them at another server: it replaces
 * scheme://host[:port] of each URL and keeps its path.
 */
public class AppConstants {

    public static final String SERVER_PROPERTY = "brochill.server";

    public static final String API_URL = onServer("https://api.quizapp.example/api/");
    public static final String BS2_URI = onServer("https://bs2.app.example/api/");
    public static final String STORAGE_SERVER_URI = onServer("https://bs2.app.example/api/");
    /** Placeholder key sent to the storage server as X-Authorization. */
    public static final String STORAGE_SERVER_KEY = "<STORAGE_SERVER_KEY_PLACEHOLDER>";

    /** The link appended to shared texts. */
    public static final String appLink = onServer("https://shortsapp.example/");

    public static final String GENERIC_ERROR = "Something went wrong. Please try again.";
    public static final String COLLECTION_INACTIVE = "Collection is inactive";
    /** Intent extra holding a studio id. */
    public static final String STUDIO = "studio";
    /** Preference key of the download popup timing option. */
    public static final String download_popup_display_time = "download_popup_display_time";
    /** Time in ms that profile shimmers are shown for. */
    public static final long USER_PROFILE_SHIMMER = 3000L;

    // Ad types of the ad omission rules
    public static final String INTER = "interstitial";
    public static final String REWARD = "reward";
    public static final String REWARDED = "rewarded";

    // File names of the assets a video template downloads, with and without the watermark
    public static final List<String> ASSET_TYPES_WITH_WM = Collections.unmodifiableList(Arrays.asList(
            AssetExtensions.JSON.getValue(), AssetExtensions.COLOR_WITH_WM.getValue(), AssetExtensions.MASK_WITH_WM.getValue()));
    public static final List<String> ASSET_TYPES_WITHOUT_WM = Collections.unmodifiableList(Arrays.asList(
            AssetExtensions.JSON.getValue(), AssetExtensions.COLOR_WITHOUT_WM.getValue(), AssetExtensions.MASK_WITHOUT_WM.getValue()));

    /** Offsets used when an option is missing; every offset is used as a divisor. */
    private static final int DEFAULT_AD_OFFSET = 5;

    /**
     * Replaces scheme://host[:port] of url with the value of the brochill.server property, when it
     * is set.
     */
    static String onServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) return url;
        server = server.trim();
        while (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    private static AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    private static boolean isOn(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private static int offset(String key) {
        Integer value = prefs().remoteInt(key);
        return value == null || value <= 0 ? DEFAULT_AD_OFFSET : value;
    }

    /**
     * The global ad switch (option show_ads_on_android).
     */
    public static boolean displayAd() {
        return isOn(prefs().getString("displayAd"));
    }

    /**
     * Whether the "Ad" label shows on an ad of the given network and format. The
     * ad_attribution_config option maps a network to its formats, e.g.
     * {"google_admob":{"banner":true,"native":false}}.
     */
    public static boolean shouldIShowAddAttribution(String network, String format) {
        try {
            JSONObject config = new JSONObject(prefs().getString("ad_attribution_config"));
            JSONObject formats = config.optJSONObject(network);
            return formats != null && formats.optBoolean(format, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The in-house interstitial after a language switch: on while ads show and its ad is set.
     */
    public static boolean getBcLanguageSwitchesAd() {
        return displayAd() && !prefs().getString("bc_show_interstitial_switch_language").isEmpty();
    }

    /**
     * Folder of downloaded video template files, ending in "/".
     */
    public String getBaseDir(Context context) {
        return context.getFilesDir().toString() + "/AppData/.Temp/";
    }

    /**
     * Folder of the files of the new video creation screen, ending in "/".
     */
    public String getBaseDirNew(Context context) {
        File dir = new File(context.getFilesDir(), "AppData/.TempNew");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public int getBannerOffset() {
        return offset("BannerAdOffset");
    }

    public int getShowAndroidBannerAdAfter() {
        return offset("BannerAdOffset");
    }

    public int getInterstitialOffset() {
        return offset(AdConstants.InterstitialAdOffset.name());
    }

    public int getBcFeedAdOffset() {
        return offset("BcFeedOffset");
    }

    public int getBcFeedAdOffCollection() {
        return offset("bc_ads_infeed_search_collection_nth_item");
    }

    public int getSearchBcFeedAdOffset() {
        return offset("bc_ads_infeed_search_collection_nth_item");
    }

    public int getCoverBcFeedAdOffset() {
        return offset("bc_recommendation_infeed_ad_after_every_nth_item");
    }

    public int getCoverAdmobFanOffset() {
        return offset("recommendation_infeed_ad_after_every_nth_item");
    }

    public boolean getAdmobFanStatus() {
        return isOn(prefs().getString("show_ads_in_recommendation_feed"));
    }

    public int getShortsNativeAdOffset() {
        return offset("shorts_native_ad_offset");
    }

    public boolean getLanguageSwitchesAd() {
        return isOn(prefs().getString("show_interstitial_after_switch_language"));
    }

    public int getLanguageSwitchesAdCount() {
        Integer count = prefs().remoteInt("show_interstitial_after_nth_switches_languages");
        return count == null ? 0 : count;
    }

    public String getSearchCraousalOptions() {
        return prefs().getString("search_carousel_option_value");
    }
}
