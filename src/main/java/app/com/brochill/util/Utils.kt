/*
 * Holds app-wide static helpers in one companion object, many of which read or write shared state
 * in AppPreferences, AppController or Firebase Remote Config. populateAdsInfo copies server
 * options into AppPreferences, and several readers here parse those stored strings back:
 * getButtonTextForQuiz, rewardedPopUp, screenInfoFromScreenName, filterLoaderData and
 * isBroadcastAvailable. shouldShowSessionAds also caches its offset and cap on AppController and
 * works together with updateSessionAdCount. Feed code runs in steps: filterAndSortRemoteData gives
 * each server row a DefaultFeedVariant that filterAndSortDbData later turns into a feed item, and
 * insertAdsToShortsFeed places centralized ads at positions computed by
 * generateFlattenedAdsOffsetMap and generateIndividualAdPlacementMap. The rest are rate-app
 * counters kept through RateAppDao, bitmap and window helpers, toasts and log wrappers.
 */
package app.com.brochill.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log
import app.com.brochill.database.model.CreateVideoButtonText
import app.com.brochill.database.model.Text
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.SingleLiveEvent
import app.com.brochill.ui.fragments.createvideo.ad.SessionAdsOffset
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.round
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.com.brochill.ui.fragments.createvideo.ProcessedExportData
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.models.AdUnitsResponse
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RewardedPopUpModel
import app.com.brochill.create_video.models.gif_button.GifButton
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.rateApp.RateApp
import app.com.brochill.database.model.rateApp.RateResponse
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.CollectionUiType
import app.com.brochill.feed.DefaultFeedVariant
import app.com.brochill.feed.DefaultFeedVariant.*
import app.com.brochill.feed.FeedItemVariants
import app.com.brochill.feed.FeedItemVariants.DefaultFeed
import app.com.brochill.feed.FeedItemVariants.DefaultFeed.*
import app.com.brochill.feed.IndividualFeedAdData
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.SplashScreenModel
import app.com.brochill.network.model.AdStatusResponse
import app.com.brochill.network.model.AppUpdate
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.ErrorRc
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.ShareApkInfo
import app.com.brochill.network.model.quiz_details.QuizzStatusInfo
import app.com.brochill.network.model.search.SearchRemoteCofig
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.network.model.videoplayer.VideoPlayerConfig
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.snap.SnapCanvasGravity
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.ShortVideoCollectionActivity
import app.com.brochill.ui.activity.StartActivity
import app.com.brochill.ui.fragments.createvideo.SnapMetrics
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.NewAdUnitsResponse
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileInfo
import app.com.brochill.util.modals.DataPointsExportType
import app.com.brochill.webView.WebViewActivity
import com.data.userdata.data.model.DataPointsInitData
import com.data.userdata.data.model.ExportData
import com.facebook.ads.BuildConfig
import com.facebook.login.LoginManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.image.stories.images.component.loader.ListData
import com.image.stories.images.component.loader.LoaderData
import com.image.stories.images.component.loader.LoaderModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import org.jetbrains.anko.windowManager
import org.json.JSONException
import org.json.JSONObject

class Utils {

    /**
     * All members sit in the companion, so callers reach them as Utils.name without creating an
     * instance.
     */
    companion object {

        const val REMOTE = "remote"
        /**
         * Also the preference key where generateQuotes finds the JSON list of local quotes; an
         * empty value there makes generateQuotes return null.
         */
        const val LOCAL = "local"
        /** No position: what ImagesAdapter.remove ignores. */
        const val NA = -1

        /**
         * Activity names handed out unchanged by getActivitiesToSkipConsent; the list is read-only
         * and holds two entries.
         */
        private val activitiesToSkipConsent = listOf(
            "AdActivity",
            "SplashScreenNewActivity",
        )

        /**
         * Decides whether a session ad may show now. It loads the offset and per-process cap once.
         * It then answers false when the offset is 0 or the cap is reached, true before the first
         * session ad, and after that true only when AppController.sessionAdActionCount equals the
         * offset. updateSessionAdCount has to be called after each shown ad, or the shown count
         * never rises and this keeps answering true. Any exception inside ends in false.
         */
        fun shouldShowSessionAds(onDestroy: Boolean = false): Boolean {
            val appInstance = AppController.getInstance()
            try {
                var sessionAdOffset = appInstance.sessionOffset
                // Runs only while AppController.sessionOffset is still null, so the stored
                // SESSION_AD_OFFSET JSON is read at most once while that cache holds a value. A
                // null parse result caches 0 for both offset and cap, so later calls skip this
                // block and return false. A parse exception caches nothing, and the next call
                // reads the preference again.
                if (sessionAdOffset == null) {
                    val offsetData = Gson().fromJson(
                        AppPreferences.getInstance().getString("SESSION_AD_OFFSET"),
                        SessionAdsOffset::class.java,
                    )
                    sessionAdOffset = offsetData?.offset ?: 0
                    appInstance.sessionOffset = sessionAdOffset
                    appInstance.sessionAdCount = offsetData?.sessionAdCount ?: 0
                }
                // An offset of 0 turns session ads off, whether the server sent 0 or nothing could
                // be read.
                if (sessionAdOffset != null && sessionAdOffset == 0) return false
                val sessionAdCount = appInstance.sessionAdCount
                val sessionAdShown = appInstance.sessionAdShown
                // Before the first session ad is recorded, nothing else is checked, so the first
                // ad may show at once whatever the action count is.
                if (sessionAdShown <= 0) return true
                // Cap check: with sessionAdCount 2, every call returns false once two ads have
                // been recorded. A cap of 0 lets only the first ad through.
                if (sessionAdShown >= sessionAdCount) return false
                val currentSessionAdActionCount = appInstance.sessionAdActionCount
                // Worked case with offset 3 and cap 2: after the first ad, updateSessionAdCount(0)
                // sets shown to 1 and actions to 0. Three onDestroy calls see 0, 1 and 2; each
                // returns false and adds one. The fourth call sees 3 and returns true. Once the
                // second ad is recorded, shown reaches the cap of 2.
                return if (sessionAdOffset == null || currentSessionAdActionCount != sessionAdOffset) {
                    // The action count moves only on onDestroy calls, and only after the
                    // comparison failed. Plain checks never advance it, and a true result leaves
                    // it unchanged until updateSessionAdCount sets it again.
                    if (onDestroy) appInstance.sessionAdActionCount += 1
                    false
                } else {
                    true
                }
            } catch (_: Exception) {
                return false
            }
        }

        const val currentButtonText = "currentButtonText"

        /**
         * Decodes through the shared json, so unknown keys are skipped. A null receiver, malformed
         * text or a shape that does not fit T all give null, because every exception is swallowed.
         */
        inline fun <reified T> String?.decode(): T? =
            this?.let {
                try {
                    getJson().decodeFromString<T>(it)
                } catch (e: Exception) {
                    null
                }
            }

        /**
         * Decodes the same way as decode, but serialization errors reach the caller; only a null
         * receiver gives null.
         */
        inline fun <reified T> String?.decodeTest(): T? =
            this?.let { getJson().decodeFromString<T>(it) }

        /**
         * The action count at which session ads start: the session ad offset (0 while session ads
         * are off or not yet read).
         */
        fun calculateStartingAdsPosition(): Int = AppController.getInstance().sessionOffset ?: 0

        /** Blocks taps on the button and greys it out until enableButton. */
        fun disableButton(button: Button) {
            button.isEnabled = false
            button.alpha = 0.5f
        }

        /**
         * Reverses disableButton: taps go through again and the button is drawn at full opacity.
         */
        fun enableButton(button: Button) {
            button.isEnabled = true
            button.alpha = 1f
        }

        /**
         * Records a shown session ad for shouldShowSessionAds. The shown count moves one step
         * toward the cap, and the action count restarts at the value passed. Passing 0 with an
         * offset of 3 makes the next ad due on the check that follows three onDestroy checks.
         */
        fun updateSessionAdCount(count: Int) {
            val appInstance = AppController.getInstance()
            appInstance.sessionAdShown += 1
            appInstance.sessionAdActionCount = count
        }

        /**
         * Launches on GlobalScope and returns at once. The id is only written to the log at error
         * level through vlogException, and nothing waits for or cancels that work.
         */
        fun sendCrashEvent(quizId: String) {
            GlobalScope.launch {
                quizId.vlogException()
            }
        }

        /**
         * Tag used by log(message) at info level.
         */
        const val TAG = "Vantelo"

        /**
         * Every decode in this class goes through this one instance, so all of them share its
         * lenient settings.
         */
        fun getJson(): Json {
            return json
        }

        fun log(message: String) {
            Log.i(TAG, message)
        }

        /**
         * The single-argument loggers here differ only in tag and level: log writes at info level
         * under TAG, while logAppOpen and log1 write at error level under their own fixed tags.
         */
        fun logAppOpen(message: String) {
            Log.e("AppOpenAds", message)
        }

        fun log1(message: String) {
            Log.e("LegalIssue", message)
        }

        /**
         * Resolves a resource by name and type inside this app's package through the application
         * context. Resources.getIdentifier returns 0 when no such resource exists, so a caller has
         * to check for 0 before using the id.
         */
        fun getResInentifier(key: String, type: String): Int {
            return AppController.getMInstance().applicationContext.resources.getIdentifier(
                key,
                type,
                AppController.getMInstance().applicationContext.packageName,
            )
        }

        /**
         * Reads three stored profile strings. UserDetails takes them in the order image URL, name,
         * designation.
         */
        fun getUserDetails(): UserDetails {
            val name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
            val imageUrl = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")
            val designation =
                AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
            return UserDetails(imageUrl, name, designation)
        }

        /**
         * Only crops, at the bitmap's own resolution. The container size sets the target aspect
         * ratio: the axis with the larger scale factor is kept whole, and the other is cut from
         * the right or bottom. Equal scales keep the whole bitmap.
         */
        fun scaleAndCropImageToContainer2(containerWidth: Float, containerHeight: Float, bitmap: Bitmap): Bitmap {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height

            val widthScale = containerWidth / originalWidth
            val heightScale = containerHeight / originalHeight

            // Crop from the top-left corner to the container's aspect ratio
            val cropSize: Pair<Number, Number> = if (widthScale > heightScale) {
                // Width is the tighter fit here: the full width is kept and the height becomes
                // containerHeight / widthScale. A 500x1000 bitmap into 100x100 gives scales 0.2
                // and 0.1, so the crop is 500x500 taken from the top.
                Pair(originalWidth, containerHeight / widthScale)
            } else {
                // Height is kept whole here. A 1000x500 bitmap into 100x100 gives scales 0.1 and
                // 0.2, so the crop is 500 wide and 500 high, taken from the left. With equal
                // scales this branch yields the full width again.
                Pair(containerWidth / heightScale, originalHeight)
            }

            // toInt truncates fractional sizes, for example 333.33 to 333, so the crop stays
            // within the bitmap. When the crop covers the whole source, createBitmap may hand back
            // the source itself.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                cropSize.first.toInt(),
                cropSize.second.toInt(),
            )
        }

