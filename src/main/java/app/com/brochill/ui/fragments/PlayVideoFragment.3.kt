package app.com.brochill.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.FollowRespository
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.mikhaellopez.circularimageview.CircularImageView
import com.smarthub.widgets.VideoDescriptionLayout
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks,
    CommentClickedListener , LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener , RecyclerviewClickListener{

    internal lateinit var recommendList: RecyclerView
    internal var recommendLayout: RelativeLayout? = null
    internal var recommendTitle: View? = null
    internal var btnLikeVideo: LinearLayout? = null
    internal var btnShareVideo: LinearLayout? = null
    internal var btnMoreVideo: LinearLayout? = null
    internal var btnDislikeVideo: LinearLayout? = null
    internal var arrow: ImageView? = null
    lateinit var optionsImageView: ImageView
    internal var comments: LinearLayout? = null
    internal var commentHead: LinearLayout? = null
    internal var studioImageView: CircularImageView? = null
    internal var videotitle: TextView? = null
    internal var textView: TextView? = null
    internal var backImage: ImageView? = null
    internal var likeVideoRepo: DisLikeVideoRepo? = null
    internal var mTotalShares: Long = 0
    internal var followBt: TextView? = null
    internal var followSepartor: TextView? = null

    private var follow = false

    internal var favBt: ImageView? = null
    internal var studioLayout: LinearLayout? = null
    internal var studioLayoutParent: ConstraintLayout? = null
    internal var studioName: TextView? = null
    internal var recommendLayoutParent: LinearLayout? = null
    internal var studioInfoTextView: TextView? = null
    internal var iconVerified: ImageView? = null
    lateinit var videoView: VideoView
    lateinit var videoViewLayout: FrameLayout
    lateinit var exoLayout: ConstraintLayout
    internal var pauseExoButton: ImageView? = null
    lateinit var muteVideoView: ImageView
    lateinit var fullScreenImageView: ImageView
    lateinit var progressBar: ProgressBar

    internal lateinit var pageNestedScrolView: NestedScrollView
    private var disliked: Boolean? = null
    private var saved: Boolean? = null
    private var liked: Boolean? = null
    private var videoDesc: String? = null
    internal var videoActionsContainer: LinearLayout? = null
    internal var tempLikeCount: Int? = null
    internal var tempTotalCommentCount: Int = 0
    internal lateinit var mViewModel: CreateVideoViewModel
    internal lateinit var adapter: QuizAdapterNew
    internal var mRootView: View? = null
    private var mPeopleUsed: Int? = null
    internal lateinit var feedLayoutManager: LinearLayoutManager
    private var isLansoEditorSupported = false

    internal lateinit var adTopLayout: LinearLayoutCompat
    internal var adBottomLayout: LinearLayoutCompat? = null
    internal var adStickyLayout: LinearLayoutCompat? = null

    internal var notificationBanner: LinearLayout? = null

    internal var userProfileImage: CircularImageView? = null


    internal var likeObserver: Observer<Resource<VideoDetailResponse>>? = null
    internal var stickyAdPlacement: StickyAdPlacement? = null

    var videoQuizdetails: Data? = null
    internal var mRepo: VideoQuizRepo? = null

    internal var progressbar: ProgressBar? = null
    internal var mplayerPause: LinearLayout? = null
    internal var adAttribution: TextView? = null
    internal var mPlayerView: PlayerView? = null
    internal var loadingInitial: RelativeLayout? = null
    internal var showCommentHead = false
    internal var videoDescriptionLayout: VideoDescriptionLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_play_video, container, false)
        Log.e("EXP_TEST", "PlayVideoFragment onCreateView")

        // The view model is scoped to this fragment and built through the injected factory.
        mViewModel = ViewModelProviders.of(this
            , Injector.createVideoFactory(context) as ViewModelProvider.Factory).get(CreateVideoViewModel::class.java)

        //send google analytics
        sendGoogleAnalytics()

        notificationBanner  =  view.findViewById(app.com.brochill.R.id.notification_prompt);

        ///notification prompt
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            notificationBanner?.visibility = View.GONE
        }
        val permissionCallback = playVideoPromptCallback(view, this, launcher)

        LaunchNotificationPrompt.launch(
            requireActivity(),
            requireActivity().packageName,
            parentFragmentManager,
            launcher,
            NotificationPlacements.BANNERS,
            AppSession.playVideoBanner,
            "playVideo",
            permissionCallback
        )


        // The view is not attached to a parent yet, so its root is the inflated view itself.
        mRootView = view.rootView
        mPlayerView = view.findViewById<PlayerView>(R.id.player_view)

        progressbar = view.findViewById(R.id.progress_ren)
        mplayerPause = view.findViewById(R.id.pause_player_iv)
        pauseExoButton = view.findViewById(R.id.pause_iv)
        adAttribution = view.findViewById(R.id.sticky_ad_attribution)

        val videotitledetails = view.findViewById<TextView>(R.id.video_title_details)
        val videoinfodetails = view.findViewById<TextView>(R.id.video_info_details)


        btnDislikeVideo = view.findViewById<LinearLayout>(R.id.btnDislikeVideo)
        btnShareVideo = view.findViewById<LinearLayout>(R.id.btnShareVideo)
        btnMoreVideo = view.findViewById<LinearLayout>(R.id.btnMoreVideo)
        btnLikeVideo = view.findViewById<LinearLayout>(R.id.btnlikeVideo)
        comments = view.findViewById<LinearLayout>(R.id.comments)
        commentHead = view.findViewById<LinearLayout>(R.id.comment_head)
        // The sticky ad is built with the remote-config context, not the fragment's context.
        stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.getContext())

        studioLayout = view.findViewById<LinearLayout>(R.id.creator_layout)
        studioLayoutParent = view.findViewById<ConstraintLayout>(R.id.creator_layout2)
        studioName = view.findViewById<TextView>(R.id.playvideo_studio_name_tv)
        iconVerified = view.findViewById<ImageView>(R.id.verified_icon)
        studioImageView = view.findViewById<CircularImageView>(R.id.playvideo_studio_pp_iv)
        videotitle = view.findViewById<TextView>(R.id.video_title)
        backImage = view.findViewById<ImageView>(R.id.img_back)
        favBt = view.findViewById<ImageView>(R.id.fav_bt)
        followBt = view.findViewById<TextView>(R.id.pv_follow_bt)
        followSepartor = view.findViewById<TextView>(R.id.follow_separtor)
        studioInfoTextView = view.findViewById<TextView>(R.id.pv_studio_detail_tv)
        // These non-null casts throw if the layout lacks the id, so fragment_play_video must
        // contain every one of them.
        recommendList = view.findViewById<View>(R.id.recommend_list) as RecyclerView
        recommendTitle = view.findViewById<View>(R.id.rec_head) as View
        recommendLayout = view.findViewById<View>(R.id.recommend_layout) as RelativeLayout
        loadingInitial = view.findViewById<View>(R.id.loading_start) as RelativeLayout

        adTopLayout = view.findViewById<View>(R.id.ad_top) as LinearLayoutCompat
        adBottomLayout = view.findViewById<View>(R.id.ad_bottom) as LinearLayoutCompat
        adStickyLayout = view.findViewById<View>(R.id.ad_sticky) as LinearLayoutCompat

        if (backImage != null) {
            backImage?.setOnClickListener(View.OnClickListener { btnBackVideo(it) })
        }

        videoView = view.findViewById<View>(R.id.videoView) as VideoView
        videoViewLayout = view.findViewById<View>(R.id.videoViewLayout) as FrameLayout
        exoLayout = view.findViewById<View>(R.id.exoLayout) as ConstraintLayout
        setImgLayout(view.findViewById<View>(R.id.image_view_layout) as ConstraintLayout)
        setVerticaleImageView(view.findViewById<View>(R.id.vertical_thumb) as ImageView)
        setPauseButton(view.findViewById<View>(R.id.pause_iv) as ImageView)
        setPauseVideoViewButton(view.findViewById<View>(R.id.pause_viv) as ImageView)
        muteVideoView = view.findViewById<View>(R.id.muteVideoView) as ImageView
        fullScreenImageView = view.findViewById<View>(R.id.fullScreenImageView) as ImageView
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        setPlayerVisibility()

        arrow = view.findViewById<ImageView>(R.id.expansion_arrow)
        videoDescriptionLayout = view.findViewById<VideoDescriptionLayout>(R.id.video_description)

        textView = view.findViewById<TextView>(R.id.text_view)
        // The description arrow starts with a false tag and no rotation.
        arrow?.setTag(false)

        arrow?.setRotation(0.0f)
        textView?.setMaxLines(5)

        // The text has no layout until it has been measured, so the check waits 200 ms; if the
        // layout is still null then, the !! throws. Index 4 is the fifth line, the last one
        // setMaxLines(5) allows, so any ellipsis there means the text runs past five lines.
        textView?.postDelayed({
            val isLineEllipsized = textView?.getLayout()?.getEllipsisCount(4)!! > 0
            if (isLineEllipsized) {
                textView?.setVisibility(View.VISIBLE)
            } else {
                textView?.setVisibility(View.GONE)
            }
        }, 200)

        optionsImageView = view.findViewById<View>(R.id.optionsImageView) as ImageView
        optionsImageView.setOnClickListener(View.OnClickListener { showOptions() })
        // follow is false at this point, so the button is first drawn in its unfollowed state.
        setFolow(follow)


        Utils.log( " from args: follow: " +follow + " followers: " + videoQuizdetails?.studioFollowers
                + " isfollowing: "+ videoQuizdetails?.isFollowingStudio)
        // This may receive null when no video details were passed in.
        bindFollowersCount(videoQuizdetails?.studioFollowers)


        val apiClient = RetrofitCallAPI.getInstanceOfAPIClient()
        val followRepo = FollowRespository.getInstance(apiClient)
        // The observer is tied to the activity, so it keeps receiving events after this fragment's
        // view is gone.
        followRepo.followEvent.observe(requireActivity(), Observer<Any> { response ->
            if (response == null) {
                return@Observer
            }
            // Anything that is not a Boolean true counts as a failure. The stored follower count
            // changes only when it is non-null.
            if ((response as? Boolean == true)) {
                follow = true
                followBt?.text = "Followed"
                followBt?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_follow)
                followBt?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                val tempFollowing = videoQuizdetails?.studioFollowers
                // A count of 41 becomes 42. A null count stays null and is shown as such.
                tempFollowing?.plus(1)?.also { videoQuizdetails?.studioFollowers = it }
                bindFollowersCount(videoQuizdetails?.studioFollowers)

            } else {
                val tempFollowing = videoQuizdetails?.studioFollowers
                tempFollowing?.minus(1)?.also { videoQuizdetails?.studioFollowers = it }
                Utils.log("new followers count: ")
            }
        })

        followRepo.unFollowEvent.observe(requireActivity(), Observer<Any> { response ->
            if (response == null) {
                return@Observer
            }

            if ((response as? Boolean == true)) {

                Utils.log( "response: "+ response)

                follow = false
                followBt?.text = "Follow"
                followBt?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_follow_reverse)
                followBt?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                val tempFollowing = videoQuizdetails?.studioFollowers
                // A count of 42 becomes 41. The log below prints the value from before the
                // decrement.
                tempFollowing?.minus(1)?.also { videoQuizdetails?.studioFollowers  =  it }

                Utils.log("new followers count: " + tempFollowing)

                bindFollowersCount(videoQuizdetails?.studioFollowers)

            }

        })

        studioLayout?.setOnClickListener(View.OnClickListener { openStudioProfile() })

        // follow or unfollow the studio of this video
        followBt?.setOnClickListener(View.OnClickListener {
            // The flag changes only when the repository event arrives, not on the tap, so the
            // choice between follow and unfollow depends on the last confirmed state.
            if (follow) {
                followRepo.unFollow(videoQuizdetails?.studio_id)
            } else {
                followRepo.follow(videoQuizdetails?.studio_id)
            }
        })

        bindData()
        isLansoEditorSupported = AppPreferences.getInstance().getSupportLanSongSdk()

        // bind the passed video details
        if (videoQuizdetails != null) {
            // Not null here because of the enclosing check.
            setupToolbar(videoQuizdetails!!.quizTitle)

            liked = videoQuizdetails?.liked
            disliked = videoQuizdetails?.disliked
            saved = videoQuizdetails?.saved

            videotitledetails.text = videoQuizdetails?.quizTitle
            val formatter = NumberFormat.getInstance()

            // Each !! throws if the matching total is null, so videoQuizdetails must carry views,
            // likes and comments.
            Log.e("Views ", videoQuizdetails?.totalViews!!.toLong().toString())
            Log.e("Like ", videoQuizdetails?.totalLikes!!.toLong().toString())
            Log.e("Comment ", videoQuizdetails?.totalComments!!.toLong().toString())
            Log.e("Share ", mTotalShares.toString())

            // Counts are joined with a bullet (U+2022). The shares count comes from mTotalShares,
            // not from the video details.
            videoinfodetails.text = (formatter.getConvertedNumToString(videoQuizdetails?.totalViews!!.toLong()) + " Views \u2022 " + formatter.getConvertedNumToString(videoQuizdetails?.totalLikes!!.toLong())
                    + " Likes \u2022 " + formatter.getConvertedNumToString(videoQuizdetails?.totalComments!!.toLong()) + " Comments \u2022  " + formatter.getConvertedNumToString(mTotalShares) + " Shares")
            tempLikeCount = videoQuizdetails?.totalLikes
            // This throws if totalComments is null.
            tempTotalCommentCount = videoQuizdetails?.totalComments!!


            Utils.log("tempLikeCount init: " + tempLikeCount)

            // The follow button is hidden only when a creator is logged in and the video belongs
            // to that creator's studio.
            if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().studioId != null) {
                Utils.log("logged in studio id: " + AppPreferences.getInstance().studioId)
                // A null studio_id never equals the non-null logged-in id, so the follow button is
                // shown. The comparison is case-sensitive.
                if (videoQuizdetails?.studio_id.equals(AppPreferences.getInstance().studioId, ignoreCase = false)) {
                    hideFollowButton()
                    Utils.log("hideFollowButton")
                } else {
                    showFollowButton()
                    Utils.log("showFollowButton")
                }
            } else {
                showFollowButton()
                Utils.log("showFollowButton else")
            }


        } else {
            Utils.log( "videoQuizDetails is null")

        }

        // When the share count is zero the label is hidden rather than showing "0 Shares".
        if (mTotalShares == 0L) {
            view.findViewById<View>(R.id.noOfShares).visibility = View.GONE
        } else {
            (view.findViewById<View>(R.id.noOfShares) as TextView).text = NumberFormat.getInstance().getConvertedNumToString(mTotalShares) + " Shares"
            view.findViewById<View>(R.id.noOfShares).visibility = View.VISIBLE
        }
        // This view is always hidden. The description is shown through textView instead.
        view.findViewById<TextView>(R.id.text_description).setVisibility(View.GONE)
        // A description that is the literal text "null", in any case, counts as empty.
        if (videoDesc.orEmpty().isNotEmpty()
            && !videoDesc.equals("null", ignoreCase = true)) {
            Log.d("status", "description:" + videoQuizdetails?.description)
            if (videoDescriptionLayout != null)
                videoDescriptionLayout?.setVisibility(View.VISIBLE)
            if (textView != null)
                textView!!.setText(videoDesc)
        } else {
            if (videoDescriptionLayout != null)
                videoDescriptionLayout?.setVisibility(View.GONE)
        }

        // Only an explicit zero hides the label. A null count falls through to the formatted text.
        if (mPeopleUsed != null && mPeopleUsed == 0) {
            view.findViewById<View>(R.id.peopleUsed).visibility = View.GONE
        } else {
            (view.findViewById<View>(R.id.peopleUsed) as TextView).text = String.format("%d  People Used", mPeopleUsed)
        }
        // start the create video screen
        val createVideoView = view.findViewById<ViewGroup>(R.id.createVideo)
        val headerTv = view.findViewById<TextView>(R.id.text_header)
        val subTitleTv = view.findViewById<TextView>(R.id.text_header1)
        val arrowImg = view.findViewById<ImageView>(R.id.arrow)
        buttonText(false, headerTv, subTitleTv)
        createVideoView.setOnClickListener(View.OnClickListener { startCreateVideo() })

        //user profile image in comment view
        userProfileImage = view.findViewById<View>(R.id.profile_user_image_comment_head) as CircularImageView


        if (showCommentHead) {
            commentHead?.setVisibility(View.VISIBLE)
        } else {
            commentHead?.setVisibility(View.GONE)
        }

        setupActionView()
        setLike(view)
        setDislike(view)
        setFav(view)

        // Only SUCCESS with data acts. LOADING and ERROR are ignored, and the locally held liked
        // value is passed on rather than one read from the response.
        likeObserver = Observer<Resource<VideoDetailResponse>>  { response ->
            if (response == null) {
                return@Observer
            }

            when (response.status) {
                Resource.Status.LOADING -> {
                }
                Resource.Status.ERROR -> {
                }
                Resource.Status.SUCCESS -> if (response.data != null) {
                    PlayerActivityWrapper.getInstance().getPlayerActivity()?.changeLike(liked)
                }
            }
        }

        likeVideoRepo = DisLikeVideoRepo.getInstance(apiClient)
        // This observer follows the view lifecycle, unlike the dislike and save observers, which
        // follow the activity.
        likeVideoRepo?.likeEvent?.observe(viewLifecycleOwner, likeObserver!!)

        likeVideoRepo?.dislikeEvent?.observe(requireActivity(), { response ->
            if (response == null) {
                return@observe
            }

            when (response.status) {
                Resource.Status.LOADING -> {
                }
                Resource.Status.ERROR -> {
                }
                Resource.Status.SUCCESS -> if (response.data != null) {
                    // Only a dislike result whose quizId matches the id parsed from this video's
                    // URL is applied, compared case-insensitively, so events for other videos are
                    // ignored. The !! throws if the inner data is null.
                    if (YouTubePlayerUtils.getVideoId(videoQuizdetails?.video_url).equals(response.data.data!!.quizId, ignoreCase = true)) {
                        PlayerActivityWrapper.getInstance().playerActivity!!.changeDisLike(disliked)

                    }
                }
            }


        })


        // Both this observer and the next one react to every save success, so changeFav is called
        // twice per event. Only the second one checks for null and may show the toast.
        likeVideoRepo?.saveEvent?.observe(requireActivity(), { response ->
            if (response.status === Resource.Status.SUCCESS) {
                PlayerActivityWrapper.getInstance().getPlayerActivity()?.changeFav(saved)
            }
        })


        likeVideoRepo?.saveEvent?.observe(requireActivity(), { response ->
            if (response == null) {
                return@observe
            }
            when (response.status) {
                Resource.Status.LOADING -> {
                }
                Resource.Status.ERROR -> {
                }
                Resource.Status.SUCCESS -> {
                    PlayerActivityWrapper.getInstance().playerActivity?.changeFav(saved)
                    if (PlayerActivityWrapper.getInstance().playerActivity?.canAddComment() == false) {
                        Utils.toastLikeErrorMsg(context)
                    }
                }
            }
        })


        // The fragment's root view is passed, not the clicked button.
        btnLikeVideo?.setOnClickListener(View.OnClickListener { view1: View? ->
            likeVideo(view)
        })


        btnMoreVideo?.setOnClickListener(View.OnClickListener { btnMoreVideo() })
        favBt?.setOnClickListener(View.OnClickListener {
            setFav(view)
        })
        val appPreferences = AppPreferences.getInstance()

        // The share text is stored even when the details are null.
        appPreferences.saveString("video_dynamic_content_", videoQuizdetails?.shareText)
        btnShareVideo?.setOnClickListener(View.OnClickListener { btnShareVideo() })

        btnDislikeVideo?.setOnClickListener(View.OnClickListener {
            setDislike(view)

        })

        // This finds the same view as before. The click listener below is set on it.
        commentHead = view.findViewById<LinearLayout>(R.id.comment_head)
        comments?.setOnClickListener(View.OnClickListener { showCommentHead(it) })


        if (AuthUtils().isUserLogin()) {

            if (AppPreferences.getInstance().IsCreatorLogin()) {
                // A creator sees the studio picture and any other user the stored profile picture.
                // The !! relies on the non-null cast above.
                Glide.with(requireActivity())
                    .load(AppPreferences.getInstance().studioProfilePicUrl)
                    .into(this.userProfileImage!!)
            } else {
                Glide.with(requireActivity())
                    .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
                    .into(this.userProfileImage!!)
            }
        }
        // The quiz id is sent under both "quizid" and "quiz_id", and isTrending is always 0 from
        // this screen.
        commentHead?.setOnClickListener(View.OnClickListener { view1: View ->
            val intent = Intent(activity, CommentsActivity::class.java)
            intent.putExtra("quizid", videoQuizdetails?.id)
            intent.putExtra("isTrending", 0)
            intent.putExtra("quizTitle", videoQuizdetails?.quizTitle)

            intent.putExtra("studio_id", videoQuizdetails?.studio_id)
            intent.putExtra("quiz_id", videoQuizdetails?.id)
            intent.putExtra("total_like_count", videoQuizdetails?.totalLikes)
            intent.putExtra("total_comments_count", videoQuizdetails?.totalComments)
            intent.putExtra("isLiked", videoQuizdetails?.liked)
            startActivity(intent)
            // Applying the transition right after startActivity gives the comments screen a
            // bottom-up slide.
            requireActivity().overridePendingTransition(R.anim.bottom_slide_in_animation, R.anim.top_slide_out_animation)

        })


        videoActionsContainer = view.findViewById<LinearLayout>(R.id.video_action_container)

        feedLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Session ads are decided once here, when the adapter is created.
        adapter = QuizAdapterNew(context, this, "", "", this, this,  Utils.shouldShowSessionAds())
        adapter.addButtonText(Utils.getButtonTextForQuiz())
        val recommendListView = view.findViewById<View>(R.id.recommend_list) as RecyclerView


        // refresh the ad slots whenever the session action count changes
        lifecycleScope.launch {
            AppController.getInstance().sessionActionCountFlow.collect { sessionActionCount ->
                if (sessionActionCount in Utils.calculateStartingAdsPosition() .. Utils.calculateStartingAdsPosition()+10 ) {
                    activity?.runOnUiThread {
                        // The first argument is the start position and the second the item count,
                        // so items from sessionActionCount onward, videoTotalAdsCount of them, are
                        // rebound. If the fragment is detached, activity is null and nothing runs.
                        adapter.notifyItemRangeChanged(sessionActionCount, AppController.getInstance().videoTotalAdsCount)
                    }
                }
            }
        }
        recommendListView.adapter = adapter

        pageNestedScrolView = view.findViewById<View>(R.id.pageScroller) as NestedScrollView

        // The empty state shows until getRecommendations fills the list.
        showEmpty()

        mRepo = VideoQuizRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())

        // The listener only logs the scroll direction. An equal scrollY logs nothing beyond the
        // first line.
        pageNestedScrolView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.e("nestedscrollview", "scroll listener")

            if (scrollY < oldScrollY) { // up
                Log.i("nestedscrollview", "up")
            }

            if (scrollY > oldScrollY) { // down
                Log.i("nestedscrollview", "down")

            }
        })
        getRecommendations()

        adTopLayout.requestFocus()


        return view
    }

}
