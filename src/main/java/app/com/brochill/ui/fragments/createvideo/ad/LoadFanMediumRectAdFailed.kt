/*
 * Handles a failed medium-rectangle load. It runs the optional failure callback, then logs and
 * records the failure for the placement, network and ad type. It then asks the loader to preload
 * the placement again with the count one higher, passing none of this caller's callbacks.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

internal class LoadFanMediumRectAdFailed(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadFanMediumRectAd placement:- $placement :-: cred:- $cred  $it ")
        AppController.getInstance()
            .putAdFailureEvent(placement.toString(), data.ad_network.toString(), data.ad_type.toString(), it, it)
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1
        )
    }
}
