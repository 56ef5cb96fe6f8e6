/*
 * Handles a failed rewarded ad load. It notifies the caller, logs the failure and records it with
 * the error message in both message slots. It then asks the repository to preload the placement
 * again, with the retry count raised by one. The caller's noMoreAd, loaded and failed callbacks
 * are passed on to that retry.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class RewardedLoadFailedHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?,

    ) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        // The failed callback runs now and is handed to the retry as well, so it can run again.
        failed?.invoke()
        Utils.vlogAds(
            "failed loadAppLovinMaxRewardedAd placement:- " + placement + " :-: cred:- " + cred + "  " + errorMessage + " "
        )
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            errorMessage,
            errorMessage
        )
        // Unlike the interstitial handler, this one destroys no ad object before retrying; e.g.
        // repeatedTimes 0 passes 1.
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
