/*
 * Names each ad slot as one constant per network and format, and gives each constant two
 * identifier strings, credentials and debugCredentials. The constructor takes them in that order,
 * so in every entry the first string is credentials and the second is debugCredentials. Nothing in
 * the enum chooses between the two fields. Several entries repeat one value in both fields or
 * share it with sibling constants.
 */
package app.com.brochill.ui.fragments.createvideo.ad

/**
 * Both properties are var, and each enum constant is one shared instance, so assigning to one
 * changes it for every reader in the process.
 */
enum class Ad(var credentials: String, var debugCredentials: String) {

    GOOGLE_INTERSTITIAL(
        "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
        "ca-app-pub-3940256099942544/1033173712"
    ),
    GOOGLE_REWARDED(
        "YOUR_ADMOB_REWARDED_AD_UNIT_ID",
        "ca-app-pub-3940256099942544/5224354917"
    ),
    GOOGLE_REWARDED_INTERSTITIAL(
        "YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID",
        "ca-app-pub-3940256099942544/5354046379"
    ),
    GOOGLE_APP_OPEN(
        "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID",
        "ca-app-pub-3940256099942544/3419835294"
    ),
    /**
     * The three GAM full-screen entries use one identical path in both fields, the same path
     * GAM_BANNER uses for debugCredentials.
     */
    GAM_INTERSTITIAL("/6499/example/banner", "/6499/example/banner"),
    GAM_REWARDED("/6499/example/banner", "/6499/example/banner"),
    GAM_REWARDED_INTERSTITIAL("/6499/example/banner", "/6499/example/banner"),
    /**
     * Both Taboola entries hold the four-letter text "null", not a Kotlin null, because both
     * properties are non-nullable String.
     */
    TABOOLA_NATIVE("null", "null"),
    TABOOLA_FEED("null", "null"),
    VEVE_BANNER("YOUR_VEVE_ID", "YOUR_VEVE_ID"),
    VEVE_NATIVE("YOUR_VEVE_ID", "YOUR_VEVE_ID"),
    GAM_BANNER(
        "YOUR_GAM_BANNER_AD_UNIT_PATH",
        "/6499/example/banner"
    ),
    GAM_NATIVE(
        "YOUR_GAM_NATIVE_AD_UNIT_PATH",
        "/6499/example/native"
    ),

    GOOGLE_BANNER(
        "YOUR_ADMOB_BANNER_AD_UNIT_ID",
        "YOUR_ADMOB_DEBUG_BANNER_AD_UNIT_ID"
    ),

    GOOGLE_NATIVE(
        "YOUR_ADMOB_NATIVE_AD_UNIT_ID",
        "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
    ),

    FAN_BANNER("YOUR_FAN_BANNER_PLACEMENT_ID", "YOUR_PLACEMENT_ID"),
    /**
     * The three FAN full-screen entries share one credentials value, which has a "#"-separated
     * leading part that their debugCredentials value lacks.
     */
    FAN_REWARDED_INTERSTITIAL(
        "IMG_16_9_APP_INSTALL#YOUR_FAN_FULLSCREEN_PLACEMENT_ID",
        "YOUR_PLACEMENT_ID"
    ),
    FAN_REWARDED(
        "IMG_16_9_APP_INSTALL#YOUR_FAN_FULLSCREEN_PLACEMENT_ID",
        "YOUR_PLACEMENT_ID"
    ),
    FAN_INTERSTITIAL(
        "IMG_16_9_APP_INSTALL#YOUR_FAN_FULLSCREEN_PLACEMENT_ID",
        "YOUR_PLACEMENT_ID"
    ),


    APPNXT_REWARDED_INTERSTITIAL(
        "YOUR_APPNEXT_PLACEMENT_ID",
        "YOUR_APPNEXT_PLACEMENT_ID"
    ),

    APPNXT_REWARDED(
        "YOUR_APPNEXT_PLACEMENT_ID",
        "YOUR_APPNEXT_PLACEMENT_ID"
    ),

    APPNXT_INTERSTITIAL(
        "YOUR_APPNEXT_PLACEMENT_ID",
        "YOUR_APPNEXT_PLACEMENT_ID"
    ),

    FAN_NATIVE("YOUR_FAN_NATIVE_PLACEMENT_ID", "YOUR_PLACEMENT_ID"),

    APPNXT_BANNER(
        "YOUR_APPNEXT_PLACEMENT_ID",
        "YOUR_APPNEXT_PLACEMENT_ID"
    ),

    APPNXT_SUGGESTED_APP(
        "YOUR_APPNEXT_SUGGESTED_APP_PLACEMENT_ID",
        "YOUR_APPNEXT_SUGGESTED_APP_PLACEMENT_ID"
    ),


    /**
     * Both BroChill entries hold the same value in both fields, so either field gives the same
     * slot name.
     */
    BROCHILL_INTERSTITIAL(
        "bc_ad_interstitial_at_entry",
        "bc_ad_interstitial_at_entry"
    ),

    BROCHILL_BANNER("bc_ad_feed_feature_adslot_1", "bc_ad_feed_feature_adslot_1"),

    APP_LOVIN_MAX_BANNER(
        "YOUR_MAX_BANNER_AD_UNIT_ID",
        "YOUR_MAX_BANNER_AD_UNIT_ID"
    ),

    APP_LOVIN_MAX_NATIVE(
        "YOUR_MAX_NATIVE_AD_UNIT_ID",
        "YOUR_MAX_NATIVE_AD_UNIT_ID"
    ),

    APP_LOVIN_MAX_INTERSTITIAL(
        "YOUR_MAX_FULLSCREEN_AD_UNIT_ID",
        "YOUR_MAX_FULLSCREEN_AD_UNIT_ID"
    ),

    APP_LOVIN_MAX_REWARDED(
        "YOUR_MAX_FULLSCREEN_AD_UNIT_ID",
        "YOUR_MAX_FULLSCREEN_AD_UNIT_ID"
    )


}
