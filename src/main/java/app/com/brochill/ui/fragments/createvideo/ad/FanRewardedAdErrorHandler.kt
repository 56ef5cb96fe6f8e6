/*
 * Turns a rewarded-ad error message into a failure report. It fires failed, logs, and records the
 * event with the message as both the error code and the text. Then it preloads the placement again
 * with the counter raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class FanRewardedAdErrorHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val adsRepo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?,
) : (String) -> Unit {
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadFanRewardedAds placement:- $placement :-: cred:- $cred  $it ")
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            it,
            it
        )
        // The caller's callbacks are passed on to the retry, so failed can run here and again if
        // the retry also fails.
        adsRepo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1,
            { noMoreAd?.invoke() },
            { loaded?.invoke() },
            { failed?.invoke() }
        )
    }

}
