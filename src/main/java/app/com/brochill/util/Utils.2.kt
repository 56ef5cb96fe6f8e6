package app.com.brochill.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import app.com.brochill.create_video.models.RewardedPopUpModel
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.feed.FeedItemVariants
import app.com.brochill.feed.IndividualFeedAdData
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.network.model.videoplayer.VideoPlayerConfig
import app.com.brochill.ui.activity.StartActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.windowManager

class Utils {
    companion object {

        /**
         * Trimmed and case-insensitive. Null gives false.
         */
        fun String?.isFromNotif(): Boolean =this?.trim()?.equals("notification", ignoreCase = true) == true

        /**
         * Returns null only when both are null. One null side is treated as empty, and order is
         * first then second.
         */
        fun <T> merge (first: Collection<T>?, second: Collection<T>?): MutableList<T>? {
            if (first == null && second == null)
                return null

            val mergedList = mutableListOf<T>()

            first?.let { mergedList.addAll(it) }
            second?.let { mergedList.addAll(it) }

            return mergedList
        }

        fun logoutUser (activity: Activity) {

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

                // Google sign-out waits for the client to connect, while the local logout below
                // goes ahead at once.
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

            // Local tokens and the user entry are removed whatever the provider sign-out outcome
            // is.
            AppPreferences.getInstance().removeItem("accessToken")   // Remove accessToken
            AppPreferences.getInstance().removeItem("refreshToken")
            AppPreferences.getInstance().removeItem("isUserLogin")
            AppPreferences.getInstance().removeItem("username")
            AppPreferences.getInstance().removeItem("user_email")

            AppDatabase.getsInstance(activity).loggedInUserDao().deteleProfileData() // Remove user data from database

            val intent = Intent(activity, StartActivity::class.java)
            // Clearing the task leaves StartActivity as the only activity, so back cannot return
            // to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The restart is posted to the main thread, so it runs after this method returns and
            // after the preferences and profile data are cleared.
            MainScope().launch(Dispatchers.Main) {
                if (activity !=null) {
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }

        /**
         * Returns "??" when the value can't be turned into a number or formatting gives null.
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
         * An empty or null collection gives null. Otherwise the elements are copied into a new
         * mutable list.
         */
        fun  <T> Collection<T>?.NOE () :MutableList<T>? = if (!this.isNullOrEmpty()) this?.toMutableList() else null

        /**
         * Fields not copied here keep the QuizItem defaults.
         */
        fun CollectionModel.collectionModelToQuizModel(): QuizItem {

            val quizItemModel = QuizItem()
            quizItemModel.videoUrl = this.thumb_video_url
            quizItemModel.thumbUrl = this.videoThumbnail
            quizItemModel.isSaved = this.is_saved
            quizItemModel.isLiked = this.is_liked
            quizItemModel.isDisliked = this.is_disliked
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
         * Only "1" and "true" after trimming count, case-sensitively, so "TRUE" and null give
         * false.
         */
        fun String?.toStrBoolean(): Boolean {
            val formatedString = this?.trim()?.toString()
            if (formatedString == "1" || formatedString == "true")
                return true
            else
                return false
        }

        private fun <T> Collection<T>.isNotSingle(): Boolean = this.size != 1


      fun preloadAds( page:CentralizedAd.Pages) {
            try {
                // Only the first matching page is preloaded. Any exception is logged and not
                // rethrown.
                AppController.getInstance().adScreenData().data?.find { it.place ==page }?.let { place ->
                        for(i in place.placements){
                            AppController.getInstance().adsRepo.loadAd.preloadAds(i)
                        }
                        //TODO handle in case it does not found
                        return
                }
            } catch (e: Exception) {
                 "exception in preload ads $page".vlogException()
            }
        }

        fun getScreenSize(context: Context) : Size {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // These bounds include system bars, so the size can differ from the older branch's
                // display metrics.
                val windowMetrics = context.windowManager.currentWindowMetrics
                Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            }else {
                val displayMetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
        }


        /**
         * The first call stores a timestamp, and later calls reuse it, so the name stays fixed for
         * a given extension. An empty stored value counts as unset.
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
         * Returns only the new feed items with their ads, not the old list. Positions continue
         * after the old items with ads removed: with 3 old items (lastIndex 2), feed items get
         * positions 3, 4, 5…, and an ad keyed to a position goes just before the item at that
         * position.
         */
        fun insertAdsToShortsFeed(feed:List<QuizItem>,individualAdData: IndividualFeedAdData?,oldList:List<Any>):List<Any>{
            val newFeed= mutableListOf<Any>()
            var feedWithoutAds= ArrayList<Any>()

            oldList.forEach {
                if(it !is FeedItemVariants.CentralizedAd)
                    feedWithoutAds.add(it)
            }
            val lastIndex=feedWithoutAds.lastIndex


            // The limit is the last position of the combined ad-free list, e.g. 4 feed items after
            // 3 old ones gives 6.
            var offsetMap = Utils.generateFlattenedAdsOffsetMap(individualAdData, feed.size+lastIndex)

            feed.forEachIndexed { index, item ->
                val i = (index+1)+lastIndex

                if(i >= lastIndex){
                   offsetMap?.get(i)?.let {
                       newFeed.add(it)
                   }
                    newFeed.add(item)

                }
           }
            return newFeed
        }

        
        fun generateFlattenedAdsOffsetMap(
            individualAdData: IndividualFeedAdData?,
            feedLastIndex: Int
        ): Map<Int, FeedItemVariants.CentralizedAd>? {
            // A negative limit means an empty feed, so there are no positions.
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
                    // Later feed_ads entries replace earlier ones at the same position, and
                    // entries without a placement_name are dropped.
                    adsOffsetMap.putAll(it)
                }
            }

            return adsOffsetMap
        }

        
        /**
         * Keys are list positions where an ad goes. Example: start 2, end 10, offset 4 gives 2, 6
         * and 10; with end null or negative, the same start and offset stop at last instead.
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

            if (end != null && end >= 0) {
                if (start > end)
                    return null

                // if total ad counts will be just one then there is no need of offset value
                if (start == end || offset == null) {
                    // A single entry is returned here even for a negative start, since the start <
                    // 0 check comes after this one.
                    adsOffsetMap[start] = FeedItemVariants.CentralizedAd(value)
                    return adsOffsetMap
                }

                // with offset generate map
                if (start < 0) {
                    return null
                }

                // The loop advances by offset, so it ends only when offset is positive.
                var a = start
                while (a <= end) {
                    adsOffsetMap[a] = FeedItemVariants.CentralizedAd(value)
                    a += offset
                }
                return adsOffsetMap
            } else {
                // end position can be null or below zero, then the last index is the limit
                if (start > last) {
                    return null
                }

                if (start == last || offset == null) {
                    adsOffsetMap[start] = FeedItemVariants.CentralizedAd(value)
                    return adsOffsetMap
                }

                // with offset generate map
                if (start < 0) {
                    return null
                }

                var a = start
                while (a <= last) {
                    adsOffsetMap[a] = FeedItemVariants.CentralizedAd(value)
                    a += offset
                }
                return adsOffsetMap
            }
        }

        /**
         * Returns null when the preference is missing, videoPlayer is not true, or no name
         * matches. The first match wins.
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

        fun onClick(v :View){
                // Only String tags are sent as event names; other views are ignored.
                if(v.tag is String) {
                    v.tag.toString().let { name->
                        AppController.getInstance().putEvent(name)
                    }
            }
        }


        /**
         * Returns an empty string, not null, when neither the DATA column nor the URI path gives a
         * value.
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
                        data.moveToFirst()
                        filePath = data.getString(columnIndex)
                        data.close()
                    } catch (ignored: IllegalArgumentException) {
                        data.close()
                    }
                } else {
                    try {
                        filePath = uri.path!!
                    } catch (ignored: NullPointerException) {
                    }
                }
            return filePath
        }


        fun rewardedPopUp (): RewardedPopUpModel? {
             var jsonString = "{   \"enable\": true,   \"title\": \"xyz\",   \"description\": \"xyzswcf\",   \"image_url\": \"xyzswcf\",   \"btn_cancel\":\"No thanks\",   \"btn_yes\":\"video will start in\" }"

            // The built-in JSON is used only when the stored value is empty. A parse failure
            // returns null.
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
        @Throws(IOException::class)
        fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
            // The path must be non-null, since the orientation lookup is forced with !!.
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


        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // For 90 and 270 degrees the result has width and height swapped. Filtering smooths
            // the resampled pixels.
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

        fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
            val matrix = Matrix()
            // A scale of -1 mirrors that axis, and 1 leaves it as is.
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
    }
}
