/*
 * Handles an error message from a Taboola feed unit fetch. A connection-reset message is treated
 * as success: the unit is stored in the repo and loaded is called. Any other message, null
 * included, counts as a failure and leads to a reported failure event and a fresh preload of the
 * placement.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ads.models.TaboolaAdCred
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.taboola.android.TBLClassicUnit

internal class AdsRepoLoadTaboolaFeedAdsError(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: TaboolaAdCred,
    private val repo: AdsRepo,
    private val ad: TBLClassicUnit,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        // A connection reset still delivers the ad, so it counts as loaded
        if (it == "net::ERR_CONNECTION_RESET") {
            Utils.vlogAds("loaded loadTaboolaFeedAds placement:- $placement :-: cred:- $cred")
            repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
            loaded?.invoke()
        } else {
            failed?.invoke()
            Utils.vlogAds("failed loadTaboolaFeedAds placement:- $placement :-: cred:- $cred  $it ")
            // Network and type are the fixed Taboola feed constants rather than the values in
            // data, and the raw error message goes in the fourth argument.
            AppController.getInstance().putAdFailureEvent(
                placement.toString(),
                CentralizedAd.AdsNetwork.TABOOLA.toString(),
                CentralizedAd.AdsTypes.TABOOLA_FEED.toString(),
                it,
                ""
            )
            // Retries with the count raised by one, so repeatedTimes 2 leads to a preload with 3.
            repo.loadAd.preloadAds(placement, repeatedTimes + 1)
        }
    }
}
