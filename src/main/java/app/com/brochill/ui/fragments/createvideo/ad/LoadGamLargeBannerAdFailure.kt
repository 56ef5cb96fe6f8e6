/*
 * Handles a failed large banner load from its error text. It notifies the caller, logs the
 * failure, records a failure event, and then asks the loader to preload this placement again with
 * repeatedTimes raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class LoadGamLargeBannerAdFailure(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    /**
     * The error string is recorded as both the code and the message. The failed callback runs
     * before the logging and the retry.
     */
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadGamLargeBannerAd placement:- $placement :-: cred:- $cred  $it ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            it, it
        )
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
