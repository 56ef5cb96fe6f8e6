/*
 * Handles a failed interstitial load, given its error message. It notifies the caller, destroys
 * the ad, logs the failure and records it in the app's failure events. It then asks the repository
 * to preload the same placement again, with the retry count raised by one. The caller's noMoreAd,
 * loaded and failed callbacks are passed on to that retry.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialLoadFailedHandler(
    private val failed: (() -> Unit)?,
    private val ad: MaxInterstitialAd,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?,
) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        // The failed callback runs here and is also passed to preloadAds as its last callback, so
        // the caller may see it more than once.
        failed?.invoke()
        ad.destroy()
        Utils.vlogAds(
            "failed loadAppLovinMaxInterstitialAd placement:- " + placement + " :-: cred:- " + cred + " $errorMessage "
        )
        AppController.instance.putAdFailureEvent(
            placement.toString(), data.ad_network.toString(),
            data.ad_type.toString(), errorMessage, errorMessage
        )
        // The count passed on grows by one per failure, so a handler built with repeatedTimes 2
        // passes 3.
        repo.loadAd.preloadAds(placement,
            repeatedTimes + 1, {
                noMoreAd?.invoke()
            }, {
                loaded?.invoke()
            }, {
                failed?.invoke()
            }
        )
    }
}
