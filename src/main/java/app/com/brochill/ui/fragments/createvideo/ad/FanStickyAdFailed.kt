/*
 * Handles a failed load of a Facebook sticky banner. It notifies the caller, logs the error,
 * records it as a failure event, and then asks the repository loader to retry the placement with
 * the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class FanStickyAdFailed(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
) :
    (String) -> Unit {
    override fun invoke(error: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadFanStickyAd placement:- $placement :-: cred:- $cred  $error ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            error,
            error
        )
        // Unlike the interstitial failure handlers, this retry passes on no callbacks, so the
        // results of the retry do not reach this caller by this path.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
