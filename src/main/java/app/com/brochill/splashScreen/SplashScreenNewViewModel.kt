/*
 * Runs the splash-screen decisions for the app and reports them to the screen through two channels
 * and one LiveData. The navigation signal comes from a timed coroutine that starts as soon as the
 * ViewModel is built. A second timer can be started for launches from a notification, and both
 * timers send on the same channel. Other methods started by the screen download the splash
 * animation data, reset stored report and ad-id values, store encrypted device ids, apply the
 * saved locale, and choose the first activity through processedIntent.
 */
package app.com.brochill.splashScreen

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.EncryptionAes.Encryption
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.SplashScreenModel
import app.com.brochill.network.model.OnesignalReq
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.LanguageSelectionActivity
import app.com.brochill.ui.fragments.createvideo.NotificationUtil
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import java.util.Locale

class SplashScreenNewViewModel(private val repo: AppRepoNew) : ViewModel() {

    /**
     * Rendezvous channel with no buffer, so each send suspends until the screen receives it. The
     * value sent is always false.
     */
    val moveToNextScreenChannel by lazy { Channel<Boolean>() }
    val splashAnimationLiveData = MutableLiveData<Pair<String,String>>()
    /**
     * Parsed once from the "splash_screen_android" preference when the ViewModel is built. Bad or
     * missing JSON leaves it null, which turns off the animation and the download below.
     */
    private val splashData: SplashScreenModel? =
        try {
            Gson().fromJson( AppPreferences.getInstance().getString("splash_screen_android") , SplashScreenModel::class.java)
        } catch (E: Exception) {
            null
        }

    /**
     * Starts at construction, after splashData is set. For example, a stored value of "1500" waits
     * 1500 ms before signalling, while "1.5" throws and is caught, so the signal goes out at once.
     */
    val splashTime = viewModelScope.launch(Dispatchers.Default) {
        // Forced launch delay in milliseconds; stays 0 when missing or not a number
        var forceLaunchTime = 0L
        try {
            AppPreferences.getInstance().getString("splash_screen_force_launch_time")?.let {
                forceLaunchTime = it.toInt().toLong()
            }
        } catch (e: Exception) {
        }
        delay(
            forceLaunchTime
        )
        moveToNextScreenChannel.send(false)
    }


    /**
     * Carries the intent the screen should start after a notification launch, as built by
     * checkWhetherFromNotification.
     */
    var processedIntentChannel = Channel<Intent>()

    /**
     * Same timing rule as splashTime, but it reads a separate preference. Calling this adds a
     * second false on moveToNextScreenChannel, so the screen may receive the signal twice.
     */
    fun initSplashTimeNotification() {
        viewModelScope.launch(Dispatchers.Default) {
            var forceLaunchTime = 0L
            try {
                AppPreferences.getInstance().getString("notification_splash_force_launch_time")?.let {
                    forceLaunchTime = it.toInt().toLong()
                }
            } catch (e: Exception) {
            }
            delay(
                forceLaunchTime
            )
            moveToNextScreenChannel.send(false)
        }
    }

    /**
     * Posts the saved splash URL and JSON only when splashData exists, Utils.shouldShowPeriod
     * accepts it and the saved JSON is not blank. In every other case it posts null, so the
     * observer must treat null as no animation.
     */
    fun showAnimation(){
        viewModelScope.launch {
            if (splashData != null && Utils.shouldShowPeriod(splashData!!)){
                var splashJson = AppPreferences.getInstance().getString("splash_json")
                if (!splashJson.isNullOrBlank()){
                    splashAnimationLiveData.postValue(
                        Pair(
                        AppPreferences.getInstance().getString("splash_url") ?: "",
                        splashJson,
                    ))
                    return@launch
                }
            }
            splashAnimationLiveData.postValue(null)

        }
    }

    private val updateSplashDataEH by lazy {
        CoroutineExceptionHandler { _, exception ->
            Utils.vlogException("Exception in updateSplashData  error :- ${exception.stackTrace} message :- ${exception.message}")
        }
    }

    /**
     * Calls repo.getSplashJsonSuspend only when should_download is set and the URL is not blank,
     * and then only in three cases: no URL was saved before, the saved URL differs from the new
     * one (for example, saved A and new B), or the saved JSON is blank. Errors go to
     * updateSplashDataEH.
     */
    fun updateSplashData() {
        viewModelScope.launch (Dispatchers.IO + updateSplashDataEH){
            if (splashData != null ){
                if (splashData!!.should_download && ! splashData!!.splash_url.isBlank()){
                    val previous =  AppPreferences.getInstance().getString("splash_url")
                    if (previous.isNullOrBlank() || previous != splashData!!.splash_url || AppPreferences.getInstance().getString("splash_json").isNullOrBlank() ) {
                        repo.getSplashJsonSuspend(splashData!!.splash_url)
                    }
                }
            }
        }
    }

    /**
     * Builds an intent from the notification bundle and passes it through processedIntent. If no
     * language has been chosen, language selection replaces the notification target.
     */
    fun checkWhetherFromNotification(bundle: Bundle?) {
        viewModelScope.launch(Dispatchers.Default) {
            val notificationIntent: Intent = NotificationUtil.generateIntentWithNotificationData(
                AppController.getInstance(),
                bundle
            )
            // NEW_TASK is added because the intent is built with the application context, not an
            // activity.
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            processedIntentChannel.send(processedIntent(notificationIntent))
        }
    }

