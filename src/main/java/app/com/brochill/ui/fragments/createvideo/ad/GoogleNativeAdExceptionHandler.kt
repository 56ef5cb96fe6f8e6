/*
 * Serves as the exception handler of a coroutine loading a Google native ad. Any uncaught
 * exception there triggers the failed callback, a log line, a failure report, and a fresh preload
 * of the placement with repeatedTimes increased by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GoogleNativeAdExceptionHandler(
    private val failed: (() -> Unit)?,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: NativeAdCred,
    private val data: NewAdData,
    private val repo: AdsRepo,
    private val repeatedTimes: Int
) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleNativeAdc placement:- $placement :-: cred:- $cred  ${exception.message} ")
        // exception.message fills the argument slot where the app-open callback passes the error
        // code, and an empty string fills the message slot.
        AppController.instance.putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            exception.message,
            ""
        )
        // A first attempt at 0 retries at 1. No callbacks are forwarded, so the original ones are
        // not called by the retry.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes = repeatedTimes + 1
        )
    }
}
