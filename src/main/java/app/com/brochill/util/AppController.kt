/*
 * Starts the app's SDKs and background work when the process starts, and holds state that the rest
 * of the app reads through the companion's instance. Most SDK setups are lazy jobs or deferreds
 * that onCreate merely reads, so each one starts once on a background dispatcher and onCreate does
 * not wait for it. Server ad configuration arrives through appRepo flows collected in onCreate.
 * Each emission is written into AppPreferences (some lists as Base64, URL-encoded, Base64 strings)
 * and sent back into appRepo, adsRepo and adsStorage. Consent decides when the Google Mobile Ads
 * SDK starts, and an atomic flag keeps that start to a single call.
 */
package app.com.brochill.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.format.Formatter
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.com.brochill.BuildConfig
import app.com.brochill.R
import app.com.brochill.create_video.CustomExoplayer
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.NotificationCount
import app.com.brochill.feed.DynamicNativeAdsValidation
import app.com.brochill.feed.VideosCollectionsDB
import app.com.brochill.funnel.Funnel
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.splashScreen.AppRepoNew
import app.com.brochill.splashScreen.SplashScreenNewActivity
import app.com.brochill.ui.activity.PipCustomActivity
import app.com.brochill.ui.fragments.createvideo.NotificationUtil
import app.com.brochill.ui.fragments.createvideo.ad.ActivityLifeCycleAds
import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.ui.fragments.createvideo.ad.AdsStorage
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdScreen
import app.com.brochill.util.helpers.AppOpenManager
import app.com.brochill.util.modals.DeviceInfo
import com.data.userdata.DataPoints
import com.data.userdata.data.model.UserDataEvent
import com.facebook.FacebookSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.onesignal.OSInAppMessageLifecycleHandler
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.taboola.android.TBLClassicConfig
import com.taboola.android.TBLClassicFactory
import com.taboola.android.TBLPlacementForcedThumbnail
import com.taboola.android.TBLSdkDetails
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * onCreate stores this object in mInstance; a getInstance call made before that builds a separate
 * AppController that has no base context.
 */
class AppController : MultiDexApplication() {
    init {
        // Runs at construction, before attachBaseContext and onCreate.
        Utils.vlogException("apc init")
    }

    /**
     * The observer does nothing. In this class the value is set only when an activity resumes, so
     * it holds the most recently resumed activity and is not cleared when that activity goes away.
     */
    var currentActivity: Activity? by Delegates.observable(null) { _, _, _ ->
    }

    /**
     * Registered in onCreate; its resume callback is the only place in this class that updates
     * currentActivity.
     */
    private val activityLifeCycleAds = ActivityLifeCycleAds(
        onActivityResume = {
            currentActivity = it
        },
    )
    /**
     * Starts at 1. Each assignment emits the new value from a fresh main-thread coroutine, so
     * collectors see it later, not during the set. For example, setPubInCrementableJob raising 1
     * to 2 emits 2.
     */
    var sessionAdActionCount: Int by Delegates.observable(1) { _, _, new ->
        MainScope().launch {
            sessionActionCountFlow.emit(new)
        }
    }

    /**
     * No replay and no buffer: emit waits until current subscribers take the value, a value
     * emitted with no subscribers is lost, and the initial 1 is never emitted.
     */
    val sessionActionCountFlow = MutableSharedFlow<Int>()
    val updateQuotesInFeedFlow = MutableLiveData<Boolean>()

