/*
 * Handles a successful sticky MaxAdView load. It detaches the listener and gives the banner, with
 * its network and type, to the repository for the placement. Only then does it notify the caller.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils
import com.applovin.mediation.ads.MaxAdView

// Loaded callback of AdsRepo.loadAppLovinMaxStickyAd: detach listener, assignValuesToAds + forward loaded().
internal class AppLovinMaxStickyLoadedAction(
    private val banner: MaxAdView,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        banner.setListener(null)
        Utils.vlogAds("loaded loadAppLovinMaxStickyAd placement:- $placement :-: cred:- $cred")
        // Storing the banner before loaded() runs means a caller reacting to loaded already finds
        // it assigned.
        repo.assignValuesToAds(placement, banner, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