    private val clearReportsEH by lazy {
        CoroutineExceptionHandler { _, exception ->
            Utils.vlogException("Exception in clearReports  error :- ${exception.stackTrace} message :- ${exception.message}")
        }
    }


    /**
     * Sets GAID and hashid to empty strings, deletes the cached report suggestion lists and their
     * ids, and sets the animation and LEGAL_TO_SHOW_APP_OPEN flags to true.
     */
    fun clearReports() {
        viewModelScope.launch(Dispatchers.IO+clearReportsEH) {
            AppPreferences.getInstance().saveString("GAID", "")
            AppPreferences.getInstance().saveString("hashid", "")
            val tinyDB = TinyDB(AppController.getInstance())
            tinyDB.remove("report_suggestion_studio_list")
            tinyDB.remove("report_suggestion_studio_list_id")
            tinyDB.remove("report_suggestion_list")
            tinyDB.remove("report_suggestion_list_id")
            tinyDB.remove("report_suggestion_lenz_list")
            tinyDB.remove("report_suggestion_list_lenz_id")
            tinyDB.remove("report_suggestion_frame_list")
            tinyDB.remove("report_suggestion_list_frame_id")
            tinyDB.remove("report_suggestion_image_list")
            tinyDB.remove("report_suggestion_list_image_id")
            tinyDB.remove("report_suggestion_default_list")
            tinyDB.remove("report_suggestion_default_list_id")
            tinyDB.remove("report_suggestion_list_Web")
            tinyDB.remove("report_suggestion_list_id_Web")
            AppPreferences.getInstance()
                .saveBoolean( "animation",true )
            AppPreferences.getInstance().saveBoolean("LEGAL_TO_SHOW_APP_OPEN",true )
        }
    }

    /**
     * Sends the OneSignal player id to the server only when the device state has one and a user is
     * logged in. Otherwise it does nothing.
     */
    fun updateOneSignalPlayerId() {
        viewModelScope.launch(Dispatchers.Default) {
            val deviceState = OneSignal.getDeviceState()
            val playerId = deviceState?.userId
            if (playerId != null && AuthUtils().isUserLogin()) {

             repo.updateOnesignalId(OnesignalReq(playerId))
            }
        }
    }

    private val saveGAIDEH by lazy {
        // Failures while reading or storing the advertising id are ignored
        CoroutineExceptionHandler { _, _ -> }
    }

    @SuppressWarnings("All")
    fun saveGAID() {
        // Launched in GlobalScope, so the work keeps running after the ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO+saveGAIDEH) {

            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppController.getInstance())
            var gaid = adInfo.id
            val androidId = Settings.Secure.getString(
                AppController.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // The advertising id is encrypted only when limit-ad-tracking is off. When it is on,
            // the raw id from adInfo is what gets stored as GAID.
            if (!adInfo.isLimitAdTrackingEnabled) {
                gaid = Encryption.getInstance().encryptAes(
                    gaid,
                    "<AES_KEY_PLACEHOLDER>"
                )
            }


            // The Android id is always encrypted and stored as hashid, whatever the ad-tracking
            // setting.
            val hashId = Encryption.getInstance()
                .encryptAes(
                    androidId,
                    "<HASH_KEY_PLACEHOLDER>"
                )

            AppPreferences.getInstance().saveString("hashid", hashId)
            AppPreferences.getInstance().saveString("GAID", gaid)
        }
    }


    private val setLocaleEH by lazy {
        CoroutineExceptionHandler { _, exception ->
            Utils.vlogException("Exception in setLocale  error :- ${exception.stackTrace} message :- ${exception.message}")
        }
    }

    /**
     * A blank saved locale falls back to "en", and the value is saved back, so later reads get
     * "en". The locale is applied to the application-wide resources and reported as an analytics
     * user property.
     */
    fun setLocale() {
        viewModelScope.launch(Dispatchers.IO+setLocaleEH) {
            /* For Locale */
            var languageLocale = AppPreferences.getInstance().getString("locale")
            if (languageLocale.trim().isBlank()) {
                languageLocale = "en"
            }
            AppController.mFirebaseAnalytics?.setUserProperty("locale", languageLocale)
            val locale = Locale(languageLocale)
            val resources = AppController.getInstance().resources
            val dm = resources.displayMetrics
            val conf = resources.configuration
            conf.setLocale(locale)
            resources.updateConfiguration(conf, dm)
            AppPreferences.getInstance().saveString("locale", languageLocale)
            /* For Locale */
        }
    }

    /**
     * Only an exactly empty "language" preference sends the user to language selection. Otherwise
     * the given intent is used, or Dashboard when none is given.
     */
    internal fun processedIntent(intent: Intent? = null): Intent {
        return if (AppPreferences.getInstance().getString("language").equals("")) {
            Intent(AppController.getInstance(), LanguageSelectionActivity::class.java)
        } else {
            intent ?: Intent(
                AppController.getInstance(),
                Dashboard::class.java
            )
        }
    }
}
