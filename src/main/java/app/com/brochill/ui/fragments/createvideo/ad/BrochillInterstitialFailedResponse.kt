/*
 * Handles an interstitial request that got no ad back. It calls the failure callback, logs the
 * event and records a failure event with no code or message. It then retries preloading for this
 * placement with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

suspend fun brochillInterstitialFailedResponse(
    failed: (() -> Unit)?,
    placement: CentralizedAd.AdsPlacements,
    cred: DefaultAdCred?,
    data: NewAdData,
    repo: AdsRepo,
    repeatedTimes: Int,
    noMoreAd: (() -> Unit)?,
    loaded: (() -> Unit)?
) {
    failed?.invoke()
    Utils.vlogAds("failed null ad response loadBrochillInterstitialAd placement:- $placement :-: cred:- $cred")
    AppController.getInstance().putAdFailureEvent(
        placement.toString(),
        data.ad_network.toString(),
        data.ad_type.toString(),
        null,
        null
    )
    // The caller's callbacks are wrapped and passed on, so the retry reports through them as well.
    repo.loadAd.preloadAds(
        placement,
        repeatedTimes + 1,
        BrochillInterstitialNoMoreAd(noMoreAd),
        BrochillInterstitialOnLoaded(loaded),
        BrochillInterstitialOnFailed(failed)
    )
}
