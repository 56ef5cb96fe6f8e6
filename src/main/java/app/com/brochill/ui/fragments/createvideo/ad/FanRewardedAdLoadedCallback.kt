/*
 * Runs when a rewarded video ad loads. It logs, stores the ad in the repo under its placement with
 * the network and type from data, and only then fires loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils
import com.facebook.ads.RewardedVideoAd

class FanRewardedAdLoadedCallback(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val adsRepo: AdsRepo,
    private val ad: RewardedVideoAd,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadFanRewardedAds placement:- $placement :-: cred:- $cred")
        adsRepo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

}
