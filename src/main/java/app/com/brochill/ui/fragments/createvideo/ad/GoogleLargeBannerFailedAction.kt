/*
 * Takes the error text from a failed large Google banner load. It calls the caller's failed
 * callback, logs the error, and records a failure event.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class GoogleLargeBannerFailedAction(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleLargeBannerAd placement:- $placement :-: cred:- $cred  $it ")
        // The error string is used as both the code argument and the message argument.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            it,
            it
        )
        // Asks the repo to preload the placement again with the count raised by one, without
        // handing on any callbacks.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1
        )

    }
}
