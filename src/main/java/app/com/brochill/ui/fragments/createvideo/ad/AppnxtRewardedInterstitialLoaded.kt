/*
 * Runs when an appnext full-screen video finishes loading. It logs the event and registers the ad,
 * with its network and type, in the repository under this placement. Only after that does it call
 * the optional loaded callback.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.appnext.ads.fullscreen.FullScreenVideo

class AppnxtRewardedInterstitialLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred?,
    private val repo: AdsRepo,
    private val ad: FullScreenVideo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadAppnxtRewardedInterstitialAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
