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
import app.com.brochill.ui.fragments.createvideo.ad.SessionAdsOffset
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.round
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class Utils {

    companion object {

        const val REMOTE = "remote"
        const val LOCAL = "local"

        private val activitiesToSkipConsent = listOf(
            "AdActivity",
            "SplashScreenNewActivity",
        )

        /**
         * Decides whether a session ad may show. An offset of 0 turns session ads off. The first
         * ad is always allowed. After that, ads are capped at sessionAdCount, and another shows
         * only when the action counter equals the offset. Any exception returns false.
         */
        fun shouldShowSessionAds(onDestroy: Boolean = false): Boolean {
            val appInstance = AppController.getInstance()
            try {
                var sessionAdOffset = appInstance.sessionOffset
                if (sessionAdOffset == null) {
                    val offsetData = Gson().fromJson(
                        AppPreferences.getInstance().getString("SESSION_AD_OFFSET"),
                        SessionAdsOffset::class.java,
                    )
                    // If the stored JSON parses to null, the offset falls back to 0, which turns
                    // session ads off for the rest of the process.
                    sessionAdOffset = offsetData?.offset ?: 0
                    // The result is cached on the app instance, so the preference is parsed once.
                    // Later calls skip this block because the offset is no longer null.
                    appInstance.sessionOffset = sessionAdOffset
                    appInstance.sessionAdCount = offsetData?.sessionAdCount ?: 0
                }
                if (sessionAdOffset != null && sessionAdOffset == 0) return false
                val sessionAdCount = appInstance.sessionAdCount
                val sessionAdShown = appInstance.sessionAdShown
                if (sessionAdShown <= 0) return true
                if (sessionAdShown >= sessionAdCount) return false
                val currentSessionAdActionCount = appInstance.sessionAdActionCount
                return if (sessionAdOffset == null || currentSessionAdActionCount != sessionAdOffset) {
                    // Only the onDestroy path advances the counter, so the check itself can be
                    // called repeatedly without side effects.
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
         * Parse failures are swallowed and give null. decodeTest below lets the exception
         * propagate.
         */
        inline fun <reified T> String?.decode(): T? =
            this?.let {
                try {
                    getJson().decodeFromString<T>(it)
                } catch (e: Exception) {
                    null
                }
            }

        inline fun <reified T> String?.decodeTest(): T? =
            this?.let { getJson().decodeFromString<T>(it) }

        /**
         * This pairs with shouldShowSessionAds. Each shown ad counts toward the cap, and the
         * action counter restarts from the given value.
         */
        fun updateSessionAdCount(count: Int) {
            val appInstance = AppController.getInstance()
            appInstance.sessionAdShown += 1
            appInstance.sessionAdActionCount = count
        }

        fun sendCrashEvent(quizId: String) {
            // Logging runs on GlobalScope, so it is not cancelled with any screen's lifecycle.
            GlobalScope.launch {
                quizId.vlogException()
            }
        }

        const val TAG = "Vantelo"

        fun getJson(): Json {
            return json
        }

        fun log(message: String) {
            Log.i(TAG, message)
        }

        fun logAppOpen(message: String) {
            Log.e("AppOpenAds", message)
        }

        fun log1(message: String) {
            Log.e("LegalIssue", message)
        }

        fun getResInentifier(key: String, type: String): Int {
            return AppController.getMInstance().applicationContext.resources.getIdentifier(
                key,
                type,
                AppController.getMInstance().applicationContext.packageName,
            )
        }

        fun getUserDetails(): UserDetails {
            val name = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
            val imageUrl = AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")
            val designation =
                AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
            return UserDetails(imageUrl, name, designation)
        }

        fun scaleAndCropImageToContainer2(containerWidth: Float, containerHeight: Float, bitmap: Bitmap): Bitmap {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height

            val widthScale = containerWidth / originalWidth
            val heightScale = containerHeight / originalHeight

            // Crop from the top-left corner to the container's aspect ratio
            val cropSize: Pair<Number, Number> = if (widthScale > heightScale) {
                Pair(originalWidth, containerHeight / widthScale)
            } else {
                Pair(containerWidth / heightScale, originalHeight)
            }

            // Fractional crop sizes are truncated by toInt().
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                cropSize.first.toInt(),
                cropSize.second.toInt(),
            )
        }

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
            // The radius is half the shorter side. A square bitmap becomes a circle; a 200x100
            // bitmap gets radius 50, giving fully rounded short ends.
            val radius = minOf(width, height) / 2f
            canvas.drawRoundRect(rect, radius, radius, paint)
            return roundedCorners
        }

        fun generateQuotes(): GentratedQuotes? {
            val local = AppPreferences.getInstance().getString(LOCAL)
            val localQuotes = object : TypeToken<List<String>>() {}.type
            val bitmapQuotes = AppPreferences.getInstance().getString("bitmap")
            val bitmapQuotesType = object : TypeToken<Map<String, List<String>>>() {}.type
            val gson = Gson()
            // Both preferences must be non-empty; otherwise there is nothing to build and null is
            // returned.
            return if (local.isNotEmpty() && bitmapQuotes.isNotEmpty()) {
                GentratedQuotes(gson.fromJson(bitmapQuotes, bitmapQuotesType), gson.fromJson(local, localQuotes))
            } else {
                null
            }
        }

        /**
         * This is computed once per process. Later changes to the preference are not picked up,
         * and a null result is stored as an empty map.
         */
        private val buttonTextForQuizDelegate by lazy {
            getButtonTextForQuiz() ?: emptyMap()
        }

        fun getGetButtonTextForQuiz(): Map<String, String> {
            return buttonTextForQuizDelegate
        }

        fun getButtonTextForQuiz(): Map<String, String>? {
            val data =
                AppPreferences.getInstance().getString(feed_card_button_config)
            if (data.NOE() != null) {
                return try {
                    val textData = getJson().decodeFromString<CreateVideoButtonText>(data)
                    val locale = AppPreferences.getInstance().getString("locale")
                    val map: MutableMap<String, String> = LinkedHashMap()
                    var text: List<Text>? = null
                    // If several enabled entries match the locale, the last one wins.
                    for (i in 0 until textData.button_text.size) {
                        if (textData.button_text[i].lang == locale && textData.button_text[i].enable) {
                            text = textData.button_text[i].text
                        }
                    }
                    // Later Text items overwrite keys set by earlier ones. Only non-empty values
                    // are stored.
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
                    // Added whenever parsing succeeds, even if no locale matched. A blank
                    // preference or a parse failure returns null instead.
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

        fun Any?.log() = Log.e(
            "casey",
            ":-: ${this ?: "null"} :-:",
        )

        fun Any?.vlogNetwork() = Log.e(
            "vanteloApiCalls",
            ":-: ${this ?: "null"} :-:",
        )

        /**
         * A logLevel outside the android.util.Log constants VERBOSE..ASSERT logs nothing.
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

        private const val DATA_POINTS_LOGGER = "DATA_POINTS_VLOGGER"

        const val OPENED_FROM_NOTIFICATION = "opened_from_notification"
        const val SPLASH_AD_SHOWN = "splashAdShown"
        const val LEGAL_TO_SHOW_APP_OPEN = "LEGAL_TO_SHOW_APP_OPEN"
        const val POST_DP_ERROR = "post_data_points_error"
        const val SHOW_DP = "show_data_points"
        const val feed_card_button_config = "feed_card_button_config"
        const val personalized_quiz_tryagain_config = "personalized_quiz_tryagain_config"
        const val SHOW_RES_BS = "resource_progress_config"
        const val UPDATE_REQUEST_CODE = 1005

        fun setLoggedInStatus() {
            // Logged-in means a non-blank refresh token is stored.
            AppController.getInstance().setUserLoggedInStatus(
                AppPreferences.getInstance().getString("refreshToken").NOE() != null
            )
        }

        /**
         * ignoreUnknownKeys and isLenient let stored or remote JSON carry extra or loosely
         * formatted fields without failing decode.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            prettyPrint = true
        }

        /**
         * Rounds to the nearest 0.5. kotlin.math.round sends ties to even: 2.3 gives 4.6, then 5,
         * then 2.5, while 2.25 gives 4.5, then 4, then 2.0.
         */
        fun Double.roundPoint5(): Double = round(this / 0.5) * 0.5

        /**
         * Null, empty and whitespace-only strings all become null.
         */
        fun String?.NOE(): String? = if (this.isNullOrBlank()) null else this

        /**
         * Null and unrecognised access types map to an empty string.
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

        fun String.toImageEndPoint(): String = "feed?q=$this&type=images&collections=true"
        // endregion

        fun Any?.NOE_Long(): Long? {
            // Only positive values are returned. Zero, negatives, non-numeric strings and any type
            // other than String or Int give null.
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
    }
}
