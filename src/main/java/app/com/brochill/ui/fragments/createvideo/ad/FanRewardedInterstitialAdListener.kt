/*
 * Forwards Audience Network rewarded interstitial events to the failed, loaded, reward and closed
 * callbacks. Each of these comes from its own SDK event, so reward depends on the completion event
 * rather than on the close.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedInterstitialAdListener

class FanRewardedInterstitialAdListener(
    private val failed: (String) -> Unit,
    private val loaded: () -> Unit,
    private val reward: () -> Unit,
    private val closed: () -> Unit,
) :
    RewardedInterstitialAdListener {
    override fun onError(p0: Ad?, error: AdError?) {
        failed(error?.errorMessage ?: "No message from fan")
    }

    override fun onAdLoaded(p0: Ad?) {
        loaded()
    }

    override fun onAdClicked(p0: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

    override fun onRewardedInterstitialCompleted() {
        reward()
        // After its callback runs, each of the completion and close events is also written to the
        // ad log.
        Utils.vlogAds("onRewardedVideoCompleted")

    }

    override fun onRewardedInterstitialClosed() {
        closed()
        Utils.vlogAds("onRewardedInterstitialClosed")

    }
}
