package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements

// Queues the fallback (or the placement itself) for preloading when reloading after shown is allowed.
suspend fun preloadPlacement(
    fallback: AdsPlacements?,
    placement: AdsPlacements,
    reloadAndShowFallback: Lazy<Pair<Boolean, Boolean>>,
) {
    // Only the first flag is read, which forces the lazy pair; with no fallback, the placement
    // itself is queued.
    if (reloadAndShowFallback.value.first) {
        CentralizedAdHelper.ads.preloadAdsFlow.emit(fallback ?: placement)
    }
}
