/*
 * Completes an interstitial load for CreateVideoFragment. A loaded ad is stored on the fragment
 * and given InterstitialAdContentCallback, while a failed load falls back to a Facebook
 * interstitial.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val fragment: CreateVideoFragment) : InterstitialAdLoadCallback(){
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        fragment.mInterstitialAdNoWatermark = interstitialAd
        Utils.log("mInterstitialAdNoWatermark loaded success ")
        fragment.mInterstitialAdNoWatermark?.setFullScreenContentCallback(
                InterstitialAdContentCallback(this)
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Utils.log("mInterstitialAdNoWatermark failed to load... ${error.message} ${error.code} ")
        // The fallback chain runs from the rewarded interstitial to this interstitial to the
        // Facebook one, whose error hides the removal button.
        fragment.loadFANInterstitialAd("IMG_16_9_APP_INSTALL#YOUR_FAN_PLACEMENT_ID")
    }
}
