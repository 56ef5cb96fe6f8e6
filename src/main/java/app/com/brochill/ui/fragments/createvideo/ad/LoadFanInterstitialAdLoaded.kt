/*
 * Runs when an interstitial has loaded. It logs the ad, stores it in the repository under its
 * placement with its network and type, then runs the optional loaded callback. Storing comes
 * first, so the ad is in place before the caller hears of it.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.facebook.ads.InterstitialAd

internal class LoadFanInterstitialAdLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val ad: InterstitialAd,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadFanInterstitialAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
