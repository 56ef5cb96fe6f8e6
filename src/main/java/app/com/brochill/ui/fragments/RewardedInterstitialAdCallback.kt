/*
 * Logs the show, failure and dismissal of a rewarded interstitial ad. Only the show event does
 * more, handing the same ad list and position back to the fragment's loader. The field named
 * activity holds the fragment.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedInterstitialAdCallback(val activity: CreateVideoFragment,private val adList: List<String>,val position : Int) : FullScreenContentCallback() {

    /**
     * A failed show only logs, so no replacement ad is requested here.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        Utils.log("onAdFailedToShowFullScreenContent")
    }

    override fun onAdShowedFullScreenContent() {
        Utils.log("onAdShowedFullScreenContent")
        Utils.log("createAndLoadRewardedInterstitialAd from onAdShowedFullScreenContent")
        // Preload the next rewarded interstitial ad.
        activity.createAndLoadRewardedInterstitialAd("<REWARDED_INTERSTITIAL_AD_UNIT_ID>",adList,position)
    }


    override fun onAdDismissedFullScreenContent() {
       Utils.log("onAdDismissedFullScreenContent")
    }
}
