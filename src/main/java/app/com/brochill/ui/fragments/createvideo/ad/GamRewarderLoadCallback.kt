/*
 * Handles the result of one rewarded ad load for a placement. A success stores the ad in the repo
 * and then calls loaded. A failure calls failed at once, so the caller may later see loaded as
 * well.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GamRewarderLoadCallback(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds("failed loadGamRewarderAd placement:- $placement :-: cred:- $cred  ${adError.message} ")
        // The numeric SDK error code and its message are recorded as separate fields of the
        // failure event.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // Re-requests this placement with repeatedTimes + 1, for example 2 after a third failed
        // try. The same three callbacks are wrapped and passed along.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1,
            GamRewarderNoMoreAdAction(noMoreAd),
            GamRewarderLoadedAction(loaded),
            GamRewarderFailedAction(failed)
        )

    }

    override fun onAdLoaded(ad: RewardedAd) {
        Utils.vlogAds("loaded loadGamRewarderAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
