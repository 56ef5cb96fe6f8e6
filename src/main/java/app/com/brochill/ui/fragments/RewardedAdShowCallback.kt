/*
 * Full-screen callback for a rewarded ad: when the ad appears, it pauses the fragment's preview
 * and asks the fragment to load another using the stored adList and position.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdShowCallback(
    private val fragment: CreateAIVideoFragment,
    private val adList: List<String>,
    private val position: Int
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // If aePreview is null, the preview is not paused.
        fragment.aePreview?.pausePreview()
        Utils.log("reward ad opened")
        // Preload the next rewarded ad while this one is on screen
        fragment.createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID", adList, position)
    }

}
