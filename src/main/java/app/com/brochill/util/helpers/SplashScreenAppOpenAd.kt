/*
 * Loads and shows an AdMob app-open ad for the splash screen, driven by a JSON config stored in
 * preferences under SplashScreenAdInfo. loadAppOpenAd takes the unit id from getAppOpenKey, caches
 * the loaded ad, calls success, and then attaches the full-screen callbacks. The caller's callback
 * lets it continue after the ad is dismissed, after a failed load, or after a failed show when the
 * config enables an app-open entry ad. showAppOpenAd shows the cached ad, and isAdLoaded reports
 * whether one is held. Each config reader parses the stored JSON again and falls back to a fixed
 * result on any exception.
 */
package app.com.brochill.util.helpers

import android.app.Activity
import app.com.brochill.ads.AdConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.json.JSONObject

object SplashScreenAppOpenAd {
    private var APP_OPEN_AD_ID = ""

    private var skipEntryAd = false

    const val AD_APP_OPEN = "app_open"

    const val AD_INTERSTITIAL = "interstitial"

    const val TAG = "SplashScreenAd"

    /**
     * Null until a load succeeds and set back to null on dismissal, so isAdLoaded turns false once
     * the ad closes.
     */
    var appOpenAd: AppOpenAd? = null

    var showAppOpenCalled: Boolean = true

    fun showAppOpenAd(activity: Activity) {
        if(appOpenAd != null){
            // Does nothing when no ad is cached.
            appOpenAd?.show(activity)
        }
    }

    fun loadAppOpenAd(activity: Activity, callback: () -> Unit, success: () -> Unit){
        // The id is read again on every load, so a changed config takes effect on the next load.
        APP_OPEN_AD_ID = getAppOpenKey()
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity,
            APP_OPEN_AD_ID,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    success()
                    Utils.flog("SPLASHSCREENAPPOPENAD app open ad loaded")
                    ad.fullScreenContentCallback = object: FullScreenContentCallback() {

                        override fun onAdDismissedFullScreenContent() {
                            appOpenAd = null
                            callback()
                        }

                        // appOpenAd is not cleared here, so isAdLoaded stays true after a failed
                        // show.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if(entryAddEnabled() && isEntryAdAppOpen()){
                                callback()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Utils.flog("SPLASHSCREENAPPOPENAD " + loadAdError.message)
                    // The caller can continue without an ad, and the failure code and message are
                    // also reported as an event.
                    callback()
                    AppController.getInstance().putAdFailureEvent(
                        "SplashScreenAppOpenAd",
                        "google_admob",
                        "app_open_ad",
                        loadAdError.code.toString(),
                        loadAdError.message
                    )
                }
            })
    }

    fun isAdLoaded(): Boolean {
        return appOpenAd != null
    }

    /**
     * True only for an "enable" value of "true" or "1". For example, {"enable":"yes"}, a missing
     * key or unparsable JSON all give false.
     */
    internal fun entryAddEnabled(): Boolean {
        try{
            val data = JSONObject(
                AppPreferences.getInstance()
                    .getString(AdConstants.SplashScreenAdInfo.name)
            )
            return "true" == data.getString("enable") || "1" == data.getString("enable")
        }catch(e: Exception){
            return false
        }
    }

    fun isEntryAdInterstitial(): Boolean{
        return AD_INTERSTITIAL == getEntryAdType()
    }

    fun isEntryAdAppOpen(): Boolean{
        return AD_APP_OPEN == getEntryAdType()
    }

    /**
     * Returns "app_open" only when ad_type is exactly that, "interstitial" for any other ad_type,
     * "empty" when disabled, and "" when parsing fails or ad_type is missing. For example,
     * {"enable":"1","ad_type":"banner"} gives "interstitial".
     */
    fun getEntryAdType(): String{
        try{
            val data = JSONObject(
                AppPreferences.getInstance()
                    .getString(AdConstants.SplashScreenAdInfo.name)
            )
            return if("true" == data.getString("enable") || "1" == data.getString("enable")){
                skipEntryAd = false
                if(AD_APP_OPEN == (data.getString("ad_type"))){
                    AD_APP_OPEN
                }else{
                    AD_INTERSTITIAL
                }
            }else{
                "empty"
            }
        }catch(e: Exception){
            return ""
        }
    }

    /**
     * Returns app_open_id when enabled; when disabled, or when parsing fails, it returns the fixed
     * string below.
     */
    fun getAppOpenKey(): String{
        try{
            val data = JSONObject(
                AppPreferences.getInstance()
                    .getString(AdConstants.SplashScreenAdInfo.name)
            )
            return if("true" == data.getString("enable") || "1" == data.getString("enable")){
                data.getString("app_open_id")
            }else{
                "YOUR_APP_OPEN_AD_UNIT_ID"
            }
        }catch(e: Exception){
            return "YOUR_APP_OPEN_AD_UNIT_ID"
        }
    }
}
