package app.com.brochill.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.AppUpdate
import app.com.brochill.network.model.ErrorRc
import app.com.brochill.network.model.ShareApkInfo
import app.com.brochill.network.model.quiz_details.QuizzStatusInfo
import app.com.brochill.network.model.search.SearchRemoteCofig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Arrays
import java.util.Locale
import org.json.JSONException

class Utils {
    companion object {


        /**
         * Only data[0] is consulted. When s equals "disabled", ignoring case, the disabled list is
         * searched; any other value, null included, searches the inactive list. The first entry
         * whose lang matches, ignoring case, wins.
         */
        fun getDisableVideoUrl(lang: String?, s: String?): String? {
            val remoteconfigResult: String = RemoteConfigSingleton.firebaseRemoteConfig.getString("quizz_status_info")
            val gsonBuilder: Gson = Gson()
            val quizzStatusResp: QuizzStatusInfo? = gsonBuilder.fromJson(remoteconfigResult, QuizzStatusInfo::class.java)
            if(quizzStatusResp!=null) {
                if (s.equals("disabled",true)) {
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
            // Reached when no entry matched the language or the config was empty (Gson yields null
            // for an empty string). It always falls back to the first disabled URL of data[0],
            // even when the inactive list was searched, and returns null if there is nothing to
            // fall back to.
            return quizzStatusResp?.videos?.data?.get(0)?.disabled_videos_url?.get(0)?.url
        }

        fun parseJsonQuizzStatusInfo(): String? {
            val remoteconfigResult: String = RemoteConfigSingleton.firebaseRemoteConfig.getString("quizz_status_info")
            Log.d("status", "parseJson quizz_status_info : $remoteconfigResult")
            return remoteconfigResult
        }

        fun shareApp(context: Context) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val body = """Download ${context.resources.getString(R.string.app_name)}""".trimIndent()
                val shareSub = "https://play.google.com/store/apps/details?id=" + context.packageName
                // The app name and the store URL are joined with no separator between them.
                intent.putExtra(Intent.EXTRA_TEXT, (body + shareSub).trimIndent())
                context.startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        fun rateUs(context: Context) {
            try {
                // The market: scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException, and the catch below shows its message instead.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Each read builds a new one-element list.
         */
        val listOfTestDevices: List<String>
            get() {
                val testId: String = "73D13FDCC06108874C2CCBF00574ED89"
                return Arrays.asList(testId)

            }

        /**
         * Gson reports malformed JSON as JsonSyntaxException, which is not a JSONException, so
         * that error reaches the caller. The catch branch repeats the same parse.
         */
        fun getShareApkInfoFromRemConfig(): ShareApkInfo {
            val shareApkInfo: ShareApkInfo
            try {
                val g = Gson()
                shareApkInfo = g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("new_share_apk"), object : TypeToken<ShareApkInfo?>() {}.type)
                log("remote config success shareapk. ")
            } catch (e: JSONException) {
                log("remote config shareapk error.")
                val g = Gson()
                return g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("new_share_apk"), object : TypeToken<ShareApkInfo?>() {}.type)
            }
            return shareApkInfo
        }

        fun getAppUpdateInfo(): AppUpdate {
            val appUpdate: AppUpdate
            try {
                val g = Gson()
                appUpdate = g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("appUpdate"), object : TypeToken<AppUpdate?>() {}.type)
                log("remote config success AppUpdate. ")
            } catch (e: JSONException) {
                log("remote config AppUpdate error.")
                val g = Gson()
                return g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("appUpdate"), object : TypeToken<AppUpdate?>() {}.type)
            }
            return appUpdate
        }

        fun getErrorRc(): ErrorRc {
            val errorR: ErrorRc
            try {
                val g = Gson()
                errorR = g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("error"), object : TypeToken<ErrorRc?>() {}.type)
                log("remote config success getErrorRc. ")
            } catch (e: JSONException) {
                log("remote config getErrorRc error.")
                val g = Gson()
                return g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("error"), object : TypeToken<ErrorRc?>() {}.type)
            }
            return errorR
        }

        fun getSearchModelFromRc(): SearchRemoteCofig {
            val searchRemoteCofig: SearchRemoteCofig
            try {
                val g = Gson()
                searchRemoteCofig = g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("search_model"), object : TypeToken<SearchRemoteCofig?>() {}.type)
                log("remote config success SearchRemoteCofig. ")
            } catch (e: JSONException) {
                log("remote config SearchRemoteCofig error.")
                val g = Gson()
                return g.fromJson(RemoteConfigSingleton.firebaseRemoteConfig.getString("search_model"), object : TypeToken<SearchRemoteCofig?>() {}.type)
            }
            return searchRemoteCofig
        }

        fun getCustomToast(context: Context?, text: String) {
            val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            // If the default toast view has no parent, the layout is inflated without one and
            // replaces that default view.
            toast.view = layoutInflater.inflate(R.layout.watermark_removed_layout, toast.view?.parent as? ViewGroup)
            toast.show()
        }

        fun getScaleUpAnim(context: Context?): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.scale_up)
        }

        fun getScaleDownAnim(context: Context?): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.scale_down)
        }

        /**
         * Null and 0 both give "0". Other values use the device locale's grouping, e.g. 1234567
         * gives "1,234,567" in an English locale and "1.234.567" in a German one.
         */
        fun getFormatterNumber(number: Int?): String {

            if (number == null || number == 0) {
                return "0"
            }
            return java.text.NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        }

        /**
         * Missing or empty views and likes show as "0", but missing comments leave the text ending
         * in "Likes • ". Non-numeric input throws from toLong.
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
         * A count appears only if it is positive, and the result is null when neither is. Each
         * value goes through toInt before toLong, so non-numeric text or a value beyond the Int
         * range throws.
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
         * Counters change only while a stored record exists and isUserRatedOurApp() is false. The
         * result ignores likes: it is true once viewCount reaches show_when_views, and
         * show_when_views must be non-null whenever viewCount is.
         */
        fun updateLikeForAppRate(like: Boolean, rateAppDao: RateAppDao): Boolean {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp()!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp()!!){
                val likeCount = rateAppDao.fetchRateApp()?.likeCount
                log("before RateApp database has like: $likeCount")
                if (like) {
                    // Null and 0 both become 1, so a missing count is treated as zero.
                    if (likeCount != null && likeCount != 0) {
                        rateAppDao.updatelikeCount(likeCount + 1)
                    } else {
                        rateAppDao.updatelikeCount(1)
                    }
                } else {
                    // An unlike on a null or zero count changes nothing, so this path never takes
                    // the count below zero.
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
         * Same rule as updateLikeForAppRate: this runs only while the user has not rated, and null
         * or 0 becomes 1.
         */
        fun updateSharesInDb(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp()!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp()!!){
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
         * Same rule as updateSharesInDb, but for the share-APK counter.
         */
        fun updateSharesAPKInDb(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp()!=null && !rateAppDao.fetchRateApp()?.isUserRatedOurApp()!!){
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
         * Same rule as updateSharesInDb, but for the comment counter.
         */
        fun updateCommentsForRateApp(rateAppDao: RateAppDao) {
            if(rateAppDao.fetchRateApp()?.isUserRatedOurApp()!=null &&  !rateAppDao.fetchRateApp()?.isUserRatedOurApp()!!){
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

    }
}