    /**
     * Null means not known yet. Utils.setLoggedInStatus(new) runs only for a non-null value that
     * differs from the old one: null→true and true→false call it, true→true does not.
     */
    var userLoggedInStatus: Boolean? by Delegates.observable(null) { _, old, new ->
        if (new != null && old != new) {
            Utils.setLoggedInStatus(new)
        }
        // Every set passes the state on to data points; DataPoints ignores a repeat of its state.
        new?.let { if (it) dataPoints?.loggedIn() else dataPoints?.loggedOut() }
    }
    var map: HashMap<String, ReportSuggestionResponse> = HashMap()
    /**
     * Built on first use; the adsInfoFlow collector sends the ads codes into its adFun.
     */
    val adsRepo: AdsRepo by lazy {
        AdsRepo(this)
    }
    /**
     * Reads YANDEX_ADS and undoes three layers for each entry: Base64, then URL-decoding as UTF-8,
     * then Base64 again into a UTF-8 string. A null entry becomes an empty input. If the
     * preference is missing or any decode throws, the list is empty.
     */
    val adsStorage: AdsStorage by lazy {
        val yandexList = try {
            Json.decodeFromString<Yandex>(
                AppPreferences.getInstance()
                    .getString(Constants.YANDEX_ADS)
            ).yandexData.map {
                String(
                    Base64.decode(
                        URLDecoder.decode(
                            String(
                                Base64.decode(
                                    (it ?: ""), Base64.DEFAULT
                                )
                            ), "UTF-8"
                        ), Base64.DEFAULT
                    ), Charset.forName("UTF-8")
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
        // The decoded list is handed to the new AdsStorageProvider before any caller gets the
        // object.
        AdsStorageProvider().apply { setNewYandexList(Yandex(yandexList)) }
    }
    /**
     * On first use, seeds adUnitsPointer with the units last saved under AD_UNITS, or an empty
     * AdUnits when the preference doesn't parse. trySend does not suspend and its result is not
     * checked, so a value the channel can't take right away is dropped.
     */
    val appRepo by lazy {
        AppRepoProvider().apply {
            adUnitsPointer.trySend(
                try {
                    Json.decodeFromString<AdUnits>(
                        AppPreferences.getInstance().getString(Constants.AD_UNITS)
                    )
                } catch (e: Exception) {
                    AdUnits(adUnits = emptyList())
                }
            )
        }
    }
    var splashCompleted = true

    /**
     * initDbJob reads this on an IO thread, so the provider is normally built off the main thread.
     */
    val db: VideosCollectionsDB by lazy { VideosCollectionsDbProvider() }
    /**
     * Lazy, so the job starts only when onCreate first reads it, and later reads return the same
     * job without running the init again. The inner withContext(coroutineContext) keeps the same
     * context, so the init runs on the IO dispatcher. The deferreds below use the same pattern.
     */
    private val appLovinMaxInitJob: Job by lazy {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                appLovinMaxInit(this@AppController)
            }
        }
    }
    /**
     * Nothing in this class awaits the result; reading it in onCreate only starts the work.
     */
    private val frescoInitDef: Deferred<Unit> by lazy {
        MainScope().async(Dispatchers.IO) {
            withContext(coroutineContext) {
                frescoInit(this@AppController)
            }
        }
    }
    /**
     * Initializes the Taboola SDK, then sets its shared config so no placement has a forced
     * thumbnail (NONE).
     */
    private val taboolaAdsInitDef: Deferred<Unit> by lazy {
        MainScope().async(Dispatchers.IO) {
            withContext(coroutineContext) {
                TBLClassicFactory.initializeSdk(TBLSdkDetails("YOUR_TABOOLA_PUBLISHER_ID", "YOUR_TABOOLA_APP_NAME"))
                val configuration: EnumSet<TBLPlacementForcedThumbnail> =
                    EnumSet.of(TBLPlacementForcedThumbnail.NONE);
                TBLClassicFactory.sharedInstance()
                    .setConfig(
                        TBLClassicConfig().setPlacementForcedThumbnail(configuration)
                    );
            }
        }
    }

    private val appnxtAdsInitDef: Deferred<Unit> by lazy {
        MainScope().async(Dispatchers.IO) {
            withContext(coroutineContext) {
                appnextAdsInit(this@AppController)
            }
        }
    }

    /**
     * The result is the Task of the token request, not the token; callers must await the deferred
     * and then the task. Crashlytics collection is turned on only in release builds, and in debug
     * builds it keeps whatever setting it already has.
     */
    private val firebaseInitDef: Deferred<Task<String>> by lazy {
        MainScope().async(Dispatchers.IO) {
            withContext(coroutineContext) {
                // Sets up FirebaseApp and analytics and asks for the FCM token, which it stores.
                val token = firebaseInit(this@AppController)
                if(!BuildConfig.DEBUG){
                    FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
                }
                // The result is only logged, and a failed subscription is not retried here.
                FirebaseMessaging.getInstance().subscribeToTopic(BuildConfig.TOPIC_NAME)
                    .addOnCompleteListener {
                        if (!it.isSuccessful) {
                            Utils.vlog("TopicName", "Topic Failed")
                        } else {
                            Utils.vlog("TopicName", "Topic Added")
                        }
                    }
                // The Crashlytics user id is the stored GA id, or "-1" when there is none.
                FirebaseCrashlytics.getInstance().setUserId(AppPreferences.getInstance().getGAId() ?: "-1")
                token
            }
        }
    }

    /**
     * Lazy, so this starts when onCreate first reads it, after the base context is attached.
     * Until it completes, sAnalytics is null.
     */
    val googleAnalyticsInitDef: Deferred<Unit> by lazy {
        MainScope().async(Dispatchers.IO) {
            // The first call creates the singleton; the second returns it to store, and only after
            // that does getDefaultTracker get a non-null tracker.
            GoogleAnalytics.getInstance(this@AppController)
            sAnalytics = GoogleAnalytics.getInstance(this@AppController)
        }
    }


    private val initLansongEH = CoroutineExceptionHandler { _, throwable ->
        Utils.vlog("lansong", "init issue ${throwable.stackTraceToString()}")
    }
    /**
     * Guards initializeMobileAdsSdk. initGdpr, the consent form callback and initShowUMP can each
     * call it, but MobileAds.initialize is issued at most once per process.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    var sessionOffset: Int? = null
    var sessionAdCount = 0
    var sessionAdShown = 0
    /** The number of session ad slots a video feed rebinds when the action count changes. */
    val videoTotalAdsCount: Int
        get() = sessionAdCount
    /** The pending count of the create screen's ad-worthy action, dropped before the end-of-video ad. */
    private var pubInCrementableJob: Job? = null
    var exoInstance : CustomExoplayer? = null
    /**
     * Null until sendDeviceConfig finishes its IP lookup.
     */
    var deviceInfo: DeviceInfo? = null
    var videoTryCount = 0
    /**
     * Stays null when the showAppOpenAD preference is off.
     */
    private var appOpenManager: AppOpenManager? = null
    /** Set by PipCustomActivity while it shows, so killPIPActivity can close it. */
    var pipActivity: PipCustomActivity? = null
    /**
     * Assigned inside initGdpr's coroutine. initShowUMP reads it only when showUdp is true, and
     * that flag is set after the assignment in the same coroutine.
     */
    private lateinit var consentInformation: ConsentInformation

    companion object {
        /**
         * initApis sends APP_VERSION with all three of its ad API calls.
         */
        const val APP_NUMBER = 230
        const val APP_VERSION = "1.0.54"
        const val FROM = "notifications"
        const val TAG = "ApplicationBrochill"
        var isForceUpdateChecked = false
        /**
         * The JvmName is needed: the default getter name would be getAndroidDeviceVersion(), which
         * clashes on the JVM with the function below. The log line runs once, on the first read.
         */
        @get:JvmName("androidDeviceVersionValue")
        val androidDeviceVersion by lazy {
            android.os.Build.VERSION.RELEASE.also {
                Log.e("ApplicationBrochill", "getAndroidDeviceVersion: $it")
            }
        }

        fun getAndroidDeviceVersion(): String = androidDeviceVersion

        /**
         * Captured on first read, so initApis keeps sending the language that was in effect then,
         * even after the locale changes.
         */
        val language by lazy {
            Locale.getDefault().language.toString()
        }
        /**
         * Set only by googleAnalyticsInitDef; null until that deferred completes.
         */
        var sAnalytics: GoogleAnalytics? = null
        var sTracker: Tracker? = null
        /**
         * putEvent(event) reads this with !!, so while it is null that coroutine throws. The other
         * event methods skip logging instead.
         */
        var mFirebaseAnalytics: FirebaseAnalytics? = null
        /** Java reads this as the static field AppController.mInstance. */
        @get:JvmName("mInstanceValue")
        lateinit var mInstance: AppController
        /**
         * Assigned in initOneSignal before OneSignal is initialized.
         */
        lateinit var handler: OSInAppMessageLifecycleHandler

        fun getInstance(): AppController {
            // If this runs before onCreate, it stores an AppController that has no context;
            // onCreate later replaces it with the framework's instance.
            if (!this@Companion::mInstance.isInitialized) mInstance = AppController()
            return mInstance
        }

        /**
         * Throws UninitializedPropertyAccessException if nothing has set mInstance yet.
         */
        fun getMInstance(): AppController = mInstance

        /** Kotlin's name for getInstance(). */
        val instance: AppController
            /**
             * The JvmName keeps this getter from clashing on the JVM with getInstance() above.
             */
            @JvmName("instanceValue") get() = getInstance()

        /**
         * Synchronized, so concurrent first callers build a single tracker.
         */
        @Synchronized
        fun getDefaultTracker(): Tracker? {
            if (sTracker == null) {
                // Uses the stored GA id if there is one, else the XML tracker config. If that
                // gives null, the XML config is tried again. While sAnalytics is null both
                // attempts give null, sTracker stays null, and a later call tries again.
                sTracker = if (AppPreferences.getInstance().getGAId() != null) {
                    sAnalytics?.newTracker(AppPreferences.getInstance().getGAId())
                } else {
                    sAnalytics?.newTracker(R.xml.global_tracker)
                }

                if (sTracker == null) sTracker = sAnalytics?.newTracker(R.xml.global_tracker)
                sTracker?.enableExceptionReporting(true)
                sTracker?.enableAdvertisingIdCollection(true)
                sTracker?.enableAutoActivityTracking(true)
            }
            return sTracker
        }

        /** Kotlin's name for getDefaultTracker(). */
        val defaultTracker: Tracker?
            @JvmName("defaultTrackerValue") get() = getDefaultTracker()

        /**
         * Each call builds a new tracker on the Default dispatcher and waits for it. The !! throws
         * NullPointerException while sAnalytics is still null.
         */
        suspend fun getCustomTracker(trackerId: String): Tracker {
            return MainScope().async(Dispatchers.Default) {
                withContext(coroutineContext) {
                    sAnalytics?.newTracker(trackerId)!!
                }
            }.await()
        }
    }

    /**
     * Runs the RemoteConfigSingleton steps in this fixed order on a background dispatcher, so
     * onCreate doesn't wait for them.
     */
    private fun initRemConfSingleton() = MainScope().launch(Dispatchers.Default) {
        RemoteConfigSingleton.setContext(applicationContext)
        RemoteConfigSingleton.getFirebaseRemoteConfig()
        RemoteConfigSingleton.initRemoteConfigDefaults()
        RemoteConfigSingleton.getFirebaseRemoteConfigSettings()
        RemoteConfigSingleton.initRemoteConfig()
        RemoteConfigSingleton.setDashData()
    }

    /**
     * Gson gives null for a missing or empty string and throws on malformed JSON, and both cases
     * end as LoadAdPagewiseData(null), so callers never get null.
     */
    fun adPagesData(): LoadAdPagewiseData =
        try {
            Gson().fromJson<LoadAdPagewiseData>(
                AppPreferences.getInstance().getString("processedPages")
                , LoadAdPagewiseData::class.java
            )
        } catch (e: Exception) {
            LoadAdPagewiseData(null)
        } ?: LoadAdPagewiseData(null)

    /**
     * Same fallback as adPagesData, for the "processedScreens" preference.
     */
    fun adScreenData(): LoadAdScreen =
        try {
            Gson().fromJson<LoadAdScreen>(
                AppPreferences.getInstance().getString("processedScreens")
                ,LoadAdScreen::class.java
            )
        } catch (e: Exception) {
            LoadAdScreen(null)
        }?: LoadAdScreen(null)

    /**
     * Everything runs on the main thread. The lifecycle handler is set first, and the app id is
     * set only after the open and foreground handlers are registered.
     */
    private fun initOneSignal() {
        MainScope().launch(Dispatchers.Main) {
            handler = object : OSInAppMessageLifecycleHandler() {}
            OneSignal.setInAppMessageLifecycleHandler(handler)

            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

            // OneSignal Initialization
            OneSignal.initWithContext(this@AppController)

            // A notification with additional data opens either the splash screen with the data as
            // extras or the target screen directly, depending on showSplashForNotification. A
            // notification without data opens the plain splash screen.
            OneSignal.setNotificationOpenedHandler { result ->
                Utils.vlogException("notification clicked")
                // Assigned on every branch below before it is used.
                lateinit var intent: Intent
                result.notification.additionalData?.let {

                    val extras = NotificationUtil.generateNotificationDataBundle(it)

                    val showSplashOnDeepLink =
                        Utils.toStrBoolean(
                            AppPreferences.getInstance().getString("showSplashForNotification")
                        )

                    if (showSplashOnDeepLink) {//show as usual flow
                        Utils.vlogException("open splash")
                        intent = Intent(applicationContext, SplashScreenNewActivity::class.java)
                        intent.putExtras(extras)

                    } else {//show the desired activity

                        Utils.vlogException("open direct activity")
                        intent = NotificationUtil.generateIntentWithNotificationData(
                            applicationContext,
                            extras,
                        )


                    }
                } ?: run {
                    Utils.vlogException("no data from oneSignal")
                    intent = Intent(applicationContext, SplashScreenNewActivity::class.java)

                }


                // NEW_TASK is required because the activity is started from the application
                // context, outside any activity task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(intent)
            }
            OneSignal.setNotificationWillShowInForegroundHandler(
                OneSignalNotificationForegroundHandler()
            )
            OneSignal.setAppId(getString(R.string.onesignal_app_id))
            OneSignal.promptForPushNotifications()
            // Saves the player id only when the state goes from unsubscribed to subscribed. An id
            // change while the user stays subscribed is not saved.
            OneSignal.addSubscriptionObserver { changes ->
                if (!changes.from.isSubscribed && changes.to.isSubscribed) {
                    val userId: String? = changes.to.userId
                    AppPreferences.getInstance().saveString("playerId", userId)
                    Log.d(TAG, "saveOneSignalToken: $userId")

                }
            }
        }
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files before onCreate or any class from them runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Utils.vlogException("apc oncreate")
        registerActivityLifecycleCallbacks(activityLifeCycleAds)
        // A builder with no detections set leaves no VM checks enabled.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // Initializing Facebook Audience Network SDK.
        AudienceNetworkAds.initialize(applicationContext)
        AudienceNetworkAds
            .buildInitSettings(applicationContext)
            .withInitListener { initResult: AudienceNetworkAds.InitResult? ->
                // The SDK is initialized and ads can be loaded now.
                Utils.vlogException("FAN init success")
            }
        FacebookSdk.sdkInitialize(applicationContext) {
            Utils.vlogException("Facebook init success")
        }

        // Launches the consent check first, so the Mobile Ads start can begin as early as
        // possible.
        initGdpr()

        // Set before the remaining init calls, so code they run that calls getInstance gets this
        // object. Reading appLovinMaxInitJob on the next line starts its lazy job.
        mInstance = this
        appLovinMaxInitJob

        // OneSignal is set up only when notification permission is already granted at startup.
        // Reading firebaseInitDef here and again below runs its init once, because it is lazy.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initOneSignal()
            firebaseInitDef
        }

        firebaseInitDef
        taboolaAdsInitDef
        appnxtAdsInitDef
        frescoInitDef
        // Each bare read below starts its lazy job; onCreate awaits none of them.
        googleAnalyticsInitDef
        initRemConfSingleton()
        initLansong()
        initAppOpenAd()
        initDbJob()
        createDataPointsInstance()
        // collectLatest cancels the block still running when a new value arrives. The screen list
        // is saved (an empty list when null) before CentralizedAd processes the units.
        MainScope().launch(Dispatchers.IO) {
            appRepo.adUnitsNewFlow.collectLatest {
                try {
                    val screens = it?.data?.screen_preload_data?.data
                    AppPreferences.getInstance().processedScreens(Gson().toJson(screens.orEmpty()))
                    Utils.vlog("adUnitsNewFlow",Gson().toJson(screens))
                    CentralizedAd.processAds(it)
                    Utils.vlog("adUnitsNewFlow2",adScreenData())
                } catch (e: Exception) {
                    Utils.vlog("adUnitsNewFlow", e.stackTraceToString())
                }
            }
        }
        // Saves the page data, or an empty list, and passes the same data to CentralizedAd; a
        // failure skips that emission only.
        MainScope().launch(Dispatchers.IO) {
            appRepo.adUnitsFlow.collectLatest {
                try {
                    AppPreferences.getInstance().processedPages(Gson().toJson(it?.data.orEmpty()))
                    CentralizedAd.processPages(LoadAdPagewiseData(it?.data))
                } catch (e: Exception) {
                    e.cause?.stackTraceToString()
                }
            }
        }
        // Null emissions are skipped. The steps below run in order for each value, and the first
        // exception ends that emission's processing after the log.
        MainScope().launch(Dispatchers.IO) {
            appRepo.adsInfoFlow.collectLatest {
                if (it == null) return@collectLatest
                try {
                    // The options become the preferences the screens read (displayAd, ad slots,
                    // navigation_menu_config_v1, ...).
                    Utils.populateAdsInfo(it)
                    // Each entry is serialized to JSON, Base64-encoded, URL-encoded and
                    // Base64-encoded again, and the strings are stored as a JSON array. For
                    // example, the JSON {} becomes e30=, then e30%3D, then ZTMwJTNE.
                    AppPreferences.getInstance().saveString(
                        Constants.DATA_BY_ADS_CODE,
                        Json.encodeToString(it.data.map { fallbackHelper ->
                            java.util.Base64.getEncoder().encodeToString(
                                URLEncoder.encode(
                                    java.util.Base64.getEncoder().encodeToString(
                                        Json.encodeToString(fallbackHelper).toByteArray(Charset.forName("UTF-8"))
                                    ),
                                    "UTF-8"
                                ).toByteArray(Charset.forName("UTF-8"))
                            )
                        })
                    )
                    // Same three layers as above, but each network entry is serialized with Gson
                    // as a JSON object.
                    AppPreferences.getInstance().saveString(
                        Constants.DATA_BY_AD_SOURCE,
                        Gson().toJson(it.adNetworkInfo.map { listData ->
                            java.util.Base64.getEncoder().encodeToString(
                                URLEncoder.encode(
                                    java.util.Base64.getEncoder().encodeToString(
                                        Gson().toJsonTree(listData).asJsonObject.toString().toByteArray(Charset.forName("UTF-8"))
                                    ),
                                    "UTF-8"
                                ).toByteArray(Charset.forName("UTF-8"))
                            )
                        })
                    )
                    // If adsStorage is first touched here, its lazy build reads the old preference
                    // before this list replaces it.
                    adsStorage.setNewYandexList(Yandex(it.yandexData))
                    // Switches to the main thread because the consent form is shown on the current
                    // activity; without a resumed activity, no consent request is made.
                    withContext(Dispatchers.Main){
                        Utils.setLoggedInStatus()
                        this@AppController.currentActivity?.let { activity -> initShowUMP(activity) }
                    }
                    startDataPointsValidation()
                    // Android's Base64.DEFAULT adds line breaks, which URLEncoder then encodes;
                    // adsStorage reverses these layers on its next lazy build.
                    AppPreferences.getInstance().saveString(
                        Constants.YANDEX_ADS, Gson().toJson(I_Yandex(it.yandexData.map {
                            Base64.encode(
                                URLEncoder.encode(
                                    Base64.encode(
                                        it.toByteArray(), Base64.DEFAULT
                                    ).decodeToString(),
                                    "UTF-8"
                                ).toByteArray(), Base64.DEFAULT
                            ).decodeToString()
                        }))
                    )
                    // trySend on appRepo never waits, but send on adsRepo suspends this collector
                    // until the value is taken.
                    appRepo.adFun.trySend(it.data)
                    adsRepo.adFun.send(it.data)
                    val yandexList = try {
                        Json.decodeFromString<Yandex>(
                            AppPreferences.getInstance()
                                .getString(Constants.YANDEX_ADS)
                        ).yandexData.map {
                            String(
                                Base64.decode(String(
                                    Base64.decode(
                                        (it ?: ""), Base64.DEFAULT
                                    )), Base64.DEFAULT)
                            )
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }
                    // Builds one AdUnit per saved page entry, reading "[]" when none is saved, and
                    // all of them share the same Yandex list. For example, an entry with no
                    // Ad_In_Page and Placement p becomes a unit named rare_cases with adsCode p
                    // and the other levels set to na.
                    appRepo.adUnitsPointer.trySend(
                        AdUnits(
                            Json.decodeFromString<List<AdUnitNew>>(
                                AppPreferences.getInstance()
                                    .adPagesData() ?: "[]"
                            ).map {
                                AdUnit(
                                    adUnitsByType = Yandex(yandexData = yandexList),
                                    dataPageName = it.Ad_In_Page ?: "rare_cases",
                                    adUnitName = it.Ad_In_Page ?: "rare_cases",
                                    adsCode = it.Placement,
                                    adsCodeLevelOne = "na",
                                    adsCodeLevelThree = "na",
                                    adsCodeLevelTwo = "na",
                                    adsConfDocId = "na"
                                )
                            }
                        )
                    )

                } catch (e: Exception) {
                    Utils.vlog("adsInfoFlow", e.stackTraceToString())
                }
            }
        }

        AdSettings.addTestDevice("d0ae0e2e-5779-4147-a9ad-c7abe20ec717")
        Utils.vlogException("apc oncreate end")
    }

    /**
     * Null until createDataPointsInstance runs while show_data_points is on.
     */
    var dataPoints: DataPoints? = null

    /**
     * Tries to create the instance again, since show_data_points may have been turned on after
     * onCreate's attempt. Then it asks DataPoints for its login check and refreshes the login
     * status.
     */
    fun startDataPointsValidation() {
        MainScope().launch(Dispatchers.IO) {
            if (dataPoints == null) {
                Utils.vlogDP("try to create Data Points instance after ads info api call")
                createDataPointsInstance()
            }
            dataPoints?.getForceToLoginScreen()

            Utils.setLoggedInStatus()
        }
    }

    /**
     * Does nothing unless the show_data_points preference reads as true. The logout and export
     * callbacks act only while currentActivity is set, and the login callback runs on the main
     * thread.
     */
    private fun createDataPointsInstance() {
        if (Utils.toStrBoolean(AppPreferences.getInstance().getString("show_data_points"))) {
            Utils.vlogDP("Data Points instance created")
            dataPoints = DataPoints(
                application = this,
                postEvents = ::putDataPointsEvent,
                forceUserToLogin = {
                    Utils.vlogDP("Ask user to login")
                    MainScope().launch {
                        startDataPointsLogin(this@AppController, it)
                    }
                },
                logoutUser = {
                    currentActivity?.let { activity -> Utils.logoutUser(activity) }
                },
                exportData = { to ->
                    Utils.processAndGetIntent(this@AppController, to)?.run {
                        currentActivity?.startActivity(this)
                    }
                },
                getDataPointsInitData = { DataPointsInitProvider()!! }
            )
        } else {
            Utils.vlogDP("Failed to create dataPoints instance , either FIRST_SESSION or Data points turned off, set show_data_points to true in remote config")
        }
    }

    fun setDataPointsInitData() {
        // Does nothing while dataPoints is null.
        dataPoints?.setDefaultQueries(Utils.getDpDefaultQueries())
    }

    /**
     * The inner launch takes this coroutine's context as its parent. A failure in
     * the LanSong SDK init therefore reaches initLansongEH and is logged.
     */
    private fun initLansong() = MainScope().launch(Dispatchers.IO + initLansongEH) {
        GlobalScope.launch(coroutineContext) {
            app.com.brochill.util.initLansong()
        }
    }

    /**
     * Logs "event_notification" with the text under the key "event".
     */
    fun putEvent(event: String) {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                val params = Bundle()
                params.putString("event", event)
                mFirebaseAnalytics!!.logEvent("event_notification", params)
            }
        }
    }

    /**
     * The name is both the event name and the parameter key; a null name becomes an empty event
     * name.
     */
    fun putEvent(name: String?, event: String) {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                val params = Bundle()
                params.putString(name, event)
                mFirebaseAnalytics?.logEvent(name.orEmpty(), params)
            }
        }
    }


    /**
     * Logs "ad_load_failure" with fixed keys; a null argument is stored as a null value under its
     * key.
     */
    fun putAdFailureEvent(
        adPlacement: String?,
        adNetwork: String?,
        adType: String?,
        adErrorCode: String?,
        adErrorMsg: String?
    ) {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                val params = Bundle()
                params.putString("ad_placement", adPlacement)
                params.putString("ad_network", adNetwork)
                params.putString("ad_type", adType)
                params.putString("ad_error_code", adErrorCode)
                params.putString("ad_error_message", adErrorMsg)
                mFirebaseAnalytics?.logEvent("ad_load_failure", params)
            }
        }
    }

    /**
     * Logs a step of the start funnel as the event named after the step (app_start,
     * splash_end, ...), with the step's time (now when startTime is null), the process's session
     * id and, when given, the reason.
     */
    fun putFunnelEvent(funnel: Funnel, reason: String = "", startTime: Long?) {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                val params = Bundle()
                params.putLong("time_stamp", startTime ?: System.currentTimeMillis())
                params.putString(
                    "session_id", AppPreferences.getInstance()
                        .getOrPutUniqueSession<String>("user_session")
                )
                if (reason.isNotEmpty()) params.putString("reason", reason)
                // Lowercases with ROOT, so the device locale cannot change the event name; for
                // example, APP_START stays app_start even in Turkish.
                mFirebaseAnalytics?.logEvent(funnel.name.lowercase(Locale.ROOT), params)
            }
        }
    }

    /**
     * Logs "data_points_" plus the event name, with that name as a parameter set to 1 and the
     * session id. For example, an event named x is logged as data_points_x with x=1.
     */
    private fun putDataPointsEvent(event: UserDataEvent) {
        MainScope().launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                val params = Bundle()
                params.putInt(event.name, 1)
                params.putString(
                    "event_pid",
                    AppPreferences.getInstance().getOrPutUniqueSession<String>("user_session")
                )
                mFirebaseAnalytics?.logEvent("data_points_${event.name}", params)
            }
        }
    }

    /**
     * Counts a user action of the create screen toward the session ads.
     */
    fun setPubInCrementableJob() {
        // The increment waits for the main thread. setPubConnectionNull can drop it only before it
        // runs, and each call replaces the field, so only the latest pending job can be cancelled.
        pubInCrementableJob = MainScope().launch {
            sessionAdActionCount += 1
        }
    }

    fun setPubConnectionNull() {
        pubInCrementableJob?.cancel()
        pubInCrementableJob = null
    }

    fun killPIPActivity() {
        pipActivity?.finish()
        // Cleared so a second call does nothing and the finished activity isn't held.
        pipActivity = null
    }

    /**
     * The three requests run one after another in a single coroutine, so ad info waits for ad
     * units. The calls after the launch run at once and do not wait for any response.
     */
    fun initApis() {
        MainScope().launch(Dispatchers.IO) {
            appRepo.getAdUnitsApiSuspend(
                APP_VERSION,
                androidDeviceVersion
            )
            appRepo.getAdInfoApiSuspend(
                language,
                APP_VERSION,
                androidDeviceVersion
            )
            appRepo.getAdUnitsNewApiSuspend(
                APP_VERSION,
                androidDeviceVersion
            )
        }
        sendDeviceConfig()

        initDynamicNativeAds()

        Utils.setLoggedInStatus()
    }


    private fun initAppOpenAd() {
        MainScope().launch(Dispatchers.IO) {
            if (AppPreferences.getInstance().showAppOpenAD()) {
                appOpenManager = AppOpenManager(this@AppController)
            }
        }
    }


    /**
     * deviceId and adId are sent as the text "null". The info is built after the IP lookup and is
     * posted only when AuthUtils reports a logged-in user.
     */
    fun sendDeviceConfig() {
        MainScope().launch(Dispatchers.IO) {
            val brandName = Build.BRAND
            val deviceModel = Build.MODEL
            val osName = "Android"
            val osVersion = Build.VERSION.RELEASE
            val deviceId = "null"
            val adId = "null"
            val ipAddress = getIpAddress().await()
            deviceInfo = DeviceInfo(
                brandName,
                deviceModel,
                osName,
                osVersion,
                deviceId,
                adId,
                ipAddress
            )

            if (AuthUtils().isUserLogin) appRepo.postDeviceInfoSuspend(deviceInfo)
        }
    }

    /**
     * The result is "not available" with no connected network, with a type other than Wi-Fi or
     * mobile, or when a lookup fails.
     */
    private fun getIpAddress() = MainScope().async(Dispatchers.IO) {
        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        var ipAddress = "not available"
        // Check if connected to a network
        if (networkInfo != null && networkInfo.isConnected) {
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                // Get Wi-Fi IP address
                val wifiManager =
                    applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) {
                    ipAddress =
                        Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
                    Log.d("IP Address", "Device IP Address (Wi-Fi): $ipAddress")
                }
            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                // Get mobile network IP address
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress && address is Inet4Address) {
                                ipAddress = address.hostAddress ?: "not available"
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        ipAddress
    }

    /**
     * Asks the repo only for layouts that are new or whose updated_at differs from the stored row,
     * and upserts the one answer it receives.
     */
    private fun initDynamicNativeAds() {
        MainScope().launch(Dispatchers.IO) {
            val dynamicModelOfAds = try {
                Json.decodeFromString<DynamicNativeAdsValidation>(
                    AppPreferences.getInstance().getString("dynamic_native_layouts")
                )
            } catch (e: Exception) {
                DynamicNativeAdsValidation(emptyList())
            }
            val dynamicList = dynamicModelOfAds.data
            Utils.vlogException(dynamicList)
            var nativeTypes = ""
            val dao = this@AppController.db.getNativeAdsLayout()
            val existingListTime = dao.getTimeKey()
            dynamicList.forEach {
                // Only the first stored entry with the same layout name is compared
                val existing = existingListTime.firstOrNull { stored ->
                    stored.native_layout_name == it.native_layout_name
                }
                if (existing == null || existing.updated_at != it.updated_at) {
                    // For example, remote a@1 and b@2 against stored a@1 and b@1 give "b,"; the
                    // trailing comma stays.
                    nativeTypes += "${it.native_layout_name},"
                }
            }
            Utils.vlogException(nativeTypes)
            // When Utils.NOE gives null, for example for an empty list, the coroutine ends without
            // a request.
            val channel = Utils.NOE(nativeTypes)
                ?.let { this@AppController.appRepo.getUpdatedNativeAdsJsonSuspend(it) }
                ?: return@launch
            val updatedValue = channel.receive()
            dao.upsertJsonData(updatedValue)
        }
    }

    /**
     * Unlike the companion's lazy value, this reads and logs the version on every call.
     */
    fun getAndroidDeviceVersion(): String {
        val version = Build.VERSION.RELEASE
        Log.e("ApplicationBrochill", "getAndroidDeviceVersion: $version")
        return version
    }

    private fun initDbJob() {
        MainScope().launch(Dispatchers.IO) {
            // Only reading the lazy property here builds the database off the main thread.
            db
        }
    }


    /**
     * Checks the stored consent state. If ads may already be requested, the Mobile Ads SDK starts
     * now; otherwise showUdp tells initShowUMP to ask for consent when ads info arrives.
     */
    private fun initGdpr() {
        MainScope().launch(Dispatchers.IO) {
            Utils.vlogException("check if consent given")
            consentInformation =
                UserMessagingPlatform.getConsentInformation(this@AppController)
            if (consentInformation.canRequestAds()) {
                Utils.vlogException("user consent")
                initializeMobileAdsSdk()
            } else {
                showUdp = true
                Utils.vlogException("user didn't consent")
            }
        }
    }

    /**
     * Set only to true in this class, so every later initShowUMP call runs the consent request
     * again.
     */
    private var showUdp = false
    /**
     * requestConsentInfoUpdate is asynchronous, so the canRequestAds check below reads the state
     * stored before this update. The form callback starts the SDK even after a form error, and the
     * atomic flag drops repeat starts.
     */
    fun initShowUMP(activity:Activity) {
        if (showUdp) {
            Utils.vlogException("show udp")
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInformation.requestConsentInfoUpdate(
                (activity),
                params,
                {

                    // The consent information state was updated.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity
                    ) { formError ->
                        if (formError != null) {
                            Utils.vlogException("load consent form")
                            Utils.vlogException(
                                String.format(
                                    "%s: %s",
                                    formError.errorCode,
                                    formError.message
                                )
                            )
                        }
// Consent has been gathered.
                        initializeMobileAdsSdk()

                    }
                },
                { formError ->
                    Utils.vlogException("request consent")
                    // Handle the error.
                    Utils.vlogException(String.format("%s: %s", formError.errorCode, formError.message))
                }
            )

            if (consentInformation.canRequestAds()) {
                Utils.vlogException("user can request ads")
                initializeMobileAdsSdk()
            }

        } else {
            Utils.vlogException("init ads sdk already called")
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK.
        MainScope().launch(Dispatchers.Main) {
            MobileAds.initialize(applicationContext) { Utils.vlogException("AdMob init success") }
        }
    }

    /**
     * Nested class with no reference to the application, so it reaches the database through
     * mInstance.
     */
    private class OneSignalNotificationForegroundHandler : OneSignal.OSNotificationWillShowInForegroundHandler {
        /**
         * Handler of notifications received on devices running in foreground.
         */
        override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent) {
            Log.d("status", "OneSignalNotificationReceivedHandler : notificationReceived ${event.notification.notificationId}")
            val executor: Executor = AppExecutors.getsInstance().diskIO()
            // Runs the database read and write on the disk IO executor instead of the OneSignal
            // callback thread.
            executor.execute {
                try {

                    if (event.notification.additionalData != null) {
                        val notificationCount = AppDatabase.getsInstance(
                            mInstance
                        ).notificationsDao().loadNotificationCount()
                        // Changes only an existing count: a stored count of 4 becomes row 1 with
                        // 5. With no row, nothing is inserted, and a notification without
                        // additional data is not counted.
                        if (notificationCount != null) {
                            AppDatabase.getsInstance(mInstance).notificationsDao()
                                .insertNotifiCount(
                                    NotificationCount(
                                        1,
                                        notificationCount.count + 1
                                    )
                                )
                        }
                    }
                } catch (e: Exception) {
                    Log.d(
                        "status",
                        "OneSignalNotificationReceivedHandler : error :  ${e.message}"
                    )
                }
            }
        }
    }
}
