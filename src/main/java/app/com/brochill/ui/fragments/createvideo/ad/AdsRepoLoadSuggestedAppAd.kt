/*
 * Starts loading a designed native suggested-app ad into the given view, using the credential's ad
 * unit id and app count. All outcome handling goes to AdsRepoLoadSuggestedAppAdCallback, which
 * receives the same placement, repo, data, callbacks and retry count.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView

internal class AdsRepoLoadSuggestedAppAd(
    private val adView: AppnextDesignedNativeAdView,
    private val cred: SuggestedAppAdCred,
    private val placement: CentralizedAd.AdsPlacements,
    private val repo: AdsRepo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.setTransparency(100)
        // The callback built here handles both outcomes of this load and carries repeatedTimes
        // forward for retries.
        adView.load(
            cred.adUnitId,
            cred.appCount,
            AdsRepoLoadSuggestedAppAdCallback(
                placement,
                cred,
                repo,
                adView,
                data,
                loaded,
                failed,
                repeatedTimes
            )
        )
    }
}
