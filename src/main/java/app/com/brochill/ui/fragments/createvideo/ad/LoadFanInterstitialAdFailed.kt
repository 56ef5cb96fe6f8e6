/*
 * Handles a failed interstitial load. It runs the caller's failure callback, then logs and records
 * the failure for the placement, network and ad type. It then asks the loader to preload the
 * placement again with the retry count one higher.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class LoadFanInterstitialAdFailed(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        // This runs before the retry, so the caller hears of every failed attempt.
        failed?.invoke()
        Utils.vlogAds("failed loadFanInterstitialAd placement:- $placement :-: cred:- $cred  $it ")
        AppController.getInstance()
            .putAdFailureEvent(placement.toString(), data.ad_network.toString(), data.ad_type.toString(), it, it)
        // The caller's hooks are rewrapped, so the retry reports through them too; for example, a
        // count of 0 retries with 1.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1,
            LoadFanInterstitialAdNoMoreAd(noMoreAd),
            LoadFanInterstitialAdLoadedCallback(loaded),
            LoadFanInterstitialAdFailedCallback(failed)
        )
    }
}
