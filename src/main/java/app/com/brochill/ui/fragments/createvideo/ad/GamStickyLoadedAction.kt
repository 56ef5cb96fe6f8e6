/*
 * Runs after the sticky Ad Manager banner view loads. It logs the load and stores the view in the
 * repo under this placement, with the ad's network and type. Only after that does it call loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.google.android.gms.ads.admanager.AdManagerAdView

class GamStickyLoadedAction(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdManagerAdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadGamStickyAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
