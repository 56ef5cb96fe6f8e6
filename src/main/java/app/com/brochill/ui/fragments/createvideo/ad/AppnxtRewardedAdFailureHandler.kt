/*
 * Handles a failed appnext rewarded-video load. It notifies the caller's failure callback, logs
 * the message and records a failure event. It then asks the repository to preload this placement
 * again with one more attempt counted.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class AppnxtRewardedAdFailureHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred?,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : (String) -> Unit {
    /**
     * The same msg is passed as both of the last two arguments of the failure event.
     */
    override fun invoke(msg: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadAppnxtRewardedAd placement:- $placement :-: cred:- $cred  $msg ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            msg,
            msg
        )
        // repeatedTimes + 1 counts this attempt, so a failure on attempt 0 requests attempt 1. The
        // caller's callbacks are wrapped and passed on, so failed may fire again if the retry
        // fails.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1,
            AppnxtRewardedAdNoMoreAd(noMoreAd),
            AppnxtRewardedAdOnLoaded(loaded),
            AppnxtRewardedAdOnFailed(failed)
        )
    }
}
