/*
 * Handles a failed sticky MaxAdView load for one placement. It stops the banner sending further
 * events, notifies the caller, logs and records the failure, and then asks the ad loader to
 * preload that placement again with a retry count one higher than this attempt's.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.applovin.mediation.ads.MaxAdView

// Failed callback of AdsRepo.loadAppLovinMaxStickyAd:
// detach listener, forward failed(), log, record the failure event, repeat preload.
internal class AppLovinMaxStickyFailedAction(
    private val banner: MaxAdView,
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Detaching first means a later event from this banner no longer reaches these callbacks.
        banner.setListener(null)
        failed?.invoke()
        Utils.vlogAds("failed loadAppLovinMaxStickyAd placement:- $placement :-: cred:- $cred  $it ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            null,
            it
        )
        // Example: an attempt with repeatedTimes 0 asks for a retry with 1.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
