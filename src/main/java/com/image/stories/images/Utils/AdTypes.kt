/*
 * String names for ad formats and Google Ad Manager sizes. Each format has one shared spelling,
 * and callers compare against that spelling.
 */
package com.image.stories.images.Utils

object AdTypes {
    const val AD_SMART_BANNER           = "smart_banner"
    const val AD_LEADERBOARD            = "leaderboard"
    const val AD_FULL_BANNER            = "full_banner"
    const val AD_LARGE_BANNER           = "large_banner"
    const val AD_WIDE_SKYSCRAPER        = "wide_skyscraper"
    /**
     * Same string as Keys.INTERSTITIAL_AD. REWARDED_AD here is "rewarded_ad", while
     * Keys.REWARDED_AD is "rewarded_video", so those two do not match.
     */
    const val AD_INTERSTITIAL           = "interstitial"
    const val AD_NATIVE                 = "native"
    const val REWARDED_AD               = "rewarded_ad"
    const val AD_FLUID                  = "fluid"
    const val REWARDED_INTERSTITIAL_AD  = "rewarded_interstitial_ad"
    const val SUGGESTED_APP_AD          = "suggested_app_ad"
    const val STICKY_AD                 = "sticky_ad"
    const val SEARCH                    = "search"
    const val AD_INVALID                = "invalid"

    // Google Ad Manager Ad sizes
    const val GOOGLE_AD_MANAGER_BANNER  = "banner"                  // 320*50
    const val AD_MEDIUM_RECT            = "medium_rectangle"        // 300*250

    const val APP_OPEN_AD                = "app_open_ad"
    const val REWARDED_VIDEO_AD               = "rewarded_video_ad"
}