        /**
         * Draws the bitmap through a clamped shader into a new ARGB_8888 bitmap of the same size,
         * with a corner radius of half the shorter side. A square becomes a circle, and a 200x100
         * bitmap becomes a pill with 50-pixel round ends. Pixels outside the shape stay
         * transparent, and anti-aliasing softens the edge.
         */
        fun setRoundBitmap(resources: Resources, bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val roundedCorners: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(roundedCorners)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.shader = BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP,
            )
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val radius = minOf(width, height) / 2f
            canvas.drawRoundRect(rect, radius, radius, paint)
            return roundedCorners
        }

        /**
         * Needs both stored JSON strings: a list of quotes under LOCAL and a map of string lists
         * under the bitmap key. If either is empty it returns null, which filterAndSortRemoteData
         * uses to drop daily-quote rows. Malformed JSON is not caught, so Gson's exception reaches
         * the caller.
         */
        fun generateQuotes(): GentratedQuotes? {
            val local = AppPreferences.getInstance().getString(LOCAL)
            val localQuotes = object : TypeToken<List<String>>() {}.type
            val bitmapQuotes = AppPreferences.getInstance().getString("bitmap")
            val bitmapQuotesType = object : TypeToken<Map<String, List<String>>>() {}.type
            val gson = Gson()
            return if (local.isNotEmpty() && bitmapQuotes.isNotEmpty()) {
                GentratedQuotes(gson.fromJson(bitmapQuotes, bitmapQuotesType), gson.fromJson(local, localQuotes))
            } else {
                null
            }
        }

        /**
         * Filled on first access and then kept for the life of the process. A
         * feed_card_button_config stored later by populateAdsInfo does not reach it, whereas
         * getButtonTextForQuiz reads the preference again on each call. A null result is cached as
         * an empty map.
         */
        private val buttonTextForQuizDelegate by lazy {
            getButtonTextForQuiz() ?: emptyMap()
        }

        fun getGetButtonTextForQuiz(): Map<String, String> {
            return buttonTextForQuizDelegate
        }

        /**
         * Builds quiz button labels for the stored locale from the feed_card_button_config JSON.
         * It returns null when the stored text is blank or decoding fails. Otherwise the map holds
         * personalized_video, customized and personalized_image only for non-empty texts, plus
         * "default" in every case.
         */
        fun getButtonTextForQuiz(): Map<String, String>? {
            val data =
                AppPreferences.getInstance().getString(feed_card_button_config)
            if (data.NOE() != null) {
                return try {
                    val textData = getJson().decodeFromString<CreateVideoButtonText>(data)
                    val locale = AppPreferences.getInstance().getString("locale")
                    val map: MutableMap<String, String> = LinkedHashMap()
                    var text: List<Text>? = null
                    // The loop does not stop at a match, so when several enabled entries share the
                    // locale, the last one wins. Disabled entries are skipped even when their
                    // language matches.
                    for (i in 0 until textData.button_text.size) {
                        if (textData.button_text[i].lang == locale && textData.button_text[i].enable) {
                            text = textData.button_text[i].text
                        }
                    }
                    // Later Text items overwrite keys set by earlier ones, and null or empty
                    // fields add no key at all.
                    text?.forEach { t: Text ->
                        val personalizedQuizVideo = t.personalized_quiz_video
                        if (!personalizedQuizVideo.isNullOrEmpty()) {
                            map["personalized_video"] = personalizedQuizVideo
                        }
                        val quizVideo = t.quiz_video
                        if (!quizVideo.isNullOrEmpty()) {
                            map["customized"] = quizVideo
                        }
                        val personalizedQuizImage = t.personalized_quiz_image
                        if (!personalizedQuizImage.isNullOrEmpty()) {
                            map["personalized_image"] = personalizedQuizImage
                        }
                    }
                    // Written after the locale entries, so the map holds this key even when no
                    // entry matched the locale.
                    map["default"] = "Create My Video"
                    map
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }

        fun log(tag: String, message: String) {
            Log.i(tag, message)
        }

        /**
         * Each of these wraps the message in ":-: ... :-:" markers at error level under its own
         * fixed tag; a null message prints as "null" through string templating.
         */
        fun flog(message: String) {
            val errorMessage = ":-: $message :-:"
            Log.e("asdfasdf", errorMessage)
        }

        fun nlog(message: String?) {
            val fontMessage = ":-: $message :-:"
            Log.e("Font", fontMessage)
        }

        fun vlog(message: Any?) {
            val visionMessage = ":-: $message :-:"
            Log.e("jordanjordan", visionMessage)
        }

        /**
         * Call forms of the log and value helpers below, for callers that pass the value as an
         * argument (Utils.vlogAds(x)) instead of calling it on the value (x.vlogAds()).
         */
        fun vlog(tag: String, message: Any?) {
            Log.e(tag, ":-: $message :-:")
        }

        /**
         * JvmName gives this call form a JVM name of its own. The extension Any?.vlogAds compiles
         * to a method with the same name and a single Object parameter, and without the rename the
         * two would clash on the JVM.
         */
        @JvmName("vlogAdsOf")
        fun vlogAds(message: Any?) = message.vlogAds()

        @JvmName("vlogExceptionOf")
        fun vlogException(message: Any?) = message.vlogException()

        @JvmName("vlogNetworkOf")
        fun vlogNetwork(message: Any?) = message.vlogNetwork()

        @JvmName("vlogDPOf")
        fun vlogDP(message: Any?, logLevel: Int = Log.DEBUG) = message.vlogDP(logLevel)

        /**
         * The two NOE call forms need distinct JVM names for the same reason: each extension
         * compiles to a method that takes its receiver as its only parameter.
         */
        @JvmName("noeOf")
        fun NOE(value: String?): String? = value.NOE()

        @JvmName("noeListOf")
        fun <T> NOE(value: Collection<T>?): MutableList<T>? = value.NOE()

        @JvmName("toStrBooleanOf")
        fun toStrBoolean(value: String?): Boolean = value.toStrBoolean()

        /**
         * Positive Int values or numeric strings come back in the NumberFormat short form; every
         * other input, null included, gives "??".
         */
        @JvmName("shortOf")
        fun Short(value: Any?): String = value.Short()

        @JvmName("toReadableAccessTypeOf")
        fun toReadableAccessType(accessType: String?): String = accessType.toReadableAccessType()

        @JvmName("toShortEndPointOf")
        fun toShortEndPoint(query: String): String = query.toShortEndPoint()

        @JvmName("toImageEndPointOf")
        fun toImageEndPoint(query: String): String = query.toImageEndPoint()

        @JvmName("collectionModelToQuizModelOf")
        fun collectionModelToQuizModel(model: CollectionModel): QuizItem = model.collectionModelToQuizModel()

        @JvmName("toTitleOf")
        fun toTitle(collection: CollectionNew, isEnglish: Boolean): String? = collection.toTitle(isEnglish)

        /**
         * Both toTitle call forms may share toTitleOf because their parameter types differ, which
         * keeps the JVM signatures apart.
         */
        @JvmName("toTitleOf")
        fun toTitle(collection: VideoCollectionData, isEnglish: Boolean): String? = collection.toTitle(isEnglish)

        @JvmName("toastOf")
        fun toast(context: Context, message: String) = context.toast(message)

        /**
         * Extension forms of the error-level loggers. Each prints the receiver between ":-:"
         * markers under its own fixed tag and writes null for a null receiver, so any value can be
         * logged as value.vlogAds().
         */
        fun Any?.vlogAds() = Log.e(
            "centralizedAdsLogs",
            ":-: ${this ?: "null"} :-:",
        )

        fun Any?.vlogLitho() = Log.e(
            "miniLithoBuilder",
            ":-: ${this ?: "null"} :-:",
        )

        fun Any?.vlogException() = Log.e(
            "fatal",
            ":-: ${this ?: "null"} :-:",
        )

        fun Any?.vlogFirebase() = Log.e(
            "firebaseLogsNew",
            ":-: ${this ?: "null"} :-:",
        )

        /**
         * Because this is an extension, "text".log() calls this error-level version, while
         * log("text") calls the info-level member under TAG.
         */
        fun Any?.log() = Log.e(
            "casey",
            ":-: ${this ?: "null"} :-:",
        )

        fun Any?.vlogNetwork() = Log.e(
            "vanteloApiCalls",
            ":-: ${this ?: "null"} :-:",
        )

        /**
         * Chooses the android.util.Log method that matches the level constant. A value outside
         * VERBOSE to ASSERT matches no branch and writes nothing. The "::- -::" markers set these
         * lines apart from the other loggers.
         */
        fun Any?.vlogDP(logLevel: Int = Log.DEBUG) {
            when (logLevel) {
                Log.VERBOSE -> Log.v(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )

                Log.DEBUG -> Log.d(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )

                Log.INFO -> Log.i(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )

                Log.WARN -> Log.w(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )

                Log.ERROR -> Log.e(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )

                Log.ASSERT -> Log.wtf(
                    DATA_POINTS_LOGGER,
                    "::- ${this ?: "null"} -::",
                )
            }
        }

        /**
         * Tag shared by every vlogDP branch; as a const it is inlined, so declaring it after its
         * use does not matter.
         */
        private const val DATA_POINTS_LOGGER = "DATA_POINTS_VLOGGER"

        const val OPENED_FROM_NOTIFICATION = "opened_from_notification"
        const val SPLASH_AD_SHOWN = "splashAdShown"
        const val LEGAL_TO_SHOW_APP_OPEN = "LEGAL_TO_SHOW_APP_OPEN"
        /**
         * Same text as the key populateAdsInfo saves this option under and getDataPointsInitData
         * reads through toStrBoolean.
         */
        const val POST_DP_ERROR = "post_data_points_error"
        const val SHOW_DP = "show_data_points"
        /**
         * Preference key written by populateAdsInfo and read by getButtonTextForQuiz; the same
         * text is also the server option name.
         */
        const val feed_card_button_config = "feed_card_button_config"
        const val personalized_quiz_tryagain_config = "personalized_quiz_tryagain_config"
        const val SHOW_RES_BS = "resource_progress_config"
        /**
         * Passed to both update flows in checkForUpdate, so the activity result for either flow
         * arrives with this request code.
         */
        const val UPDATE_REQUEST_CODE = 1005

        /**
         * Reports a change of the login state to analytics as the user_login_status property.
         */
        fun setLoggedInStatus(isLoggedIn: Boolean) {
            AppController.mFirebaseAnalytics?.setUserProperty(
                "user_login_status", if (isLoggedIn) "logged_in" else "non_logged_in"
            )
        }

        /**
         * Derives the flag from the refresh token alone: NOE turns a blank token into null, which
         * means logged out. isUserLogin, by contrast, needs both tokens to be non-empty.
         */
        fun setLoggedInStatus() {
            AppController.getInstance().userLoggedInStatus =
                AppPreferences.getInstance().getString("refreshToken").NOE() != null
        }

        /**
         * The one Json instance behind getJson and decode. ignoreUnknownKeys lets server payloads
         * carry fields the models lack, isLenient accepts unquoted keys and strings, and
         * prettyPrint only changes encoded output. JvmField exposes it to Java as a plain field.
         */
        @JvmField
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            prettyPrint = true
        }

        /**
         * Rounds to the nearest half: 2.3 becomes 4.6, then 5, then 2.5, and 2.2 becomes 4.4, then
         * 4, then 2.0. kotlin.math.round breaks ties toward even, so 2.25 gives 4.5, 4, then 2.0,
         * while 2.75 gives 5.5, 6, then 3.0.
         */
        fun Double.roundPoint5(): Double = round(this / 0.5) * 0.5

        /**
         * Blank strings, whitespace-only ones included, become null so callers can chain ?. and
         * ?:; a non-blank string comes back untrimmed.
         */
        fun String?.NOE(): String? = if (this.isNullOrBlank()) null else this

        /**
         * Unknown access types and null give an empty string rather than an exception.
         */
        fun String?.toReadableAccessType(): String = when (this) {
            "uncustomized" -> "Short"
            "customized" -> "Customized"
            "dailyQuotes" -> "Daily Quotes"
            "images" -> "Image"
            "webviews" -> "Web"
            else -> ""
        }

        // region User Feed End-points
        fun String.toShortEndPoint(): String = "feed?q=$this&type=shorts&collections=true"

        /**
         * The receiver goes into the query unencoded, so a query holding spaces or & has to be
         * encoded by the caller.
         */
        fun String.toImageEndPoint(): String = "feed?q=$this&type=images&collections=true"
        // endregion

        fun Any?.NOE_Long(): Long? {
            // Accepts only non-blank Strings and Ints, and only values above zero. "42" gives 42,
            // while "0", "-5", "4.2" and "abc" give null, the last two through the caught
            // NumberFormatException. A Long or Double receiver also gives null, since only Int is
            // matched.
            return when {
                this is String && this.isNotBlank() -> try {
                    this.toLong().takeIf { it > 0 }
                } catch (_: Exception) {
                    null
                }

                this is Int -> try {
                    this.toLong().takeIf { it > 0 }
                } catch (_: Exception) {
                    null
                }

                else -> null
            }
        }


        /**
         * Trims and ignores case, so " Notification " counts; null or any other text gives false.
         */
        fun String?.isFromNotif(): Boolean =this?.trim()?.equals("notification", ignoreCase = true) == true

        /**
         * Returns null only when both inputs are null. A single null side counts as empty, so
         * merge(null, emptyList()) is an empty list. Items keep their order, first then second,
         * and duplicates are kept.
         */
        fun <T> merge (first: Collection<T>?, second: Collection<T>?): MutableList<T>? {
            if (first == null && second == null)
                return null

            val mergedList = mutableListOf<T>()

            first?.let { mergedList.addAll(it) }
            second?.let { mergedList.addAll(it) }

            return mergedList
        }

        /**
         * Signs out with the provider named by the stored login type, clears the tokens and the
         * stored profile at once, then restarts at StartActivity in a cleared task. The Google
         * path finishes the activity only after its client connects, while the preference and
         * database clearing runs synchronously before that.
         */
        fun logoutUser (activity: Activity) {

            // Any stored type other than facebook, an empty one included, takes the Google
            // sign-out path.
            if (AppPreferences.getInstance().getString("type") == "facebook") {
                // FB logout
                LoginManager.getInstance().logOut()

                activity.finish()
            } else {

                // GMail logout
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()

                val googleSignInClient = GoogleApiClient.Builder(activity)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build()

                // Sign-out needs a connected client, so it runs in onConnected, after connect()
                // below completes; a suspended connection is ignored.
                googleSignInClient.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnectionSuspended(cause: Int) {
                    }

                    override fun onConnected(connectionHint: Bundle?) {
                        Auth.GoogleSignInApi.signOut(googleSignInClient)
                        activity.finish()
                    }
                })

                googleSignInClient.connect()
            }

            // Cleared right away, before either provider sign-out finishes, so isUserLogin and
            // setLoggedInStatus() already read logged out for the rest of this call.
            AppPreferences.getInstance().removeItem("accessToken")   // Remove accessToken
            AppPreferences.getInstance().removeItem("refreshToken")
            AppPreferences.getInstance().removeItem("isUserLogin")
            AppPreferences.getInstance().removeItem("username")
            AppPreferences.getInstance().removeItem("user_email")

            AppDatabase.getsInstance(activity).loggedInUserDao().deteleProfileData() // Remove user data from database

            val intent = Intent(activity, StartActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity of the task, so
            // StartActivity opens with no back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Posted to the main thread, so it runs after logoutUser returns; a new MainScope is
            // made on each call.
            MainScope().launch(Dispatchers.Main) {
                if (activity !=null) {
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }

        /**
         * Positive counts are formatted by NumberFormat.getConvertedNumToString. Null, zero,
         * negatives, non-numeric strings, receivers other than String or Int, and a null formatter
         * result all give "??".
         */
        fun Any?.Short () : String {
            this.NOE_Long()?.let { longValueToConvert ->
                NumberFormat.getInstance().getConvertedNumToString(longValueToConvert)?.let {
                    return it
                }
            }
            return "??"
        }

        /**
         * Null or empty gives null; otherwise a new mutable copy, so changes to the result do not
         * touch the source.
         */
        fun  <T> Collection<T>?.NOE () :MutableList<T>? = if (!this.isNullOrEmpty()) this?.toMutableList() else null

        /**
         * Copies only the listed fields into a new QuizItem, and the other fields keep QuizItem's
         * own defaults. Several names change on the way: accessType goes into accessKey,
         * videoThumbnail into thumbUrl and thumb_video_url into videoUrl.
         */
        fun CollectionModel.collectionModelToQuizModel(): QuizItem {

            val quizItemModel = QuizItem()
            quizItemModel.videoUrl = this.thumb_video_url
            quizItemModel.thumbUrl = this.videoThumbnail
            quizItemModel.setSaved(this.is_saved)
            quizItemModel.setLiked(this.is_liked)
            quizItemModel.setDisliked(this.is_disliked)
            quizItemModel.studioId = this.studio_id
            quizItemModel.studio_info =this.studio_info
            quizItemModel.accessKey = this.accessType
            quizItemModel.title = this.videoTitle
            quizItemModel.englishTitle = this.videoTitleEnglish
            quizItemModel.quizId = this.quiz_id
            quizItemModel.totalLikes = this.total_likes
            quizItemModel.totalComments = this.total_comments
            quizItemModel.totalShares = this.videoTotalShares
            quizItemModel.total_views = this.videoTotalViews?.toInt()
            return quizItemModel
        }


        /**
         * Only "1" or "true", after trimming, count as true, and case matters: "True", "yes" and
         * null are all false.
         */
        fun String?.toStrBoolean(): Boolean {
            val formatedString = this?.trim()?.toString()
            if (formatedString == "1" || formatedString == "true")
                return true
            else
                return false
        }

        private fun <T> Collection<T>.isNotSingle(): Boolean = this.size != 1


      /**
       * Finds the adScreenData entry for page and asks the ad loader to preload each of its
       * placements in order. When no entry matches, nothing is preloaded. An exception is logged
       * under the fatal tag and dropped, so placements after the failing one are not preloaded.
       */
      fun preloadAds( page:CentralizedAd.Pages) {
            try {
                AppController.getInstance().adScreenData().data?.find { it.place ==page }?.let { place ->
                        for(i in place.placements){
                            AppController.getInstance().adsRepo.getLoadAd().preloadAds(i)
                        }
                        //TODO handle in case it does not found
                        return
                }
            } catch (e: Exception) {
                 "exception in preload ads $page".vlogException()
            }
        }

        /**
         * From API 30 the size comes from the current window bounds, which include the system
         * bars. Below that it comes from the default display metrics, which may leave out the
         * navigation bar, so the two branches can report different heights on the same screen.
         */
        fun getScreenSize(context: Context) : Size {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.windowManager.currentWindowMetrics
                Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            }else {
                val displayMetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
        }


        /**
         * Returns a file name, not a path: a fixed prefix, an id, a dot and ext. The id is the
         * time in milliseconds of the first call, saved under shareUniqueID. Every later call
         * reuses it, so the same ext always gives the same name.
         */
        fun getFilePathForSnapChat(ext: String): String {
            val shareUniqueID = AppPreferences.getInstance().getString("shareUniqueID")
            return if (shareUniqueID == "") {
                val currentTimeInMillis = System.currentTimeMillis()
                AppPreferences.getInstance().saveString("shareUniqueID", currentTimeInMillis.toString())
                "brochill_filter${currentTimeInMillis}.${ext}"
            } else {
                "brochill_filter${shareUniqueID}.${ext}"
            }
        }



        /**
         * Returns only the new page's items, with ads placed among them; the old list is not part
         * of the result. Positions count content items across the old and new lists together, so
         * old ad entries are filtered out first and inserted ads do not shift later positions.
         */
        fun insertAdsToShortsFeed(feed:List<QuizItem>,individualAdData: IndividualFeedAdData?,oldList:List<Any>):List<Any>{
            val newFeed= mutableListOf<Any>()
            var feedWithoutAds= ArrayList<Any>()

            oldList.forEach {
                if(it !is FeedItemVariants.CentralizedAd)
                    feedWithoutAds.add(it)
            }
            // Index of the last old content item, or -1 when the old list holds only ads or
            // nothing, so the new items start at position lastIndex + 1.
            val lastIndex=feedWithoutAds.lastIndex


            // feed.size + lastIndex is the index of the last new item in the combined list. With
            // 10 old items (lastIndex 9) and 5 new ones, positions run from 10 to 14 and the map
            // is built up to 14.
            var offsetMap = Utils.generateFlattenedAdsOffsetMap(individualAdData, feed.size+lastIndex)

            feed.forEachIndexed { index, item ->
                val position = (index+1)+lastIndex

                if(position >= lastIndex){
                   // An ad whose position matches goes right before the item at that position. In
                   // the case above, a placement starting at 12 with offset 5 puts one ad before
                   // feed[2], and its next slot, 17, lies beyond the last position 14.
                   offsetMap?.get(position)?.let {
                       newFeed.add(it)
                   }
                    newFeed.add(item)

                }
           }
            return newFeed
        }

        
        /**
         * Merges the position maps of every feed_ads entry in list order, and putAll lets a later
         * entry replace an earlier one at the same position. Entries with a null placement_name or
         * a rejected range add nothing. Null data or a negative last index gives null, and a null
         * or empty feed_ads gives an empty map.
         */
        fun generateFlattenedAdsOffsetMap(
            individualAdData: IndividualFeedAdData?,
            feedLastIndex: Int
        ): Map<Int, FeedItemVariants.CentralizedAd>? {
            if (feedLastIndex < 0)
                return null

            if (individualAdData == null)
                return null

            val adsOffsetMap = LinkedHashMap<Int, FeedItemVariants.CentralizedAd>()

            individualAdData.feed_ads?.forEach { eachAdData ->

                eachAdData.placement_name?.let { placement ->
                    Utils.generateIndividualAdPlacementMap(
                        last = feedLastIndex,
                        start = eachAdData.starting_position,
                        end = eachAdData.ending_position,
                        offset = eachAdData.off_set,
                        value = placement
                    )
                }?.let {
                    adsOffsetMap.putAll(it)
                }
            }

            return adsOffsetMap
        }

        
        /**
         * Expands one placement into ad positions. The bound is end when end is non-negative, and
         * last otherwise. A null start, or a start past that bound, gives null. A missing or
         * non-positive offset, or a start equal to the bound, gives one entry at start. Otherwise
         * a negative start gives null, and positions step by offset up to the bound.
         */
        fun generateIndividualAdPlacementMap(
            last: Int,
            start: Int?,
            end: Int?,
            offset: Int?,
            value: CentralizedAd.AdsPlacements
        ): Map<Int, FeedItemVariants.CentralizedAd>? {

            val adsOffsetMap = LinkedHashMap<Int, FeedItemVariants.CentralizedAd>()

            // start position cannot be null
            if (start == null)
                return null

            // End is not clamped to last here, so positions past the feed's last index may be
            // generated; insertAdsToShortsFeed never looks those up.
            if (end != null && end >= 0) {
                if (start > end)
                    return null

                // if total ad counts will be just one then there is no need of offset value
                if (start == end || offset == null || offset <= 0) {
                    // Single slot: this covers start == end and a missing or non-positive offset,
                    // even when end is larger than start.
                    adsOffsetMap[start] = FeedItemVariants.CentralizedAd(value)
                    return adsOffsetMap
                }

                // with offset generate map
                if (start < 0) {
                    return null
                }

                // Steps by offset up to and including end: start 2, end 10, offset 3 gives 2, 5
                // and 8, because 11 is past end.
                var position = start
                while (position <= end) {
                    adsOffsetMap[position] = FeedItemVariants.CentralizedAd(value)
                    position += offset
                }
                return adsOffsetMap
            } else {
                // end position can be null or below zero, then the last index is the limit
                if (start > last) {
                    return null
                }

                // Same single-slot rule, with last as the bound.
                if (start == last || offset == null || offset <= 0) {
                    adsOffsetMap[start] = FeedItemVariants.CentralizedAd(value)
                    return adsOffsetMap
                }

                // with offset generate map
                if (start < 0) {
                    return null
                }

                // Steps up to and including last: last 14, start 4, offset 4 gives 4, 8 and 12.
                var position = start
                while (position <= last) {
                    adsOffsetMap[position] = FeedItemVariants.CentralizedAd(value)
                    position += offset
                }
                return adsOffsetMap
            }
        }

        /**
         * Reads the enableExoplayer JSON that populateAdsInfo stores. The list is searched only
         * when videoPlayer is true, and the first entry whose screenName equals the argument
         * exactly is returned; otherwise the result is null. Malformed JSON is not caught here.
         */
        fun screenInfoFromScreenName(screeName: String): ScreenInfo? {
                AppPreferences.getInstance().getString("enableExoplayer")?.let{ json ->
                    Gson().fromJson<VideoPlayerConfig>(json,VideoPlayerConfig::class.java)?.let {
                    if (it.videoPlayer == true) {
                        it.screenInfo?.forEach { screenInfo ->
                            if (screenInfo?.screenName == screeName) {
                                return screenInfo
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Only String tags are sent, as event names to AppController.putEvent; null or other tag
         * types are ignored.
         */
        fun onClick(v :View){
                if(v.tag is String) {
                    v.tag.toString().let { name->
                        AppController.getInstance().putEvent(name)
                    }
            }
        }


        /**
         * Reads the MediaStore DATA column of the first row. A missing column
         * (IllegalArgumentException from getColumnIndexOrThrow) or an empty result leaves the
         * empty string, and the cursor is closed in both cases. A null cursor falls back to
         * uri.path.
         */
        fun getPathFromUri(uri: Uri,context:Context): String? {
            var filePath = ""
                val data = context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Audio.Media.DATA),
                    null,
                    null,
                    null
                )
                if (data != null) {
                    try {
                        val column = MediaStore.Audio.Media.DATA
                        val columnIndex = data.getColumnIndexOrThrow(column)
                        if (data.moveToFirst()) {
                            filePath = data.getString(columnIndex)
                        }
                        data.close()
                    } catch (ignored: IllegalArgumentException) {
                        data.close()
                    }
                } else {
                    try {
                        // uri.path is null for opaque URIs; the !! turns that into a
                        // NullPointerException, which is caught below and leaves the empty string.
                        filePath = uri.path!!
                    } catch (ignored: NullPointerException) {
                    }
                }
            return filePath
        }


        /**
         * Starts from built-in JSON and uses the stored rewarded_interstitial_video option instead
         * when that is non-empty. The result is null only when the chosen text fails to parse; the
         * exception is printed, not thrown.
         */
        fun rewardedPopUp (): RewardedPopUpModel? {
             var jsonString = "{   \"enable\": true,   \"title\": \"xyz\",   \"description\": \"xyzswcf\",   \"image_url\": \"xyzswcf\",   \"btn_cancel\":\"No thanks\",   \"btn_yes\":\"video will start in\" }"

            AppPreferences.getInstance().getString("rewarded_interstitial_video"). let {
                if(it.isNotEmpty())
                    jsonString = it
            }
            return try {
                Gson().fromJson(jsonString, RewardedPopUpModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        /**
         * Reads the EXIF orientation from the file and applies the matching rotation or mirror.
         * Normal, transpose, transverse and unknown values return the same bitmap. The path has to
         * be non-null: a null path ends in the !! with a NullPointerException rather than the
         * declared IOException.
         */
        @Throws(IOException::class)
        fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
            val ei = image_absolute_path?.let { ExifInterface(it) }
            when/*SOMETIMES AN IMAGE COMES WITH A ORIENTATION PROPERTY
             WHICH IS USUALLY INTEGER VALUES DESCRIBING THE ORIENTATION TO THE IMAGE */(ei?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )!!
            ) {
                ExifInterface.ORIENTATION_ROTATE_90 -> return rotate(
                    bitmap,
                    90f
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> return rotate(
                    bitmap,
                    180f
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> return rotate(
                    bitmap,
                    270f
                )
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> return flip(
                    bitmap,
                    true,
                    false
                )
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> return flip(
                    bitmap,
                    false,
                    true
                )
                else -> return bitmap
            }
        }


        /**
         * Rotates through a matrix. createBitmap sizes the result to the rotated bounds, so
         * 400x300 turned 90 degrees becomes 300x400, and filtering smooths the resampling.
         */
        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        /**
         * A -1 scale mirrors that axis. createBitmap shifts the result back into positive
         * coordinates, so the output keeps the source's size.
         */
        fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
            val matrix = Matrix()
            matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }


        /**
         * Looks up a GIF URL for the create-video button in the stored creatvideo_button_gif JSON,
         * with the language forced to english when isOnlyEnglish is set. no_videos_url is searched
         * only when isShow is "true" or "1" in any case, and the first entry whose lang matches,
         * ignoring case, wins. A blank config, no match or a parse error gives an empty string.
         */
        fun getCreateGifUrl(language: String?): String {

            var newLang = language
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                newLang = "english"
            }

            var mylang = newLang
            if (AppPreferences.getInstance() != null
                && AppPreferences.getInstance().getString("creatvideo_button_gif") != null
            ) {
                if (AppPreferences.getInstance().getString("creatvideo_button_gif").isNotEmpty()) {
                    try {
                        var gifButton: GifButton = Gson().fromJson(
                            AppPreferences.getInstance()
                                .getString("creatvideo_button_gif"),
                            object : TypeToken<GifButton?>() {}.type
                        )
                        Log.d("status", " gif isShow : ${gifButton.isShow}")
                        if (gifButton.isShow.equals("true", true) || gifButton.isShow.equals("1", true)) {
                            for (i in gifButton.no_videos_url) {
                                if (mylang.equals(i.lang, true)) {
                                    return i.url
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("status", "gif data : ${e.message}")
                    }
                }
            }
            return ""
        }

        /**
         * Same as the Context overload, but measured through the application context.
         */
        fun getScreenSize(): Size {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = AppController.mInstance.applicationContext.windowManager.currentWindowMetrics
                Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            } else {
                val displayMetrics = DisplayMetrics()
                AppController.mInstance.applicationContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
                Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
        }

        /**
         * Places an imgWidth x imgHeight box in the canvas by gravity. START and END pin the left
         * and right edges, TOP and BOTTOM pin the top and bottom, and MIDDLE and CENTER center the
         * box on that axis. For a 1080x1920 canvas and a 200x100 image, BOTTOM_END gives (880,
         * 1820, 1080, 1920) and MIDDLE_CENTER gives (440, 910, 640, 1010).
         */
        fun getRectF(gravity: SnapCanvasGravity, metrics: SnapMetrics): RectF {

            val rect: RectF = when (gravity) {
                SnapCanvasGravity.TOP_START -> RectF(
                    0f, 0f, metrics.imgWidth, metrics.imgHeight
                )
                SnapCanvasGravity.TOP_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth, 0f,
                    metrics.canvasWidth, metrics.imgHeight
                )
                SnapCanvasGravity.BOTTOM_START -> RectF(
                    0f,
                    metrics.canvasHeight - metrics.imgHeight,
                    metrics.imgWidth,
                    metrics.canvasHeight
                )
                SnapCanvasGravity.BOTTOM_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth,
                    metrics.canvasHeight - metrics.imgHeight,
                    metrics.canvasWidth,
                    metrics.canvasHeight
                )

                SnapCanvasGravity.MIDDLE_START -> RectF(
                    0f, (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    metrics.imgWidth, (metrics.canvasHeight + metrics.imgHeight) / 2f
                )
                SnapCanvasGravity.MIDDLE_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth, (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    metrics.canvasWidth, (metrics.canvasHeight + metrics.imgHeight) / 2f
                )

                SnapCanvasGravity.TOP_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f, 0f,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f, metrics.imgHeight
                )
                SnapCanvasGravity.BOTTOM_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f,
                    metrics.canvasHeight - metrics.imgHeight,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f,
                    metrics.canvasHeight
                )

                SnapCanvasGravity.MIDDLE_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f,
                    (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f,
                    (metrics.canvasHeight + metrics.imgHeight) / 2f
                )
            }
            return rect
        }



        /**
         * Picks the loader text, image URL and second line for type from the
         * show_loading_animation config. A disabled section returns its fixed English default at
         * once. An enabled section is searched for the stored language, lowercased, or for english
         * when isOnlyEnglish is set. No config, an empty list or no matching language falls
         * through to the defaults at the end.
         */
        fun filterLoaderData(type: LoaderType): LoaderData {
            getLoader()?.let {
                var currLang = getLoader()!!
                var language =
                    AppPreferences.getInstance().getString("languageName")
                        .lowercase(Locale.getDefault())
                // isOnlyEnglish overrides the stored language name for the match below.
                if (AppPreferences.getInstance()
                        .getBoolean("isOnlyEnglish")
                ) {
                    language = "english"
                }
                var data: List<ListData> = emptyList()
                when (type) {
                    LoaderType.LOADING -> {
                        if (currLang.loading.enable) {
                            data = currLang.loading.data
                        } else
                            return LoaderData("Loading...", "", "")
                    }

                    LoaderType.AI_FILTERS -> {
                        if (currLang.apply_ai_filters.enable) {
                            data = currLang.apply_ai_filters.data
                        } else
                            return LoaderData("Applying AI Filter....", "", "")
                    }

                    LoaderType.LENSES -> {
                        if (currLang.apply_lense.enable) {
                            data = currLang.apply_lense.data
                        } else
                            return LoaderData("Please wait a moment!", "", "Applying Filter!")
                    }

                    else -> {
                        if (currLang.rendering.enable) {
                            data = currLang.rendering.data
                        } else
                            return LoaderData("Rendering...", "", "")
                    }
                }


                // The first entry whose lang equals the language exactly wins; a null text_1
                // becomes an empty string.
                if (data.isNotEmpty()) {
                    for (i in data) {
                        if (i.lang == language) {
                            return LoaderData(
                                i.data.text,
                                i.data.url,
                                i.data.text_1 ?: ""
                            )
                        }
                    }
                }
            }
            // Fixed defaults per type; every type other than LOADING, AI_FILTERS and LENSES gets
            // the rendering text.
            return when (type) {
                LoaderType.LOADING -> {
                    LoaderData("Loading...", "", "")
                }

                LoaderType.AI_FILTERS -> {
                    LoaderData("Applying AI Filter...", "", "")
                }

                LoaderType.LENSES -> {
                    LoaderData("Please wait a moment!", "", "Applying Filter!")
                }

                else -> {
                    LoaderData("Rendering...", "", "")
                }
            }
        }

        /**
         * Any exception, malformed JSON included, is printed and gives null.
         */
        private fun getLoader(): LoaderModel? {
            val loader = AppPreferences.getInstance().getString("show_loading_animation")
            try {
                val loaderModel: LoaderModel = Gson().fromJson(loader, LoaderModel::class.java)
                return loaderModel
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun getActivitiesToSkipConsent(): List<String> {
            return activitiesToSkipConsent
        }

        private fun readTxt(resource: Int): String {
            val inputStream = AppController.mInstance.resources.openRawResource(resource)
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                var i = inputStream.read()
                while (i != -1) {
                    byteArrayOutputStream.write(i)
                    i = inputStream.read()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return byteArrayOutputStream.toString()
        }

        /**
         * Parses the createVideoAssets Remote Config string with Gson on each call; nothing is
         * cached, so every caller pays for a new parse.
         */
        fun getCreateVideoAssetsFromRemConfig(): CreateVideoAssetsResponse {
            return try {
                val createVideoAssetsResponse: CreateVideoAssetsResponse = Gson().fromJson(
                    RemoteConfigSingleton.firebaseRemoteConfig.getString("createVideoAssets"),
                    object : TypeToken<CreateVideoAssetsResponse?>() {}.type
                )
                log("remote config success createVideoAssetsResponse. ")
                createVideoAssetsResponse
            } catch (e: JSONException) {
                log("remote config createVideoAssetsResponse error.")
                Gson().fromJson(
                    RemoteConfigSingleton.firebaseRemoteConfig.getString("createVideoAssets"),
                    object : TypeToken<CreateVideoAssetsResponse?>() {}.type
                )
            }
        }

        /**
         * Fills a native ad view whose asset views the caller has already wired. The headline,
         * call to action, icon, price, store, star rating, advertiser and media views must all be
         * set, and the body view too when the ad has a body, since each is cast or asserted
         * non-null. Optional assets that are missing become INVISIBLE and keep their layout space.
         * setNativeAd comes last so the SDK sees the finished view.
         */
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // The container itself is set GONE here and is not made visible in this method; only
            // its child asset views are shown.
            adView.visibility = View.GONE

            // Set other ad assets.
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.headlineView as TextView).visibility = View.VISIBLE
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction

            // These assets aren't guaranteed to be in every native ad, so it's important to
            // check before trying to display them.
            val icon = nativeAd.icon
            // When the body is null, the body view keeps whatever visibility the layout gave it.
            if (nativeAd.body != null) {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (icon == null) {
                adView.iconView!!.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store

            }
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).setRating(nativeAd.starRating!!.toFloat())
                (adView.starRatingView as RatingBar).visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                (adView.advertiserView as TextView).visibility = View.VISIBLE
            }
            // Images the SDK inserts into the media view get adjustViewBounds, so they keep their
            // aspect ratio.
            adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

        /**
         * Reads the DEBUG flag of the imported com.facebook.ads BuildConfig.
         */
        fun isDebug(): Boolean {
            return BuildConfig.DEBUG
        }


        /**
         * A null message shows the text "null". Exceptions from makeText or show, such as on a
         * thread without a Looper, are logged instead of thrown.
         */
        fun showShortToast(context: Context?, message: String?) {
            try {
                Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                log("error in showing toast : ${e.message}")
            }
        }

        /**
         * Works depth first: subfolders are emptied recursively, then the file or the emptied
         * folder itself is deleted. A missing path gives false. Otherwise the result is that of
         * the final delete, which is also false when an inner delete failed and left the folder
         * non-empty.
         */
        fun deleteDirectory(file: File): Boolean {
            if (file.exists()) {
                if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files != null) {
                        for (i in files.indices) {
                            if (files[i].isDirectory) {
                                deleteDirectory(files[i])
                            } else {
                                files[i].delete()
                            }
                        }
                    }
                }
            } else {
                return false
            }
            return file.delete()
        }


        /**
         * Unlike showShortToast, errors here reach the caller.
         */
        fun showLongToast(context: Context?, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun isInternetAvailable(context: Context?): Boolean {
            return NetworkConnectionHelper().connectionStatus(context)
        }

        /**
         * Parses new_profile_info from Remote Config with Gson and logs the non-creator part.
         */
        fun parseJsonProfileInfo(): ProfileInfo {

            val profileInfoData: ProfileInfo = Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("new_profile_info"),
                object : TypeToken<ProfileInfo?>() {}.type
            )
            Log.d(
                "status",
                "parseJsonProfileInfo profile info : ${Gson().toJson(profileInfoData.non_creator_profile)}"
            )
            return profileInfoData
        }


        /**
         * Only data[0] is consulted. When status equals "disabled", ignoring case, the disabled list is
         * searched; any other value, null included, searches the inactive list. The first entry
         * whose lang matches, ignoring case, wins.
         */
        fun getDisableVideoUrl(lang: String?, status: String?): String? {
            val remoteconfigResult: String = RemoteConfigSingleton.firebaseRemoteConfig.getString("quizz_status_info")
            val gsonBuilder: Gson = Gson()
            val quizzStatusResp: QuizzStatusInfo? = gsonBuilder.fromJson(remoteconfigResult, QuizzStatusInfo::class.java)
            if(quizzStatusResp!=null) {
                if (status.equals("disabled",true)) {
                    for(url in quizzStatusResp.videos.data[0].disabled_videos_url){
                        if(url.lang.equals(lang,true)){
                            return url.url
                        }
                    }
                }else{
                    for(url in quizzStatusResp.videos.data[0].inactive_videos_url){
                        if(url.lang.equals(lang,true)){
                            return url.url
                        }
                    }
                }

            }
            // Fallback when nothing matched or the parse gave null: the first disabled-video URL
            // of data[0], whatever status was asked for, or null when any step on the way is
            // missing.
            return quizzStatusResp?.videos?.data?.get(0)?.disabled_videos_url?.get(0)?.url
        }

        fun parseJsonQuizzStatusInfo(): String? {
            val remoteconfigResult: String = RemoteConfigSingleton.firebaseRemoteConfig.getString("quizz_status_info")
            Log.d("status", "parseJson quizz_status_info : $remoteconfigResult")
            return remoteconfigResult
        }

        /**
         * Opens the system chooser with plain text: a download line with the app name, then the
         * Play Store link for this package. A failure, such as no app to handle the text, is shown
         * as a toast of the exception message.
         */
        fun shareApp(context: Context) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val body = """Download ${context.resources.getString(R.string.app_name)}""".trimIndent()
                val shareSub = "https://play.google.com/store/apps/details?id=" + context.packageName
                // The app name and the store URL are joined with a line break between them.
                intent.putExtra(Intent.EXTRA_TEXT, (body + "\n" + shareSub).trimIndent())
                context.startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The market URI needs an installed store app. Without one, startActivity throws
         * ActivityNotFoundException, which is caught and shown as a toast.
         */
        fun rateUs(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Built anew on each read; Arrays.asList gives a fixed-size list of one id.
         */
        val listOfTestDevices: List<String>
            get() {
                val testId: String = "73D13FDCC06108874C2CCBF00574ED89"
                return Arrays.asList(testId)

            }

        /**
         * Parses new_share_apk from Remote Config with Gson on each call.
         */
        fun getShareApkInfoFromRemConfig(): ShareApkInfo {
            val shareApkInfo: ShareApkInfo
            try {
                val gson = Gson()
                shareApkInfo = gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("new_share_apk"), object : TypeToken<ShareApkInfo?>() {}.type)
                log("remote config success shareapk. ")
            } catch (e: JSONException) {
                log("remote config shareapk error.")
                val gson = Gson()
                return gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("new_share_apk"), object : TypeToken<ShareApkInfo?>() {}.type)
            }
            return shareApkInfo
        }

        /**
         * Parses appUpdate from Remote Config with Gson on each call; nothing is cached.
         */
        fun getAppUpdateInfo(): AppUpdate {
            val appUpdate: AppUpdate
            try {
                val gson = Gson()
                appUpdate = gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("appUpdate"), object : TypeToken<AppUpdate?>() {}.type)
                log("remote config success AppUpdate. ")
            } catch (e: JSONException) {
                log("remote config AppUpdate error.")
                val gson = Gson()
                return gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("appUpdate"), object : TypeToken<AppUpdate?>() {}.type)
            }
            return appUpdate
        }

        /** Property forms of getErrorRc and getSearchModelFromRc. */
        val errorRc: ErrorRc
            @JvmName("errorRcValue") get() = getErrorRc()

        val searchModelFromRc: SearchRemoteCofig
            @JvmName("searchModelFromRcValue") get() = getSearchModelFromRc()

        /** The exported video of the create screen, ready to share: an event, delivered once to the editor that made it. */
        val finalShatreIntentLiveData = SingleLiveEvent<ProcessedExportData>()

        /**
         * A null context shows nothing.
         */
        fun toastLikeErrorMsg(context: Context?) {
            context?.let { Toast.makeText(it, "Could not update, please try again.", Toast.LENGTH_SHORT).show() }
        }

        /**
         * Parses the error Remote Config string on each call, the same way getAppUpdateInfo does.
         */
        fun getErrorRc(): ErrorRc {
            val errorR: ErrorRc
            try {
                val gson = Gson()
                errorR = gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("error"), object : TypeToken<ErrorRc?>() {}.type)
                log("remote config success getErrorRc. ")
            } catch (e: JSONException) {
                log("remote config getErrorRc error.")
                val gson = Gson()
                return gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("error"), object : TypeToken<ErrorRc?>() {}.type)
            }
            return errorR
        }

        /**
         * Parses search_model from Remote Config with Gson on each call.
         */
        fun getSearchModelFromRc(): SearchRemoteCofig {
            val searchRemoteCofig: SearchRemoteCofig
            try {
                val gson = Gson()
                searchRemoteCofig = gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("search_model"), object : TypeToken<SearchRemoteCofig?>() {}.type)
                log("remote config success SearchRemoteCofig. ")
            } catch (e: JSONException) {
                log("remote config SearchRemoteCofig error.")
                val gson = Gson()
                return gson.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("search_model"), object : TypeToken<SearchRemoteCofig?>() {}.type)
            }
            return searchRemoteCofig
        }

        /**
         * Inflates watermark_removed_layout as the toast's view, using the old view's parent as
         * root when there is one. Toast views set this way are deprecated, and from API 30 such
         * custom toasts are not shown while the app is in the background.
         */
        fun getCustomToast(context: Context?, text: String) {
            val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            toast.view = layoutInflater.inflate(R.layout.watermark_removed_layout, toast.view?.parent as? ViewGroup)
            toast.show()
        }

        /**
         * Each call loads a new Animation from resources, so callers can run them independently.
         */
        fun getScaleUpAnim(context: Context?): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.scale_up)
        }

        fun getScaleDownAnim(context: Context?): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.scale_down)
        }

        /**
         * Null and 0 give "0". Other values are grouped for the default locale, so 1234567 becomes
         * "1,234,567" in US English.
         */
        fun getFormatterNumber(number: Int?): String {

            if (number == null || number == 0) {
                return "0"
            }
            return java.text.NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        }

        /**
         * Builds "V Views • L Likes • C Comments" from formatted counts. Missing views or likes
         * print 0, and missing comments drop that part, so ("1500", "", null) ends with "0 Likes •
         * " and its trailing bullet. Non-numeric text throws NumberFormatException from toLong.
         */
        fun getVideDetails(total_views: String?, total_likes: String?, total_comments: String?): String {
            var quizview = ""
            var quizlike = ""
            if (total_views != null && total_views.isNotEmpty()) {
                quizview = "${NumberFormat.getInstance()
                        .getConvertedNumToString(total_views.toLong())} Views \u2022 "
            } else {
                quizview = "0 Views \u2022 "
            }
            if (total_likes != null && total_likes.isNotEmpty()) {
                quizlike = "$quizview${NumberFormat.getInstance()
                        .getConvertedNumToString(total_likes.toLong())} Likes \u2022 "
            } else {
                quizlike = quizview + "0 Likes \u2022 "
            }
            var comments = ""
            if (total_comments != null && total_comments.isNotEmpty()) {
                comments = "$quizlike${NumberFormat.getInstance()
                        .getConvertedNumToString(total_comments.toLong())} Comments"
            } else {
                comments = quizlike
            }
            return comments
        }

        /**
         * Each non-null count must parse with toInt, which throws for non-numeric text or values
         * beyond the Int range, before the toLong used for formatting runs. Counts of zero or
         * below are left out. Both left out gives null, one gives "V Views" or "S Shares", and
         * both give "V Views • S Shares".
         */
        fun getViewAndShares(totalViews: String?, videoTotalShares: String?): String? {
            var quizview = ""
            var sharecount = ""
            if (totalViews?.toInt() != null && totalViews.toInt() > 0) {
                quizview = "${NumberFormat.getInstance().getConvertedNumToString(totalViews.toLong())}"
            }
            if (videoTotalShares?.toInt() != null && videoTotalShares.toInt() > 0) {
                sharecount = "${NumberFormat.getInstance().getConvertedNumToString(videoTotalShares.toLong())}"
            }
            var result: String? = null
            if (quizview != "" && sharecount != "") {
                result = "$quizview Views \u2022 $sharecount Shares"
            } else if (quizview == "" && sharecount != "") {
                result = "$sharecount Shares"
            } else if (sharecount == "" && quizview != "") {
                result = "$quizview Views"
            }
            return result
        }



        /**
         * Counters change only while a stored record exists and isUserRatedOurApp is false. The
         * result ignores likes: it is true once viewCount reaches show_when_views, and
         * show_when_views must be non-null whenever viewCount is.
         */
        fun updateLikeForAppRate(like: Boolean, rateAppDao: RateAppDao): Boolean {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp!!){
                val likeCount = rateAppDao.fetchRateApp()?.likeCount
                log("before RateApp database has like: $likeCount")
                if (like) {
                    // A stored null or 0 restarts the like count at 1.
                    if (likeCount != null && likeCount != 0) {
                        rateAppDao.updatelikeCount(likeCount + 1)
                    } else {
                        rateAppDao.updatelikeCount(1)
                    }
                } else {
                    // An unlike lowers a positive count by one; at 0 or null nothing changes, so
                    // this path never takes the count below 0.
                    if (likeCount != null && likeCount != 0) {
                        rateAppDao.updatelikeCount(likeCount - 1)
                    }
                }
                log("after RateApp database likeCount req: ${rateAppDao.fetchRateApp()?.show_when_likes} current: ${rateAppDao.fetchRateApp()?.likeCount}")
            }
            val rateApp = rateAppDao.fetchRateApp()
            return if (rateApp?.viewCount != null && rateApp.viewCount!! >= rateApp.show_when_views!!) {
                true
            } else {
                false
            }
        }

        /**
         * Each call reads the record again. The share count rises by one only while a record
         * exists and isUserRatedOurApp is false, and a stored null or 0 becomes 1.
         */
        fun updateSharesInDb(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp!!){
                val sharesCount = rateAppDao.fetchRateApp()?.sharesCount
                log("before RateApp database has view: $sharesCount")
                if (sharesCount != null && sharesCount != 0) {
                    rateAppDao.updateshareCount(sharesCount + 1)
                } else {
                    rateAppDao.updateshareCount(1)
                }
                log("after RateApp database sharesCount req: ${rateAppDao.fetchRateApp()?.show_when_shares} current: ${rateAppDao.fetchRateApp()?.sharesCount}")
            }
        }
        /**
         * Same rule as updateSharesInDb, applied to the APK share counter.
         */
        fun updateSharesAPKInDb(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp!!){
                val shareApkCount = rateAppDao.fetchRateApp()?.shareApkCount
                log("before RateApp database has shareApkCount: $shareApkCount")
                if (shareApkCount != null && shareApkCount != 0) {
                    rateAppDao.updateshareApkCount(shareApkCount + 1)
                } else {
                    rateAppDao.updateshareApkCount(1)
                }
                log("after RateApp database shareApkCount req: ${rateAppDao.fetchRateApp()?.show_when_share_apk} current: ${rateAppDao.fetchRateApp()?.shareApkCount}")
            }

        }

        /**
         * Same rule for the comment counter: with no record, or once the app is rated, nothing
         * changes.
         */
        fun updateCommentsForRateApp(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp!=null &&  !rateAppDao.fetchRateApp()?.isUserRatedOurApp!!){
                val commentCount = rateAppDao.fetchRateApp()?.commentCount
                log("before RateApp database has commentCount: $commentCount")
                if (commentCount != null && commentCount != 0) {
                    rateAppDao.updatecommentCount(commentCount + 1)
                } else {
                    rateAppDao.updatecommentCount(1)
                }
                log("after RateApp database commentCount req: ${rateAppDao.fetchRateApp()?.show_when_comments} current: ${rateAppDao.fetchRateApp()?.commentCount}")
            }
        }


        // Counts one more view for the rate-app prompt while the user has not rated the app yet.
        fun updateViewInDb(context: Context) {
            // Opens the DAO from the context, whereas the sibling counters take one as a
            // parameter. Every fetchRateApp call is a new read, and there are several per call.
            val dao = AppDatabase.getsInstance(context).rateAppDao()
            if (dao.fetchRateApp()?.isUserRatedOurApp != null) {
                if (dao.fetchRateApp()?.isUserRatedOurApp!! == false) {
                    val viewCount = dao.fetchRateApp()?.viewCount
                    log("before RateApp database has view: $viewCount")
                    if (viewCount != null && viewCount != 0) {
                        dao.updateViewCount(viewCount + 1)
                    } else {
                        dao.updateViewCount(1)
                    }
                    log("after RateApp database viewCount req: ${dao.fetchRateApp()?.show_when_views} viewCount: ${dao.fetchRateApp()?.viewCount}")
                }
            }
        }

        // Counts one more try for the rate-app prompt while the user has not rated the app yet.
        fun updateTriesInDb(rateAppDao: RateAppDao) {
            if (rateAppDao.fetchRateApp()?.isUserRatedOurApp != null) {
                if (rateAppDao.fetchRateApp()?.isUserRatedOurApp!! == false) {
                    val tryCount = rateAppDao.fetchRateApp()?.tryCount
                    log("before RateApp database has tryCount: $tryCount")
                    if (tryCount != null && tryCount != 0) {
                        rateAppDao.updatetryCount(tryCount + 1)
                    } else {
                        rateAppDao.updatetryCount(1)
                    }
                    log("after RateApp database tryCount req: ${rateAppDao.fetchRateApp()?.show_when_tries} current: ${rateAppDao.fetchRateApp()?.tryCount}")
                }
            }
        }

        /**
         * Passes the text through org.json first, so invalid JSON throws JSONException to the
         * caller; Gson then parses JSONObject's re-serialised form. A null or empty stored value
         * gives null.
         */
        fun getRateAppResponseFromPref(): RateResponse? {
            val rateAppResponse = AppPreferences.getInstance().rateAppResponse
            return if (rateAppResponse != null && rateAppResponse.isNotEmpty()) {
                val response = JSONObject(rateAppResponse)
                com.google.gson.Gson().fromJson(
                    response.toString(),
                    RateResponse::class.java
                )
            } else
                null
        }

        /**
         * Lets the window draw system bar backgrounds so the two colours apply, then assigns
         * systemUiVisibility outright. Only the light-navigation-bar flag remains, and every flag
         * set earlier on the decor view is cleared. That flag takes effect from API 26.
         */
        fun setBottomNavColors(window: Window, context: Context) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(context, R.color.colorPrimaryDark)
            window.navigationBarColor =
                ContextCompat.getColor(context, android.R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        /**
         * Same as setBottomNavColors, with colours resolved through the application instance.
         */
        fun setBottomNavColorsNew(window: Window) {
            val instance = AppController.getInstance()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(instance, R.color.colorPrimaryDark)
            window.navigationBarColor =
                ContextCompat.getColor(instance, android.R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        /**
         * Sets a transparent status bar and a black navigation bar, with content laid out behind
         * the system bars. Below API 30 this uses layout flags; from API 30 it uses
         * setDecorFitsSystemWindows(false). Views then lie under the bars unless insets are
         * handled.
         */
        fun setDarkBottomNavColors(window: Window, context: Context) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(context, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(context, R.color.black)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.setDecorFitsSystemWindows(false)
            }

        }

        /**
         * Blocking network read, so it has to run off the main thread; on the main thread a
         * NetworkOnMainThreadException, which is not an IOException, would reach the caller. A
         * null or malformed URL, any I/O error, or a stream that is not a decodable image gives
         * null.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                // Wrapped by Firebase Performance so the request appears in its network traces.
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                // use closes the input stream even when decoding throws, and finally then
                // disconnects the connection.
                val bitmap = try {
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
                "converting url to bitmap success".log()
                bitmap
            } catch (e: java.io.IOException) {
                 if (e.localizedMessage.isNullOrEmpty()) {
                    "converting url to bitmap Exception".log()
                } else {
                    "converting url to bitmap Exception ${e.localizedMessage}".log()
                }
                null
            }
        }

        /**
         * Gives the same output as getViewAndShares. toInt has to succeed on each non-null count,
         * or NumberFormatException reaches the caller.
         */
        fun getViewsAndShares(
            totalViews: String?,
            videoTotalShares: String?
        ): String? {
            val views = if (totalViews != null && totalViews.toInt() > 0) {
                NumberFormat.getInstance().getConvertedNumToString(totalViews.toLong())
            } else {
                ""
            }

            val shares = if (videoTotalShares != null && videoTotalShares.toInt() > 0) {
                NumberFormat.getInstance().getConvertedNumToString(videoTotalShares.toLong())
            } else {
                ""
            }

            return when {
                views != "" && shares != "" -> {
                    "$views Views \u2022 $shares Shares"
                }

                views == "" && shares != "" -> {
                    "$shares Shares"
                }

                shares == "" && views != "" -> {
                    "$views Views"
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Closes the keyboard through the focused view's window token; with nothing focused, or a
         * null activity, nothing happens.
         */
        fun hideSoftKeyboard(activity: Activity?) {

            activity?.let {
                val view = it.currentFocus
                if (view != null) {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

        }

        /**
         * Gives minutes within the hour and seconds within the minute as "m:s", without zero
         * padding. 3725 seconds gives 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "2:5".
         * Whole hours are dropped, so 3600 gives "0:0".
         */
        fun calculateTime(seconds: Long): String {
            val day = TimeUnit.SECONDS.toDays(seconds).toInt()
            val hours = TimeUnit.SECONDS.toHours(seconds)
            val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
                TimeUnit.SECONDS.toHours(
                    seconds
                )
            )
            val second =
                TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.SECONDS.toMinutes(
                        seconds
                    )
                )
            return "${minutes}:${second}"
        }

        /**
         * Compares the current time in epoch seconds with the splash start and end, so those
         * fields are taken as epoch seconds too. Both bounds are exclusive: the result is true
         * only strictly between them and false at exactly the start or end second.
         */
        fun shouldShowPeriod(splash: SplashScreenModel): Boolean {
            val currentTIme = (Date().time) / 1000
            Log.d("SHOW_TIME", "${currentTIme}  ${splash.display_start_date}  ${splash.display_end_date}")
            return when {
                currentTIme > splash.display_start_date -> {
                    currentTIme < splash.display_end_date
                }
                else -> {
                    false
                }
            }
        }

        @JvmName("showHorizontalPreviewOf")
        fun showHorizontalPreview(
            viewPager: ViewPager2,
            offsetDpLeft: Int,
            offsetDpRight: Int,
            marginBtwItems: Int,
            displayMetrics: DisplayMetrics
        ) = viewPager.showHorizontalPreview(offsetDpLeft, offsetDpRight, marginBtwItems, displayMetrics)

        /**
         * Lets neighbouring pages peek in. Side padding narrows the current page, turning off
         * clipping draws the neighbours into that padding, and three offscreen pages stay laid
         * out. The margin transformer adds the gap between pages, with all values converted from
         * dp to pixels by toPx.
         */
        fun ViewPager2.showHorizontalPreview(
            offsetDpLeft: Int,
            offsetDpRight: Int,
            marginBtwItems: Int,
            displayMetrics: DisplayMetrics
        ) {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            setPadding(
                offsetDpLeft.toPx(displayMetrics),
                0,
                offsetDpRight.toPx(displayMetrics),
                0
            )

            val marginPx = marginBtwItems.toPx(displayMetrics)
            setPageTransformer(MarginPageTransformer(marginPx))
        }

        /**
         * Truncates toward zero: 10 dp at density 2.625 is 26.25, which gives 26 px.
         */
        fun Int.toPx(displayMetrics: DisplayMetrics): Int =
            (this * displayMetrics.density).toInt()

        fun Int.dp(context: Context): Int =
            (this * context.resources.displayMetrics.density).toInt()

        /**
         * Same truncation, but the density comes from RemoteConfigSingleton.context, which has to
         * be set before this is called.
         */
        fun Int.dp(): Int =
            (this * RemoteConfigSingleton.context.resources.displayMetrics.density).toInt()

        /**
         * For en, the icon follows previousLocale unless that is en too, so locale en with
         * previousLocale ta gives the Tamil icon. The recursion goes at most one level, because a
         * previousLocale other than en never reaches this branch again. Unknown codes get the
         * Hindi icon.
         */
        fun getTopLanguageIconForLocale(locale: String): Int {
            return when (locale) {
                "en" -> {
                    val previousLocale = AppPreferences.getInstance()
                        .getString("previousLocale")
                    if (previousLocale == "en") R.drawable.ic_top_english else getTopLanguageIconForLocale(
                        previousLocale
                    )
                }
                "kn" -> R.drawable.ic_top_telugu
                "pa" -> R.drawable.ic_top_punjabi
                "hi" -> R.drawable.ic_top_hindi
                "te" -> R.drawable.ic_top_telugu
                "ta" -> R.drawable.ic_top_tamil
                "ml" -> R.drawable.ic_top_malayalam
                "gu" -> R.drawable.ic_top_gujarathi
                "or" -> R.drawable.ic_top_odia
                "be" -> R.drawable.ic_top_bengali
                "as" -> R.drawable.ic_top_assamese
                else -> R.drawable.ic_top_hindi
            }

        }

        /**
         * Resources.getIdentifier returns 0 when no drawable has that name.
         */
        fun getDrawableIdFromName(imageName: String?, context: Context): Int {
            return context.resources.getIdentifier(imageName, "drawable", context.packageName)
        }

        /**
         * Moves the serialise-and-store work onto Dispatchers.Default and suspends until it is
         * done; a null response stores an empty list.
         */
        suspend fun populateAdUnits(data: AdUnitsResponse?) {
            withContext(Dispatchers.Default) {
                populateAdUnitsWork(data)
            }
        }

        /**
         * Same as populateAdUnits, for the preload screens of the new response.
         */
        suspend fun populateAdUnitsNew(data: NewAdUnitsResponse?) {
            withContext(Dispatchers.Default) {
                populateAdUnitsNewWork(data)
            }
        }

        /** Keeps the ad pages of the ad-units response, where AppController.adPagesData reads them. */
        private fun populateAdUnitsWork(data: AdUnitsResponse?) {
            AppPreferences.getInstance().processedPages(Gson().toJson(data?.data.orEmpty()))
        }

        /** Keeps the preload screens of the new ad-units response for AppController.adScreenData. */
        private fun populateAdUnitsNewWork(data: NewAdUnitsResponse?) {
            AppPreferences.getInstance()
                .processedScreens(Gson().toJson(data?.data?.screen_preload_data?.data.orEmpty()))
        }

        /**
         * A new GA property id takes effect with the next tracker: the cached one is dropped, and
         * AppController.getDefaultTracker builds one for the stored ga-property-id option.
         */
        private fun populateGaPropertyId(gaPropertyId: String) {
            log("GA property id: $gaPropertyId")
            AppController.sTracker = null
        }

        /**
         * A null name is stored as an empty web_name; dest may stay null.
         */
        fun generateWebViewIntent(context: Context, url: String, dest: String?, name: String?): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("to", url)
            intent.putExtra("dest", dest)
            intent.putExtra("web_name", name.orEmpty())
            return intent
        }

        /**
         * Matches the export type to a DataPointsExportType by exact, case-sensitive name; an
         * unknown type gives null and an error log. The when has no else, so a new enum constant
         * will not compile until it is handled here.
         */
        fun processAndGetIntent(context: Context, exportData: ExportData): Intent? {
            return when (DataPointsExportType.values().firstOrNull { it.name == exportData.type }) {
                DataPointsExportType.WEB_VIEW -> {
                    Intent(context, WebViewActivity::class.java).apply {
                        val bundle = generateBundle(exportData.data)
                        if (bundle != null) {
                            putExtras(bundle)
                        }
                    }
                }
                null -> {
                    "Export type is wrong so Redirection won't happen".vlogDP(Log.ERROR)
                    null
                }
            }
        }

        /**
         * Returns null for an empty map or for one holding only type. Otherwise it returns a
         * Bundle of the non-type entries whose values pass NOE, so a map with type plus only blank
         * values gives an empty Bundle, not null.
         */
        private fun generateBundle(data: Map<String, String?>): Bundle? {
            return if (data.isNotEmpty() && (data.size != 1 || data.keys.contains("type").not())) {
                Bundle().apply {
                    data.entries.forEach { entry ->
                        // the type key is not added to the bundle
                        val key = entry.key
                        val value = entry.value
                        if (key != "type" && value?.NOE() != null) {
                            putString(entry.key, entry.value)
                        }
                    }
                }
            } else {
                null
            }
        }

        /**
         * Exact, case-sensitive name match; a null receiver or an unknown name gives null.
         */
        inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? {
            return enumValues<T>().find { it.name == this }
        }


        // Stores the ad and feature settings received from the server in the app preferences.
        suspend fun populateAdsInfo(data: AdStatusResponse) {
            // Nothing to do as the list of options is empty
            if (data.data.size <= 0)
                return
            // Every item is tested against every option name below, one after another, without an
            // early exit.
            for (item in data.data) {

                if (item.optionName == "ad_top_of_progress") {
                    AppPreferences.getInstance().saveString("ad_top_of_progress", item.optionValue)
                }

                if (item.optionName == "showSplashForNotification") {
                    AppPreferences.getInstance().saveString("showSplashForNotification", item.optionValue)
                }

                if (item.optionName == "showSplashAdForNotification") {
                    AppPreferences.getInstance().saveString("showSplashAdForNotification", item.optionValue)
                }

                if (item.optionName == "resource_progress_config") {
                    AppPreferences.getInstance().saveString("resource_progress_config", item.optionValue)
                }

                if (item.optionName == "notification_splash_force_launch_time") {
                    AppPreferences.getInstance().saveString("notification_splash_force_launch_time", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_home") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_home", item.optionValue)
                }

                if (item.optionName == "splash_screen_force_launch_time") {
                    AppPreferences.getInstance().saveString("splash_screen_force_launch_time", item.optionValue)
                }

                if (item.optionName == "show_data_points") {
                    AppPreferences.getInstance().saveString("show_data_points", item.optionValue)
                }

                if (item.optionName == "post_data_points_error") {
                    AppPreferences.getInstance().saveString("post_data_points_error", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_collection") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_collection", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_recommendations") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_recommendations", item.optionValue)
                }

                if (item.optionName == "domains_to_access_user_token") {
                    AppPreferences.getInstance().saveString("domains_to_access_user_token", item.optionValue)
                }

                if (item.optionName == "login_terms_checkbox") {
                    AppPreferences.getInstance().saveString("login_terms_checkbox", item.optionValue)
                }


                // Generic copy of every option except bc_infeed_collection under its own name.
                // Explicit blocks that save the same value under the same name only write it
                // again. The blocks that matter store under another key, convert the value, or
                // write to the database.
                if (item.optionName != "bc_infeed_collection")
                    AppPreferences.getInstance().saveString(item.optionName, item.optionValue)

                // Stored a second time, here under search_carousel_option_value, and only when the
                // value is non-null.
                if (item.optionName == "search_carousel_ads_info" && item.optionValue != null)
                    AppPreferences.getInstance().saveString("search_carousel_option_value", item.optionValue)

                if (item.optionName == "content_dynamic_link_text")
                    AppPreferences.getInstance().saveString("content_dynamic_link_text", item.optionValue)

                if (item.optionName == "splash_screen_android")
                    AppPreferences.getInstance().saveString("splash_screen_android", item.optionValue)

                if (item.optionName == "show_shorts_interstitial")
                    AppPreferences.getInstance().saveString("show_shorts_interstitial", item.optionValue)

                if (item.optionName == "show_ads_infeed_after")
                    AppPreferences.getInstance().saveString("show_ads_infeed_after", item.optionValue)

                if (item.optionName == "daily_quotes_config")
                    AppPreferences.getInstance().saveString("daily_quotes_config", item.optionValue)

                if (item.optionName == "splash_screen_ad_info")
                    // Stored under the name of AdConstants.SplashScreenAdInfo rather than under
                    // the option name.
                    AppPreferences.getInstance().saveString(AdConstants.SplashScreenAdInfo.name, item.optionValue)

                if (item.optionName == "camera_kit_config")
                    AppPreferences.getInstance().saveString("camera_kit_config", item.optionValue)

                if (item.optionName == "show_app_open_ad")
                    // java.lang.Boolean.parseBoolean is true only for "true" in any case, so "1"
                    // stores false here, unlike the blocks below that also accept "1".
                    AppPreferences.getInstance()
                        .saveShowAppOpenAd(java.lang.Boolean.parseBoolean(item.optionValue))

                if (item.optionName == "bc_infeed_collection")
                    AppPreferences.getInstance().saveString(AdConstants.CustomFeedCollectionBanner.name, item.optionValue)

                if (item.optionName == "app_description_in_profile")
                    AppPreferences.getInstance().saveString("app_description_in_profile", item.optionValue)

                if (item.optionName == "camera_feature_info")
                    AppPreferences.getInstance().saveString("camera_feature_info", item.optionValue)

                if (item.optionName == "show_interstitial_search_collection")
                    AppPreferences.getInstance().saveString("show_interstitial_search_collection", item.optionValue)

                if (item.optionName == "bc_show_interstitial_search_collection")
                    AppPreferences.getInstance().saveString("bc_show_interstitial_search_collection_ad", item.optionValue)

                if (item.optionName == "rewarded_interstitial_video")
                    AppPreferences.getInstance().saveString("rewarded_interstitial_video", item.optionValue)

                if (item.optionName == "enableExoplayer")
                    AppPreferences.getInstance().saveString("enableExoplayer", item.optionValue)

                if (item.optionName == "rewarded_interstitial_video")
                    AppPreferences.getInstance().saveString("rewarded_interstitial_video", item.optionValue)

                if (item.optionName == "create_video_config")
                    AppPreferences.getInstance().saveString("create_video_config", item.optionValue)

                if (item.optionName == "EXIT_APP_DIALOGUE_ADSLOT")
                    AppPreferences.getInstance()
                        .saveShowExitDialogAd(java.lang.Boolean.parseBoolean(item.optionValue))

                if (item.optionName == "rewarded_ads_list_priority")
                    AppPreferences.getInstance().saveRemoveLogoAdPriority(item.optionValue)

                if (item.optionName == "app_update_alert") {
                    AppPreferences.getInstance().saveString("app_update_alert", item.optionValue)
                }

                if (item.optionName == "ad_attribution_config") {
                    AppPreferences.getInstance().saveString("ad_attribution_config", item.optionValue)
                }
                if (item.optionName == "search_results_ads_info") {
                    if (item.optionValue != null) {

                        AppPreferences.getInstance().saveString("search_results_ads_info", item.optionValue)
                    }
                }

                // Parses through JSONObject and Gson. On success the raw text is kept for
                // getRateAppResponseFromPref, and a new RateApp carrying the display thresholds is
                // inserted; its counters are not set here. Invalid JSON is only logged.
                if (item.optionName == "rating_display_config") {
                    try {
                        val response = Gson()
                            .fromJson(JSONObject(item.optionValue).toString(), RateResponse::class.java)
                        if (response != null) {
                            AppPreferences.getInstance().saveRateAppResponse(item.optionValue)

                            val dao: RateAppDao = AppDatabase.getsInstance(AppController.mInstance as Context).rateAppDao()
                            val app = RateApp()
                            app.show_rating_popup = response.show_rating_popup
                            app.show_when_views = response.show_when_views
                            app.show_when_tries = response.show_when_tries
                            app.show_when_shares = response.show_when_shares
                            app.show_when_share_apk = response.show_when_share_apk
                            app.show_when_likes = response.show_when_likes
                            app.show_when_comments = response.show_when_comments
                            app.next_display_after = response.next_display_after
                            app.hideRateDialogAfter = response.hide_after

                            dao.insertRateApp(app)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        log("exception while parsing rate response. ${e.localizedMessage}")
                    }
                }

                if (item.optionName == "navigation_menu_config_v1") {
                    AppPreferences.getInstance().saveString("navigation_menu_config_v1", item.optionValue)
                }
                if (item.optionName == "referral_info_config") {
                    AppPreferences.getInstance().saveString("referral_info_config", item.optionValue)
                }
                if (item.optionName == "scroll_to_ad_top_quiz_top") {
                    AppPreferences.getInstance().saveString("scroll_to_ad_top_quiz_top", item.optionValue)
                }
                if (item.optionName == "broadcast_message_by_language") {
                    // Saved under broadcast_by_lang, the key isBroadcastAvailable reads.
                    AppPreferences.getInstance().saveString("broadcast_by_lang", item.optionValue)
                }
                if (item.optionName == "ai_feature_support_dialog") {
                    AppPreferences.getInstance().saveString("ai_feature_support_dialog", item.optionValue)
                }
                if (item.optionName == "ai_feature_support_dialog_v2") {
                    AppPreferences.getInstance().saveString("ai_feature_support_dialog_v2", item.optionValue)
                }

                if (item.optionName == "camera_feature_support_dialog") {
                    AppPreferences.getInstance().saveString("camera_feature_support_dialog", item.optionValue)
                }


                if (item.optionName == "camera_feature_Started_from_build") {
                    AppPreferences.getInstance().saveString("camera_feature_Started_from_build", item.optionValue)
                }


                if (item.optionName == "show_interstitial_after_switch_language") {
                    AppPreferences.getInstance().saveString("show_interstitial_after_switch_language", item.optionValue)
                }

                if (item.optionName == "dynamic_native_layouts") {
                    AppPreferences.getInstance().saveString("dynamic_native_layouts", item.optionValue)
                }

                if (item.optionName == "bc_show_interstitial_switch_language") {
                    AppPreferences.getInstance()
                        .saveString("bc_show_interstitial_switch_language_ad_unit", item.optionValue)
                }

                if (item.optionName == "show_interstitial_after_nth_switches_languages") {
                    AppPreferences.getInstance()
                        .saveString("show_interstitial_after_nth_switches_languages", item.optionValue)
                }

                if (item.optionName == "collection_layout_variants") {
                    AppPreferences.getInstance().saveString("collection_layout_variants", item.optionValue)
                }

                if (item.optionName == "show_ad_download_popup") {
                    AppPreferences.getInstance().saveShowAdWhileDownloading(java.lang.Boolean.parseBoolean(item.optionValue))
                }
                if (item.optionName == "show_ad_in_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowAdInEditImageScreen(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_or_banner_in_edit_image") {
                    AppPreferences.getInstance().saveShowBannerOrNativeAdInEditImageScreen(item.optionValue)
                }

                if (item.optionName == "show_rewarded_ad_in_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowRewardedAdInEditImageScreen(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "force_update_config") {
                    AppPreferences.getInstance().saveString("force_update_config", item.optionValue)
                }

                if (item.optionName == "show_ad_for_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowAdForEditImage(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "short_video_layout_type") {
                    AppPreferences.getInstance().saveString("short_video_layout_type", item.optionValue)
                }

                // Only "true" or "1" exactly store true; any other spelling, "TRUE" included,
                // stores false.
                if (item.optionName == "shorts_feature_adslot_1") {
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_1",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "shorts_feature_adslot_2") {
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_2",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "show_ad_attribution_taboola") {
                    AppPreferences.getInstance().saveString(
                        "show_ad_attribution_taboola",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_banner_in_image_feed") {
                    AppPreferences.getInstance()
                        .saveShowBannerInImageFeed(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_in_image_feed") {
                    AppPreferences.getInstance()
                        .saveShowNativeInImageFeed(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_in_image_feed_pos") {
                    // A non-integer value such as "" or "2.5" is skipped, so the stored position
                    // stays as it was and the loop goes on.
                    item.optionValue.toIntOrNull()?.let {
                        AppPreferences.getInstance()
                            .saveNativeAdPosInImageFeed(it)
                    }
                }

                if (item.optionName == "show_native_ad_on_shorts_for_every") {
                    AppPreferences.getInstance().saveString(
                        "show_native_ad_on_shorts_for_every",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_ad_search_shorts_feed") {
                    AppPreferences.getInstance().saveString(
                        "show_ad_search_shorts_feed",
                        item.optionValue
                    )
                }
                if (item.optionName == "shorts_feature_adslot_1") {
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_1",
                        (item.optionValue == "1" || item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "update_app_heading") {
                    // Saved under camel-case keys rather than under the option names.
                    AppPreferences.getInstance().saveString(
                        "updateAppHeading",
                        item.optionValue
                    )
                }

                if (item.optionName == "update_app_description") {
                    AppPreferences.getInstance().saveString(
                        "updateAppDescription",
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ads_in_recommendation_feed") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomCoverFeedBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_ads_infeed_search_collection") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomSearchFeedBanner.name,
                        item.optionValue
                    )
                }


                if (item.optionName == "show_ads_on_android") {
                    // Renamed to displayAd when stored.
                    AppPreferences.getInstance().saveString("displayAd", item.optionValue)
                }

                if (item.optionName == "SESSION_AD_OFFSET") {
                    // shouldShowSessionAds reads this only while AppController.sessionOffset is
                    // still null, so a value that arrives after that first read does not change
                    // the gate already cached.
                    AppPreferences.getInstance().saveString("SESSION_AD_OFFSET", item.optionValue)
                }

                if (item.optionName == "ga-property-id") {
                    val optionValue = item.optionValue
                    // Runs on Dispatchers.Default, and the loop suspends until the cached tracker
                    // has been dropped.
                    withContext(Dispatchers.Default) {
                        populateGaPropertyId(optionValue)
                    }
                }

                if (item.optionName == "bc_ad_interstitial_at_entry") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdsInterstitialAtEntry.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ads_in_recommendation_feed") {
                    AppPreferences.getInstance().saveString(
                        "bc_ads_in_recommendation_feed",
                        item.optionValue
                    )
                }
                if (item.optionName == "bc_recommendation_infeed_ad_after_every_nth_item") {
                    AppPreferences.getInstance().saveString(
                        "bc_recommendation_infeed_ad_after_every_nth_item",
                        item.optionValue
                    )
                }
                if (item.optionName == "bc_ad_feed_feature_adslot_1") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_feed_feature_adslot_2") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdBannerBottom.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_video_cover_adslot_top") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CoverVideoCustomTopBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_video_cover_adslot_bottom") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CoverVideoCustomBottomBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_quiz_result_adslot_top") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.QuizTopCustomAd.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "quiz_result_preview_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "quizResPrevAdTop",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }

                if (item.optionName == "quiz_result_preview_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "quizResPrevAdBottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }

                if (item.optionName == "bc_ad_quiz_result_adslot_bottom") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.QuizBottomCustomAd.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_interstitial_at_entry") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialAtEntry.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_android_interstitial_ad_after") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialAdOffset.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_interstitial_after_create_video") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialafterCreateVideo.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "share_buttons_variant_1") {
                    AppPreferences.getInstance().saveString("share_buttons_variant_1", item.optionValue)
                }
                if (item.optionName == "bc_ad_infeed_after_nth_item_home") {
                    // Stored under BcFeedOffset.
                    AppPreferences.getInstance().saveString("BcFeedOffset", item.optionValue)
                }
                if (item.optionName == "share_buttons_variant_2") {
                    AppPreferences.getInstance().saveString("share_buttons_variant_2", item.optionValue)
                }
                if (item.optionName == "show_ad_on_share_btn_ui_2") {
                    AppPreferences.getInstance().saveString("show_ad_on_share_btn_ui_2", item.optionValue)
                }

                if (item.optionName == "bc_ads_infeed_search_collection_nth_item") {
                    AppPreferences.getInstance().saveString(
                        "bc_ads_infeed_search_collection_nth_item",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_rewarded_ad_for_no_watermark") {
                    AppPreferences.getInstance().saveString("showRewardedAdForNoWmark", item.optionValue)
                }
                if (item.optionName == "create_video_interstitial_after") {
                    // toInt() here is not caught. One value seeds three integer
                    // counters and resets the local counter, so "3" stores 3, 3 and 3 and sets
                    // interstitial_ad_count_local to 0. Each time this option arrives, the local
                    // count starts over.
                    AppPreferences.getInstance().saveInteger("create_video_interstitial_after", item.optionValue.toInt())
                    AppPreferences.getInstance()
                        .saveInteger("interstitial_quiz_cover_create_video_count", item.optionValue.toInt())
                    AppPreferences.getInstance().saveInteger("interstitial_ad_count", item.optionValue.toInt())
                    AppPreferences.getInstance().saveInteger("interstitial_ad_count_local", 0)


                }

                if (item.optionName == "show_android_banner_ad_after") {
                    AppPreferences.getInstance()
                        .saveString("BannerAdOffset", item.optionValue)
                }
                if (item.optionName == "recommendation_infeed_ad_after_every_nth_item") {
                    AppPreferences.getInstance()
                        .saveString("recommendation_infeed_ad_after_every_nth_item", item.optionValue)
                }
                if (item.optionName == "show_ads_in_recommendation_feed") {
                    AppPreferences.getInstance()
                        .saveString("show_ads_in_recommendation_feed", item.optionValue)
                }
                if (item.optionName == "show_login_with_google") {
                    AppPreferences.getInstance()
                        .saveString("showGoogle", item.optionValue)
                }
                if (item.optionName == "show_login_with_facebook") {
                    AppPreferences.getInstance()
                        .saveString("showFacebook", item.optionValue)
                }
                if (item.optionName == "show_login_with_accountkit") {
                    AppPreferences.getInstance()
                        .saveString("showMobileOption", item.optionValue)
                }
                if (item.optionName == "exit_dialog_home") {
                    AppPreferences.getInstance()
                        .saveString("exit_dialog_home", item.optionValue)
                }
                if (item.optionName == "show_loading_animation") {
                    AppPreferences.getInstance()
                        .saveString("show_loading_animation", item.optionValue)
                }
                if (item.optionName == "current_android_version") {
                    // Stored as app_latest_version_code, which isAppUpdateAvailableSync compares
                    // with this build's VERSION_CODE.
                    AppPreferences.getInstance()
                        .saveString("app_latest_version_code", item.optionValue)
                }
                if (item.optionName == "force_update_available") {
                    AppPreferences.getInstance()
                        .saveString("force_update_available", item.optionValue)
                }

                if (item.optionName == "force_update_available_v2") {
                    AppPreferences.getInstance()
                        .saveString("force_update_available_v2", item.optionValue)
                }

                if (item.optionName == "force_update_config") {
                    AppPreferences.getInstance()
                        .saveString("force_update_config", item.optionValue)
                }

                if (item.optionName == "display_collections_count") {
                    // A non-integer value is logged and skipped, and the stored limit stays as it
                    // was.
                    try {
                        AppPreferences.getInstance()
                            .saveInteger("collections_limit", item.optionValue.toInt())
                    } catch (e: Exception) {
                        vlogException("onResponse: Invalid collection name")
                    }
                }
                if (item.optionName == "feed_feature_adslot_1") {
                    // The two feed ad slots are stored as ad_at_position0 and ad_at_position1.
                    AppPreferences.getInstance().saveBoolean(
                        "ad_at_position0",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "feed_feature_adslot_2") {
                    AppPreferences.getInstance().saveBoolean(
                        "ad_at_position1",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "video_cover_adslot_top",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "video_cover_adslot_bottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "quiz_result_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "quiz_result_adslot_top",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "quiz_result_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "quiz_result_adslot_bottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_top_size") {
                    AppPreferences.getInstance().saveString(
                        "video_cover_adslot_top_size",
                        item.optionValue
                    )
                }
                if (item.optionName == "quiz_result_adslot_top_size") {
                    AppPreferences.getInstance()
                        .saveString("quiz_result_adslot_top_size", item.optionValue)
                }
                if (item.optionName == "show_native_ads") {
                    AppPreferences.getInstance()
                        .saveString("show_native_ads", item.optionValue)
                }
                if (item.optionName == "notifications_adslot_top") {
                    AppPreferences.getInstance()
                        .saveString("notifications_adslot_top", item.optionValue)
                }
                if (item.optionName == "feed_card_button_config") {
                    AppPreferences.getInstance()
                        .saveString("feed_card_button_config", item.optionValue)
                }
                if (item.optionName == "personalized_quiz_tryagain_config") {
                    AppPreferences.getInstance()
                        .saveString("personalized_quiz_tryagain_config", item.optionValue)
                }
                if (item.optionName == "FEED_CACHE_PAGE_COUNT") {
                    AppPreferences.getInstance()
                        .saveString("FEED_CACHE_PAGE_COUNT", item.optionValue)
                }
                if (item.optionName == "notification_permission_prompt_config") {
                    AppPreferences.getInstance().saveString("notification_permission_prompt_config", item.optionValue)
                }
                if (item.optionName == "show_broadcast_message") {
                    // Same "1" or "true" rule, with false written explicitly for every other
                    // value.
                    if (item.optionValue == "1" || item.optionValue == "true") {
                        AppPreferences.getInstance().saveBoolean(
                            "show_broadcast_message",
                            true
                        )
                    } else {
                        AppPreferences.getInstance().saveBoolean(
                            "show_broadcast_message",
                            false
                        )
                    }
                }
                if (item.optionName == "broadcast_message_heading") {
                    AppPreferences.getInstance().saveString("broadcast_message_heading", item.optionValue)
                }
                if (item.optionName == "APP_OPEN_AD_CRED") {
                    AppPreferences.getInstance().saveString("APP_OPEN_AD_CRED", item.optionValue)
                }
                if (item.optionName == "broadcast_message_description") {
                    AppPreferences.getInstance().saveString("broadcast_message_description", item.optionValue)
                }
                if (item.optionName == "broadcast_message_link_url") {
                    AppPreferences.getInstance().saveString("broadcast_message_link_url", item.optionValue)
                }
                if (item.optionName == "broadcast_message_button_name") {
                    AppPreferences.getInstance().saveString("broadcast_message_button_name", item.optionValue)
                }
                if (item.optionName == "broadcast_message_image") {
                    AppPreferences.getInstance().saveString("broadcast_message_image", item.optionValue)
                }
                if (item.optionName == "lansong_export_issue_devices") {
                    AppPreferences.getInstance().saveString("lansong_export_issue_devices", item.optionValue)
                }
            }
        }


        /**
         * Registers a success listener on the Play Core update-info task and returns without
         * suspending. A flexible update starts when the installed version has been stale for at
         * least two days and flexible updates are allowed. Otherwise an immediate update starts
         * when the update priority is 4 or more and immediate updates are allowed.
         */
        suspend fun checkForUpdate(context: Activity) {
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // A null staleness becomes -1, which never qualifies for the flexible path.
                    if ((appUpdateInfo.clientVersionStalenessDays()
                            ?: -1) >= 2 && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.FLEXIBLE
                        )
                    ) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            context,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .setAllowAssetPackDeletion(true)
                                .build(),
                            UPDATE_REQUEST_CODE,
                        )
                    } else if (appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                        )
                    ) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            context,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                                .setAllowAssetPackDeletion(true).build(),
                            UPDATE_REQUEST_CODE,
                        )
                    }
                }
            }
        }

        /**
         * Both tokens must be non-empty; whitespace-only tokens still count as present.
         */
        fun isUserLogin(): Boolean {
            return if (AppPreferences.getInstance()
                    .getString("accessToken").isNotEmpty()
                && AppPreferences.getInstance()
                    .getString("refreshToken").isNotEmpty()
            ) {
                true
            } else false
        }

        /** Property form of getDataPointsInitData, read by DataPointsInitProvider. */
        val dataPointsInitData: DataPointsInitData?
            @JvmName("dataPointsInitDataValue") get() = getDataPointsInitData()

        /**
         * post_data_points_error is read through toStrBoolean, so only "1" or "true" give true.
         * The default queries are rebuilt on each call.
         */
        fun getDataPointsInitData(): DataPointsInitData {

            val refreshToken = AppPreferences.getInstance().getString("refreshToken").NOE()
            // The access token is sent only when the refresh token passes NOE(); otherwise both
            // halves of the pair are empty, which data points reads as logged out.
            val (token, refresh) =
                if (refreshToken != null) AppPreferences.getInstance().getString("accessToken") to refreshToken
                else null to null


            return DataPointsInitData(
                token.orEmpty() to refresh.orEmpty(),
                AppConstants.API_URL,
                AppConstants.BS2_URI,
                AppConstants.STORAGE_SERVER_KEY,
                AppPreferences.getInstance().getString("post_data_points_error")
                    .toStrBoolean(),
                getDpDefaultQueries()
            )
        }

        fun getDpDefaultQueries(): Map<String, String> {
            // app_version is a fixed value in this map; language and isOnlyEnglish, as "true" or
            // "false", are read from preferences on each call.
            return mapOf(
                "app_version" to "230",
                "language" to AppPreferences.getInstance().getString("language"),
                "isEnglish" to AppPreferences.getInstance()
                    .getBoolean("isOnlyEnglish").toString(),
            )
        }

        /**
         * Builds the same pairing as getDataPointsInitData but without orEmpty, so a logged-out
         * state reads as null to null. The access-token half can still be empty while the refresh
         * half is set.
         */
        fun getBearer(): Pair<String?, String?> {

            val refreshToken = AppPreferences.getInstance().getString("refreshToken").NOE()
            return if (refreshToken != null) AppPreferences.getInstance().getString("accessToken") to refreshToken
            else null to null

        }

        /**
         * Hashes a fixed input text with SHA-512, so every call returns the same 128-character
         * lowercase hex string; the empty string comes back only if the digest throws.
         */
        fun getHash(): String {
            var hash: String
            try {
                val md = MessageDigest.getInstance("SHA-512")

                val messageDigest: ByteArray = md.digest("secret+user_id".toByteArray())
                val hexStringBuffer = StringBuilder()
                for (i in messageDigest.indices) {
                    // two hex digits per byte, keeping the leading zero
                    val hex = ((messageDigest[i].toInt() and 0xff) + 256).toString(16)
                    // Byte 0x0A gives 10 + 256 = 266, hex "10a", kept as "0a"; byte -1 gives 255 +
                    // 256 = 511, hex "1ff", kept as "ff".
                    hexStringBuffer.append(hex.substring(1))
                }
                hash = hexStringBuffer.toString()
            } catch (e: Exception) {
                hash = ""
            }

            return hash
        }

        /**
         * Wraps each row in the DefaultFeed subtype for its variant, keeping input order and
         * count. Every row needs defaultFeedVariant set, as filterAndSortRemoteData leaves it, or
         * the !! throws. The when has no else, so a new variant must get a branch here.
         */
        fun filterAndSortDbData(
            individualFeedDbData: List<VideoCollectionData>,
        ): List<DefaultFeed> {

            val result = ArrayList<DefaultFeed>(10)
            individualFeedDbData.forEach {
                result.add(
                    when (it.defaultFeedVariant!!) {
                        FEED_VIDEO -> FeedVideo(it)
                        VIDEO_COLLECTION -> VideoCollection(it)
                        IMAGE_COLLECTION -> ImageCollection(it)
                        SHORT_COLLECTION -> ShortCollection(it)
                        WEB_VIEW -> WebView(it)
                        DAILY_QUOTES -> DailyQuotes(it)
                        GRID_VIDEO -> GridVideos(it)
                        GRID_SHORT -> GridShorts(it)
                        GRID_IMAGE -> GridImages(it)
                        GRID_LENS -> GridLenses(it)
                        GRID_COLLECTION -> GridCollection(it)
                        CREATOR_COLLECTION -> CreatorCollection(it)
                        COLLECTION_COLLECTION -> CollectionCollection(it)
                        COLLECTION_COLLECTION_CIRCLE -> CollectionCollectionCircle(it)
                        COLLECTION_COLLECTION_CIRCLE_NAME_IN -> CollectionCollectionCircleNameIn(it)
                        COLLECTION_COLLECTION_CIRCLE_NAME_OUT -> CollectionCollectionCircleNameOut(it)
                        COLLECTION_COLLECTION_SQUARE -> CollectionCollectionSquare(it)
                        COLLECTION_COLLECTION_SQUARE_NAME_IN -> CollectionCollectionSquareNameIn(it)
                        COLLECTION_COLLECTION_SQUARE_NAME_OUT -> CollectionCollectionSquareNameOut(it)
                        COLLECTION_COLLECTION_VERTICAL_RECTANGLE -> CollectionCollectionVerticalRectangle(it)
                        COLLECTION_COLLECTION_RECTANGLE -> CollectionCollectionRectangle(it)
                        COLLECTION_COLLECTION_RECTANGLE_NAME_IN -> CollectionCollectionRectangleNameIn(it)
                        COLLECTION_COLLECTION_RECTANGLE_NAME_OUT -> CollectionCollectionRectangleNameOut(it)
                    }
                )
            }

            return result
        }

        /**
         * Picks the broadcast entry for previousLocale when isOnlyEnglish is set, else for locale,
         * and falls back to "en". The entry is returned only when show_broadcast_message is true
         * and the stored timestamp is 0 or at least 48 whole hours old; 47 hours 59 minutes
         * truncates to 47 and gives null. Bad JSON or a missing en entry ends in null. This method
         * only reads the timestamp and does not update it.
         */
        fun isBroadcastAvailable(): BroadcastMessageModel? {
            try {
                val broadcastJsonObject = JSONObject(
                    AppPreferences.getInstance().getString("broadcast_by_lang")
                )
                val langKey =
                    if (AppPreferences.getInstance()
                            .getBoolean("isOnlyEnglish")
                    ) "previousLocale"
                    else "locale"


                val locale = AppPreferences.getInstance().getString(langKey)
                val res = (if (broadcastJsonObject.has(locale)) locale else "en")

                val broadcastMessageModel = Gson()
                    .fromJson(
                        broadcastJsonObject.getJSONObject(res).toString(),
                        BroadcastMessageModel::class.java
                    )

                if (broadcastMessageModel.show_broadcast_message) {
                    val lastTime =
                        AppPreferences.getInstance()
                            .getLong("show_broadcast_message_timestamp")
                    return if (lastTime == 0L || TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastTime) >= 48) {
                        broadcastMessageModel
                    } else null
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }

        /**
         * englishName is used only when isEnglish is true and englishName is not blank; otherwise
         * name is returned, which may be null.
         */
        fun CollectionNew.toTitle(isEnglish: Boolean): String? {

            if (isEnglish) {
                this.englishName.takeUnless { it.isBlank() }?.let { return it }
            }
            return this.name
        }

        /**
         * hideTitle true gives null whatever the language; a blank or null English title falls
         * back to title.
         */
        fun VideoCollectionData.toTitle(isEnglish: Boolean): String? {
            if (this.hideTitle == true) return null
            if (isEnglish) {
                this.englishTitle.takeUnless { it.isNullOrBlank() }?.let { return it }
            }
            return this.title
        }

        fun isEnglish(): Boolean {
            return AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        }

        fun isNotificationAvailableSync(): Boolean {
            return LaunchNotificationPrompt.isNotificationEnabled(RemoteConfigSingleton.context)
        }

        /**
         * Needs enable true in app_update_alert and a stored latest version code above this
         * build's VERSION_CODE; a non-numeric code throws inside the try and gives null. The
         * locale choice and 48-hour window match isBroadcastAvailable and use the same timestamp
         * key, so a recent timestamp holds both back.
         */
        fun isAppUpdateAvailableSync(): BroadcastMessageModel? {
            try {
                val broadcastJsonObject = JSONObject(
                    AppPreferences.getInstance().getString(
                        "app_update_alert"
                    )
                )
                if (broadcastJsonObject.has("enable") && broadcastJsonObject.getBoolean("enable")) {

                    val appVersionCode = AppPreferences.getInstance()
                        .getString("app_latest_version_code")


                    if (appVersionCode.toInt() > app.com.brochill.BuildConfig.VERSION_CODE) {
                        val langKey =
                            if (AppPreferences.getInstance()
                                    .getBoolean("isOnlyEnglish")
                            ) "previousLocale"
                            else "locale"

                        val locale =
                            AppPreferences.getInstance().getString(langKey)
                        val res = (if (broadcastJsonObject.has(locale)) locale else "en")

                        val broadcastMessageModel = Gson()
                            .fromJson(
                                broadcastJsonObject.getJSONObject(res).toString(),
                                BroadcastMessageModel::class.java
                            )

                        val lastTime =
                            AppPreferences.getInstance()
                                .getLong("show_broadcast_message_timestamp")
                        return if (lastTime == 0L || TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastTime) >= 48) {

                            broadcastMessageModel
                        } else null
                    }
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }


        /**
         * Posts the toast to the main thread through a new MainScope, so it can be called from any
         * thread.
         */
        fun Context.toast(message: String) {
            try {
                MainScope().launch(Dispatchers.Main) {
                    Toast.makeText(this@toast, message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                "error while showing toast".vlogException()
            }

        }


        /**
         * Turns server rows into feed rows. Rows without cache_id are dropped, and each remaining
         * row gets a DefaultFeedVariant from its type and, for collections, from accessKey and
         * content; rows left without a variant are dropped too. The input objects themselves are
         * changed: the variant, null included, is written on every row with a cache_id, and kept
         * rows also get groupLangAndUrl and page. An empty result is null, not an empty list.
         */
        fun filterAndSortRemoteData(page: Int, individualFeedRemoteData: List<VideoCollectionData>, groupLangAndUrl: String) = individualFeedRemoteData
                .filter { it.cache_id != null }
                .mapNotNull {
                    it.defaultFeedVariant = when (it.type) {
                        "web_view", "nav_web_view", "nav_android_web_view" -> DefaultFeedVariant.WEB_VIEW
                        "collection" -> when (it.accessKey) {
                            "dailyQuotes" -> if (generateQuotes() != null) {
                                // generateQuotes runs for each daily-quotes row, and its Gson
                                // parse errors are not caught here.
                                DefaultFeedVariant.DAILY_QUOTES
                            } else null
                            "uncustomized" -> if (it.listOfCollections.isNullOrEmpty().not()) {
                                DefaultFeedVariant.SHORT_COLLECTION
                            } else null
                            "customized" -> if (it.listOfCollections.isNullOrEmpty().not()) {
                                DefaultFeedVariant.VIDEO_COLLECTION
                            } else null
                            "images" -> if (it.images.isNullOrEmpty().not()) {
                                DefaultFeedVariant.IMAGE_COLLECTION
                            } else null
                            "collections" -> if (it.collections.isNullOrEmpty().not()) {
                                // A blank or unrecognised collectionUiType falls back to the
                                // standard collection layout, the same as STANDARD.
                                when (it.collectionUiType.NOE()?.let { ui -> CollectionUiType.values().firstOrNull { uiType -> uiType.name == ui } }) {
                                    CollectionUiType.STANDARD -> DefaultFeedVariant.COLLECTION_COLLECTION
                                    CollectionUiType.CIRCLE -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE
                                    CollectionUiType.CIRCLE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_IN
                                    CollectionUiType.CIRCLE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_OUT
                                    CollectionUiType.SQUARE -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE
                                    CollectionUiType.SQUARE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_IN
                                    CollectionUiType.SQUARE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_OUT
                                    CollectionUiType.RECTANGLE -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE
                                    CollectionUiType.RECTANGLE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_IN
                                    CollectionUiType.RECTANGLE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_OUT
                                    CollectionUiType.VERTICAL_RECTANGLE -> DefaultFeedVariant.COLLECTION_COLLECTION_VERTICAL_RECTANGLE
                                    null -> DefaultFeedVariant.COLLECTION_COLLECTION
                                }
                            } else null
                            else -> null
                        }
                        "quiz" -> DefaultFeedVariant.FEED_VIDEO
                        "gridview-videos" -> DefaultFeedVariant.GRID_VIDEO
                        "gridview-images" -> DefaultFeedVariant.GRID_IMAGE
                        "gridview-shorts" -> DefaultFeedVariant.GRID_SHORT
                        "gridview-studios" -> DefaultFeedVariant.CREATOR_COLLECTION
                        "gridview-lenses"->DefaultFeedVariant.GRID_LENS
                        "gridview-collections" -> DefaultFeedVariant.GRID_COLLECTION
                        else -> null
                    }
                    // takeIf keeps only rows that got a variant, and groupLangAndUrl and page are
                    // written only on those.
                    it.takeIf { fVariant -> fVariant.defaultFeedVariant != null }?.also { fVariant ->
                        fVariant.groupLangAndUrl = groupLangAndUrl
                        fVariant.currentPage = page
                    }
                }.let { list -> if (list.isNotEmpty()) list.toList() else null }

        /**
         * Both targets get the same extras: the title is always the English name, and the page
         * starts at 1.
         */
        fun generateIntent(context: Context, collection: CollectionNew, isImage: Boolean) =
                (if (isImage) {
                    Intent(context, CreateImageActivity::class.java)
                } else {
                    Intent(context, ShortVideoCollectionActivity::class.java)
                }).apply {
                    putExtra("notifications", "SearchVideoFragment")
                    putExtra("title", collection.englishName)
                    putExtra("collectionId", collection.collectionId)
                    putExtra("lastPageNo", 1)
                    putExtra("isCollection", false)
                }

        /**
         * Counts go through NOE_Long, so only positive Ints or numeric strings appear, and a blank
         * formatter result counts as missing. With no shares the trailing bullet is stripped from
         * the views part; with neither count the result is an empty string, never null.
         */
        fun getViewAndSharesNew( views : Any?, shares : Any?): String {
            val viewsText = views.NOE_Long()?.let {
                NumberFormat.getInstance().getConvertedNumToString(it)
            }.NOE()
            val string = if (viewsText == null) {
                ""
            } else {
                "$viewsText Views" + " \u2022"
            }
            val sharesText = shares.NOE_Long()?.let { NumberFormat.getInstance().getConvertedNumToString(it) }.NOE()
            return if (sharesText == null) {
                string.removeSuffix("\u2022")
            } else {
                string + "$sharesText Shares"
            }
        }

        /**
         * A String? argument picks the String? overload above; both write the same line.
         */
        fun nlog(message: Any?) {
            Log.e("Font", ":-: $message :-:")
        }

        /**
         * Maps each feed item to a string key: content rows by cache_id, which may be null, ads by
         * their placement's toString, and single-instance items by fixed words. A null feed gives
         * null. The when has no else, so a new FeedItemVariants subtype must be added here.
         */
        fun generateIdentifierList(feed: List<FeedItemVariants>?) = feed?.map {
            when (it) {
                is FeedItemVariants.DefaultFeed -> it.data.cache_id
                is FeedItemVariants.END -> "end"
                is FeedItemVariants.CentralizedAd -> it.adPlacement.toString()
                is FeedItemVariants.Broadcast -> "broadcast"
                FeedItemVariants.NotificationHolder -> "notification"
                is FeedItemVariants.UpdateApp -> "updateApp"
                FeedItemVariants.TopSeparator -> "topSeparator"
            }
        }
    }
}
