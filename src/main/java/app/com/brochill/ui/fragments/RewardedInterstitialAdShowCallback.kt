/*
 * Full-screen callback for a rewarded interstitial ad: it only logs on dismissal or on failure to
 * show, and when the ad appears it asks the fragment to load another using the stored adList and
 * position.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedInterstitialAdShowCallback(
    private val fragment: CreateAIVideoFragment,
    private val adList: List<String>,
    private val position: Int
) : FullScreenContentCallback() {
    /**
     * Nothing is resumed or reloaded here, only a log line.
     */
    override fun onAdDismissedFullScreenContent() {
        Utils.log("onAdDismissedFullScreenContent")
    }

    /**
     * adError is neither logged nor used.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Utils.log("onAdFailedToShowFullScreenContent")
    }

    override fun onAdShowedFullScreenContent() {
        Utils.log("onAdShowedFullScreenContent")
        Utils.log("createAndLoadRewardedInterstitialAd from onAdShowedFullScreenContent")
        // Preload the next rewarded interstitial ad while this one is on screen
        fragment.createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", adList, position)
    }
}
