/*
 * Load listener for an interstitial from the Google Ad Manager SDK. On success it stores the ad in
 * the repository under its placement and then notifies the caller. On failure it notifies the
 * caller, logs the error, records it, and asks the repository loader to retry with the attempt
 * count raised by one. The optional callbacks are wrapped again for that retry, so later attempts
 * report to the same listeners.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class GamInterstitialLoadCallback(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int,
    private val noMoreAd: (() -> Unit)?,
    private val loaded: (() -> Unit)?,
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds(
            "failed loadGamInterstitialAds placement:- $placement :-: cred:- $cred " +
                    " ${adError.message} "
        )
        // Unlike the Facebook handlers, this sends the SDK's numeric error code and its message as
        // two separate fields.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // For example, a failure with repeatedTimes at 2 requests attempt 3. The noMoreAd action
        // is handed to preloadAds for it to use.
        repo.loadAd.preloadAds(
            placement, repeatedTimes + 1, GamInterstitialNoMoreAd(noMoreAd),
            GamInterstitialLoadedCallback(loaded), GamInterstitialFailedCallback(
                failed
            )
        )
    }

    /**
     * The loaded ad is stored in the repository before the caller is told, so the repository
     * already holds the ad when loaded runs.
     */
    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        Utils.vlogAds("loaded loadGamInterstitialAds placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(
            placement, interstitialAd,
            data.ad_network, data.ad_type
        )
        loaded?.invoke()
    }
}
