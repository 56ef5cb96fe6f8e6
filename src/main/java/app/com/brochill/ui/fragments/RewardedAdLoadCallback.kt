/*
 * Stores a loaded rewarded interstitial on CreateVideoFragment and attaches
 * RewardedAdContentCallback, which requests the next ad once this one shows. On failure it clears
 * the stored ad and falls back to loading a plain interstitial.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedAdLoadCallback(
        val fragment: CreateVideoFragment,
        val adUnitId: String
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        fragment.rewardedInterstitialAd = ad
        fragment.rewardedInterstitialAd?.setFullScreenContentCallback(RewardedAdContentCallback(this))
        Utils.log("RewardedInterstitialAd loaded success")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Utils.log("RewardedInterstitialAd failed to load ${error.message} code:${error.code} trying to load interstitial ads...")
        // Clearing the field keeps an earlier ad from being shown after a failed reload.
        fragment.rewardedInterstitialAd = null
        //could not get rewarded ad, try interstitial
        fragment.loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID")
    }
}
