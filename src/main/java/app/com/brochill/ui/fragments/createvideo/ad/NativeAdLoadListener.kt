/*
 * Listens for native ad load failures. On failure it notifies the caller, logs the SDK message,
 * records a failure event, and requests a fresh preload of the placement with repeatedTimes plus
 * one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class NativeAdLoadListener(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : AdListener() {
    /**
     * Unlike the string-based failure callbacks, this one records the numeric error code and the
     * message separately. Every other AdListener event keeps the default behaviour.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds("failed loadGamNativeAd placement:- $placement :-: cred:- $cred ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
