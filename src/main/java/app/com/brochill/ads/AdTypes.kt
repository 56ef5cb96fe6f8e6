/*
 * String ad format names carried in a placement's type and fallback_type. setDynamicAdHeight sizes
 * views for banner, large_banner, medium_rectangle and native, and getPlaceId accepts
 * interstitial.
 */
package app.com.brochill.ads

object AdTypes {

    /* google ad Manager */
    const val GOOGLE_AD_MANAGER_BANNER = "banner"

    /* For Ad Nxt,Fan Banner Ads */
    const val AD_LARGE_BANNER = "large_banner"
    /**
     * In setDynamicAdHeight, medium_rectangle maps to a 290 dp view height and large_banner to 150
     * dp.
     */
    const val AD_MEDIUM_RECT = "medium_rectangle"
    const val AD_FULL_BANNER = "full_banner"
    const val AD_LEADERBOARD = "leaderboard"
    const val AD_WIDE_SKYSCRAPER = "wide_skyscraper"
    const val AD_SMART_BANNER = "smart_banner"
    const val AD_FLUID = "fluid"

    /* others */
    const val AD_INTERSTITIAL = "interstitial"
    const val APP_OPEN_AD = "app_open_ad"
    const val REWARDED_AD = "rewarded_ad"
    const val REWARDED_VIDEO_AD = "rewarded_video_ad"
    const val REWARDED_INTERSTITIAL_AD = "rewarded_interstitial_ad"
    const val AD_NATIVE = "native"
    const val AD_INVALID = "invalid"
    const val SUGGESTED_APP_AD = "suggested_app_ad"
    const val STICKY_AD = "sticky_ad"
    const val SEARCH = "search"

}
