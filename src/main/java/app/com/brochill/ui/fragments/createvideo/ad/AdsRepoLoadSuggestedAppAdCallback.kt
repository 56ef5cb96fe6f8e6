/*
 * Receives the result of a suggested-app native ad load for one placement. On success it stores
 * the loaded view in the repo under that placement and signals the caller. On error it signals
 * failure, logs, records a failure event with the network and type from data, and asks the repo's
 * loader to preload the placement again with the retry count raised by one. Clicks are ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.appnext.core.AppnextError
import com.appnext.nativeads.designed_native_ads.AppnextDesignedNativeAdData
import com.appnext.nativeads.designed_native_ads.interfaces.AppnextDesignedNativeAdViewCallbacks
import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView

class AdsRepoLoadSuggestedAppAdCallback(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: SuggestedAppAdCred,
    private val repo: AdsRepo,
    private val adView: AppnextDesignedNativeAdView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) :
    AppnextDesignedNativeAdViewCallbacks {

    override fun onAppnextAdsLoadedSuccessfully() {
        Utils.vlogAds("loaded loadSuggestedAppAd placement:- $placement :-: cred:- $cred")
        // The view is stored before loaded runs, so it is already in the repo when the caller is
        // notified.
        repo.assignValuesToAds(placement, adView, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

    override fun onAppnextAdsError(error: AppnextError?) {
        failed?.invoke()
        Utils.vlogAds("failed loadSuggestedAppAd placement:- $placement :-: cred:- $cred  ${error?.errorMessage} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            null,
            error?.errorMessage
        )
        // Retries the same placement with the count raised by one, so with repeatedTimes 0 the
        // next attempt gets 1.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }

    override fun onAdClicked(adData: AppnextDesignedNativeAdData?) {
    }
}
