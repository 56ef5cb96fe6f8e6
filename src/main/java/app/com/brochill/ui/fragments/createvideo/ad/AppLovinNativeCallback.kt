/*
 * Receives AppLovin MAX native ad results and passes the rendered view to loaded, or a description
 * to failed. A load that arrives without a view counts as a failure.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNativeCallback(
    private val loaded: (MaxNativeAdView) -> Unit,
    private val failed: (String) -> Unit,
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        // A null view produces the fixed message "null ads", so loaded only ever receives a
        // non-null view.
        if (nativeAdView == null) {
            failed("null ads")
        } else {
            loaded(nativeAdView)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        failed("$adUnitId , error ${error?.code}")
    }
}
