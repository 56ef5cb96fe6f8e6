package app.com.brochill.ui.fragments

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.com.brochill.BuildConfig
import app.com.brochill.R
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.camera_kit.MainActivity
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment :
    Fragment(),
    EasyPermissions.PermissionCallbacks,
    CommentClickedListener,
    LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener,
    QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {
    internal var mQuizId: String? = null

    private var mRepo: VideoQuizRepo? = null

    private var mViewModel: CreateVideoViewModel? = null

    private var isLansoEditorSupported: Boolean = false

    internal var videoQuizdetails: Data? = null

    internal var tempTotalCommentCount: Int = 0
    private var follow: Boolean = false
    internal var tempLikeCount: Int? = null

    private var totalFollowers: Int? = null
    private var liked: Boolean? = null
    private var studioDetail: StudioInfo? = null
    private var isFromNotification: String? = null
    private fun createVideo() {
        // The AI path launches the camera screen with only the first AI item's lens, and it
        // returns before the editor-support and media checks below, so those checks never apply to
        // it.
        if (videoQuizdetails?.isHas_ai_features == true && videoQuizdetails?.aiDetailsItems != null &&
            videoQuizdetails?.aiDetailsItems!!.isNotEmpty()) {
            val aiDetailsItem = videoQuizdetails!!.aiDetailsItems!![0]
            val mAiFeatureName = aiDetailsItem.aiFeatureName
            val mAiFeatureApiUrl = aiDetailsItem.aiFeatureApiUrl
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("quiz_id", videoQuizdetails!!.quizId)
                putExtra("lens_id", mAiFeatureApiUrl)
                putExtra("lensName", mAiFeatureName)
            }

            requireContext().startActivity(intent)
            return
        }

        Log.d("status", " create video called")
        // A device without editor support gets a toast and goes no further. This only applies to
        // the non-AI path.
        if (!isLansoEditorSupported) {
            Toast.makeText(
                requireContext(),
                requireActivity().resources.getString(R.string.not_supported),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        videoQuizdetails?.vertical_thumb_url?.let { Log.e("MOstage", it) }
        videoQuizdetails?.image_urls?.let { Log.e("MOstage", it.toString()) }
        // This requires at least one video URL or image URL. With neither, there is nothing to
        // build a video from.
        if (videoQuizdetails?.videoUrls.isNullOrEmpty() && videoQuizdetails?.image_urls.isNullOrEmpty()) {
            Toast.makeText(context, "Please try again...", Toast.LENGTH_SHORT).show()
            return
        }

        val currentDestination1 = findNavController().currentDestination

        currentDestination1?.let {
            // Navigating only while this fragment is the current destination stops a second tap
            // from firing an action the new destination doesn't have, which the Navigation
            // component rejects with an exception.
            if (findNavController().currentDestination?.id == R.id.playVideoFragment) {
                AppController.getInstance().putEvent("create_video_button_clicks")
                if (videoQuizdetails?.aiDetailsItems != null && videoQuizdetails?.aiDetailsItems!!.size > 0) {
                    // show the exit dialog when this app version is outside a feature's supported range
                    if (AuthUtils.isAIFeatureDialog()) {
                        for (item in videoQuizdetails?.aiDetailsItems!!) {
                            Log.d(
                                "status", "VERSION_CODE : "+BuildConfig.VERSION_CODE + ", ai_feature_min_app_version " + item.ai_feature_min_app_version
                            )
                            // Both bounds are inclusive. The empty branch means the version is in
                            // range. A single item out of range shows the exit dialog and stops
                            // the whole flow. For example, a VERSION_CODE of 50 passes a 40..50
                            // range but fails a 51..60 range.
                            if (BuildConfig.VERSION_CODE >= item.ai_feature_min_app_version && BuildConfig.VERSION_CODE <= item.ai_feature_max_app_version
                            ) {
                            } else {
                                showExitDialog()
                                return
                            }
                        }
                    }
                    // If any AI item has type "text", the flow goes to the create-video screen;
                    // otherwise it goes to background removal. The comparison is case-sensitive,
                    // and a null type counts as not text.
                    var isTextJSON = false
                    for (item in videoQuizdetails?.aiDetailsItems!!) {
                        if (item.aiFeatureType.equals("text")) {
                            isTextJSON = true
                        }
                    }
                    if (isTextJSON) {
                        val action =
                            PlayVideoFragmentDirections.actionPlayVideoFragmentToCreateVideoNewFragment(
                                videoQuizdetails!!,
                                studioDetail,
                                null,
                                false,
                                isFromNotification ?: "",
                                false,
                                false
                            )
                        findNavController().navigate(action)
                        // Annotation info is requested right after navigating, using the first
                        // video's id, so the data starts loading while the next screen opens.
                        mViewModel?.getAnnotationInfo(
                            videoQuizdetails?.quizId,
                            videoQuizdetails!!.videoUrls!![0].videoId,
                            null
                        )
                    } else {
                        val action =
                            PlayVideoFragmentDirections.actionPlayVideoFragmentToCreateBgRemoveVideoFragment(
                                mQuizId,
                                videoQuizdetails,
                                studioDetail,
                                isFromNotification,
                                false,
                                false,
                                null,
                            )
                        findNavController().navigate(action)

                        // create bg and Annotation
                        mViewModel?.getAnnotationInfo(
                            videoQuizdetails?.quizId,
                            videoQuizdetails!!.videoUrls!![0].videoId,
                            null
                        )
                    }
                } else {
                    val action =
                        PlayVideoFragmentDirections.actionPlayVideoFragmentToCreateVideoNewFragment(
                            videoQuizdetails!!,
                            studioDetail,
                            null,
                            false,
                            isFromNotification ?: "",
                            false,
                            false
                        )
                    findNavController().navigate(action)
                    mViewModel?.getAnnotationInfo(
                        videoQuizdetails?.quizId,
                        videoQuizdetails!!.videoUrls!![0].videoId,
                        null
                    )
                }
            }
        }

    }

    /**
     * If the remote config string is not valid JSON, it is logged and setVideoDetails is skipped,
     * so the screen keeps its defaults.
     */
    private fun setupRemoteConfigData() {
        try {
            val videoRemKeys = VideoREMKeys().apply {
                config = JSONObject(RemoteConfigSingleton.videoRemConfig)
            }
            setVideoDetails(videoRemKeys)
        } catch (e: JSONException) {
            Log.d(
                "REM_CONFIG",
                " JSON ERROR",
                e
            )
            Utils.log("remote config exception for video showlike " + e)
        }
    }

    private fun navigateToStudioDetailPage() {

        val intent = Intent(requireActivity(), StudioDetailActivity::class.java)
        studioDetail?.let { intent.putExtra("sudioDetail", it as Parcelable) }
        // Request code 100 pairs with the check in onActivityResult. Only a result code of 101
        // from that activity updates the follow state.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils.log("from activity result.")
        if (requestCode == 100 && resultCode == 101 && data != null) {
            // This path expects a "studioFollow" extra. The cast fails if the extra is absent or
            // has another type.
            val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow
            follow = studioFollow.isFollowing
            totalFollowers = studioFollow.followersCount
            Utils.log(
                "result: isFollowing " + studioFollow.isFollowing + " count:" + studioFollow.followersCount + " follow: " + follow
            )
            // The local fields are updated first and then the views are rebound, so later UI
            // refreshes read the same follow state.
            bindFollowersCount(studioFollow.followersCount)
            setFolow(studioFollow.isFollowing)
        }
    }

    /**
     * Each argument must parse as an Int, or toInt throws. A null count turned into the string
     * "null" does not parse.
     */
    internal fun updateVideoReactions(
        view: View,
        like: String,
        views: String,
        commentCount: String,
        shareCount: String
    ) {
        view.findViewById<TextView>(R.id.video_info_details).text =
            Utils.getFormatterNumber(views.toInt()) + " " + "Views" + " " + "•" + " " +
                    Utils.getFormatterNumber(like.toInt()) + " " + "Likes" + " " + "•" + " " +
                    Utils.getFormatterNumber(commentCount.toInt()) + " " + "Comments" + " " + "•" + "  " +
                    Utils.getFormatterNumber(shareCount.toInt()) + " " + "Shares"

    }

    /**
     * This applies the like toggle locally without a reload. If liked is true, the count goes up
     * by one; otherwise, including null, it goes down by one. For example, liked = true with a
     * count of 10 shows 11. A null count stays null.
     */
    private fun setTempLike(view: View) {
        Utils.log("setTempLike: " + liked + " tempLikeCount: " + tempLikeCount)
        if (liked == true) {
            if (videoQuizdetails != null) {
                tempLikeCount = tempLikeCount?.plus(1)
                Utils.log("tempLikeCount inc: $tempLikeCount")
                updateVideoReactions(
                    view,
                    tempLikeCount.toString(),
                    videoQuizdetails?.totalViews.toString(),
                    tempTotalCommentCount.toString(),
                    videoQuizdetails?.totalShares.toString()
                )
            }
        } else {
            if (videoQuizdetails != null) {
                tempLikeCount = tempLikeCount?.minus(1)
                Utils.log("tempLikeCount dec: $tempLikeCount")
                updateVideoReactions(
                    view,
                    tempLikeCount.toString(),
                    videoQuizdetails?.totalViews.toString(),
                    tempTotalCommentCount.toString(),
                    videoQuizdetails?.totalShares.toString()
                )
            }
        }
    }

    /**
     * The ad JSON is read from preferences under the slot id. The view is shown only when that
     * JSON parses to a model with non-null data. An empty cache, missing data or any exception
     * hides the view.
     */
    override fun onCustomAdRequest(view: View, id: String, position: Int) {
        Log.d("status", "onCustomAdRequest : " + id)
        try {

            var customAdModel: CustomAdModel? = null
            var internalServerAd: String = AppPreferences.getInstance().getString(id)
            if (internalServerAd.length > 0) {
                customAdModel = Gson().fromJson<CustomAdModel>(
                    AppPreferences.getInstance().getString(id),
                    CustomAdModel::class.java
                )
                if (customAdModel?.data != null) {
                    if (View.VISIBLE != view.visibility)
                        view.visibility = View.VISIBLE
                    BrochillAdController.getInstance().populateCustomAd(customAdModel, view)
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
            // This runs whether or not a cached ad was shown, including when the cache was empty.
            loadCustomBannerAds(id)
        } catch (e: Exception) {
            Log.d("status", "e : " + e)
            view.visibility = View.GONE
        }
    }

    /**
     * Only QuizItem clicks are handled; other item types are ignored.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            AppController.getInstance().putEvent("recommendations_video_feed_clicks")
            Utils.log("from quizTrendingFragment ONItemClickListener")
            val i = Intent(this.context, CreateVideoActivity::class.java)
            i.putExtra(QuizAdapterNew.VIDEO_QUIZ_KEY, item.quizId)
            i.putExtra(QuizAdapterNew.ACCESS_KEY, item.accessKey)
            if (item.studio_info != null) {
                i.putExtra("studio_detail", item.studio_info as Parcelable)
                Utils.log("before senidng: stud name:" + item.studio_info!!.name)
            } else {
                Utils.log("before sending studio info is null")
            }
            // The recommendations observer is detached before this screen finishes, so a late
            // emission can't reach a fragment that is being torn down.
            mRepo?.getmRecommendationsEvent()?.removeObservers(viewLifecycleOwner)
            startActivity(i)
            requireActivity().finish()
            // Zero animations make the switch to the new video look like an in-place swap.
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    private fun getReportSuggestions() {
        val tinyDB = TinyDB(context)
        val suggestions = tinyDB.getListString("report_suggestion_list")
        val suggestionsId = tinyDB.getListString("report_suggestion_list_id")

        val reportItemArrayList = java.util.ArrayList<ReportItem>()
        // The names and ids are parallel lists matched by index. The id list must be at least as
        // long as the name list, or indexing throws.
        for (i in suggestions.indices) {
            val reportItem = ReportItem()
            reportItem.id = suggestionsId[i]
            reportItem.suggestionName = suggestions[i]
            reportItemArrayList.add(reportItem)
        }
        showReportSuggestionDialog(reportItemArrayList)
    }

    fun getReportSuggestions(quizId: String) {
        val tinyDB = TinyDB(context)
        val suggestions = tinyDB.getListString("report_suggestion_list")
        // An empty cached list triggers a network fetch; otherwise the cached suggestions are used
        // and no request is made.
        if (suggestions.isEmpty()) {
            getReportSuggestionsApi(quizId)
        } else {
            val suggestion = tinyDB.getListString("report_suggestion_list")
            val suggestionId = tinyDB.getListString("report_suggestion_list_id")
            val reportItemArrayList = java.util.ArrayList<ReportItem>()
            for (i in suggestion.indices) {
                val reportItem = ReportItem()
                reportItem.id = suggestionId[i]
                reportItem.suggestionName = suggestion[i]
                reportItemArrayList.add(reportItem)
            }
            showReportSuggestionDialog(reportItemArrayList, quizId)
        }
    }

    private fun getReportSuggestionsApi(quizId: String) {
        val reportSuggestionRepo =
            ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        reportSuggestionRepo.getReportSuggestions("quiz")
        // The observer is bound to the activity's lifecycle, not the fragment view's, so it stays
        // registered as long as the activity is alive.
        reportSuggestionRepo.getSuggestionEvent().observe(
            requireActivity()
        ) { response: Resource<*> ->
            getReportSuggestionsApi_lambda_70(
                this,
                quizId,
                response
            )
        }
    }
}
