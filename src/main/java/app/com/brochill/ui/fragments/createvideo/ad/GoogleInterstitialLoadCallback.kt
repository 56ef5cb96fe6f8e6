/*
 * Handles the result of one Google interstitial load for a placement. On success the interstitial
 * is stored in the repo before loaded runs. On failure failed runs first, the SDK error code and
 * message are logged and recorded, and another preload is requested.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class GoogleInterstitialLoadCallback(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleInterstitialAd placement:- $placement :-: cred:- $cred  ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // The attempt count passed on grows by one on each failure, 0 then 1 then 2. noMoreAd,
        // loaded and failed are wrapped in the interstitial actions, so the retry can still reach
        // the caller.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1,
            GoogleInterstitialNoMoreAdAction(noMoreAd),
            GoogleInterstitialLoadedAction(loaded),
            GoogleInterstitialFailedAction(failed)
        )
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Utils.vlogAds("loaded loadGoogleInterstitialAd placement:- $placement :-: cred:- $cred")
        // Storing comes before loaded, so callers that react to loaded can read the interstitial
        // from the repo.
        repo.assignValuesToAds(placement, interstitialAd, data.ad_network, data.ad_type)
        loaded?.invoke()
    }
}
