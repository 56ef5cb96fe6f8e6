/*
 * Handles a successful medium-rectangle load by logging it, storing the AdView in the repository
 * under its placement, network and type, and then notifying the caller.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdView

internal class MediumRectAdLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadGoogleMediumRectAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        // Runs only after assignValuesToAds has returned.
        loaded?.invoke()
    }
}
