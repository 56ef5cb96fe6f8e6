/*
 * Receives the outcome of one app-open ad load for a placement. On success the ad goes to the
 * repository and the caller's loaded callback runs. On failure the caller's failed callback runs,
 * the error is logged and reported, and the repository is asked to preload the same placement
 * again, one attempt further on.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdMobAppOpenLoadCallback(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        Utils.vlogAds("loaded loadAdMobAppOpen placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

        // failed runs first, so the caller hears of this attempt's failure even though a retry
        // follows.
        failed?.invoke()
        Utils.vlogAds("failed loadAdMobAppOpen placement:- $placement :-: cred:- $cred  ${loadAdError.message} ")
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            loadAdError.code.toString(),
            loadAdError.message
        )
        // The count grows by one per failure, so a first attempt with repeatedTimes 0 retries with
        // 1. The three callbacks travel on inside forwarding wrappers, so a later success still
        // reaches the original loaded callback.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes = repeatedTimes + 1,
            noMoreAd = AdMobAppOpenNoMoreAdLambda(noMoreAd),
            loaded = AdMobAppOpenLoadedLambda(loaded),
            failed = AdMobAppOpenFailedLambda(failed)
        )
    }
}
