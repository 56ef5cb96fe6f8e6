/*
 * Runs when an AppLovin MAX interstitial is checked for readiness, storing that ad in the
 * repository under the placement and then calling the loaded callback.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.applovin.mediation.ads.MaxInterstitialAd

class AppLovinMaxReadyLambda(
    private val mAd: MaxInterstitialAd,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // When isReady is false the call does nothing at all: no store and no callback.
        if (mAd.isReady) {
            Utils.vlogAds("loaded loadAppLovinMaxInterstitialAd placement:- $placement :-: cred:- $cred")
            repo.assignValuesToAds(placement, mAd, data.ad_network, data.ad_type)
            loaded?.invoke()
        }
    }
}
