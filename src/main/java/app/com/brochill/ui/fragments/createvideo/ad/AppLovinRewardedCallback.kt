/*
 * Maps AppLovin MAX rewarded ad events onto the loaded, closed, failed and reward callbacks.
 * Hiding the ad reports only closed. A granted reward or a display failure calls closed and then
 * reward.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class AppLovinRewardedCallback(
    private val loaded: () -> Unit,
    private val closed: () -> Unit,
    private val failed: (String) -> Unit,
    private val reward: () -> Unit,
) : MaxRewardedAdListener {
    override fun onAdLoaded(p0: MaxAd) {
        loaded()
    }

    override fun onAdHidden(p0: MaxAd) {
        closed()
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

    /**
     * If the SDK reports both a reward and a hide, closed runs once here and again from
     * onAdHidden.
     */
    override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
        closed()
        reward()
    }
}
