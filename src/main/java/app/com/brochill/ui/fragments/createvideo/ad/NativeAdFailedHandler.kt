/*
 * Handles a failed native ad load. It notifies the caller, then logs the failure and records it
 * with null in the first message slot and the message in the last. Last, it asks for another
 * preload of the placement with the retry count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class NativeAdFailedHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        failed?.invoke()
        Utils.vlogAds(
            "failed loadAppLovinMaxNativeAd placement:- " + placement + " :-: cred:- " + cred + "  " + message + " "
        )
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            null,
            message
        )
        // Only the placement and count go to this retry; none of the caller's callbacks are handed
        // on.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
