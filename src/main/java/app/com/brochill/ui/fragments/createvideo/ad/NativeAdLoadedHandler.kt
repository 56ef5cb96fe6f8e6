/*
 * Handles a loaded native ad view. It logs the load, stores the view in the repository under its
 * placement as an ApplovinNativeResponse with the fullscreen flag, and tags it with the ad's
 * network and type.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdLoadedHandler(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val repo: AdsRepo,
    private val fullscreen: Boolean,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
) : (MaxNativeAdView) -> Unit {
    override fun invoke(ad: MaxNativeAdView) {
        Utils.vlogAds(
            "loaded loadAppLovinMaxNativeAd placement:- " + placement + " :-: cred:- " + cred
        )
        repo.assignValuesToAds(
            placement,
            ApplovinNativeResponse(ad, fullscreen),
            data.ad_network,
            data.ad_type
        )
        // This runs only after assignValuesToAds has returned.
        loaded?.invoke()
    }

}
