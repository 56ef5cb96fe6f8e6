/*
 * Shows full-screen app open ads when the app's process comes to the foreground, using either
 * AdMob or AppLovin MAX as chosen by credentials stored in preferences. AppOpenManager registers
 * for activity callbacks to track the current activity and observes the process lifecycle, so that
 * ON_START calls showAdIfAvailable. That method either shows an ad it holds or calls
 * loadAppOpenAd, which decodes the stored credentials and starts fetchAd or loadAppLovinAppOpenAd.
 * A loaded ad waits in appOpenAd or appLovinAppOpenAd, and its dismiss callback clears the
 * reference and starts the next load, so each shown ad is followed by a reload.
 */
package app.com.brochill.util.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.splashScreen.SplashScreenNewActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * One instance per application; it keeps at most one AdMob ad and one MAX ad at a time, and only
 * shows them from the process ON_START event.
 */
class AppOpenManager(private val myApplication: AppController) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private var appOpenAd: AppOpenAd? = null
    /**
     * Set true only by the AdMob shown callback and cleared by the AdMob dismiss or MAX close
     * handlers; while true, showAdIfAvailable does nothing.
     */
    private var isShowingAd = false

    private var appLovinAppOpenAd: MaxAppOpenAd? = null

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Epoch milliseconds of the last AdMob load; stays 0 until one loads.
     */
    private var loadTime: Long = 0

    /**
     * Updated on every activity start and resume; it is the host for showing ads and the context
     * for building the MAX ad.
     */
    var currentActivity: Activity? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        // Lifecycle observers must be added on the main thread, which MainScope's dispatcher
        // provides.
        MainScope().launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppOpenManager)
        }

    }


    /**
     * Decoded from the "APP_OPEN_AD_CRED" preference; a null adNetwork falls to the "wrong ad
     * network" branch in loadAppOpenAd.
     */
    @Serializable
    data class AppopenAdCred(
        val adNetwork: CentralizedAd.AdsNetwork?,
        val adUnitId: String,
    )


    /**
     * Request an ad
     */
    fun fetchAd(adUnitId: String) {
        /**
         * Each fetch replaces the stored callback, so only the latest request's results update
         * appOpenAd.
         */
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    Utils.logAppOpen("appOpenAd loaded.")
                    appOpenAd = ad
                    // Starts the four-hour window checked by isAdAvailable.
                    loadTime = Date().time
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)

                    // Failure is only reported and logged; no retry happens here, and the next
                    // load attempt comes from a later showAdIfAvailable.
                    AppController.getInstance().putAdFailureEvent(
                        "AppOpenManager",
                        "google_admob",
                        "app_open_ad",
                        loadAdError.code.toString(),
                        loadAdError.message
                    )

                    Utils.logAppOpen("appOpenAd failed to load: ${loadAdError.message} code: ${loadAdError.code }.")
                }
            }
        val request = adRequest()
        AppOpenAd.load(
            myApplication, adUnitId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )

    }

    /**
     * Creates and returns ad request.
     */
    private fun adRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // && binds tighter than ||, so an AdMob ad counts only if it loaded under four hours ago,
        // while a held MAX ad counts regardless of age; an AdMob ad loaded five hours ago with no
        // MAX ad gives false.
        return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4) || appLovinAppOpenAd != null)
    }



    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    /**
     * Shows a loaded app open ad, or loads one if none is available.
     */
    fun showAdIfAvailable() {
        Utils.logAppOpen("showAdIfAvailable isShowingAd: $isShowingAd isAdAVailable: ${isAdAvailable()}")
        Utils.logAppOpen("Leagal tp show : ${AppPreferences.getInstance().getBoolean("LEGAL_TO_SHOW_APP_OPEN")}")

        if (isShowingAd) {
            return
        }

        try {
            // When nothing is ready or the legal flag is false, this starts a load instead, so the
            // first foregrounding typically only loads and a later one shows.
            if (!isAdAvailable() || !AppPreferences.getInstance()
                    .getBoolean("LEGAL_TO_SHOW_APP_OPEN")
            ) {
                Utils.vlogAds("no ad to show for appopen")
                loadAppOpenAd()
                return
            }

            Utils.logAppOpen("will show ad.")

            // A held MAX ad takes priority over AdMob. Setting this listener replaces the one from
            // loading; only close matters now, clearing the ad and starting the next load.
            appLovinAppOpenAd?.let { ad ->
                appLMaxAppOpenCallback(
                    ad,
                    {

                    },
                    {

                    },
                    {
                        appLovinAppOpenAd = null
                        isShowingAd = false
                        loadAppOpenAd()
                    })

                // Without a current activity, fall through to the AdMob ad.
                currentActivity?.let {
                    // On the splash screen nothing is shown, and on CreateVideoActivity the ad
                    // shows only when "createVideoOnTop" does not convert to true; either way the
                    // method returns, so AdMob is never tried once an activity is known.
                    when (it) {
                        is SplashScreenNewActivity -> {

                        }

                        is CreateVideoActivity -> {
                            if (!Utils.toStrBoolean(
                                    AppPreferences.getInstance().getString("createVideoOnTop")
                                )
                            ) {
                                ad.showAd()
                            }
                        }

                        else -> {
                            ad.showAd()
                        }
                    }
                    return
                }
            }

            // Attached before showing so that dismissal clears appOpenAd and starts the next load.
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        Utils.logAppOpen("onAd dismissed.")
                        appOpenAd = null
                        isShowingAd = false
                        loadAppOpenAd()
                    }

                    // The ad stays in appOpenAd and isShowingAd stays false, so the next ON_START
                    // tries the same ad again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Utils.logAppOpen("onAdFailedToShowFullScreenContent ${adError.message}.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Utils.logAppOpen("onAd onAdShowedFullScreenContent.")
                        isShowingAd = true
                    }
                }
            // Any exception from here on is caught below and only logged.
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback

            // The same per-activity rules as the MAX branch; with no current activity nothing is
            // shown.
            currentActivity?.let {
                when (it) {
                    is SplashScreenNewActivity -> {

                    }

                    is CreateVideoActivity -> {
                        if (!Utils.toStrBoolean(
                                AppPreferences.getInstance().getString("createVideoOnTop")
                            )
                        ) {
                            appOpenAd!!.show(it)
                        }
                    }

                    else -> {
                        appOpenAd!!.show(it)
                    }
                }
            }


        } catch (ex: Exception) {
            // The exception is only logged; isShowingAd and the held ads keep their values.
            Utils.logAppOpen("Exception while showing App Open Ad.")
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With numHours 4 the limit is 14,400,000 ms; an ad loaded three hours ago gives
        // 10,800,000, which is below it, so it counts as fresh.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any activity drops the AdMob ad, while a held MAX ad is kept.
        if (appOpenAd != null) {
            appOpenAd = null
        }
    }

    override fun onActivityCreated(activity: Activity, p1: Bundle?) {

    }

    override fun onActivityPaused(p0: Activity) {

    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    override fun onActivityStopped(p0: Activity) {


    }

    /**
     * Loads an app open ad from the network named in the stored credentials.
     */
    private fun loadAppOpenAd() {
        // A missing or malformed JSON string yields null, which ends in the "empty or wrong
        // appOpenAdCred" log.
        val appOpenAdCred: AppopenAdCred? =
            AppPreferences.getInstance().getString("APP_OPEN_AD_CRED")?.let {
                try {
                    Utils.json.decodeFromString<AppopenAdCred>(it)
                } catch (e: Exception) {
                    null
                }
            }

        appOpenAdCred?.let {

            // Skips loading while either network already holds a usable ad.
            if (isAdAvailable()) {
                Utils.vlogAds("appopen already available")
                return@let
            }

            when (it.adNetwork) {
                CentralizedAd.AdsNetwork.AD_MOB -> fetchAd(it.adUnitId)
                CentralizedAd.AdsNetwork.APP_LOVIN_MAX -> loadAppLovinAppOpenAd(it.adUnitId)
                else -> {
                    Utils.vlogAds("wrong ad network for appopen ad")
                }
            }
        } ?: Utils.vlogAds("empty or wrong appOpenAdCred")
    }

    //region appLovin
    private fun appLMaxAppOpenCallback(
        appLovinAppOpenAd: MaxAppOpenAd,
        loaded: () -> Unit,
        failure: (adUnitId: String) -> Unit,
        adClose: () -> Unit
    ) {
        // Maps MAX listener events onto three lambdas; both a display failure and a hidden ad end
        // in adClose, and clicks and displays are ignored.
        appLovinAppOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                loaded.invoke()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                failure.invoke("$adUnitId , error ${error?.code}")
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                adClose.invoke()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(p0: MaxAd) {
                adClose.invoke()
            }
        })
    }

    private fun loadAppLovinAppOpenAd(adUnitId: String) {
        // Loading needs a current activity; without one nothing is requested until a later
        // attempt.
        currentActivity?.let { curActivity ->
            val aadAd = MaxAppOpenAd(adUnitId, curActivity)
            appLMaxAppOpenCallback(
                aadAd, {
                    // The MAX ad is stored only once it has loaded, so isAdAvailable stays false
                    // while the request is pending.
                    appLovinAppOpenAd = aadAd
                    Utils.vlogAds("loaded loadAppLovinAppOpenAd :-: cred:- $adUnitId ")
                }, {
                    // A failed MAX load is only logged and leaves appLovinAppOpenAd unchanged.
                    Utils.vlogAds("failed loadAppLovinAppOpenAd :-: cred:- $adUnitId  , error :- $it")
                },

                {

                })

            Utils.vlogAds("load loadAppLovinAppOpenAd")
            aadAd.loadAd()
        } ?: Utils.vlogAds("no activity available to load appOpen")
    }

    //endregion

}
