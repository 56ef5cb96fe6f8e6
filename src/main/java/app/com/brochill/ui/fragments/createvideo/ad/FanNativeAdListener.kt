/*
 * Handles the outcome of an Audience Network native ad request. On error it fires the failed
 * callback, logs, records a failure event and asks the repo to preload the placement again with
 * the attempt counter raised. On success it decodes a layout on the IO dispatcher, then switches
 * to the main dispatcher to build the ad widget, store it in the repo and fire loaded. Any
 * exception in either step goes through the same report-and-retry path as a load error.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicAdBuilderModel
import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicNativeAd
import app.com.brochill.ui.fragments.createvideo.miniLitho.WidgetBuilder
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * The nativeAd passed in is the one wrapped into the widget once loading succeeds, so it must be
 * the ad this listener is attached to.
 */
class FanNativeAdListener(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val adsRepo: AdsRepo,
    private val repeatedTimes: Int,
    private val data: NewAdData,
    private val nativeAd: NativeAd,
    private val loaded: (() -> Unit)?,
) : NativeAdListener {
    override fun onError(ad: Ad?, adError: AdError?) {
        failed?.invoke()
        Utils.vlogAds("failed loadFanNativeAd placement:- $placement :-: cred:- $cred  ${adError?.errorMessage} ")
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            CentralizedAd.AdsNetwork.AD_FAN.toString(),
            CentralizedAd.AdsTypes.AD_NATIVE.toString(),
            adError?.errorCode.toString(),
            adError?.errorMessage
        )
        // Requests a fresh load for the same placement with the counter one higher, for example 0
        // becomes 1.
        adsRepo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }

    /**
     * Media download, click and impression events are received but not acted on.
     */
    override fun onMediaDownloaded(ad: Ad?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        // The handler catches anything thrown in the IO or main block, including the empty-layout
        // exception. Unlike onError, it sends the exception message as the error code and an empty
        // string as the message.
        MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            failed?.invoke()
            Utils.vlogAds("failed loadFanNativeAdc placement:- $placement :-: cred:- $cred  ${throwable.message} ")
            AppController.instance.putAdFailureEvent(
                placement.toString(),
                data.ad_network.toString(),
                data.ad_type.toString(),
                throwable.message,
                ""
            )
            adsRepo.loadAd.preloadAds(placement, repeatedTimes + 1)
        }) {
            // The stored layout JSON is looked up by the credential's layout key, off the main
            // thread.
            val layoutJson = Utils.NOE(adsRepo.adsDao.getAdJsonString(cred.layout))
            // Falls back to the bundled large-button layout when the stored one is missing or invalid
            val layout =
                layoutJson?.let {
                    try {
                        Utils.json.decodeFromString<DynamicAdBuilderModel>(it)
                    } catch (e: Exception) {
                        // A malformed stored layout becomes null, so the chain moves on to the
                        // bundled layout.
                        null
                    }
                }
                    ?: WidgetBuilder.getLargeButtonFeedCardJson()?.let {
                        try {
                            Utils.json.decodeFromString<DynamicAdBuilderModel>(
                                it
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                    ?: throw IllegalArgumentException("layout is empty")
            // Widget construction and the repo update happen on the main dispatcher.
            withContext(Dispatchers.Main) {
                val dynamicNativeAd = WidgetBuilder.buildDynamicNativeAd(
                    adsRepo.context,
                    DynamicNativeAd.FANNativeAd(nativeAd),
                    layout
                )
                adsRepo.assignValuesToAds(
                    placement,
                    dynamicNativeAd,
                    data.ad_network,
                    data.ad_type
                )

                Utils.vlogAds("loaded loadFanNativeAd placement:- $placement :-: cred:- $cred")
                // loaded runs only after the ad has been stored, so callers can read it from the
                // repo right away.
                loaded?.invoke()
            }
        }
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
    }
}
