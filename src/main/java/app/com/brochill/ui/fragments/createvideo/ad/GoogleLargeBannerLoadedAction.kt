/*
 * Runs after the large Google banner view loads. It logs the load and puts the view into the repo
 * under this placement, with the network and type from data. Then it calls loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdView

class GoogleLargeBannerLoadedAction(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadGoogleLargeBannerAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
