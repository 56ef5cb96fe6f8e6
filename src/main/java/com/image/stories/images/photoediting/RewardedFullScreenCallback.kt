package com.image.stories.images.photoediting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.image.stories.images.helpers.Utils

/**
 * Full-screen events of the watermark rewarded ad: once shown or dismissed the ad is used up, so
 * the activity's reference is cleared and it cannot be shown twice.
 */
class RewardedFullScreenCallback(private val activity: EditImageActivity) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        Utils.log("mRewardedAd Ad was shown.")
        activity.mRewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Utils.log("mRewardedAd Ad failed to show.")
    }

    override fun onAdDismissedFullScreenContent() {
        activity.mRewardedAd = null
        Utils.log("mRewardedAd Ad was dismissed.")
    }
}
