/*
 * Handles a failed Appnext interstitial load. It notifies the caller, logs and records the
 * failure, and then requests another preload of the placement with the retry count raised by one.
 * The original noMoreAd, loaded and failed callbacks are wrapped and passed along, so the first
 * caller also hears how the retry ends.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

// Failed callback of AdsRepo.loadAppnxtInterstitialAd:
// forward failed(), log, record the failure event, repeat preload (forwarding the same
// noMoreAd/loaded/failed callbacks).
internal class AppnxtInterstitialFailedAction(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadAppnxtInterstitialAd placement:- $placement :-: cred:- $cred  $errorMessage ")
        // The same error text fills both message slots of the failure event. The banner handlers
        // pass null for the first slot instead.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            errorMessage,
            errorMessage
        )
        // Example: an attempt with repeatedTimes 1 retries with 2 and still forwards to the same
        // callbacks.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1,
            AppnxtInterstitialNoMoreAdAction(noMoreAd),
            AppnxtInterstitialLoadedForwardAction(loaded),
            AppnxtInterstitialFailedForwardAction(failed)
        )
    }
}
