/*
 * Handles a failed appnext full-screen video load used as a rewarded interstitial. It calls the
 * failure callback, logs the message and records a failure event. It then retries preloading for
 * this placement with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class AppnxtRewardedInterstitialFailureHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred?,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(msg: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadAppnxtRewardedInterstitialAd placement:- $placement :-: cred:- $cred  $msg ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            msg,
            msg
        )
        // For example, a failure on attempt 2 asks for attempt 3. The caller's callbacks are
        // wrapped again, so the retry reports through them and failed can fire once per failed
        // attempt.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1,
            AppnxtRewardedInterstitialNoMoreAd(noMoreAd),
            AppnxtRewardedInterstitialOnLoaded(loaded),
            AppnxtRewardedInterstitialOnFailed(failed)
        )
    }
}
