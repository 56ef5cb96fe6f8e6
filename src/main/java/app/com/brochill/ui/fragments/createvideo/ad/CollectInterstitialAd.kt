/*
 * Requests a custom interstitial from the app repository and reads the shared
 * customInterstitialFlow until the answer to this request arrives. A loaded ad is packed into an
 * Intent for BrochillInterstitialAd and stored in the ads repo for the placement together with the
 * request id; then the loaded callback runs on the main thread. A null ad goes to
 * brochillInterstitialFailedResponse, while a Failed answer reports the failure and asks
 * preloadAds for the next attempt. Reward answers are ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Intent
import app.com.brochill.splashScreen.AppRepoNew
import app.com.brochill.splashScreen.BrochillInterstitialAd
import app.com.brochill.splashScreen.BrochillInterstitialCallback
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.withContext

suspend fun collectInterstitialAd(
    appRepo: AppRepoNew,
    cred: DefaultAdCred,
    placement: CentralizedAd.AdsPlacements,
    repo: AdsRepo,
    data: NewAdData,
    loaded: (() -> Unit)?,
    failed: (() -> Unit)?,
    repeatedTimes: Int,
    noMoreAd: (() -> Unit)?
) {
    // The millisecond timestamp is the request id, so emissions on customInterstitialFlow that
    // answer other requests are ignored below; collection ends after this request's answer.
    val id = Date().time
    appRepo.getCustomInterstitial(cred.adUnitId, id)
    // transformWhile forwards every value, including the matching one, and stops after it. For
    // example, if the emissions carry ids 100 and then 200 (ours), both reach collect. Only 200 is
    // handled, and then collection ends.
    appRepo.customInterstitialFlow.transformWhile { emit(it); it.first != id }.collect {
        // This check is needed because answers to other requests still pass through
        // transformWhile.
        if (it.first == id) {
            when (val value = it.second) {
                is BrochillInterstitialCallback.Loaded -> {
                    // A Loaded answer that has no ad is handled as a failure.
                    if (value.ad == null) {
                        withContext(Dispatchers.Main) {
                            brochillInterstitialFailedResponse(
                                failed,
                                placement,
                                cred,
                                data,
                                repo,
                                repeatedTimes,
                                noMoreAd,
                                loaded
                            )
                        }
                        // This leaves the current emission; the failure path above has started
                        // the next attempt.
                        return@collect
                    }

                    value.ad?.let { response ->
                        val bundle = Intent(
                            AppController.getInstance(),
                            BrochillInterstitialAd::class.java
                        )
                        // Prefixing with "" turns a null field into the text "null" rather than
                        // storing a null extra.
                        bundle.putExtra("status", "" + response.status)
                        bundle.putExtra("advert_image_url", "" + response.data.advertImageUrl)
                        bundle.putExtra("advert_call_to_action", "" + response.data.advertCallToAction)
                        bundle.putExtra("advert_cta_url", "" + response.data.advertCtaUrl)
                        bundle.putExtra("advert_call_to_dismiss", "" + response.data.advertCallToDismiss)
                        bundle.putExtra("isBackEnabled", false)
                        bundle.putExtra("id", id)
                        Utils.vlogAds("loaded loadBrochillInterstitialAd placement:- $placement :-: cred:- $cred")
                        // The ad is only stored here, keyed by the request id and the Intent; it
                        // is shown elsewhere.
                        repo.assignValuesToAds(
                            placement,
                            Pair(id, bundle),
                            data.ad_network,
                            data.ad_type
                        )

                        // Callbacks run on the main thread because collection stays on the
                        // caller's context.
                        withContext(Dispatchers.Main) {
                            brochillInterstitialLoaded(loaded)
                        }
                    }
                }
                is BrochillInterstitialCallback.Reward -> {

                }
                is BrochillInterstitialCallback.Failed -> {
                    // The order is: notify the caller, log, record a failure event, then retry.
                    withContext(Dispatchers.Main) {
                        failed?.invoke()
                        Utils.vlogAds("failed network error loadBrochillInterstitialAd placement:- $placement :-: cred:- $cred")
                        AppController.getInstance().putAdFailureEvent(
                            placement.toString(), data.ad_network.toString(), data.ad_type.toString(), null, null
                        )
                        // The attempt count goes up by one, so a first attempt of 0 retries as 1.
                        // The nullable callbacks are wrapped so preloadAds always gets non-null
                        // lambdas.
                        repo.loadAd.preloadAds(
                            placement,
                            repeatedTimes + 1,
                            {
                                noMoreAd?.invoke()
                            },
                            {
                                loaded?.invoke()
                            },
                            {
                                failed?.invoke()
                            }
                        )
                    }
                }
            }
        }
    }
}
