package app.com.brochill.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.DefaultFeedVariant.*
import app.com.brochill.feed.FeedItemVariants.DefaultFeed
import app.com.brochill.feed.FeedItemVariants.DefaultFeed.*
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.notification.LaunchNotificationPrompt
import com.data.userdata.data.model.DataPointsInitData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.gson.Gson
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class Utils {

    companion object {


        suspend fun checkForUpdate(context: Activity) {
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // A null staleness counts as -1, so a flexible update starts only once the
                    // store reports the update at least 2 days old; this branch wins over the
                    // priority check.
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
                            1005,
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
                            1005,
                        )
                    }
                }
            }
        }

        fun isUserLogin(): Boolean {
            // Both tokens must be non-empty; either one alone does not count as logged in.
            return if (AppPreferences.getInstance()
                    .getString("accessToken").isNotEmpty()
                && AppPreferences.getInstance()
                    .getString("refreshToken").isNotEmpty()
            ) {
                true
            } else false
        }

        fun getDataPointsInitData(): DataPointsInitData {

            val refreshToken = AppPreferences.getInstance().getString("refreshToken").NOE()
            // The access token is sent only when the refresh token passes NOE(); otherwise both
            // halves of the pair are null.
            val (token, refresh) =
                if (refreshToken != null) AppPreferences.getInstance().getString("accessToken") to refreshToken
                else null to null


            return DataPointsInitData(
                token to refresh,
                AppConstants.API_URL,
                AppConstants.BS2_URI,
                AppConstants.STORAGE_SERVER_KEY,
                AppPreferences.getInstance().getString("post_data_points_error")
                    .toStrBoolean(),
                getDpDefaultQueries()
            )
        }

        fun getDpDefaultQueries(): Map<String, String> {
            return mapOf(
                "app_version" to "230",
                "language" to AppPreferences.getInstance().getString("language"),
                "isEnglish" to AppPreferences.getInstance()
                    .getBoolean("isOnlyEnglish").toString(),
            )
        }

        fun getBearer(): Pair<String?, String?> {

            val refreshToken = AppPreferences.getInstance().getString("refreshToken").NOE()
            // Same pairing rule as getDataPointsInitData: no usable refresh token means no bearer
            // at all.
            return if (refreshToken != null) AppPreferences.getInstance().getString("accessToken") to refreshToken
            else null to null

        }

        fun getHash(): String {
            var str: String
            try {
                val md = MessageDigest.getInstance("SHA-512")

                // The input is this fixed literal, so every call yields the same 128-character
                // digest; the empty string is returned only if SHA-512 is unavailable.
                val messageDigest: ByteArray = md.digest("secret+user_id".toByteArray())
                val hexStringBuffer = StringBuilder()
                for (i in messageDigest.indices) {
                    // two hex digits per byte, keeping the leading zero
                    val hex = ((messageDigest[i].toInt() and 0xff) + 256).toString(16)
                    hexStringBuffer.append(hex.substring(1))
                }
                str = hexStringBuffer.toString()
            } catch (e: Exception) {
                str = ""
            }

            return str
        }

        fun filterAndSortDbData(
            individualFeedDbData: List<VideoCollectionData>,
        ): List<DefaultFeed> {

            val result = ArrayList<DefaultFeed>(10)
            // Every item is mapped in input order; nothing is dropped or reordered.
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
                        COLLECTION_COLLECTION_RECTANGLE_NAME_OUT -> CollectionCollectionSquareNameOut(it)
                    }
                )
            }

            return result
        }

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
                // An unknown locale falls back to "en"; if "en" is also missing, getJSONObject
                // throws and null is returned.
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
                    // A timestamp of 0 means never shown. toHours truncates, so 47h59m since last
                    // display still returns null.
                    return if (lastTime == 0L || TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastTime) >= 48) {
                        broadcastMessageModel
                    } else null
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }

        fun CollectionNew.toTitle(isEnglish: Boolean): String? {

            if (isEnglish) {
                // A blank English name falls back to name.
                this.englishName.takeUnless { it.isBlank() }?.let { return it }
            }
            return this.name
        }

        fun VideoCollectionData.toTitle(isEnglish: Boolean): String? {
            // A hidden title stays hidden even in English mode; a null hideTitle counts as shown.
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

        fun isAppUpdateAvailableSync(): BroadcastMessageModel? {
            try {
                val broadcastJsonObject = JSONObject(
                    AppPreferences.getInstance().getString(
                        "app_update_alert"
                    )
                )
                // A missing or false "enable" returns null without reading anything else.
                if (broadcastJsonObject.has("enable") && broadcastJsonObject.getBoolean("enable")) {

                    val appVersionCode = AppPreferences.getInstance()
                        .getString("app_latest_version_code")


                    // An empty or non-numeric version code throws here and is caught as null.
                    if (appVersionCode.toInt() > 230) {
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

                        // This reads the same timestamp key as isBroadcastAvailable, so both
                        // prompts share one 48-hour window.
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


        fun Context.toast(message: String) {
            try {
                // Posting to the main dispatcher lets this be called from any thread.
                MainScope().launch(Dispatchers.Main) {
                    Toast.makeText(this@toast, message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                "error while showing toast".vlogException()
            }

        }

    }

}
