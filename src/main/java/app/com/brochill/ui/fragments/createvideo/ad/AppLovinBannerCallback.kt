/*
 * Turns AppLovin MAX banner listener events into two callbacks: loaded on a successful load, and
 * failed on a load error. Click, display, hide, expand, collapse and display-failure events do
 * nothing.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AppLovinBannerCallback(
    private val loaded: () -> Unit,
    private val failed: (String) -> Unit,
) : MaxAdViewAdListener {
    override fun onAdLoaded(p0: MaxAd) {
        loaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The message joins the ad unit id and the numeric error code, so unit "abc" with code -1
        // gives "abc , error -1".
        failed("$adUnitId , error ${error?.code}")
    }

    override fun onAdClicked(p0: MaxAd) {

    }

    override fun onAdDisplayed(p0: MaxAd) {
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    override fun onAdExpanded(p0: MaxAd) {
    }

    override fun onAdCollapsed(p0: MaxAd) {
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
    }
}
