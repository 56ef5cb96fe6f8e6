package app.com.brochill.ui.fragments

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.com.brochill.R
import app.com.brochill.dynamic_content.CustomizedVideo
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.dynamic_content.Quotes
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView

import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(),
    EasyPermissions.PermissionCallbacks,
    CommentClickedListener, LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener,
    QuizAdapterNew.QuizAdapterNewListener, RecyclerviewClickListener {


    private var userProfileImage: CircularImageView? = null

    private var showComment: Boolean = false
    private var showLike: Boolean = false
    private var showDislike: Boolean = false
    private var showShare: Boolean = false
    private var showCommentHead: Boolean = false
    private var videotitle: TextView? = null
    private var videoQuizdetails: Data? = null
    private var shareDescription: String? = null
    private var builder: AdLoader.Builder? = null
    private var videoButton: Boolean = false
    private var isFromNotification: String? = null
    private var loginFragment: LoginFrag? = null
    private var liked: Boolean? = null
    private var disliked: Boolean? = null
    private var follow = false
    private var totalFollowers:Int ?= null
    private var saved: Boolean? = null
    private var remKeys: VideoREMKeys?=null // Remoteconfig keys
    lateinit var requestPermission: ActivityResultLauncher<String>
    private var followBt: TextView?=null
    private var followSepartor: TextView?=null
    var mQuizId: String? = null
    var showingComments = false
    var videoCommentsFragment: VideoCommentsFragment? = null

    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        Utils.log("opening replyfragment for ${comment?.commentText} id: ${comment?.commentId}")
        val videoCommentReplyFragment = VideoCommentReplyFragment(mQuizId, action, comment, videoCommentsFragment, position)
        // Bound to viewLifecycleOwner so reply-count updates stop once this fragment's view is
        // gone. Each count is written back into the comment at the same list position.
        videoCommentReplyFragment.replyCountLiveData.observe(viewLifecycleOwner, Observer {
            Utils.log("replyCountLiveData: $it ${comment?.commentText}")
            videoCommentsFragment?.updateComment(comment, it, position)
        })

        videoCommentReplyFragment.setRemKeys(remKeys)
        // The reply screen is added over the comments container on the activity's manager, so Back
        // pops it and leaves the comments underneath.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.commentFragmentContainer, videoCommentReplyFragment)
            .addToBackStack(null)
            .commit()
        // Marks that a comment screen is on the back stack above this fragment.
        showingComments = true

    }

    override fun onSignin(status: String?) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()
            if (AppPreferences.getInstance().IsCreatorLogin()) {
                // The avatar source depends on the login type: a studio picture for creators,
                // otherwise the stored user image.
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(userProfileImage!!)
            } else {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(userProfileImage!!)
            }
        }

    }

    override fun onSigninResult(status: String?) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()

            if (AppPreferences.getInstance().IsCreatorLogin()) {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(userProfileImage!!)
            } else {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(userProfileImage!!)
            }


            // Cleared before the permission request so the pending video action runs only once per
            // sign-in.
            if (videoButton) {
                videoButton = false
                // Either request the media permission directly or fall back to the full permission check
                PermissionHandling.getMediaPermission(Permissions.MEDIA) { request: Boolean, permission: String ->
                    if (request) {
                        requestPermission.launch(permission)
                    } else {
                        checkPermissions()
                    }
                }
            }

            // Only this sign-in path refetches the details; onSignin just dismisses the dialog and
            // swaps the avatar.
            loadVideoDetails()

        }


    }

    private fun loadVideoDetails() {
        Utils.log("loading videoDetails")
        val repo: VideoQuizRepo = VideoQuizRepo(RetrofitCallAPI.getInstanceOfAPIClient())
        // The login flag goes out as the string "true" or "false".
        repo.getVideoQuizDetails(videoQuizdetails?.quizId, AuthUtils().isUserLogin().toString())
        // Each call builds a new repo and adds another observer tied to the fragment's lifecycle
        // rather than the view's.
        repo.videoQuizLiveEvent.observe(this, Observer {
            Log.e("loading data", "")
            if (it.data != null) {
                videoQuizdetails = (it.data as VideoQuizResponse).data

                if (videoQuizdetails?.aiDetailsItems != null)
                    Log.d("status", " aiDetailsItems : ${Gson().toJson(videoQuizdetails?.aiDetailsItems)}")
                else{
                    Log.d("status", " aiDetailsItems : AI feature not available")
                }

                liked = videoQuizdetails?.liked
                disliked = videoQuizdetails?.disliked
                saved = videoQuizdetails?.saved
                val isFollow = videoQuizdetails?.isFollowingStudio
                // Only the exact string "1" counts as following; a null or any other value leaves
                // follow false.
                follow = isFollow != null && isFollow.equals("1")
                setFolow(follow)
                Utils.log("is_saved from service: ${videoQuizdetails?.saved}")
                setLike(requireView())
                setDislike(requireView())
                setFav(requireView())

                // The follow button is hidden only for a creator login viewing its own studio's
                // video. A null studio_id never matches, so the button stays visible.
                if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().getStudioId() != null) {
                    Utils.log("logged in studio id: ${AppPreferences.getInstance().getStudioId()}")
                    if (videoQuizdetails?.studio_id.equals(AppPreferences.getInstance().getStudioId())) {
                        hideFollowButton()
                        Utils.log("hideFollowButton")
                    } else {
                        showFollowButton()
                        Utils.log("showFollowButton")
                    }
                } else{
                    showFollowButton()
                    Utils.log("showFollowButton else")

                }

            } else {
                Utils.log("playvideo"+it.message.toString() + " is issue")
            }
        })
    }

    private fun showFollowButton() {
        followSepartor?.visibility = View.VISIBLE
        followBt?.visibility = View.VISIBLE
    }

    private fun hideFollowButton() {
        followSepartor?.visibility = View.GONE
        followBt?.visibility = View.GONE
    }

    fun setVideoDetails(
        btnDislikeVideo: Boolean,
        btnLikeVideo: Boolean,
        commentHead: Boolean,
        comments: Boolean,
        btnShareVideo: Boolean
    ) {
        showDislike = btnDislikeVideo
        showLike = btnLikeVideo
        showComment = comments
        showShare = btnShareVideo


    }

    private fun setVideoDetails(
        remConfigKeys: VideoREMKeys?
    ) {
        // Null keys leave the previous show flags and remKeys as they were. The share text below
        // is still resolved.
        if (remConfigKeys != null) {
            Log.e("remoteAds", "jump")
            showDislike = remConfigKeys.isShowDisLikeBtn
            showLike = remConfigKeys.isShowLikeBtn
            showComment = remConfigKeys.isShowCommentsBtn
            showShare = remConfigKeys.isShowShareBtn
            this.remKeys = remConfigKeys
            showCommentHead = remConfigKeys.isShowCommentsPanel
        }

        val turnsType = object : TypeToken<DynamicContent>() {}.type
        // With no stored JSON, Gson returns null and shareDescription keeps its old value.
        val dynamicValues = Gson().fromJson<DynamicContent>(AppPreferences.getInstance().getString("content_dynamic_link_text"), turnsType)
        if (dynamicValues != null) {

            // A null accessKey fails both checks and falls through to the customized_video list.
            if (videoQuizdetails?.accessKey.equals("personalized_image") ) {

                for (list in 0 until dynamicValues.personalized_quiz_image.size) {
                    val values: Quotes = dynamicValues.personalized_quiz_image[list]

                    // There is no break, so the last entry whose lang matches the locale wins.
                    // With no match, shareDescription is left unchanged.
                    if (values.lang == AppPreferences.getInstance().getString("locale")) {
                        shareDescription = values.description
                    }
                }

            } else if (videoQuizdetails?.accessKey.equals("personalized_video")) {
                for (count in 0 until dynamicValues.personalized_quiz_video.size) {
                    val values: Quotes = dynamicValues.personalized_quiz_video[count]

                    if (values.lang == AppPreferences.getInstance().getString("locale")) {
                        shareDescription = values.description
                    }

                }

            } else {

                for (i in 0 until dynamicValues.customized_video.size) {
                    val valuesCustomVideo: CustomizedVideo = dynamicValues.customized_video[i]
                    if (valuesCustomVideo.lang == AppPreferences.getInstance().getString("locale")) {
                        shareDescription = valuesCustomVideo.description
                    }
                }
            }
        }
    }

    private fun backImageClk() {
        var isNotifiactionRunning =
            requireActivity().intent.getBooleanExtra("is_apprunning", false)

        // The notification branch runs only when the source is "notifications", in any letter
        // case.
        if (!isFromNotification.isNullOrEmpty() && isFromNotification.equals(
                "notifications",
                ignoreCase = true
            )
        ) {
            // If the app was already running, a plain back returns to the existing stack.
            if (isNotifiactionRunning) {
                requireActivity().onBackPressed()
            } else {
                // Otherwise Dashboard becomes the root of a fresh task with its parent stack, and
                // this screen is then closed.
                val intent = Intent(requireContext(), Dashboard::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val stackBuilder = TaskStackBuilder.create(requireActivity())
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.startActivities()
                requireActivity().onBackPressed()
            }
        } else {
            val extras = requireActivity().intent?.extras
            if (extras!!.containsKey("key_open_from")) {
                // Only "profile-saved" from CreateVideoActivity sets a result; any other
                // key_open_from value does nothing here.
                if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved") && requireActivity() is CreateVideoActivity) {
                    // The extra is the inverse of saved. saved == true sends false, while false or
                    // null sends true.
                    if(saved!=null){
                        if(saved==true){
                            val intent = Intent()
                            intent.putExtra("profile-saved",false)
                            (requireActivity() as CreateVideoActivity).setResult(Activity.RESULT_OK,intent)
                            requireActivity().finish()
                            Utils.log("setting result to false")
                            return
                        }
                    }
                    val intent = Intent()
                    intent.putExtra("profile-saved",true)
                    (requireActivity() as CreateVideoActivity).setResult(Activity.RESULT_OK,intent)
                    requireActivity().finish()
                    Utils.log("setting result to true")
                }
            } else {
                // With no key_open_from, the caller gets the follow state and follower count. The
                // count may be null if never set.
                val dataIn = Intent()
                val studioData = StudioFollow()
                studioData.followersCount = totalFollowers
                studioData.isFollowing = follow
                dataIn.putExtra("studioFollow",studioData)
                (requireActivity() as CreateVideoActivity).setResult(Activity.RESULT_OK,dataIn)
                requireActivity().finish()
            }
        }
    }


    private fun setupToolbar(title: String?) {
        videotitle!!.text = title
    }
}
