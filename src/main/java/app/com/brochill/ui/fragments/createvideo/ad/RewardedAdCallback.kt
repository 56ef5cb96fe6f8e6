/*
 * Receives the outcome of a rewarded ad load. On success it logs the ad, stores it in the
 * repository under its placement, network and type, and then calls loaded. On failure it calls
 * failed, logs, records a failure event with the code and message, and retries through preloadAds
 * with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdCallback(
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
        // This runs before the retry starts. Because failed is also forwarded to preloadAds, it
        // may run again if later attempts fail.
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleRewardedAds placement:- $placement :-: cred:- $cred  ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // Unlike the medium-rectangle and native failure paths, this retry forwards noMoreAd,
        // loaded and failed, so later attempts can still report back to the same caller. Each
        // lambda wraps its callback in a null check, so a null callback is passed on as a no-op.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1,
            { noMoreAd?.invoke() },
            { loaded?.invoke() },
            { failed?.invoke() }
        )
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Utils.vlogAds("loaded loadGoogleRewardedAds placement:- $placement :-: cred:- $cred")
        // The ad is stored before loaded runs.
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
