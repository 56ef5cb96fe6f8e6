package com.image.stories.images.photoediting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.image.stories.images.helpers.Utils

/**
 * Full-screen events of the plain interstitial, the last fallback of the watermark ad chain: it
 * has no reward callback, so closing it is what removes the watermark.
 */
class InterstitialFullScreenCallback(private val activity: EditImageActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Utils.log("InterstitiaalAd dismissed editImage")
        activity.giveRewardToUser()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Utils.log("InterstitiaalAd ad failed to show. editImage")
    }

    override fun onAdShowedFullScreenContent() {
        // Cleared on show, so one load is shown at most once.
        activity.mInterstitialAd = null
        Utils.log("InterstitiaalAd The ad was shown. editImage")
    }
}
