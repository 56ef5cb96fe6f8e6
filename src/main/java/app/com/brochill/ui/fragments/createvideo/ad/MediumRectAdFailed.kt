/*
 * Handles a failed medium-rectangle ad load that reports only an error string. It runs the
 * caller's failure callback, logs the error, records a failure event, and then asks the
 * repository's loader to preload this placement again with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class MediumRectAdFailed(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleMediumRectAd placement:- $placement :-: cred:- $cred  $it ")
        // The one error string fills both the code slot and the message slot of the failure event.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            it, it
        )
        // Attempt 0 requests attempt 1. No callbacks are passed on, so this caller is not told how
        // the retry turns out.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
