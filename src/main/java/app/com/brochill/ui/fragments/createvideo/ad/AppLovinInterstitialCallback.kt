/*
 * Connects an AppLovin MAX interstitial's listener to four callbacks. A load calls loaded, and a
 * load error calls failed with the unit id and error code. Both hiding the ad and failing to
 * display it call closed and then reward, so the caller carries on the same way in either case.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppLovinInterstitialCallback(
    private val loaded: () -> Unit,
    private val closed: () -> Unit,
    private val reward: () -> Unit,
    private val failed: (String) -> Unit,
) : MaxAdListener {
    override fun onAdLoaded(p0: MaxAd) {
        loaded()
    }

    override fun onAdHidden(p0: MaxAd) {
        closed()
        reward()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        failed("$adUnitId , error ${error?.code}")
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        closed()
        reward()
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    override fun onAdDisplayed(p0: MaxAd) {
    }
}
