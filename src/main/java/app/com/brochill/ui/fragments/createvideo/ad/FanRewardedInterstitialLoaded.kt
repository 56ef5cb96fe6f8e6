/*
 * Handles a successful load: logs it, gives the ready Facebook rewarded interstitial to the
 * repository under its placement with the network and type from the ad data, and then notifies the
 * caller.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.facebook.ads.RewardedInterstitialAd

internal class FanRewardedInterstitialLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val ad: RewardedInterstitialAd,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadFanRewardedInterstitialAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(
            placement,
            ad,
            data.ad_network,
            data.ad_type
        )
        // The caller's action runs only after the repository call has returned.
        loaded?.invoke()
    }
}
