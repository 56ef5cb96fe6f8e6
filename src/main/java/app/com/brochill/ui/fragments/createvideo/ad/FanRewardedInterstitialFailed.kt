/*
 * Handles a failed ad load for a rewarded interstitial placement. It tells the caller, logs the
 * failure, records it as a failure event, and then asks the repository's loader to try the same
 * placement again with the attempt count raised by one. The caller's three optional callbacks are
 * wrapped again for that retry, so the next attempt reports to the same listeners.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class FanRewardedInterstitialFailed(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?,
) :
    (String?) -> Unit {
    override fun invoke(message: String?) {
        // The caller hears of the failure first, before anything is logged and before the retry
        // begins.
        failed?.invoke()
        Utils.vlogAds(
            "failed loadFanRewardedInterstitialAd placement:- $placement :-: cred:- $cred " +
                    " $message "
        )
        // This callback receives only one nullable string, so that string is used for both the
        // code field and the message field.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            message,
            message
        )
        // The attempt count rises by one on each failure, so a failure on attempt 0 requests
        // attempt 1. Where the count stops is decided inside preloadAds.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1, FanRewardedInterstitialNoMoreAd(noMoreAd),
            FanRewardedInterstitialLoadedCallback(loaded), FanRewardedInterstitialFailedCallback(
                failed
            )
        )
    }
}
