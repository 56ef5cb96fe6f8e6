/*
 * Handles a successful Appnext interstitial load. It logs, hands the Interstitial with its network
 * and type to the repository under the placement, and only then calls loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils
import com.appnext.ads.interstitial.Interstitial

// Loaded callback of AdsRepo.loadAppnxtInterstitialAd: assignValuesToAds + forward loaded().
internal class AppnxtInterstitialLoadedAction(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val ad: Interstitial,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadAppnxtInterstitialAd placement:- $placement :-: cred:- $cred")
        // The ad must be assigned before loaded() runs, so the caller can find it.
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
