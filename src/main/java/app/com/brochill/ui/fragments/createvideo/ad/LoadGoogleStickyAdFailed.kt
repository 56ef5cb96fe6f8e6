/*
 * Runs when a sticky banner fails to load. It fires the caller's optional failure callback first,
 * then logs the error and records a failure event. Last, it starts another preload for the same
 * placement.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

class LoadGoogleStickyAdFailed  (private val failed: (() -> Unit)?, private val placement: AdsPlacements, private val cred: DefaultAdCred,private val data: NewAdData,private val repo: AdsRepo,private val repeatedTimes:Int): (String) -> Unit {
    override fun invoke(it: String) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleStickyAd placement:- ${placement} :-: cred:- ${cred}  ${it} ")
        // This callback receives only one string, so that string fills both of the last two
        // arguments of the failure event.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            it,
            it
        )
        // preload the placement again, counting this failed attempt
        repo.loadAd.preloadAds(placement, repeatedTimes+1)
    }
}
