/*
 * Drops the activity's rewardedInterstitialAd reference when the ad fails to show or is dismissed,
 * so code that checks the field treats the ad as gone.
 */
package com.image.stories.images.photoediting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.image.stories.images.helpers.Utils

/**
 * Full-screen events of the watermark rewarded interstitial: a failed or dismissed ad is dropped.
 */
class RewardedInterstitialFullScreenCallback(private val activity: EditImageActivity) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.rewardedInterstitialAd = null
        Utils.log("rewardedInterstitialAd onAdFailedToShowFullScreenContent$adError")
    }

    /**
     * A shown ad keeps its reference; only failure or dismissal clears it.
     */
    override fun onAdShowedFullScreenContent() {
        Utils.log("rewardedInterstitialAd onAdShowedFullScreenContent")
    }

    override fun onAdDismissedFullScreenContent() {
        activity.rewardedInterstitialAd = null
        Utils.log("rewardedInterstitialAd onAdDismissedFullScreenContent")
    }
}
