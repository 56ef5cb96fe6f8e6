/*
 * Logs the full-screen events of the rewarded interstitial stored by RewardedAdLoadCallback.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdContentCallback(val loader: RewardedAdLoadCallback) :
        FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
        Utils.log("onAdFailedToShowFullScreenContent")
    }

    /**
     * Reloading starts as soon as the ad shows rather than on dismissal, so the next ad can load
     * while this one is on screen.
     */
    override fun onAdShowedFullScreenContent() {
        Utils.log("onAdShowedFullScreenContent")
        //we load another rewarded ad for the next round
        loader.fragment.createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
    }

    override fun onAdDismissedFullScreenContent() {
        Utils.log("onAdDismissedFullScreenContent")
    }
}
