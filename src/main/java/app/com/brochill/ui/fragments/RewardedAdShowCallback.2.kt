/*
 * When a rewarded ad goes full screen, this pauses the fragment's preview and starts loading the
 * next rewarded ad with the same ad list and position.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdShowCallback(val fragment: CreateVideoFragment,private val adlist : List<String>,val position : Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        fragment.aePreview?.pausePreview()
        Utils.log("reward ad opened")
        fragment.createAndLoadRewardedAd("<REWARDED_AD_UNIT_ID>",adlist,position)
    }
}
