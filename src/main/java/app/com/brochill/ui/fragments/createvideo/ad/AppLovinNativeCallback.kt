package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNativeCallback(
    private val loaded: (MaxNativeAdView) -> Unit,
    private val failed: (String) -> Unit,
) : MaxNativeAdListener() {
    /**
     * The super calls run before forwarding.
     */
    override fun onNativeAdLoaded(p0: MaxNativeAdView?, p1: MaxAd) {
        super.onNativeAdLoaded(p0, p1)
        // A null view is reported as a failure, so loaded only ever receives a non-null view.
        if (p0 == null) {
            failed("null ads")
        } else {
            loaded(p0)
        }
    }

    override fun onNativeAdLoadFailed(p0: String, p1: MaxError) {
        super.onNativeAdLoadFailed(p0, p1)
        // The message joins the ad unit id and the error code. A null error prints as "null".
        failed("$p0 , error ${p1?.code}")
    }
}
