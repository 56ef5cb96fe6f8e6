/*
 * Handles a successful medium rectangle load. It logs, stores the view in the repo under the
 * placement with its network and type, and only then calls loaded, so the ad is already assigned
 * when the caller hears of it.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.google.android.gms.ads.admanager.AdManagerAdView

internal class MediumRectAdLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val adView: AdManagerAdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadGamMediumRectAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
