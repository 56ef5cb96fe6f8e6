package app.com.brochill.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.com.brochill.util.AppController;
import app.com.brochill.util.modals.CollectionLayout;

/**
 * App-wide key/value store on the SharedPreferences of the Application (AppController). Reached as
 * AppPreferences.getInstance() and AppPreferences.Companion.getInstance() from Java, and also as
 * AppPreferences.instance from Kotlin; all three are the same object.
 * <p>
 * getString never returns null ("" when unset), because its values go into HTTP headers.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "app_preferences";
    private static final String LIST_SEPARATOR = "‚‗‚";

    public static final AppPreferences instance = new AppPreferences();

    /**
     * Kotlin-style access from Java: AppPreferences.Companion.getInstance().
     */
    public static final class Companion {
        private Companion() {
        }

        public static AppPreferences getInstance() {
            return instance;
        }
    }

    // Session ids live for the process, so each run of the app is a new session.
    private static final Map<String, String> sessions = new HashMap<>();

    private SharedPreferences preferences;

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * Opened on first use, from the Application context that AppController sets in onCreate.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            Context context = AppController.mInstance;
            preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key) {
        try {
            String value = prefs().getString(key, "");
            return value == null ? "" : value;
        } catch (ClassCastException e) {
            // Stored by one of the typed savers: read it back as text.
            return String.valueOf(prefs().getAll().get(key));
        }
    }

    /**
     * A null value removes the key, so getString reads it back as "".
     */
    public void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        try {
            return prefs().getBoolean(key, false);
        } catch (ClassCastException e) {
            return Boolean.parseBoolean(getString(key));
        }
    }

    public void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInteger(String key) {
        try {
            return prefs().getInt(key, 0);
        } catch (ClassCastException e) {
            Integer parsed = parseInt(getString(key));
            return parsed == null ? 0 : parsed;
        }
    }

    public void saveInteger(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        try {
            return prefs().getLong(key, 0L);
        } catch (ClassCastException e) {
            return getInteger(key);
        }
    }

    public void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void removeItem(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The stored value parsed as a whole number, or null when it is missing or not a number.
     */
    public Integer remoteInt(String key) {
        return parseInt(getString(key));
    }

    private static Integer parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String getStringOrNull(String key) {
        String value = getString(key);
        return value.isEmpty() ? null : value;
    }

    // Login and studio

    public boolean IsCreatorLogin() {
        return getBoolean("isCreatorLogin");
    }

    public void saveIsCreatorLogin(boolean isCreatorLogin) {
        saveBoolean("isCreatorLogin", isCreatorLogin);
    }

    public String getStudioId() {
        return getStringOrNull("studioId");
    }

    public void saveStudioId(String studioId) {
        saveString("studioId", studioId);
    }

    public String getStudioProfilePicUrl() {
        return getStringOrNull("studioProfilePic");
    }

    public void saveStudioProfilePic(String url) {
        saveString("studioProfilePic", url);
    }

    /**
     * The Google Analytics property id (option ga-property-id), or null before the ads-info
     * options arrive.
     */
    public String getGAId() {
        return getStringOrNull("ga-property-id");
    }

    // Language

    public String getSelectedLanguageId() {
        return getString("language");
    }

    public String getSelectedLanguageName() {
        return getString("languageName");
    }

    // Image editor instructions, shown until the user dismisses them

    public boolean showInstruction() {
        return prefs().getBoolean("showInstruction", true);
    }

    public void saveShowInstruction(boolean show) {
        saveBoolean("showInstruction", show);
    }

    public boolean showInstructionEmoji() {
        return prefs().getBoolean("showInstructionEmoji", true);
    }

    public void saveShowInstructionEmoji(boolean show) {
        saveBoolean("showInstructionEmoji", show);
    }

    // Settings received from the ads-info options

    /**
     * The collection_layout_variants option parsed, or null when it is unset or not valid JSON.
     */
    public CollectionLayout getCollectionLayout() {
        try {
            return new Gson().fromJson(getString("collection_layout_variants"), CollectionLayout.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getRemoveLogoAdPriority() {
        return getStringOrNull("rewarded_ads_list_priority");
    }

    public void saveRemoveLogoAdPriority(String value) {
        saveString("rewarded_ads_list_priority", value);
    }

    public String getRateAppResponse() {
        return getString("rating_display_config");
    }

    public void saveRateAppResponse(String value) {
        saveString("rating_display_config", value);
    }

    public boolean showAdWhileDownloading() {
        return getBoolean("showAdWhileDownloading");
    }

    public void saveShowAdWhileDownloading(boolean show) {
        saveBoolean("showAdWhileDownloading", show);
    }

    public boolean showAppOpenAD() {
        return getBoolean("showAppOpenAd");
    }

    public void saveShowAppOpenAd(boolean show) {
        saveBoolean("showAppOpenAd", show);
    }

    public void saveShowExitDialogAd(boolean show) {
        saveBoolean("showExitDialogAd", show);
    }

    public void saveShowAdInEditImageScreen(boolean show) {
        saveBoolean("showAdInEditImageScreen", show);
    }

    public void saveShowBannerOrNativeAdInEditImageScreen(String value) {
        saveString("showBannerOrNativeAdInEditImageScreen", value);
    }

    public boolean showRewardedAdInEditImageScreen() {
        return getBoolean("showRewardedAdInEditImageScreen");
    }

    public void saveShowRewardedAdInEditImageScreen(boolean show) {
        saveBoolean("showRewardedAdInEditImageScreen", show);
    }

    public boolean showAdForEditImage() {
        return getBoolean("showAdForEditImage");
    }

    public void saveShowAdForEditImage(boolean show) {
        saveBoolean("showAdForEditImage", show);
    }

    public boolean showBannerInImageFeed() {
        return getBoolean("showBannerInImageFeed");
    }

    public void saveShowBannerInImageFeed(boolean show) {
        saveBoolean("showBannerInImageFeed", show);
    }

    public boolean showNativeInImageFeed() {
        return getBoolean("showNativeInImageFeed");
    }

    public void saveShowNativeInImageFeed(boolean show) {
        saveBoolean("showNativeInImageFeed", show);
    }

    public int nativeAdPosInImageFeed() {
        return getInteger("nativeAdPosInImageFeed");
    }

    public void saveNativeAdPosInImageFeed(int position) {
        saveInteger("nativeAdPosInImageFeed", position);
    }

    public boolean getSupportLanSongSdk() {
        return getBoolean("supportsLanSongSdk");
    }

    public void saveSupportsLanSongSdk(boolean supported) {
        saveBoolean("supportsLanSongSdk", supported);
    }

    // Ad page and screen data from the ad-units calls

    public void processedScreens(String json) {
        saveString("processedScreens", json);
    }

    public void processedPages(String json) {
        saveString("processedPages", json);
    }

    /**
     * The stored ad-units page list as JSON, or null before the first ad-units response.
     */
    public String adPagesData() {
        return getStringOrNull("processedPages");
    }

    /**
     * One id per key for the life of the process, made on first request.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOrPutUniqueSession(String key) {
        synchronized (sessions) {
            String id = sessions.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sessions.put(key, id);
            }
            return (T) id;
        }
    }

    // AI image tags: the list of tags under which picked images were saved

    public void putAIImagesSPList(String key, String tag) {
        List<String> tags = getAIImagesStringList(key);
        if (!tags.contains(tag)) {
            tags.add(tag);
            saveString(key, TextUtils.join(LIST_SEPARATOR, tags));
        }
    }

    public List<String> getAIImagesStringList(String key) {
        String stored = getString(key);
        if (stored.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(TextUtils.split(stored, LIST_SEPARATOR)));
    }
}
