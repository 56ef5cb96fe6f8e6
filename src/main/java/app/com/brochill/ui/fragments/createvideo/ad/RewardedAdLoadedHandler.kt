/*
 * Handles a loaded rewarded ad by logging it, then storing the ad and its Boolean shared flow as
 * one pair in the repository under the placement. Last, it notifies the caller.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.applovin.mediation.ads.MaxRewardedAd

import kotlinx.coroutines.flow.MutableSharedFlow

class RewardedAdLoadedHandler(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val maxFlow: MutableSharedFlow<Boolean>,
    private val mAd: MaxRewardedAd,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds(
            "loaded loadAppLovinMaxRewardedAd placement:- " + placement + " :-: cred:- " + cred
        )
        // The flow is stored with the ad, so whoever takes the pair can collect what is emitted
        // for it.
        repo.assignValuesToAds(placement, Pair(maxFlow, mAd), data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
