/*
 * Queues a placement for preloading only when the first flag of the lazy pair is true. The
 * fallback is queued if it is given, and the placement itself otherwise, by suspending on the
 * shared preload flow.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements

suspend fun preloadFallbackPlacement(
    fallback: AdsPlacements?,
    placement: AdsPlacements,
    reloadAndShowFallback: Lazy<Pair<Boolean, Boolean>>
) {
    if (reloadAndShowFallback.value.first) {
        CentralizedAdHelper.ads.preloadAdsFlow.emit(fallback ?: placement)
    }
}
