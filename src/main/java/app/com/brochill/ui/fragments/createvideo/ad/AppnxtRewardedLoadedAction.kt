/*
 * Handles a successful Appnext rewarded video load. It logs, assigns the RewardedVideo with its
 * network and type to the placement in the repository, and then calls loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils
import com.appnext.ads.fullscreen.RewardedVideo

// Loaded callback of AdsRepo.loadAppnxtRewardedAd: assignValuesToAds +
// forward loaded().
internal class AppnxtRewardedLoadedAction(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val ad: RewardedVideo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadAppnxtRewardedAd placement:- $placement :-: cred:- $cred")
        // The assignment comes before loaded(), so the caller sees the ad already stored.
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
