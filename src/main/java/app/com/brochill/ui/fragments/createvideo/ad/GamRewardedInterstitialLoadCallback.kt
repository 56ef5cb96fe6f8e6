/*
 * Handles the result of one rewarded interstitial load from the Google Mobile Ads SDK for a single
 * placement. On success the ad goes into the repo before the caller's loaded callback runs. On
 * failure the caller hears first, then the error is logged and recorded, and a new preload for the
 * same placement is requested.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class GamRewardedInterstitialLoadCallback(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        Utils.vlogAds("loaded loadGamRewardedInterstitialAd placement:- $placement :-: cred:- $cred")
        // The ad is stored with the network and type from data, so the caller finds it in the repo
        // when loaded fires.
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds("failed loadGamRewardedInterstitialAd placement:- $placement :-: cred:- $cred  ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // The retry count goes up by one, so a first attempt made with 0 retries with 1. The
        // caller's callbacks are passed on wrapped in the rewarder actions.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1,
            GamRewarderNoMoreAdAction(noMoreAd),
            GamRewarderLoadedAction(loaded),
            GamRewarderFailedAction(failed)
        )
    }
}
