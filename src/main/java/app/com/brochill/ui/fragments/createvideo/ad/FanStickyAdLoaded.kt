/*
 * Handles a loaded banner: logs it, stores the AdView in the repository under its placement with
 * the ad data's network and type, and then calls the caller's optional loaded action.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.facebook.ads.AdView

internal class FanStickyAdLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadFanStickyAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        // The caller is notified only after the view has been handed to the repository.
        loaded?.invoke()
    }
}
