/*
 * Runs when a medium rectangle has loaded. It logs the view, stores it in the repository under its
 * placement with its network and type, then runs the optional loaded callback. Storing comes
 * first, so the view is in place before the caller hears of it.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.facebook.ads.AdView

internal class LoadFanMediumRectAdLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadFanMediumRectAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
