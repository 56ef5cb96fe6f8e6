/*
 * Handles failed native ad loads. It runs the caller's failure callback, logs the message, and
 * records a failure event with the numeric code and message kept separate. It then asks the loader
 * to preload again.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleNativeAd placement:- $placement :-: cred:- $cred  ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // The attempt count goes up by one, so a failure on attempt 2 requests attempt 3. No
        // callbacks are forwarded to that retry.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
