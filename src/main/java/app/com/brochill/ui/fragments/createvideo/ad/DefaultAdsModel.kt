/*
 * Groups three default ad sets: road blocker, banner and sticky.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class DefaultAdsModel(
    val default_road_blockerads_data: DefaultAdsData,
    val default_bannerads_data: DefaultAdsData,
    val default_stickyads_data: DefaultAdsData
)
