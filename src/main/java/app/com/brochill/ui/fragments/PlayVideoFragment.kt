package app.com.brochill.ui.fragments

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.BuildConfig
import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.TaboolaAdInFeedModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.camera_kit.MainActivity
import app.com.brochill.create_video.models.CreateVideoButton
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.OnInterstitalDismissed
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.Text
import app.com.brochill.databinding.CentralizedAdBinding
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.CustomizedVideo
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.dynamic_content.Quotes
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.FollowRespository
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.activity.VideoViewFullScreenActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.dialogFragments.MoreBottomSheetDialog
import app.com.brochill.ui.fragments.createvideo.ad.AdPlaces
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAd
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.VideoPlayerEnums
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView
import com.smarthub.widgets.VideoDescriptionLayout
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Besides being the screen itself, it is the EasyPermissions callback, the result receiver for the
 * LoginFrag dialogs it opens, the reply listener for comment panels, and the listener for the
 * recommendations adapter's item clicks, custom ad slots, login prompts and report actions.
 */
class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks,
    CommentClickedListener, LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {

    /**
     * Ad containers. onViewCreated inflates a centralized ad binding into the top and bottom ones.
     * onScrollChanged fills the sticky one the first time the page scrolls 1000 pixels down.
     */
    private lateinit var adTopLayout: LinearLayoutCompat
    private lateinit var adBottomLayout: LinearLayoutCompat
    private lateinit var adStickyLayout: LinearLayoutCompat
    private lateinit var adAttribution: TextView
    /**
     * Target of loadImage. It becomes visible through imgLayout only for personalized-image items.
     */
    lateinit var verticaleImageView: ImageView

    /**
     * Recommendations repository, assigned in onCreateView before the first getRecommendations
     * call. Every page request and its observer go through it.
     */
    var mRepo: VideoQuizRepo? = null
    /**
     * Copied from the navigation arguments in onCreate. Zero hides the noOfShares label; any other
     * value is the share figure shown there and in the info line.
     */
    private var mTotalShares: Long = 0
    /**
     * The login dialog currently shown. It is replaced on each login prompt and dismissed by
     * onSignin, onSigninResult or clickForLogin's own result callback.
     */
    private var loginFragment: LoginFrag? = null

    /**
     * The host activity must implement this. onAttach throws a RuntimeException otherwise, so the
     * fragment cannot attach to any other activity.
     */
    interface OnShowInterStitialAd {
        fun showAd(onInterstitalDismissed: OnInterstitalDismissed)
    }

    /**
     * Adapter of the recommendations list. showQuizItems and onRecommendationsLoaded hand it quiz
     * items, ad placements, marker strings, the loader row and the end-of-feed message.
     */
    internal lateinit var adapter: QuizAdapterNew
    private var mAdViewTopMediumRect: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var unifiedNativeAdTop: NativeAd? = null
    private var unifiedNativeAdBottom: NativeAd? = null

    /**
     * Read once when the fragment is constructed. showAd picks the interstitial placement from
     * this copy, while onViewCreated and onScrollChanged ask AppController again each time.
     */
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    /**
     * One-based page number of the recommendations feed. onScrollChanged raises it by one before
     * each further request. getRecommendations(Int), onRecommendationsLoaded and showQuizItems all
     * treat page 1 differently from later pages.
     */
    private var page = 1
    /**
     * Cleared the first time onScrollChanged reaches the sticky threshold, so the sticky ad is
     * inflated at most once per fragment instance.
     */
    private var enableSticky = true
    private var textView: TextView? = null
    /**
     * Last VideoView position, recorded by pauseVideoView during onPause.
     */
    private var playbackPosition: Int = 0
    private var alert: AlertDialog? = null
    /**
     * ExoPlayer instance, used only while enableExoplayer is "true". initializePlayer builds it
     * and releasePlayer sets it back to null, which tells onResume to rebuild it.
     */
    private var player: SimpleExoPlayer? = null
    private var paused = false
    private var pausePosition: Int = 0
    /**
     * Set when a comments, disabled-comments or reply panel is added to the activity's container,
     * and cleared by that panel's onClose callback.
     */
    internal var showingComments = false
    /**
     * Comment count shown in the info line. It starts from the argument totals and is replaced by
     * whatever the open comments panel reports.
     */
    internal var tempTotalCommentCount: Int = 0
    /**
     * Records that the create button sent a logged-out user to log in. onSigninResult uses it to
     * continue into the media permission request afterwards.
     */
    private var videoButton = false
    /**
     * Set by setPlayerVisibility for personalized-image items. When it is set, onPlayClicked
     * demands a login before creating.
     */
    var personalizedImg: Boolean = false

    //Player View
    private var mPlayerView: PlayerView? = null
    /**
     * These view fields are bound in onCreateView. Methods that read them with !! expect the
     * layout to contain them.
     */
    var videotitle: TextView? = null
    private var videoDescriptionLayout: VideoDescriptionLayout? = null
    var studioImageView: CircularImageView? = null
    var studioName: TextView? = null
    private var studioInfoTextView: TextView? = null
    var studioLayout: LinearLayout? = null
    private var userProfileImage: CircularImageView? = null
    /**
     * Title used for analytics. sendGoogleAnalytics replaces its spaces with hyphens in place, so
     * later reads see the hyphenated form.
     */
    private var mvideoTitle: String? = null
    /**
     * Video address from the arguments. initializePlayer skips both players when it is null, and
     * enterFullScreen forwards it to the full-screen activity.
     */
    private var mVideoUrl: String? = null
    private var commentHead: LinearLayout? = null

    private var followBt: TextView? = null
    var iconVerified: ImageView? = null
    private var followSepartor: TextView? = null
    private var pauseExoButton: ImageView? = null

    private var btnLikeVideo: LinearLayout? = null
    private var btnDislikeVideo: LinearLayout? = null
    private var btnShareVideo: LinearLayout? = null
    private var favBt: ImageView? = null
    private var btnMoreVideo: LinearLayout? = null
    private var videoActionsContainer: LinearLayout? = null
    /**
     * Navigation argument. The value "notifications", in any case, makes back navigation rebuild
     * the Dashboard task instead of returning a result.
     */
    private var isFromNotification: String? = null
    private lateinit var rateAppDao: RateAppDao
    var backImage: ImageView? = null
    private var arrow: ImageView? = null
    private var notificationBanner: LinearLayout? = null
    /**
     * Built in onCreate from the video details. bindData, follow requests, the studio page and the
     * create-video navigation all read it.
     */
    private var studioDetail: StudioInfo? = null
    /**
     * Locale-specific text picked by setVideoDetails from the dynamic content preference.
     * onShareClicked puts it in front of the share text or the app link.
     */
    private var shareDescription: String? = null
    private var mRootView: View? = null
    /**
     * When true, initializePlayer wires the VideoView media controller, mute button and
     * full-screen button according to screenInfo.videoViewProperties. When false, none of them are
     * wired.
     */
    var disableVVFeatures = false
    private lateinit var loadingInitial: RelativeLayout
    private var progressbar: ProgressBar? = null
    lateinit var videoView: VideoView
    lateinit var videoViewLayout: FrameLayout
    lateinit var optionsImageView: ImageView
    lateinit var fullScreenImageView: ImageView
    lateinit var muteVideoView: ImageView
    lateinit var pauseVideoViewButton: ImageView
    lateinit var progressBar: ProgressBar
    private var isScrolling = false
    private var inFeedCount = 0
    private lateinit var mediaController: MediaController
    /**
     * Assigned only in the VideoView prepared callback, and reading it before then throws. This is
     * why the tap handler tests isInitialized and why pauseCurrentVideo falls back to
     * videoView.pause() in its catch.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Set by the prepared callback. The tap handler toggles playback only once it is true.
     */
    var isMediaPlayerPrepared = false
    private var progressDialog1: AlertDialog? = null
    private var runnable: Runnable? = null
    private var mplayerPause: LinearLayout? = null
    lateinit var exoLayout: ConstraintLayout
    /**
     * Mute state of the VideoView; true after the mute button has set the volume to zero.
     */
    private var videoViewMute = false
    private var createVideoText: List<Text>? = null
    /**
     * Player configuration for the video cover screen. When it is null, setPlayerVisibility shows
     * the VideoView layout and every player method here returns at once.
     */
    private var screenInfo: ScreenInfo? = null
    var studioLayoutParent: ConstraintLayout? = null

    lateinit var imgLayout: ConstraintLayout
    lateinit var pauseButton: ImageView

    private var isCancelled = false
    private var isAdShown = false

    //End PlayerView Details layout

    //RecommendPlayerList
    private lateinit var recommendLayout: RelativeLayout
    private lateinit var recommendTitle: View
    internal lateinit var recommendList: RecyclerView
    lateinit var lensData: CreateVideoLensData
    var ob: Observer<Resource<VideoDetailResponse>>? = null

    //Video Comments
    private var comments: LinearLayout? = null

    //Report
    private var reportSuggestionResponse: ReportSuggestionResponse? = null

    /**
     * Remote-config visibility keys, kept by setVideoDetails and passed to every comments, reply
     * and disabled-comments panel.
     */
    internal var remKeys: VideoREMKeys? = null
    /**
     * Guards against overlapping page requests. It is set before a request and cleared when
     * onRecommendationsLoaded receives any result, including a null one.
     */
    private var isLoadingFeed = false
    /**
     * showQuizItems inserts the in-house ad marker string into the feed only while this is true.
     */
    private var isCustomAdFeed = false
    private var customAdModel: CustomAdModel? = null
    private var stickyAdPlacement: StickyAdPlacement? = null
    private var isCustomTopBanner = true
    private var isCustomBottomBanner = true
    /**
     * Running count of quiz items since the last in-house ad marker, kept across pages.
     */
    private var customFeedCount = 0

    //Admob native ad
    private var builder: AdLoader.Builder? = null
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private var showInterSTitialListener: OnShowInterStitialAd? = null

    /**
     * The open comments panel, or null. onCommentHeadClicked opens a new panel only while this is
     * null. The reply flow hands it to VideoCommentReplyFragment so that reply counts can be
     * written back.
     */
    internal var videoCommentsFragment: VideoCommentsFragment? = null

    val ARG_TOTAL_SHARES = "total_shares"
    public val ARG_QUIZ_ID = "quiz_id"
    private val ARG_VIDEO_URL = "video_url"
    private val ARG_VIDEO_TITLE = "video_title"
    private val TAG = "PlayVideoFragment"
    private val ARG_PEOPLE_USED = "people_used"

    private var viewModel: QuizViewModel? = null

    /**
     * Video id from the arguments. Like, dislike, save and report requests use it, and the details
     * sheet opens only when it is non-null.
     */
    internal var mQuizId: String? = null
    /**
     * Video details from the arguments, replaced by loadVideoDetails after a login. Most bindings
     * read counts from it with !!, so those counts are required.
     */
    internal var videoQuizdetails: Data? = null
    /**
     * Set when a later page comes back empty. Once it is true, onScrollChanged stops requesting
     * pages.
     */
    private var noMoreData: Boolean = false
    internal lateinit var feedLayoutManager: LinearLayoutManager
    internal lateinit var mViewModel: CreateVideoViewModel

    internal lateinit var pageNestedScrolView: NestedScrollView

    /**
     * Locale preference, captured when the fragment is constructed.
     */
    private val language = AppPreferences.getInstance().getString("locale")
    /**
     * Tap handlers flip liked, saved and disliked with !!, so these must hold values from the
     * arguments by then. The redraw helpers treat null like false.
     */
    var liked: Boolean? = false
    var saved: Boolean? = false
    var disliked: Boolean? = false
    /**
     * Visibility of the like, share, comment and dislike actions. All start false and are set by
     * setVideoDetails from remote config, before setupActionView reads them in onCreateView.
     */
    var showLike = false
    var showShare = false

    var showComment = false
    var showDislike = false
    /**
     * Rebuilt on every share tap before it goes into the share intent.
     */
    var shareMessage = "Replace with real data"
    private var videoDesc = ""
    private var mPeopleUsed: Int? = 0
    /**
     * Read from preferences in onCreateView. When false, createVideo shows the not-supported toast
     * and stops, unless the AI camera path applies first.
     */
    private var isLansoEditorSupported = true

    private val safeArgs: PlayVideoFragmentArgs by navArgs()

    /**
     * Request code passed to EasyPermissions for the storage permission request.
     */
    private val RC_GALLERY = 1222
    /**
     * Set from remote config. onCreateView uses it to decide whether the comment head row is
     * shown.
     */
    var showCommentHead = false

    /**
     * Number of quiz items added to the feed so far, across all pages. showQuizItems uses
     * finalQuizPos - 1 to look up fixed in-feed placements, so a placement listed as 2 is inserted
     * just before the fourth quiz item.
     */
    private var finalQuizPos = 0
    /**
     * Like count shown in the info line. setTempLike adds or subtracts one per tap.
     */
    internal var tempLikeCount: Int? = 0
    /**
     * follow and totalFollowers mirror the studio follow state. They change on follow taps and on
     * studio page results, and are returned to the caller in the StudioFollow extra on back.
     */
    var follow = false
    var totalFollowers: Int? = 0
    private var likeVideoRepo: DisLikeVideoRepo? = null
    /**
     * Holds "true" or "false", or stays empty. The ExoPlayer methods act only on "true", and
     * pauseVideoView and stopVideoView act only on "false". initializePlayer takes the VideoView
     * path for any value other than "true".
     */
    var enableExoplayer = ""

    /**
     * Registered at construction, as activity-result launchers must be. A granted media permission
     * continues straight into showAd.
     */
    internal val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showAd()
            }
        }
    /**
     * Set when page 1 comes back empty. A later empty page then skips adding the end-of-feed ad.
     */
    private var emptyRecommendationsAd = false
    /**
     * True between onAttach and onDetach.
     */
    private var attached = false
    internal var recommendLayoutParent: LinearLayout? = null

    /**
     * Kept in a field so that this same instance is the one registered on the like event.
     */
    internal var likeObserver: Observer<Resource<VideoDetailResponse>>? = null

    /**
     * Opens a login dialog for a report attempt. The dialog is dismissed for any status, but only
     * "success" goes on to load the report reasons for quizId.
     */
    override fun clickForLogin(view: View, quizId: String) {

        loginFragment = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult {
            override fun onSigninResult(status: String) {
                if (loginFragment != null)
                    loginFragment?.dismiss()
                when (status) {
                    "success" -> {
                        getReportSuggestions(quizId)
                    }
                }
            }

            override fun onSignin(status: String) {

            }
        })
        val transaction = childFragmentManager.beginTransaction()
        loginFragment?.show(transaction, loginFragment?.tag)
    }

    /**
     * Adapter callback that opens the report popup anchored on the tapped view.
     */
    override fun report(view: View, quizId: String) {
        createReport(view,quizId)
    }

    /**
     * Order matters here. The arguments must be read before setupRemoteConfigData, because
     * setVideoDetails picks the share description by videoQuizdetails.accessKey. Everything here
     * also has to finish before onCreateView reads these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "PlayVideoFragment onCreate")
        AppPreferences.getInstance().saveString("createVideoOnTop", "false")

        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        // Preloads every placement configured for this page. A failure is only logged, so a bad ad
        // configuration does not stop the screen from opening.
        val loadAd = LoadAd()
        try {
            AppController.getInstance().adScreenData().data?.find { it.place == CentralizedAd.Pages.PLAY_VIDEO_FRAGMENT }?.let { adScreens ->
                adScreens.placements.forEach {
                    loadAd.preloadAds(it)
                }
            }
        } catch (e: java.lang.Exception) {
            Utils.vlogException("exception in preload ads play video fragment")
        }
        if (!safeArgs.equals(null)) {
            mQuizId = safeArgs.quizId
            lensData = safeArgs.lensData

            videoQuizdetails = safeArgs.videoQuizData
            Utils.vlog(videoQuizdetails)
            // Sets the show flags, remKeys, showCommentHead and shareDescription, so it must
            // follow the videoQuizdetails assignment above.
            setupRemoteConfigData()

            isFromNotification = safeArgs.isFromNotification
            // Built even when the details are null. In that case every field is null, and bindData
            // hides the creator block because the studio id is empty.
            studioDetail = StudioInfo().apply {
                studio_id = videoQuizdetails?.studio_id
                thumb_url = videoQuizdetails?.studio_thumbnail_url
                name = videoQuizdetails?.studio_name
                is_verified = (videoQuizdetails?.isVerified).toString()
                totalFollowers = videoQuizdetails?.studioFollowers
            }
            if (videoQuizdetails != null) {
                mvideoTitle = videoQuizdetails?.quizTitle
                mVideoUrl = videoQuizdetails?.videoUrl
                // The details must carry totalShares; a null value throws here.
                mTotalShares = videoQuizdetails?.totalShares!!.toLong()
                videoDesc = videoQuizdetails?.description.toString()
                Log.d("status", " video details :$videoDesc ")
                mPeopleUsed = videoQuizdetails?.peopleUsed
                totalFollowers = videoQuizdetails?.studioFollowers
                // Only the string "1" counts as following. Null or any other value means not
                // following.
                follow = if (videoQuizdetails?.isFollowingStudio != null) {
                    videoQuizdetails?.isFollowingStudio.equals("1")
                } else {
                    false
                }
                // No video to play (and not a personalized image): inform the user and close the screen
                if (videoQuizdetails?.videoUrl==null && !videoQuizdetails?.accessKey.equals("personalized_image")){
                    // The dialog cannot be cancelled. Its button is therefore the only way out,
                    // and it finishes the whole activity, not just this fragment.
                    val videoNotAvailableDialog = Dialog(requireContext())
                    videoNotAvailableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    videoNotAvailableDialog.setContentView(R.layout.video_not_available)
                    videoNotAvailableDialog.setCancelable(false)
                    videoNotAvailableDialog.findViewById<Button>(R.id.button2).setOnClickListener {
                        videoNotAvailableDialog.dismiss()
                        requireActivity().finish()
                    }
                    videoNotAvailableDialog.show()
                    videoNotAvailableDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

                }
            }
        }
        if(videoQuizdetails?.aiDetailsItems!=null){
            Log.d("status", " aiDetailsItems1 : "+Gson().toJson(videoQuizdetails?.aiDetailsItems ))

        }
        else{
            Log.d("status", " aiDetailsItems1 : "+"AI feature not available" )

        }
        // The native ad loader is prepared only when both the general and the native ad switches
        // allow it; otherwise builder stays null.
        if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd())
            builder = context?.let {
                AdLoader.Builder(it, resources.getString(R.string.admob_native_id))
            }

        // Enabled from the start, so this replaces the default back behaviour for the host
        // activity while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A comments, reply or comments-off panel still showing is closed first.
                if (requireActivity().supportFragmentManager.findFragmentById(R.id.commentFragmentContainer) != null) {
                    requireActivity().supportFragmentManager.popBackStack()
                    return
                }
                // When opened from a notification while the app is running, back simply finishes
                // this activity. Otherwise a new task is built from Dashboard and its declared
                // parents, and then this activity finishes.
                val appIsRunning = requireActivity().intent.getBooleanExtra("is_apprunning", false)

                if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals("notifications", ignoreCase = true)) {
                    if (appIsRunning) {
                        requireActivity().finish()
                        return
                    }

                    val intent = Intent(requireContext(), Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    val stackBuilder = TaskStackBuilder.create(requireActivity())
                    stackBuilder.addNextIntentWithParentStack(intent)
                    stackBuilder.startActivities()
                    requireActivity().finish()
                    return
                }

                // The host intent must carry extras here. If key_open_from is present but the
                // value is not "profile-saved", or the host is not a CreateVideoActivity, the
                // press is consumed and nothing else happens.
                if (requireActivity().intent?.extras!!.containsKey("key_open_from")) {
                    // The result is the inverse of saved. saved true sends "profile-saved" false
                    // and finishes at once; false or null falls through, sends true and finishes.
                    if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved") && requireActivity() is CreateVideoActivity) {
                        if (saved != null)
                            if (saved!!) {
                                val resultIntent = Intent().apply {
                                    putExtra("profile-saved", false)
                                }
                                (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, resultIntent)
                                Utils.log("setting result to false")
                                requireActivity().finish()
                                return
                            }
                        val resultIntent = Intent().apply {
                            putExtra("profile-saved", true)
                        }
                        (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, resultIntent)
                        requireActivity().finish()
                        Utils.log("setting result to true")
                    }
                } else {
                    // Without key_open_from, the caller gets the studio follow state and count,
                    // for example isFollowing true and 121 followers after a follow. The host must
                    // be a CreateVideoActivity for the cast to succeed.
                    val intent = Intent().apply {
                        val studioFollow = StudioFollow()
                        studioFollow.followersCount = totalFollowers
                        studioFollow.isFollowing = follow
                        putExtra("studioFollow", studioFollow as Serializable)
                    }
                    (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, intent)
                    requireActivity().finish()
                }

            }
        })

        // Activity-scoped, so the host shares this QuizViewModel instance. Each value posted to
        // recursive reloads the vertical image, which is how loadImage retries after a failure.
        viewModel = ViewModelProviders.of(requireActivity(), Injector.quizViewFactory(context)).get(QuizViewModel::class.java)
        viewModel?.recursive?.observe(this, {
            loadImage()
        })

    }

    /**
     * Logs a screen view named from the title and language, then reports one view of this video
     * through mViewModel. It runs on every onCreateView, so each view recreation reports the view
     * again.
     */
    private fun sendGoogleAnalytics() {
        mvideoTitle = mvideoTitle?.replace(' ', '-')
        AnalyticsHelper().logScreenView(
            AppController.getDefaultTracker(), javaClass.simpleName,
            mvideoTitle + "video cover page - " + AppPreferences.getInstance().getString("languageName")
                    + " video quiz cover - "
        )
        Utils.log("add a view id:" + mQuizId)
        mViewModel?.sendQuizViewInfo(mQuizId)
    }

    /**
     * Matches the whole string against the platform's web URL pattern.
     */
    fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

    /**
     * Binds every view, then wires taps and observers. setPlayerVisibility, setFolow, bindData and
     * setupActionView depend on the fields onCreate filled, and getRecommendations needs mRepo
     * assigned first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_play_video, container, false)
        Log.e("EXP_TEST", "PlayVideoFragment onCreateView")

        // Fragment-scoped view model. It must exist before sendGoogleAnalytics, which sends the
        // view through it.
        mViewModel = ViewModelProviders.of(this
            , Injector.createVideoFactory(context)).get(CreateVideoViewModel::class.java)

        //send google analytics
        sendGoogleAnalytics()

        notificationBanner  =  view.findViewById(app.com.brochill.R.id.notification_prompt);

        ///notification prompt
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // Whatever the user answers, the banner is hidden once the permission request returns.
            notificationBanner?.visibility = View.GONE
        }
        val permissionCallback = OnCreateViewPermissionCallback(view, this, launcher)

        // Shows the notification prompt for this screen's banner placement. Its result string,
        // with null turned into an empty string, goes to permissionCallback.
        LaunchNotificationPrompt.launch(
            requireActivity(),
            requireActivity().packageName,
            parentFragmentManager,
            launcher,
            NotificationPlacements.BANNERS,
            AppSession.playVideoBanner,
            "playVideo",
            { result -> permissionCallback(result.orEmpty()) }
        )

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
        recommendList = view.findViewById<View>(R.id.recommend_list) as RecyclerView
        recommendTitle = view.findViewById<View>(R.id.rec_head)
        recommendLayout = view.findViewById<View>(R.id.recommend_layout) as RelativeLayout
        loadingInitial = view.findViewById<View>(R.id.loading_start) as RelativeLayout

        adTopLayout = view.findViewById<View>(R.id.ad_top) as LinearLayoutCompat
        adBottomLayout = view.findViewById<View>(R.id.ad_bottom) as LinearLayoutCompat
        adStickyLayout = view.findViewById<View>(R.id.ad_sticky) as LinearLayoutCompat

        if (backImage != null) {
            backImage?.setOnClickListener(View.OnClickListener { onBackClicked(this, it) })
        }

        videoView = view.findViewById<View>(R.id.videoView) as VideoView
        videoViewLayout = view.findViewById<View>(R.id.videoViewLayout) as FrameLayout
        exoLayout = view.findViewById<View>(R.id.exoLayout) as ConstraintLayout
        imgLayout = view.findViewById<View>(R.id.image_view_layout) as ConstraintLayout
        verticaleImageView = view.findViewById<View>(R.id.vertical_thumb) as ImageView
        pauseButton = view.findViewById<View>(R.id.pause_iv) as ImageView
        pauseVideoViewButton = view.findViewById<View>(R.id.pause_viv) as ImageView
        muteVideoView = view.findViewById<View>(R.id.muteVideoView) as ImageView
        fullScreenImageView = view.findViewById<View>(R.id.fullScreenImageView) as ImageView
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        // Must run after the player and image layouts above are bound. It shows one of them and
        // sets enableExoplayer, personalizedImg and screenInfo, which onViewCreated, onResume and
        // onPlayClicked later read.
        setPlayerVisibility()

        arrow = view.findViewById<ImageView>(R.id.expansion_arrow)
        videoDescriptionLayout = view.findViewById<VideoDescriptionLayout>(R.id.video_description)

        textView = view.findViewById<TextView>(R.id.text_view)
        // The arrow's tag holds the expanded state as a Boolean. It starts collapsed, at false,
        // with the arrow unrotated.
        arrow?.setTag(false)

        arrow?.setRotation(0.0f)
        textView?.setMaxLines(5)

        // After 200 ms the text has a layout. If the fifth line (index 4) is ellipsized at five
        // max lines, the description is longer than shown and the arrow appears; otherwise the
        // arrow is hidden. The layout must exist by then, because it is read with !!.
        textView?.postDelayed({
            val isLineEllipsized = textView?.getLayout()?.getEllipsisCount(4)!! > 0
            if (isLineEllipsized) {
                arrow?.setVisibility(View.VISIBLE)
            } else {
                arrow?.setVisibility(View.GONE)
            }
        }, 200)

        optionsImageView = view.findViewById<View>(R.id.optionsImageView) as ImageView
        optionsImageView.setOnClickListener(View.OnClickListener { onShowSheetClicked(this, it) })
        // Draws the button from the follow state taken from the arguments.
        setFolow(follow)

        Utils.log( " from args: follow: " +follow + " followers: " + videoQuizdetails?.studioFollowers
                + " isfollowing: "+ videoQuizdetails?.isFollowingStudio)
        bindFollowersCount(videoQuizdetails?.studioFollowers)

        val apiClient = RetrofitCallAPI.getInstanceOfAPIClient()
        val followRepo = FollowRespository.getInstance(apiClient)
        // The observers are tied to the view lifecycle, so they stop receiving events once this
        // fragment's view is gone.
        followRepo.followEvent.observe(viewLifecycleOwner) { onFollowResult(this, it) }
        followRepo.unFollowEvent.observe(viewLifecycleOwner) { onUnfollowResult(this, it) }

        studioLayout?.setOnClickListener(View.OnClickListener { onStudioProfileClicked(this, it) })

        // follow or unfollow the studio of this video
        followBt?.setOnClickListener(View.OnClickListener { onFollowClicked(this, followRepo, it) })

        // Fills the creator block from studioDetail, or hides it when there is no studio id.
        bindData()
        isLansoEditorSupported = AppPreferences.getInstance().getSupportLanSongSdk()

        // bind the passed video details
        if (videoQuizdetails != null) {
            setupToolbar(videoQuizdetails!!.quizTitle)

            liked = videoQuizdetails?.liked
            disliked = videoQuizdetails?.disliked
            saved = videoQuizdetails?.saved

            videotitledetails.text = videoQuizdetails?.quizTitle
            val formatter = NumberFormat.getInstance()

            // Views, likes and comments are read with !!, so the details must carry all three
            // counts.
            Log.e("Views ", videoQuizdetails?.totalViews!!.toLong().toString())
            Log.e("Like ", videoQuizdetails?.totalLikes!!.toLong().toString())
            Log.e("Comment ", videoQuizdetails?.totalComments!!.toLong().toString())
            Log.e("Share ", mTotalShares.toString())

            // Produces the form "<views> Views • <likes> Likes • <comments> Comments • <shares>
            // Shares", with each number converted by NumberFormat.
            videoinfodetails.text = (formatter.getConvertedNumToString(videoQuizdetails?.totalViews!!.toLong()) + " Views \u2022 " + formatter.getConvertedNumToString(videoQuizdetails?.totalLikes!!.toLong())
                    + " Likes \u2022 " + formatter.getConvertedNumToString(videoQuizdetails?.totalComments!!.toLong()) + " Comments \u2022  " + formatter.getConvertedNumToString(mTotalShares) + " Shares")
            // The like and comment figures are kept separately, so that taps and the comments
            // panel can update the line without refetching.
            tempLikeCount = videoQuizdetails?.totalLikes
            tempTotalCommentCount = videoQuizdetails?.totalComments!!

            Utils.log("tempLikeCount init: " + tempLikeCount)

            // A logged-in creator viewing a video from their own studio gets no follow button; the
            // studio ids are compared case-sensitively. Everyone else sees the button.
            if (AppPreferences.getInstance().IsCreatorLogin() && AppPreferences.getInstance().studioId != null) {
                Utils.log("logged in studio id: " + AppPreferences.getInstance().studioId)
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

        // A share count of zero hides the label. Any other value shows it with the converted
        // number.
        if (mTotalShares == 0L) {
            view.findViewById<View>(R.id.noOfShares).visibility = View.GONE
        } else {
            (view.findViewById<View>(R.id.noOfShares) as TextView).text = NumberFormat.getInstance().getConvertedNumToString(mTotalShares) + " Shares"
            view.findViewById<View>(R.id.noOfShares).visibility = View.VISIBLE
        }
        // The description block is shown only for a non-empty text other than "null". "null" is
        // the string onCreate produces from a null description through toString().
        view.findViewById<TextView>(R.id.text_description).setVisibility(View.GONE)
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

        // The people-used label is hidden only for exactly zero. Any other value, including null,
        // leaves it visible with the formatted text.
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
        // Passing false keeps the returned title empty. The header and subtitle come from the
        // create-video button configuration when an entry matches the language.
        buttonText(false, headerTv, subTitleTv)
        createVideoView.setOnClickListener(View.OnClickListener { onPlayClicked(this, it) })

        //user profile image in comment view
        userProfileImage = view.findViewById<View>(R.id.profile_user_image_comment_head) as CircularImageView

        if (showCommentHead) {
            commentHead?.setVisibility(View.VISIBLE)
        } else {
            commentHead?.setVisibility(View.GONE)
        }

        // Shows or hides the four action buttons from the remote-config flags, then draws the
        // like, dislike and save icons from the argument state.
        setupActionView()
        setLike(view)
        setDislike(view)
        setFav(view)

        // Each result goes to its handler, which redraws the icon unless the request succeeded.
        likeObserver = Observer<Resource<VideoDetailResponse>> { response -> onLikeResult(this, view, response) }

        likeVideoRepo = DisLikeVideoRepo.getInstance(apiClient)
        // This observer follows the view lifecycle, as do the dislike and save observers.
        likeVideoRepo?.likeEvent?.observe(viewLifecycleOwner, likeObserver!!)

        // Dislike and save results arrive on the same repository singleton that serves likes.
        likeVideoRepo?.dislikeEvent?.observe(viewLifecycleOwner) { response -> onDislikeResult(this, view, response) }

        // saveEvent has two observers. onSaveResult handles the toast and reverts saved on an
        // error; onFavResult redraws the save icon on any status other than success.
        likeVideoRepo?.saveEvent?.observe(viewLifecycleOwner) { response -> onSaveResult(this, response) }

        likeVideoRepo?.saveEvent?.observe(viewLifecycleOwner) { response -> onFavResult(this, view, response) }

        btnLikeVideo?.setOnClickListener(View.OnClickListener { clickedView: View ->
            onLikeClicked(this, view, clickedView)
        })

        btnMoreVideo?.setOnClickListener(View.OnClickListener { onDetailsClicked(this, it) })
        favBt?.setOnClickListener(View.OnClickListener {
            onSaveClicked(this, view, it)
        })
        val appPreferences = AppPreferences.getInstance()

        // Stores the share text under a fixed preference key. onShareClicked stores it again
        // before sharing.
        appPreferences.saveString("video_dynamic_content_", videoQuizdetails?.shareText)
        btnShareVideo?.setOnClickListener(View.OnClickListener { onShareClicked(this, it) })

        btnDislikeVideo?.setOnClickListener(View.OnClickListener {
            onDislikeClicked(this, view, it)

        })

        commentHead = view.findViewById<LinearLayout>(R.id.comment_head)
        comments?.setOnClickListener(View.OnClickListener { onCommentsClicked(this, it) })

        // For a logged-in user, the comment head shows the studio picture for creator accounts and
        // the user picture otherwise. onSignin and onSigninResult repeat this after a login.
        if (AuthUtils().isUserLogin()) {

            if (AppPreferences.getInstance().IsCreatorLogin()) {
                Glide.with(requireActivity())
                    .load(AppPreferences.getInstance().studioProfilePicUrl)
                    .into(this.userProfileImage!!)
            } else {
                Glide.with(requireActivity())
                    .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
                    .into(this.userProfileImage!!)
            }
        }
        // The comments panel opens in the activity's comment container, after a login if needed.
        commentHead?.setOnClickListener(View.OnClickListener { clickedView: View -> onCommentHeadClicked(this, view, clickedView) })

        videoActionsContainer = view.findViewById<LinearLayout>(R.id.video_action_container)

        feedLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter calls back into this fragment for item clicks, custom ad slots, login
        // prompts and reports.
        adapter = QuizAdapterNew(context, this, "", "", this, this,  Utils.shouldShowSessionAds())
        adapter.addButtonText(Utils.getButtonTextForQuiz())
        val recommendListView = view.findViewById<View>(R.id.recommend_list) as RecyclerView

        // refresh the ad slots whenever the session action count changes
        viewLifecycleOwner.lifecycleScope.launch {
            // If the starting position were 3, counts 3 through 13 would each refresh
            // videoTotalAdsCount rows, beginning at the row whose index equals the count. Counts
            // outside that range refresh nothing.
            AppController.getInstance().sessionActionCountFlow.collect { sessionActionCount ->
                if (sessionActionCount in Utils.calculateStartingAdsPosition() .. Utils.calculateStartingAdsPosition()+10 ) {
                    activity?.runOnUiThread {
                        adapter.notifyItemRangeChanged(sessionActionCount, AppController.getInstance().videoTotalAdsCount)
                    }
                }
            }
        }
        recommendListView.layoutManager = feedLayoutManager
        recommendListView.adapter = adapter

        pageNestedScrolView = view.findViewById<View>(R.id.pageScroller) as NestedScrollView

        // The recommendations block stays hidden until the first page arrives.
        showEmpty()

        mRepo = VideoQuizRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())

        // The listener logs the scroll direction and hands each change to onScrollChanged. An
        // equal scrollY logs nothing beyond the first line.
        pageNestedScrolView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.e("nestedscrollview", "scroll listener")

            if (scrollY < oldScrollY) { // up
                Log.i("nestedscrollview", "up")
            }

            if (scrollY > oldScrollY) { // down
                Log.i("nestedscrollview", "down")

            }
            onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        // Requests the current page, which is 1 on first creation.
        getRecommendations()

        adTopLayout.requestFocus()

        return view
    }

    private fun onNotificationPermissionResult(
        fragment: PlayVideoFragment,
        result: Boolean
    ) {
        if (result) {
            // Permission granted, hide the notification banner
            fragment.notificationBanner?.visibility = View.GONE
        } else {
            Log.d("TAG", "Permission denied")
        }
    }

    /**
     * The toolbar back arrow goes through backImageClk, which mirrors the system back callback.
     */
    private fun onBackClicked(fragment: PlayVideoFragment, view: View) {
        fragment.backImageClk()
    }

    private fun updateDescriptionArrow(fragment: PlayVideoFragment) {
        if (fragment.textView?.getLineCount()!! > 2) {
            fragment.arrow?.visibility = View.VISIBLE
            fragment.textView?.setMaxLines(2)

            fragment.collapse(fragment.textView!!)
            fragment.arrow?.invalidate()

            fragment.videoDescriptionLayout?.setOnClickListener { toggleDescription(fragment, it) }
        } else {
            fragment.arrow?.visibility = View.INVISIBLE
            fragment.collapse(fragment.textView!!)
            fragment.arrow?.invalidate()
        }
    }

    private fun toggleDescription(fragment: PlayVideoFragment, view: View) {
        val shouldExpand = !(fragment.arrow?.tag as Boolean)
        fragment.arrow?.tag = shouldExpand

        if (shouldExpand) {
            fragment.arrow?.rotation = -180f
            fragment.textView?.maxLines = 5
            fragment.expand(fragment.textView!!)
        } else {
            fragment.arrow?.rotation = 0f
            fragment.textView?.maxLines = 2
            fragment.collapse(fragment.textView!!)
        }

        fragment.arrow?.invalidate()
    }

    /**
     * The details button opens the more sheet only when a quiz id exists.
     */
    private fun onDetailsClicked(fragment: PlayVideoFragment, view: View) {
        if (fragment.mQuizId != null) {
            fragment.showBottomSheetDialog()
        }
    }

    /**
     * Only errors reach the user, as a toast with the server message or a default text. The follow
     * state that onFollowClicked already flipped is left as it is.
     */
    private fun onFollowResult(fragment: PlayVideoFragment, result: Resource<*>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                Utils.log("follow loading")
            }

            Resource.Status.SUCCESS -> {
                Utils.log("follow success")
            }

            Resource.Status.ERROR -> {
                if(!result.message.isNullOrEmpty()) {
                    Utils.showShortToast(fragment.context, result.message)
                }
                else{
                    Utils.showShortToast(fragment.context, "Error occured while Following, please try again.")
                }
                Utils.log("follow ERR: " + result.message)
            }
        }

    }

    /**
     * Same handling as onFollowResult, for unfollow requests.
     */
    private fun onUnfollowResult(fragment: PlayVideoFragment, result: Resource<*>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                Utils.log("Unfollow success")
            }

            Resource.Status.SUCCESS -> {
                Utils.log("Unfollow success")
            }

            Resource.Status.ERROR -> {
                if(!result.message.isNullOrEmpty()) {
                    Utils.showShortToast(fragment.context, result.message)
                }
                else{
                    Utils.showShortToast(fragment.context, "Error occured while unfollowing, please try again.")
                }
                Utils.log("unfollow ERR: " + result.message)
            }

        }
    }

    /**
     * Records a creator profile click event, then opens the studio page for a result.
     */
    private fun onStudioProfileClicked(fragment: PlayVideoFragment, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.customized_video_creator_profile_clicks.name)
        fragment.navigateToStudioDetailPage()
    }

    /**
     * Needs a connection first. For a logged-in user, the tap flips follow, redraws the button and
     * sends the request at once. When details exist, the shown count moves by one: 120 becomes 121
     * on follow and 119 on unfollow. A logged-out user gets the login dialog instead, with this
     * fragment receiving the result.
     */
    private fun onFollowClicked(fragment: PlayVideoFragment, folllowRepo: FollowRespository, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.creator_profile_follow_button_clicks.name)

        if (Utils.isInternetAvailable(fragment.context)) {
            val auth = AuthUtils()
            if (auth.isUserLogin()) {
                fragment.follow = !fragment.follow
                fragment.setFolow(fragment.follow)
                Utils.log("requesting to " + fragment.follow)

                folllowRepo.updateFollowFroStudio(fragment.studioDetail?.studio_id, fragment.follow)

                if (fragment.videoQuizdetails != null) {
                    if (fragment.follow) {
                        fragment.totalFollowers = fragment.totalFollowers?.plus(1)
                        fragment.bindFollowersCount(fragment.totalFollowers)
                    } else {
                        fragment.totalFollowers = fragment.totalFollowers?.minus(1)
                        fragment.bindFollowersCount(fragment.totalFollowers)
                    }
                }
            } else {
                fragment.loginFragment = LoginFrag.newInstance(fragment)
                fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.getTag())
            }
        } else Utils.showShortToast(fragment.context, "No Internet !")
    }

    /**
     * Order of checks: a personalized image needs a connection. A personalized-image item then
     * needs a logged-in user, and videoButton lets onSigninResult resume afterwards. Finally,
     * storage permission must be present or granted before showAd runs.
     */
    private fun onPlayClicked(fragment: PlayVideoFragment, view: View) {
        // Only personalized images need an internet connection before playing
        if (fragment.videoQuizdetails?.accessKey.equals("personalized_image")) {
            if (!Utils.isInternetAvailable(fragment.context)) {
                Toast.makeText(fragment.requireContext(), "No internet available", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }
        if (fragment.personalizedImg && !AuthUtils().isUserLogin()) {
            fragment.videoButton = true
            fragment.loginFragment = LoginFrag.newInstance(fragment)
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.getTag())
        } else {
            val context = fragment.requireContext()
            if (PermissionHandling.storagePermissionAvailable(context)) {
                fragment.showAd()
            } else {
                PermissionHandling.getMediaPermission(
                    Permissions.MEDIA
                ) { isGranted, _ ->
                    if (isGranted == true) {
                        fragment.showAd()
                    }
                }
            }
        }
    }

    /**
     * LOADING also counts as not succeeded, so the like icon is redrawn from liked as it stands at
     * that moment.
     */
    private fun onLikeResult(fragment: PlayVideoFragment, root: View, resource: Resource<*>) {
        if (resource.status != Resource.Status.SUCCESS) {
            fragment.setLike(root)
        }
    }

    /**
     * Redraws the dislike icon from disliked for any status other than SUCCESS.
     */
    private fun onDislikeResult(fragment: PlayVideoFragment, root: View, result: Resource<*>) {
        if (result.status != Resource.Status.SUCCESS) {
            fragment.setDislike(root)
        }
    }

    /**
     * For a status other than ERROR, any message in the response data is toasted. On ERROR, saved
     * is flipped back to undo the tap and the message is toasted as well; onFavResult redraws the
     * save icon on the same event. The inner when matches all three statuses, so the toast does
     * not depend on which status it is.
     */
    private fun onSaveResult(fragment: PlayVideoFragment, resource: Resource<*>) {
        if (!resource.status.equals(Resource.Status.ERROR)) {
            if ((resource as Resource<VideoDetailResponse>).data != null) {
                when (resource.status) {
                    Resource.Status.ERROR, Resource.Status.LOADING, Resource.Status.SUCCESS -> if (resource.data.message != null) {
                        Toast.makeText(
                            fragment.requireContext(),
                            resource.data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else {
            // Invert the current saved state
            fragment.saved = !fragment.saved!!

            if ((resource as Resource<VideoDetailResponse>).data != null) {
                when (resource.status) {
                    Resource.Status.ERROR, Resource.Status.LOADING, Resource.Status.SUCCESS -> if (resource.data.message != null) {
                        Toast.makeText(
                            fragment.requireContext(),
                            resource.data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Redraws the save icon from saved whenever the status is not SUCCESS.
     */
    private fun onFavResult(fragment: PlayVideoFragment, root: View, result: Resource<*>) {
        if (result.status != Resource.Status.SUCCESS) {
            fragment.setFav(root)
        }
    }

    /**
     * A logged-out tap opens the login dialog. A logged-in tap flips liked, redraws the label,
     * adjusts the count, sends the request and records the like through updateLikeInDb.
     */
    private fun onLikeClicked(fragment: PlayVideoFragment, root: View, view: View) {
        val auth = AuthUtils()
        if (auth.isUserLogin()) {
            fragment.liked = !fragment.liked!!

            // Update UI
            fragment.setLike(root)
            fragment.setTempLike(root)

            // Update like status
            fragment.likeVideoRepo?.updateLikeForVideo(fragment.mQuizId, fragment.liked!!)
            fragment.updateLikeInDb(fragment.liked!!)
        } else {
            fragment.loginFragment = LoginFrag.newInstance(fragment)
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.getTag())
        }
    }

    /**
     * Same rule as onDetailsClicked, applied to the options icon.
     */
    private fun onShowSheetClicked(fragment: PlayVideoFragment, view: View) {
        if (fragment.mQuizId != null) {
            fragment.showBottomSheetDialog()
        }
    }

    /**
     * The same toggle as saveVideo, triggered from the icon on the page. When the screen was
     * opened from the saved list inside a CreateVideoActivity, the activity result is set to the
     * inverse of saved (saved true gives false) without finishing. The host intent must carry
     * extras.
     */
    private fun onSaveClicked(fragment: PlayVideoFragment, root: View, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.customized_video_save_button_clicks.name)
        if (AuthUtils().isUserLogin()) {
            fragment.saved = !fragment.saved!!;

            fragment.setFav(root);
            fragment.likeVideoRepo?.updateSaveForVideo(fragment.mQuizId, fragment.saved!!)
            if (fragment.requireActivity().getIntent()?.getExtras()!!
                    .containsKey("key_open_from")
            ) {
                if (fragment.activity?.getIntent()?.getExtras()!!.getString("key_open_from")
                        .equals("profile-saved") &&
                    fragment.requireActivity() is CreateVideoActivity
                ) {
                    if (fragment.saved != null) {
                        if ((fragment.saved)!!) {
                            val intent = Intent()
                            intent.putExtra("profile-saved", false)
                            (fragment.requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK, intent
                            )
                            Utils.log("setting result to false")
                            return
                        }
                    }

                    val intent = Intent()
                    intent.putExtra("profile-saved", true)
                    (fragment.requireActivity() as CreateVideoActivity).setResult(
                        Activity.RESULT_OK, intent
                    )
                    Utils.log("setting result to true")
                }
            }
        } else {
            fragment.loginFragment = LoginFrag.newInstance(fragment)
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.getTag())
        }
    }

    /**
     * Counts the share locally and, when the view model exists, reports it to the server with the
     * quiz id, which must then be non-null. The message is the description plus the share text
     * when both exist, the description plus the app link when only the description exists, and the
     * app link alone otherwise.
     */
    private fun onShareClicked(
        fragment: PlayVideoFragment,
        view: View,
    ) {
        fragment.updateSharesInDb()
        if (fragment.mViewModel != null) {
            val quizId = fragment.videoQuizdetails?.quizId
            fragment.mViewModel!!.sendQuizShareInfoUnCustomFile(quizId!!, "file", "others")
        }
        AppPreferences.getInstance().saveString("video_dynamic_content_", fragment.videoQuizdetails?.shareText)
        Log.d("SHARE", "" + fragment.videoQuizdetails?.shareText)
        // For example, description "Try this" and share text "abc" give " Try thisabc\n     ".
        // trimIndent reduces this to "Try thisabc" by dropping the blank last line and the
        // one-space indent.
        fragment.shareMessage =
            if (fragment.shareDescription != null && fragment.videoQuizdetails?.shareText != null) StringBuilder(" ").append(
                fragment.shareDescription,
            ).append(
                fragment.videoQuizdetails?.shareText,
            ).append(
                "\n     ",
            ).toString().trimIndent() else if (fragment.shareDescription != null) fragment.shareDescription + "\n" + AppConstants.appLink else AppConstants.appLink
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.shareMessage)
        sendIntent.type = "text/plain"
        fragment.startActivity(Intent.createChooser(sendIntent, "Share using.."))
    }

    /**
     * The first view is the page root, passed on so setDislike can find the dislike label. A
     * logged-out tap opens the login dialog instead of flipping disliked.
     */
    private fun onDislikeClicked(
        fragment: PlayVideoFragment,
        likesTextView: View,
        dislikeLayout: View,
    ) {
        if (AuthUtils().isUserLogin()) {
            fragment.disliked = !fragment.disliked!!
            fragment.setDislike(likesTextView)
            if (fragment.likeVideoRepo != null) {
                fragment.likeVideoRepo!!.updateDisLikeForVideo(fragment.mQuizId, fragment.disliked!!)
            }
        } else {
            fragment.loginFragment = LoginFrag.newInstance(fragment)
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.tag)
        }
    }

    /**
     * Tapping the comments action reuses the comment head's click handler, so both entry points
     * share the same login and panel logic.
     */
    private fun onCommentsClicked(
        fragment: PlayVideoFragment,
        view: View,
    ) {
        Utils.flog("comments clicked")
        fragment.commentHead?.performClick()
    }

    /**
     * Any exception while opening a panel is only logged. showingComments is set to true after the
     * try, even when it failed.
     */
    private fun onCommentHeadClicked(
        fragment: PlayVideoFragment,
        root: View,
        view: View,
    ) {
        Utils.flog("commentHead clicked")
        if (AuthUtils().isUserLogin()) {
            Utils.flog("user logged in")
            try {
                // isCommentsDisabled is read through !!, so null details end up in the catch
                // below.
                if (!fragment.videoQuizdetails!!.isCommentsDisabled) {
                    Utils.flog("commentes enabled")
                    // The comments fragment and its count observer are created when none is open;
                    // closing the panel clears it so a later tap opens a new one.
                    if (fragment.videoCommentsFragment == null) {
                        // The panel receives the current comment count, so it starts in step with
                        // the info line.
                        fragment.videoCommentsFragment = VideoCommentsFragment(
                            fragment.mQuizId,
                            false,
                            fragment.videoQuizdetails,
                            fragment.tempTotalCommentCount,
                            object : CommentListener {
                                override fun onClose() {
                                    fragment.showingComments = false
                                    fragment.videoCommentsFragment = null
                                }
                            },
                            "video",
                        )
                        // Each new total from the panel replaces the local count and redraws the
                        // info line with the current like, view and share figures.
                        fragment.videoCommentsFragment!!.totalCommentsLiveData
                            ?.observe(fragment.viewLifecycleOwner) { total: Int ->
                                fragment.tempTotalCommentCount = total
                                fragment.updateVideoReactions(
                                    root,
                                    fragment.tempLikeCount.toString(),
                                    fragment.videoQuizdetails?.totalViews.toString(),
                                    fragment.tempTotalCommentCount.toString(),
                                    fragment.videoQuizdetails?.totalShares.toString(),
                                )
                                Utils.log("total comments from PlayVideoFRagment: $total")
                            }
                        fragment.videoCommentsFragment?.setReplyListener(fragment)
                        fragment.videoCommentsFragment?.setRemKeys(fragment.remKeys)
                        // Added to the activity's back stack. This is what lets the back callback
                        // pop the panel before doing anything else.
                        val trasactionz = fragment.requireActivity().supportFragmentManager.beginTransaction()
                        trasactionz.replace(R.id.commentFragmentContainer, fragment.videoCommentsFragment!!)
                        trasactionz.addToBackStack(null)
                        trasactionz.commit()
                    }
                } else {
                    // Disabled comments open a placeholder panel in the same container and back
                    // stack, so back closes it just like a comments panel.
                    Utils.flog("commentes disabled")
                    val newFragment = DisabledFragment(
                        object : CommentListener {
                            override fun onClose() {
                                fragment.showingComments = false
                            }
                        },
                    )
                    newFragment.setRemKeys(fragment.remKeys)
                    val trasaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    trasaction.replace(R.id.commentFragmentContainer, newFragment)
                    trasaction.addToBackStack(null)
                    trasaction.commit()
                }
            } catch (e: Exception) {
                Utils.log("Exception while tap on comments." + e.message)
            }
            fragment.showingComments = true
        } else {
            Utils.flog("user logged out")
            Toast.makeText(fragment.context, "Please Login to perform this action", Toast.LENGTH_SHORT).show()
            // The ForCommentSection callback calls this method again, passing root for both views.
            fragment.loginFragment = LoginFrag.newInstance(
                fragment,
                object : CommentListener {
                    override fun onClose() {}
                },
                LoginFrag.ForCommentSection {
                    onCommentHeadClicked(fragment, root, root)
                },
            )
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.tag)
        }
    }

    /**
     * Two jobs: a one-time sticky ad once the page has scrolled 1000 pixels, and the next
     * recommendations page when the user scrolls down to the bottom.
     */
    private fun onScrollChanged(
        fragment: PlayVideoFragment,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        if (scrollY >= 1000 && fragment.enableSticky) {
            fragment.enableSticky = false // show one time
            try {
                // Takes the first non-null placement configured for the sticky slot and inflates
                // it into adStickyLayout. Any exception is logged and the screen carries on.
                val pagesData: List<AdPlaces>? = AppController.getInstance().adPagesData().data
                if (pagesData != null) { // show centralized Ad
                    val adPlace =
                        pagesData.find { it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_STICKY }
                    if (adPlace != null) {
                        val placements: CentralizedAd.AdsPlacements? =
                            adPlace.placements.find {
                                it != null
                            }
                        if (placements != null) {
                            CentralizedAdHelper.Companion.showCentralizedAd(
                                placements,
                                CentralizedAdBinding.inflate(
                                    fragment.layoutInflater,
                                    fragment.adStickyLayout as ViewGroup,
                                    true,
                                ),
                                fragment.requireActivity(),
                            ) {
                            }
                        } // end of showing new ads changes
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.vlogException("Exception in showing ads " + Unit + " :-: msg " + e.message)
            }
        }
        // on scroll change we are checking when users scroll as bottom or not
        if (v.getChildAt(v.childCount - 1) != null) {
            // Bottom means scrollY has reached the last child's height minus the viewport height.
            // For example, content 3000 px tall in a 1800 px viewport triggers at scrollY 1200 or
            // more, and only while moving down.
            if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                val visibleItemCount = fragment.feedLayoutManager.childCount
                val totalItemCount = fragment.feedLayoutManager.itemCount
                val pastVisibleItem = fragment.feedLayoutManager.findFirstVisibleItemPosition()
                if (!fragment.noMoreData) { // user scrolled to the bottom, fetch the next page while more data may exist
                    if (!fragment.isLoadingFeed) {
                        // Set before page is raised, so further scroll events during the request
                        // do not fetch the same page twice.
                        fragment.isLoadingFeed = true
                        fragment.page++
                        fragment.getRecommendations()
                    }
                }
            }
        }
    }

    /**
     * Called from the more sheet. It follows the same flow as onSaveClicked but redraws from the
     * fragment's own view. The result for the saved list is again the inverse of saved, with both
     * cases set explicitly.
     */
    fun saveVideo() {
        AppController.getInstance().putEvent(FirebaseEvents.customized_video_save_button_clicks.name)
        if (AuthUtils().isUserLogin()) {
            saved = !saved!!
            setFav(view)
            if (likeVideoRepo != null) {
                likeVideoRepo!!.updateSaveForVideo(mQuizId, saved!!)
            }
            // when opened from the saved list, report the new save state back
            if (requireActivity().intent?.extras!!.containsKey("key_open_from")) {
                if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved")) {
                    if (requireActivity() is CreateVideoActivity) { // check if this is CreateVideoActivity
                        if (saved != null && saved == true) {
                            val intent = Intent()
                            intent.putExtra("profile-saved", false)
                            (requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK,
                                intent,
                            )
                            Utils.log("setting result to false")
                        } else {
                            val intent = Intent()
                            intent.putExtra("profile-saved", true)
                            (requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK,
                                intent,
                            )
                            Utils.log("setting result to true")
                        }
                    }
                }
            }
        } else {
            loginFragment = LoginFrag.newInstance(this)
            loginFragment!!.show(childFragmentManager, loginFragment!!.tag)
        }
    }

    /**
     * The sheet's report entry loads report reasons, after a login when needed. Its save entry
     * toggles saved. init labels that entry "Remove" when saved is true and "Save" otherwise.
     */
    private fun showBottomSheetDialog() {
        val dialog =
            MoreBottomSheetDialog(
                object : MoreBottomSheetDialog.MoreBottomSheetDialogListener {
                    override fun clickedOnReport() {
                        Log.d("status", "clickedOnReport")
                        if (AuthUtils().isUserLogin()) {
                            getReportSuggestions(mQuizId!!)
                        } else {
                            // Needs both the fragment's view and mQuizId to be present.
                            clickForLogin(this@PlayVideoFragment.view!!, mQuizId!!)
                        }
                    }

                    override fun clickedOnSave() {
                        Log.d("status", "clickedOnSave")
                        saveVideo()
                    }

                    override fun init(view: View?) {
                        val saveTextView: TextView? =
                            view?.findViewById(R.id.saveTextView)
                        if (saved == true) {
                            saveTextView?.text = "Remove"
                        } else saveTextView?.text = "Save"
                    }
                },
            )
        dialog.show(childFragmentManager, "bottomSheet")
    }

    fun View.animateVisibility(setVisible: Boolean) {
        if (setVisible) {
            expand(this)
        } else {
            collapse(this)
        }
    }

    private fun expand(v: View) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targhetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targhetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (targhetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(animation)
    }

    private fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        v.measure(View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targhetHeight = v.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = targhetHeight - (targhetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(animation)
    }

    private fun animateView(v: View, initialHeight: Int, targetHeight: Int) {
        val valueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight)
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = v.layoutParams
            layoutParams.height = (animation.animatedValue as Int)
            v.requestLayout()
        }
        // make sure the view ends at targetHeight
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                v.layoutParams.height = targetHeight
            }
        })
        valueAnimator.duration = 300
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.start()
    }

    /**
     * Sizes whichever player is in use to 65% of the screen height, e.g. 1300 px on a 2000 px
     * screen. It then fills the top and bottom ad slots and defers the player start until the
     * fragment is resumed. A failure in the sizing block is swallowed, and ad failures are only
     * logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // enableExoplayer was set by setPlayerVisibility during onCreateView.
            if (enableExoplayer == "true") {
                Utils.vlogException("exoplayer")
                val exoPlayerView: PlayerView = requireView().findViewById(R.id.playerView)
                val params = exoPlayerView.layoutParams

                // player takes 65% of the screen height
                val screenSize = Utils.getScreenSize(requireContext())
                params.height = (0.65 * screenSize.height).toInt()
            } else {
                val params = videoView.layoutParams

                // player takes 65% of the screen height
                val screenSize = Utils.getScreenSize(requireContext())
                params.height = (0.65 * screenSize.height).toInt()
            }
        } catch (ex: Exception) {
        }

        // Returns the same activity-scoped instance that onCreate already obtained.
        viewModel = ViewModelProviders.of(requireActivity(), Injector.quizViewFactory(context)).get(QuizViewModel::class.java)

        try {
            val adData = AppController.getInstance().adPagesData().data
            // Each slot uses its first non-null placement. A slot with no configuration leaves its
            // container empty.
            if (adData != null) {
                adData.find {
                    it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_TOP
                }?.placements?.firstOrNull { it != null }?.let {
                    val binding = CentralizedAdBinding.inflate(layoutInflater, adTopLayout, true)
                    CentralizedAdHelper.showCentralizedAd(it, binding, requireActivity())
                }

            }

            if (adData != null) {
                adData.find {
                    it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_BOTTOM
                }?.placements?.firstOrNull { it != null }?.let {
                    val binding = CentralizedAdBinding.inflate(layoutInflater, adBottomLayout, true)
                    CentralizedAdHelper.showCentralizedAd(it, binding, requireActivity())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("Exception in showing ads ${Unit} :-: msg ${e.message}")
        }

        // launchWhenResumed suspends the block while the fragment is not resumed. The work itself
        // runs on the Default dispatcher.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Default) {
                onViewCreatedWork(this@PlayVideoFragment)
            }
        }

    }

    /**
     * Runs off the main thread once the fragment is resumed; the player is started on the main
     * thread after a short wait.
     */
    private suspend fun onViewCreatedWork(fragment: PlayVideoFragment) {
        fragment.delayedVideoUpdate()
    }

    /**
     * Starts playback after the delayed update. It acts only on the ExoPlayer.
     */
    internal fun updateVideoOnMain() {
        startPlayer()
    }

    /**
     * Shown when this app version is outside an AI feature's supported range. Its texts, colors
     * and image come from the JSON in the ai_feature_support_dialog_v2 preference for the current
     * locale, falling back to "en"; isOnlyEnglish forces "en".
     */
    private fun showExitDialog() {

        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.version_support_dialog, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        var imageUpload = dialogView.findViewById<ImageView>(R.id.imageLoadMore)
        val updateButton = dialogView.findViewById<MaterialButton>(R.id.update_ok)
        val updateLater = dialogView.findViewById<MaterialButton>(R.id.update_later)
        val updateTitle = dialogView.findViewById<TextView>(R.id.update_title)
        val updateSubTitle = dialogView.findViewById<TextView>(R.id.update_info)
        // The layout also holds Dashboard's force-update popup, whose views have no part here.
        listOf(R.id.cancel, R.id.ic_logo, R.id.txt_title, R.id.txt_desc, R.id.cta_layout)
            .forEach { dialogView.findViewById<View>(it).visibility = View.GONE }

        // A JSON error, such as neither the locale nor "en" being present, skips all
        // configuration. The dialog is still shown below, with its layout defaults and no click
        // handlers.
        try {
            val data = JSONObject(AppPreferences.getInstance().getString("ai_feature_support_dialog_v2"))
            var language = AppPreferences.getInstance().getString("locale")
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) language = "en"
            Utils.log("locale ai_feature_support_dialog:${language}")
            var dataModel = BroadcastMessageModel()
            if (data.has(language)) {
                dataModel = Gson().fromJson(data.getJSONObject(language).toString(), BroadcastMessageModel::class.java)
            } else {
                dataModel = Gson().fromJson(data.getJSONObject("en").toString(), BroadcastMessageModel::class.java)

            }

            val showDlg = dataModel.show_broadcast_message
            // An empty description hides the subtitle instead of leaving a blank line.
            if (dataModel.broadcast_message_description.isNullOrEmpty()) updateSubTitle.visibility = View.GONE else updateSubTitle.text = dataModel.broadcast_message_description
            updateTitle.text = dataModel.broadcast_message_heading
            updateButton.text = dataModel.broadcast_message_button_name
            // parseColor throws on an invalid color string; the exception is caught here and the
            // button keeps its default colors.
            try {
                updateButton.setTextColor(Color.parseColor(dataModel.broadcast_text_color))
                updateButton.setBackgroundColor(Color.parseColor(dataModel.broadcast_button_color))
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            Log.d("MJ_LANG1", "${language}:--- ${dataModel.broadcast_message_image}")
            Glide.with(requireContext()).load(dataModel.broadcast_message_image).into(imageUpload)
            // The update button closes the dialog and opens the app's store page.
            updateButton.setOnClickListener {
                alertDialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.com.brochill"))
                startActivity(intent)

            }
            updateLater.setOnClickListener {
                alertDialog.dismiss()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show()

    }

    /**
     * Share and like actions are also counted in the local rate-app table through Utils.
     */
    private fun updateSharesInDb() {
        Utils.updateSharesInDb(rateAppDao)
    }

    private fun updateLikeInDb(liked: Boolean) {
        Utils.updateLikeForAppRate(liked, rateAppDao)
    }

    /**
     * Two known slot ids go to their own view model requests. Any other id uses the generic
     * request by id.
     */
    override fun loadCustomBannerAds(id: String) {
        if (id == "bc_ad_video_cover_adslot_top_unique") {
            viewModel!!.getCustomBannerAds1(id)
        } else if (id == "bc_ad_video_cover_adslot_bottom_unique") {
            viewModel!!.getCustomBannerAds2(id)
        } else {
            viewModel!!.getCustomBannerAdsById(id)
        }
    }

    /**
     * Requests the current page using the video's quiz id and the stored language, and shows the
     * row loader for pages after the first. Unlike getRecommendations(Int), it does not check
     * isLoadingFeed; onScrollChanged does that check before calling it.
     */
    @Synchronized
    private fun getRecommendations() {
        isLoadingFeed = true
        if (page > 1) showLoader()

        // Fetching recommendations from the repo
        mRepo?.getmRecommendationsEvent()
            ?.observe(viewLifecycleOwner, Observer { result -> onRecommendationsLoaded(this, result) })
        mRepo?.getRecommendedVideos(videoQuizdetails?.quizId, page, AppPreferences.getInstance().getString("language"))
    }

    /**
     * Public entry for a specific page, skipped while a request is in flight. Page 1 clears the
     * list and shows the full-screen loader; later pages show the row loader.
     */
    fun getRecommendations(pageNumber: Int) {
        this.page = pageNumber

        if (!isLoadingFeed) {
            isLoadingFeed = true

            if (this.page == 1) {
                hideQuizItems()
                isLoadingFeed = true

                loadingInitial.setVisibility(View.VISIBLE)

            } else {
                showLoader()
            }

            mRepo?.getmRecommendationsEvent()
                ?.observe(viewLifecycleOwner, Observer { result -> onRecommendationsLoaded(this, result) })
            mRepo?.getRecommendedVideos(videoQuizdetails?.quizId, this.page, AppPreferences.getInstance().getString("language"))
        }
    }

    /**
     * Shows a page of recommendations, or the end-of-feed ad and message when a page comes back empty.
     */
    private fun onRecommendationsLoaded(fragment: PlayVideoFragment, result: Resource<List<QuizItem>>?) {
        // A null result only clears the loading flag. A non-empty page is appended. An empty page
        // 1 shows the end ad slot or hides the block. An empty later page ends paging, adds the
        // end ad unless page 1 already handled it, and shows the no-more-data row. A result whose
        // data is null changes nothing beyond the flags.
        if (result != null) {
            loadingInitial.setVisibility(View.GONE)
            isLoadingFeed = false
            isCancelled = false

            if (result.data != null) {
                if (result.data.size > 0) {
                    recommendLayout.setVisibility(View.VISIBLE)
                    showRecycler()
                    showQuizItems(result.data)
                } else if (this.page == 1) {
                    recommendLayout.setVisibility(View.VISIBLE)
                    showRecycler()
                    Utils.vlog("show lisssst")
                    emptyRecommendationsAd = true
                    // The end-of-feed slot is stored as JSON. When it parses to null, the
                    // recommendations block is hidden instead.
                    val placementModel: AdPlacementModel? = Gson().fromJson(
                        AppPreferences.getInstance()
                            .getString("RECOMMENDATIONS_FEED_END_ADSLOT"),
                        AdPlacementModel::class.java
                    )
                    if (placementModel != null) {

                        showFeedAdInList((placementModel))
                    } else {
                        showEmpty()
                    }
                } else {
                    // Only an empty later page stops paging; an empty page 1 leaves noMoreData
                    // false.
                    noMoreData = true
                    hideLoader()
                    val placementModel: AdPlacementModel? = Gson().fromJson(
                        AppPreferences.getInstance()
                            .getString("RECOMMENDATIONS_FEED_END_ADSLOT"),
                        AdPlacementModel::class.java
                    )
                    if (!emptyRecommendationsAd) {
                        Utils.vlog("show lisssst 2")
                        if (placementModel != null) {
                            showFeedAdInList((placementModel))
                        }
                    }
                    showNoMoreDataMsgInList()
                }
            }
        } else {
            isLoadingFeed = false
        }
    }

    private fun showLoader() {
        adapter.showLoader()
    }

    private fun hideQuizItems() {
        adapter.clear()
    }

    private fun showRecycler() {
        recommendList.setVisibility(View.VISIBLE)
        recommendTitle.setVisibility(View.VISIBLE)
    }

    private fun showEmpty() {
        recommendLayout.setVisibility(View.GONE)
        recommendTitle.setVisibility(View.GONE)
    }

    private fun handleNoInternet() {
        showNoInternet()
    }

    private fun hideLoader() {
        adapter.hideLoader()
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    private fun showFeedAdInList(placementModel: AdPlacementModel) {
        adapter.showTaboolaAd((placementModel))
    }

    /**
     * Builds the list for one page by interleaving quiz items with ad entries, then hands it to
     * the adapter in a single call. Page 1 and later pages count differently, and the counters
     * carry over from one page to the next.
     */
    private fun showQuizItems(data: List<QuizItem>) {

        Log.d("status","showQuizItems Trending Fragment "+page +",custom ad : " +
                AppPreferences.getInstance()
                    .getString("advertImageUrl"))

        if (this.page > 1) {
            hideLoader()
        }
        val finalFeedItemList: ArrayList<Any> = ArrayList()

        Log.i("UPDATE_AVAILABLE", AuthUtils.isAppUpdateAvailable().toString() + "")

        // In-feed ad placement stored as JSON. It is null when nothing usable is stored, which
        // turns this kind of ad off.
        val infeedPlacementModel: AdPlacementModel? = Gson().fromJson(
            AppPreferences.getInstance().getString("IN_FEED_COVER"),
            AdPlacementModel::class.java
        )

        // feedOffset spaces the in-feed ads and feedCustomAdOffset spaces the in-house markers.
        // Both serve as divisors. coverAdmobFanStatus is required on later pages only.
        val feedOffset = AppConstants().showAndroidBannerAdAfter
        val feedCustomAdOffset = AppConstants().coverBcFeedAdOffset
        val coverAdmobFanStatus = AppConstants().admobFanStatus
        // A second in-feed source with fixed positions in placementList, compared against
        // finalQuizPos - 1.
        val taboolaAdInFeedModel: TaboolaAdInFeedModel? = AdPlacementManager.getTaboolaAdInFeedModel("show_taboola_ads_infeed_recommendations","TABOOLA_ADSLOT_RECOMMENDATIONS")

        Log.d("status"," coverAdmobFanStatus : " +coverAdmobFanStatus +
            ", feedOffset : " + feedOffset + ",feedCustomAdOffset :" +
                    feedCustomAdOffset +", "+
                    "infeedPlacementModel: " + Gson().toJson(
                infeedPlacementModel
            ) + "}")

        if (this.page == 1) {

            Utils.vlog(this.page)
            for (i in data.indices) {
                Log.d("status"," page :" + this.page +",i:"+i+",temp :" + this.inFeedCount +
                    ", feedCustomAdOffset -: "+feedCustomAdOffset)
                // No in-feed ad or in-house marker precedes the first two items of page 1. The
                // fixed-position check below still applies to them.
                if (i > 1) {

                    // Marker item for the custom in-house ad slot
                    if (customFeedCount % (feedCustomAdOffset) == 0 && isCustomAdFeed) {
                        // Example with feedCustomAdOffset 4 and isCustomAdFeed true: the counter
                        // is 4 when i is 4, so a marker goes before data[4]. The counter then
                        // restarts, and the next marker comes before data[8].
                        customFeedCount = 0
                        finalFeedItemList.add("bc_ads_in_recommendation_feed_unique")
                    }

                    // inFeedCount is checked before it is incremented. With feedOffset 5 and inFeedCount
                    // starting at 0, the first ad goes before data[5]. The inFeedCount != 0 test stops an
                    // ad at a zero count. feedOffset and feedCustomAdOffset are used as divisors,
                    // so they must be non-zero.
                    if (inFeedCount % feedOffset == 0) {
                        if (infeedPlacementModel != null && inFeedCount != 0 && AppConstants.displayAd()) {

                            // inFeedCount is reset only when an ad is actually added. With an inactive
                            // model the count keeps running and matches again only after another
                            // feedOffset items.
                            if (infeedPlacementModel.isActive()) {
                                inFeedCount = 0
                                AdPlacementManager.CURRENT_AD_FLAG =
                                    "IN_FEED_COVER"
                                val adPlacementManager =
                                    AdPlacementManager(
                                        requireActivity() as Activity
                                    )
                                finalFeedItemList.add(
                                    adPlacementManager.getInFeedAdPlacementFromModel(
                                        infeedPlacementModel
                                    )
                                )

                            }else{
                                Log.d("status","infeedPlacementModel : inactive"+
                                        Gson().toJson(
                                            infeedPlacementModel
                                        ) )
                            }
                        }
                    }
                }
                    // Both counters grow for every item of page 1, including the first two. That
                    // is why the first ad positions depend on the i > 1 test and on the starting
                    // values.
                    customFeedCount ++
                    inFeedCount++

                if (taboolaAdInFeedModel != null) {
                    // Checked before the quiz item is added, so the placement sits right in front
                    // of that item.
                    if(taboolaAdInFeedModel.placementList.contains(finalQuizPos-1)) {
                        finalFeedItemList.add(taboolaAdInFeedModel.model)
                    }

                }

                finalFeedItemList.add(data[i])
                finalQuizPos++

            }

            // The whole page goes to the adapter at once.
            adapter.addFeedItems(finalFeedItemList)
        } else {

            Utils.vlog(this.page)
            for (i in data.indices) {

                // On later pages the counters are raised before the checks. Example with
                // feedOffset 5: after a ten-item first page, inFeedCount enters at 5 and reaches
                // 10 on the fifth item of page 2, so an allowed ad goes before that item.
                inFeedCount ++
                customFeedCount ++

                if (customFeedCount % (feedCustomAdOffset) == 0 ) {
                    // The in-house counter resets on a match even when no marker is added.
                    customFeedCount = 0
                    if(isCustomAdFeed) {

                        finalFeedItemList.add("bc_ads_in_recommendation_feed_unique")
                    }
                }

                if (inFeedCount % feedOffset == 0) {
                    // The reset happens on every match, whether or not the ad conditions below
                    // hold.
                    inFeedCount = 0

                    // Later pages additionally need coverAdmobFanStatus, which page 1 does not
                    // check.
                    if (infeedPlacementModel != null && infeedPlacementModel.isActive()
                        && coverAdmobFanStatus && AppConstants.displayAd()
                    ) {
                        AdPlacementManager.CURRENT_AD_FLAG =
                            "IN_FEED_COVER"
                        val adPlacementManager =
                            AdPlacementManager(
                                requireActivity() as Activity
                            )

                        finalFeedItemList.add(
                            adPlacementManager.getInFeedAdPlacementFromModel(
                                infeedPlacementModel
                            )
                        )
                    }
                }

                Log.d("status","1 page : " + this.page +",i:"+ i+",temp :" + inFeedCount +", coverAdmobFanOffset -: "+
                feedOffset)

                if (taboolaAdInFeedModel != null) {
                    if(taboolaAdInFeedModel.placementList.contains(finalQuizPos-1)) {
                        finalFeedItemList.add(taboolaAdInFeedModel.model)
                    }
                }
                finalFeedItemList.add(data[i])
                finalQuizPos++
            }

            adapter.addFeedItems(finalFeedItemList)
        }
        Log.i("HOME_FEED_ITEM", "adapter " + data.size + ", Cover BannerOffset : " + AppConstants().coverAdmobFanOffset)
    }

    private fun bindFollowersCount(totalFollowers: Int?) {
        // A null count leaves the followers text as it is.
        if (totalFollowers == null) return
        // The label reads "<converted count> Followers".
        studioInfoTextView?.let {
            it.text =
                "${NumberFormat.getInstance().getConvertedNumToString(totalFollowers!!.toLong())} Followers"
        }
    }

    /**
     * Draws the follow button's text with a diagonal gradient shader spanning the measured text
     * width: two equal greys, which give a flat grey, for "Following" and two greens for "Follow".
     * The text is set before measuring so the gradient matches the new label's width.
     */
    private fun setFolow(follow: Boolean) {
        Utils.flog("setFollow: $follow")
        if (follow) {
            followBt?.text = "Following"
            val paint = followBt?.paint
            // followBt must be bound, since its paint is read with !!.
            val textWidth: Float = paint!!.measureText(followBt?.text.toString())
            val textSize: Float = followBt?.textSize!!
            val textShader: Shader = LinearGradient(
                0f, 0f, textWidth, textSize,
                intArrayOf(
                    Color.parseColor("#777777"),
                    Color.parseColor("#777777")
                ), null, Shader.TileMode.CLAMP
            )
            followBt?.paint?.setShader(textShader)
        } else {
            followBt?.text = "Follow"
            val paint = followBt?.paint
            val textWidth: Float = paint!!.measureText(followBt?.text.toString())
            val textSize: Float = followBt?.textSize!!

            val textShader: Shader = LinearGradient(
                0f, 0f, textWidth, textSize,
                intArrayOf(
                    Color.parseColor("#00DA4B"),
                    Color.parseColor("#00B24B")
                ), null, Shader.TileMode.CLAMP
            )
            followBt?.paint?.setShader(textShader)
        }
    }

    /**
     * Picks the filled save icon only when saved is true; false and null both get the outline
     * icon. Nothing happens when the view or its save button is absent.
     */
    private fun setFav(view: View?) {
        view?.findViewById<ImageView>(R.id.fav_bt)?.let {
            if (saved != null) {
                if (saved == true) {
                    it.setImageDrawable(context?.let { ctx ->
                        ContextCompat.getDrawable(
                            ctx, R.drawable.ic_saved_filled_)
                    })
                } else {
                    it.setImageDrawable(context?.let { ctx ->
                        ContextCompat.getDrawable(
                            ctx, R.drawable.ic_saved)
                    })
                }
            } else {
                it.setImageDrawable(context?.let { ctx ->
                    ContextCompat.getDrawable(
                        ctx, R.drawable.ic_saved)
                })
            }
        }
    }

    /**
     * No studio id hides the whole creator block, while a missing name leaves the block visible
     * but unfilled. The thumbnail falls back to a bundled studio icon, and the verified icon is
     * set only when is_verified equals "1".
     */
    private fun bindData() {
        if (studioDetail?.studio_id.isNullOrEmpty()) {
            studioLayoutParent?.visibility = View.GONE
            return
        }
        if (studioDetail?.name.isNullOrEmpty()) {
            return
        }
        studioName?.let { it.text = studioDetail!!.name }

        if (studioDetail?.thumb_url != null && studioDetail?.thumb_url!!.isNotEmpty()) {
            Glide.with(this)
                .load(studioDetail!!.thumb_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(studioImageView!!)
        } else {
            Glide.with(this)
                .load(R.drawable.ic_studio)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(studioImageView!!)
        }

        if(studioDetail?.is_verified!=null)
            if (studioDetail!!.is_verified=="1") {
                iconVerified?.setImageResource(R.drawable.ic_verified_18dp);
            }
    }

    /**
     * Each action is shown only when its remote-config flag is true. The flags start false, so a
     * failed config read leaves all four hidden.
     */
    private fun setupActionView() {
        if (showLike) {
            btnLikeVideo?.visibility = View.VISIBLE
        } else {
            hideLikeAction()
        }
        if (showComment) {
            comments?.visibility = View.VISIBLE
        } else {
            hideCommentsButton()
        }
        if (showDislike) {
            btnDislikeVideo?.visibility = View.VISIBLE
        } else {
            hideDislikeButton()
        }
        if (showShare) {
            btnShareVideo?.visibility = View.VISIBLE
        } else {
            hideShareAction()
        }
    }

    private fun hideShareAction() {
        btnShareVideo?.visibility = View.GONE
    }

    private fun hideDislikeButton() {
        btnDislikeVideo?.visibility = View.GONE
    }

    private fun hideCommentsButton() {
        comments?.visibility = View.GONE
    }

    private fun hideLikeAction() {
        btnLikeVideo?.visibility = View.GONE
    }

    /**
     * Liked shows the blue icon and "Liked". Anything else, null included, shows the heart icon
     * with black text and "Like".
     */
    private fun setLike(view: View) {
        val likeTxt = view.findViewById<TextView>(R.id.like_text_vdetails)
        if (liked != null && liked == true) {
            likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_favorite_border_small_blue_24, 0, 0, 0)
            likeTxt.text = "Liked"
        } else {
            likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_new, 0, 0, 0)
            likeTxt.setTextColor(resources.getColor(R.color.black))
            likeTxt.text = "Like"
        }
    }

    /**
     * disliked true shows the filled thumb in the highlight blue; otherwise the outline thumb is
     * shown in black.
     */
    private fun setDislike(view: View) {
        if (disliked != null && disliked == true) {
            val diskLikeTxt = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            diskLikeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_thumb_down_24, 0, 0, 0)
            val txtDislike = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            txtDislike.setTextColor(resources.getColor(R.color.blue_high))
        } else {
            val diskLikeTxt = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            diskLikeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_thumb_down_alt_24, 0, 0, 0)
            val txtDislike = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            txtDislike.setTextColor(resources.getColor(R.color.black))
        }
    }

    private fun toggleBcAdTop(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.brochill_ad).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.brochill_ad).visibility = View.GONE
        }
    }

    private fun toggleBcAdBottom(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.brochill_ad1).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.brochill_ad1).visibility = View.GONE
        }
    }

    private fun toggleNativeAdTop(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE
        }
    }

    private fun toggleNativeAdBottom(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.ad_native_bottom).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.ad_native_bottom).visibility = View.GONE
        }
    }

    /**
     * Sets attached before the super call, then requires the context to implement
     * OnShowInterStitialAd. Any other host throws, and the fragment cannot attach.
     */
    override fun onAttach(context: Context) {
        attached = true
        super.onAttach(context)
        if (context is OnShowInterStitialAd) {
            try {
                showInterSTitialListener = activity as OnShowInterStitialAd
                Utils.log("while loading showInterstial Listener1")
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
                Utils.log("exception while loading showInterstial Listener2" + e.message)
            }
        } else {
            Utils.log("while loading showInterstial Listener- else")
            throw RuntimeException("$context must implement OnShowInterStitial3Ad")
        }
    }

    /**
     * Drops the activity reference taken in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        showInterSTitialListener = null
        attached = false
    }

    /**
     * The ad objects held in fields are destroyed together with the view, and the root reference
     * is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ob?.let { observer -> likeVideoRepo?.getLikeEvent()?.removeObserver(observer) }
        mAdViewTopLargeBanner?.destroy()
        mAdViewBottomMediumRect?.destroy()
        mAdViewTopMediumRect?.destroy()
        unifiedNativeAdTop?.destroy()
        mRootView = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Utils.log("Playvideofragment onViewStateRestored")
    }

    /**
     * Runs on every return to the screen. It hides the notification banner when notifications are
     * already on, loads the interstitial, resets the reward flags shared with the create and
     * preview screens, and records a view through Utils.updateViewInDb.
     */
    override fun onResume() {
        super.onResume()
        if (LaunchNotificationPrompt.isNotificationEnabled(requireActivity())) {
            notificationBanner?.visibility = View.GONE
        }
        Log.d("status", "Playvideofragment onResume")
        BrochillAdController.getInstance().loadInterstitialAd(requireContext(), resources.getString(R.string.ad_interstitial_create_video_id2))
        CreateVideoFragment.isRewardFromPreview = false
        CreateVideoFragment.shouldReward = false
        PreviewVideoFragment.isRewardedAdShow = true
        PreviewVideoFragment.rewardedAdShowed = false
        Utils.updateViewInDb(requireContext())
        // On API 24 and above, onStop released the player and set it to null, so returning to the
        // screen lands here with null and rebuilds it. On API 23 and below, onPause released it.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }

        // Tapping the pause overlay toggles ExoPlayer playback.
        mplayerPause?.setOnClickListener { v ->
            pauseAndPlayVideo()
        }
    }

    /**
     * The VideoView is paused and its position kept. The ExoPlayer is released here only on API 23
     * and lower.
     */
    override fun onPause() {
        super.onPause()
        pauseVideoView()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
        paused = true
        Log.e(TAG, "onPause: ")
    }

    /**
     * The VideoView stops playback. On API 24 and above the ExoPlayer is released here.
     */
    override fun onStop() {
        super.onStop()
        stopVideoView()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    /**
     * Releases the player before the super call and removes the recommendation observers owned by
     * the fragment itself.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
        mRepo?.getmRecommendationsEvent()?.removeObservers(this)
        Log.e(TAG, "onDestroy: ")
    }

    // Shows the create-video interstitial if a placement is configured; the video is created afterwards either way
    fun showAd() {
        // The first non-null placement of the create-video interstitial slot, read from the copy
        // taken at construction.
        val adsPlacements = adPagesData.data?.find {
            it.place == CentralizedAd.AdsPlacements.CREATE_VIDEO_INTERSTITIAL_ADSLOT
        }?.placements?.firstOrNull { it != null }

        if (adsPlacements != null) {
            // The video is paused so it does not keep playing behind the ad. Closing the ad counts
            // one session ad before creating; when no ad is available, creation runs directly.
            pauseCurrentVideo()
            CentralizedAdHelper.showCentralizedAd(
                adsPlacements, null, requireActivity(),
                closed = {
                    Utils.vlogException("CLOSED INTER")
                    Utils.updateSessionAdCount(1)
                    createVideo()
                },
                noAds = {
                    Utils.vlogException("noAds")
                    createVideo()
                }
            )
        } else {
            createVideo()
        }
    }

    /**
     * With both storage permissions granted, showAd runs only when the displayAd and
     * InterstitialafterCreateVideo preferences are "1" or "true"; otherwise nothing happens.
     * Without the permissions, they are requested under RC_GALLERY.
     */
    fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            if ((AppPreferences.getInstance().getString("displayAd") == "1" || AppPreferences.getInstance().getString("displayAd") == "true")
                && (AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "true" || AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "1")
            ) {
                Log.i("INTER_AD_LOAD", "Show ads conditions satisfied")
                showAd()
            }
        } else {
            // Ask for both permissions, with the stored rationale or a default message
            var msg = AppPreferences.getInstance().getString("storage_perm_message")

            if (msg.equals("", ignoreCase = true) || msg == null) {
                msg = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
            }
            EasyPermissions.requestPermissions(this, msg, RC_GALLERY, *perms)
        }
    }

    /**
     * EasyPermissions turns the raw result into a call to onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Applies the same ad conditions as checkPermissions. The request code is not checked.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if ((AppPreferences.getInstance().getString("displayAd") == "1" || AppPreferences.getInstance().getString("displayAd") == "true")
            && (AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "true" || AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "1")
        ) {
            Log.i("INTER_AD_LOAD", "Show ads conditions satisfied")
            showAd()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * The reply panel is added on top of the open comments panel rather than replacing it, so back
     * returns to the comments. Reply counts it reports are written into the comments panel at the
     * same position.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        Utils.log("opening replyfragment for ${comment?.commentText} id: ${comment?.commentId}")
        val videoCommentReplyFragment = VideoCommentReplyFragment(mQuizId, action, comment, videoCommentsFragment, position)
        videoCommentReplyFragment.replyCountLiveData.observe(viewLifecycleOwner, Observer {
            Utils.log("replyCountLiveData: $it ${comment?.commentText}")
            videoCommentsFragment?.updateComment(comment, it, position)
        })

        videoCommentReplyFragment.setRemKeys(remKeys)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.commentFragmentContainer, videoCommentReplyFragment)
            .addToBackStack(null)
            .commit()
        showingComments = true

    }

    /**
     * Dismisses the login dialog and loads the newly logged-in account's picture into the comment
     * head. The status is not checked.
     */
    override fun onSignin(status: String?) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()
            if (AppPreferences.getInstance().IsCreatorLogin()) {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(userProfileImage!!)
            } else {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(userProfileImage!!)
            }
        }

    }

    /**
     * After a login, the create flow resumes if a login interrupted it. The video details are then
     * reloaded with the login state, so like, save and follow come from the server for this
     * account.
     */
    override fun onSigninResult(status: String?) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()

            if (AppPreferences.getInstance().IsCreatorLogin()) {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getStudioProfilePicUrl()).into(userProfileImage!!)
            } else {
                Glide.with(requireActivity()).load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")).into(userProfileImage!!)
            }

            if (videoButton) {
                videoButton = false
                // Either request the media permission directly or fall back to the full permission check
                PermissionHandling.getMediaPermission(Permissions.MEDIA) { request: Boolean, permission: String? ->
                    if (request) {
                        // request true means the media permission should be asked for directly;
                        // otherwise the full storage permission check runs.
                        requestPermission.launch(permission)
                    } else {
                        checkPermissions()
                    }
                }
            }

            loadVideoDetails()

        }

    }

    /**
     * Fetches the details with the current login state. When data arrives, it replaces
     * videoQuizdetails, reloads liked, disliked, saved and follow, redraws those controls and
     * re-evaluates the follow button. Each call builds a new repository and a new observer tied to
     * the fragment's lifecycle.
     */
    private fun loadVideoDetails() {
        Utils.log("loading videoDetails")
        val repo: VideoQuizRepo = VideoQuizRepo(RetrofitCallAPI.getInstanceOfAPIClient())
        repo.getVideoQuizDetails(videoQuizdetails?.quizId, AuthUtils().isUserLogin().toString())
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
                follow = isFollow != null && isFollow.equals("1")
                setFolow(follow)
                Utils.log("is_saved from service: ${videoQuizdetails?.saved}")
                setLike(requireView())
                setDislike(requireView())
                setFav(requireView())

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

    /**
     * Sets the visibility flags directly. setupActionView reads them only in onCreateView, so this
     * must run before the view is created to have any effect.
     */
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

    /**
     * Copies the remote-config visibility flags when present. It then picks the share description
     * from the dynamic content JSON: the personalized-image, personalized-video or
     * customized-video list, chosen by accessKey. Within a list, the last entry whose lang equals
     * the locale wins; with no match, shareDescription keeps its value.
     */
    private fun setVideoDetails(
        remConfigKeys: VideoREMKeys?
    ) {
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
        val dynamicValues = Gson().fromJson<DynamicContent>(AppPreferences.getInstance().getString("content_dynamic_link_text"), turnsType)
        if (dynamicValues != null) {

            if (videoQuizdetails?.accessKey.equals("personalized_image") ) {

                for (list in 0 until dynamicValues.personalized_quiz_image.size) {
                    val values: Quotes = dynamicValues.personalized_quiz_image[list]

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

    /**
     * Toolbar back. It makes the same decisions as the system back callback, except that with a
     * running app it calls onBackPressed. That runs the callback, which finishes the activity when
     * no comment panel is open.
     */
    private fun backImageClk() {
        var isNotifiactionRunning =
            requireActivity().intent.getBooleanExtra("is_apprunning", false)

        if (!isFromNotification.isNullOrEmpty() && isFromNotification.equals(
                "notifications",
                ignoreCase = true
            )
        ) {
            if (isNotifiactionRunning) {
                requireActivity().onBackPressed()
            } else {
                val intent = Intent(requireContext(), Dashboard::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val stackBuilder = TaskStackBuilder.create(requireActivity())
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.startActivities()
                requireActivity().finish()
            }
        } else {
            val extras = requireActivity().intent?.extras
            // The host intent must carry extras here.
            if (extras!!.containsKey("key_open_from")) {
                if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved") && requireActivity() is CreateVideoActivity) {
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

    /**
     * Items with AI features and at least one AI detail open the camera activity for the first
     * detail and stop there. Otherwise, creation needs a supported editor and either video or
     * image URLs.
     */
    private fun createVideo() {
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
        if (videoQuizdetails?.videoUrls.isNullOrEmpty() && videoQuizdetails?.image_urls.isNullOrEmpty()) {
            Toast.makeText(context, "Please try again...", Toast.LENGTH_SHORT).show()
            return
        }

        // Navigation runs only while the current destination is this fragment, so a second tap
        // after navigation has started does not navigate again.
        val currentDestination = findNavController().currentDestination

        currentDestination?.let {
            if (findNavController().currentDestination?.id == R.id.playVideoFragment) {
                AppController.getInstance().putEvent("create_video_button_clicks")
                if (videoQuizdetails?.aiDetailsItems != null && videoQuizdetails?.aiDetailsItems!!.size > 0) {
                    // show the exit dialog when this app version is outside a feature's supported range
                    if (AuthUtils.isAIFeatureDialog()) {
                        // Every item must satisfy min <= VERSION_CODE <= max. With version 150, an
                        // item for 140–160 passes, while one for 140–145 opens the exit dialog and
                        // creation stops.
                        for (item in videoQuizdetails?.aiDetailsItems!!) {
                            Log.d(
                                "status", "VERSION_CODE : "+BuildConfig.VERSION_CODE + ", ai_feature_min_app_version " + item.ai_feature_min_app_version
                            )
                            if (BuildConfig.VERSION_CODE >= item.ai_feature_min_app_version && BuildConfig.VERSION_CODE <= item.ai_feature_max_app_version
                            ) {
                            } else {
                                showExitDialog()
                                return
                            }
                        }
                    }
                    // Any item of type "text" sends the user to the text-based create screen;
                    // otherwise the background-removal screen is used.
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
                        // Annotation info for the first video is requested after navigating, so
                        // the details must contain at least one video URL entry.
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
     * A JSON error leaves the show flags false and shareDescription unset, so the action buttons
     * stay hidden.
     */
    private fun setupRemoteConfigData() {
        try {
            val videoRemKeys = VideoREMKeys().apply {
                setConfig(JSONObject(RemoteConfigSingleton.videoRemConfig))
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

    /**
     * Opens the studio page with request code 100, so onActivityResult can pick up follow changes
     * made there.
     */
    private fun navigateToStudioDetailPage() {

        val intent = Intent(requireActivity(), StudioDetailActivity::class.java)
        studioDetail?.let { intent.putExtra("sudioDetail", it as Parcelable) }
        startActivityForResult(intent, 100)
    }

    /**
     * Only request 100 with result code 101 and non-null data carries a StudioFollow. It replaces
     * follow and the follower count, and both are redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils.log("from activity result.")
        if (requestCode == 100 && resultCode == 101 && data != null) {
            val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow
            follow = studioFollow.isFollowing
            totalFollowers = studioFollow.followersCount
            Utils.log(
                "result: isFollowing " + studioFollow.isFollowing + " count:" + studioFollow.followersCount + " follow: " + follow
            )
            bindFollowersCount(studioFollow.followersCount)
            setFolow(studioFollow.isFollowing)
        }
    }

    /**
     * Each argument must parse as an Int. For example, views "1500", likes "42", comments "7" and
     * shares "3" each go through Utils.getFormatterNumber and are joined with bullets.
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
     * Called after liked has been flipped: true adds one and false subtracts one, so 41 becomes 42
     * and then back to 41. The info line is redrawn each time. Nothing changes when there are no
     * details.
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
     * Renders the cached ad stored under id, showing the slot when the cached model has data and
     * hiding it otherwise. Either way it then requests fresh data for the slot. Any exception
     * hides the slot.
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
            loadCustomBannerAds(id)
        } catch (e: Exception) {
            Log.d("status", "e : " + e)
            view.visibility = View.GONE
        }
    }

    /**
     * Tapping a quiz item opens a new create-video activity for that item, with its studio info.
     * It detaches the recommendation observer first, then finishes this activity without a
     * transition. Other item types are ignored.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            AppController.getInstance().putEvent("recommendations_video_feed_clicks")
            Utils.log("from quizTrendingFragment ONItemClickListener")
            val intent = Intent(this.context, CreateVideoActivity::class.java)
            intent.putExtra(QuizAdapterNew.VIDEO_QUIZ_KEY, item.quizId)
            intent.putExtra(QuizAdapterNew.ACCESS_KEY, item.accessKey)
            if (item.studio_info != null) {
                intent.putExtra("studio_detail", item.studio_info as Parcelable)
                Utils.log("before senidng: stud name:" + item.studio_info!!.name)
            } else {
                Utils.log("before sending studio info is null")
            }
            mRepo?.getmRecommendationsEvent()?.removeObservers(viewLifecycleOwner)
            startActivity(intent)
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    /**
     * Builds the reasons from the cached name and id lists, pairing them by index, so the id list
     * must be at least as long as the name list.
     */
    private fun getReportSuggestions() {
        val tinyDB = TinyDB(context)
        val suggestions = tinyDB.getListString("report_suggestion_list")
        val suggestionsId = tinyDB.getListString("report_suggestion_list_id")

        val reportItemArrayList = java.util.ArrayList<ReportItem>()
        for (i in suggestions.indices) {
            val reportItem = ReportItem()
            reportItem.id = suggestionsId[i]
            reportItem.suggestionName = suggestions[i]
            reportItemArrayList.add(reportItem)
        }
        showReportSuggestionDialog(reportItemArrayList)
    }

    /**
     * Uses the cached reasons when there are any. Otherwise it fetches them from the API, which
     * caches them for next time.
     */
    fun getReportSuggestions(quizId: String) {
        val tinyDB = TinyDB(context)
        val suggestions = tinyDB.getListString("report_suggestion_list")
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

    /**
     * The observer is tied to the activity's lifecycle, not the fragment's.
     */
    private fun getReportSuggestionsApi(quizId: String) {
        val reportSuggestionRepo =
            ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        reportSuggestionRepo.getReportSuggestions("quiz")
        reportSuggestionRepo.getSuggestionEvent().observe(
            requireActivity()
        ) { response: Resource<*> ->
            handleReportSuggestions(
                quizId,
                response
            )
        }
    }

    /**
     * On success, the reasons are shown for quizId and written to the cache as parallel name and
     * id lists. Any other status is only logged.
     */
    private fun handleReportSuggestions(quizId: String, response: Resource<*>?) {
        when {
            response?.status == Resource.Status.SUCCESS -> {
                val reportSuggestionResponse: ReportSuggestionResponse =
                    response.data as ReportSuggestionResponse
                val reasonList: ArrayList<String> = ArrayList()
                val reasonId: ArrayList<String> = ArrayList()
                val reportList: ArrayList<ReportItem> = ArrayList()
                for (i in 0 until reportSuggestionResponse.data.size) {
                    val reportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse.data.get(i).id
                    reportItem.suggestionName = reportSuggestionResponse.data.get(i).suggestionName
                    reportList.add(reportItem)
                    reasonList.add(reportSuggestionResponse.data.get(i).suggestionName)
                    reasonId.add(reportSuggestionResponse.data.get(i).id)
                }
                val tinyDB = TinyDB(context)
                showReportSuggestionDialog(reportList, quizId)
                tinyDB.putListString("report_suggestion_list", reasonList)
                tinyDB.putListString("report_suggestion_list_id", reasonId)
            }
            else -> Utils.flog("ReportSuggestionsResponse: " + response?.message)
        }
    }
    /**
     * Old observers on the shared report event are removed first, so each report shows one toast
     * for its own response. Reports are sent with type "video", and only when mQuizId is set.
     */
    private fun reportComment(reportItem: ReportItem) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            mQuizId?.let { commentRepo.reportQuiz(it, reportItem,"video") }
        }
    }

    /**
     * Same as reportComment(ReportItem), but for an explicit id.
     */
    private fun reportComment(reportItem: ReportItem, mQuizId1 :String?) {
        reportItem.id.toString()
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId1 != null) {
            Utils.log("caall report image comment")
            mQuizId1?.let { commentRepo.reportQuiz(it, reportItem,"video") }
        }
    }

    /**
     * Reports with a free-text reason entered through the "others" entry, for an explicit id.
     */
    private fun reportCommentOthers(reason: String, mQuizId1 :String?) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId1 != null) {
            Utils.log("caall report image comment")
            mQuizId1?.let { commentRepo.reportQuizOthers(reason, it,"video") }
        }
    }

    /**
     * Free-text report for mQuizId.
     */
    private fun reportCommentOthers(reason: String) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            mQuizId?.let { commentRepo.reportQuizOthers(reason, it,"video") }
        }
    }

    /**
     * Lists the reason names in response order with "others" last, so a checked position below
     * response.size maps straight back to its ReportItem. The others callback passes its first
     * value on as the reason text. The dialog cannot be closed by tapping outside it.
     */
    private fun showReportSuggestionDialog(response:  ArrayList<ReportItem>, quizId: String?) {

        val list: ArrayList<String> = ArrayList()
        for (i in 0 until response.size) {
            val reportItem: ReportItem = response.get(i)
            list.add(reportItem.suggestionName)
        }

        list.add("others")
        val listDialog = CustomDialogListView(requireActivity(), list, "id")
        listDialog.show()
        listDialog.setOnclick({ checkedPosition, head ->
            val reportItem: ReportItem = response.get(checkedPosition)
            reportComment(reportItem,quizId)
        })

        listDialog.setOnclickOthers({ checkedPosition, head ->
            reportCommentOthers(checkedPosition, quizId)
        })

        listDialog.setCanceledOnTouchOutside(false)

    }

    /**
     * Same dialog without an explicit id; the reports use mQuizId.
     */
    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>) {

        val list: ArrayList<String> = ArrayList()
        for (i in 0 until response.size) {
            val reportItem: ReportItem = response.get(i)
            list.add(reportItem.suggestionName)
        }

        list.add("others")
        val listDialog = CustomDialogListView(requireActivity(), list, "id")
        listDialog.show()
        listDialog.setOnclick({ checkedPosition, head ->
            val reportItem: ReportItem = response.get(checkedPosition)
            reportComment(reportItem)
        })

        listDialog.setOnclickOthers({ checkedPosition, head ->
            reportCommentOthers(checkedPosition)
        })

        listDialog.setCanceledOnTouchOutside(false)

    }

    /**
     * Popup with the report entry. Choosing it shows the report reasons for this video without
     * checking the login.
     */
    fun createReport(view: View) {
        val commentId = "test"
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {

                R.id.action_report_others_comment ->
                {
                    Utils.log("videoCommentsFragment getReport Suggestions with commentid:" + commentId)
                    getReportSuggestions()
                    true
                }

                else -> false
            }
        })
        //displaying the popup
        popupMenu.show()
    }

    /**
     * Like createReport(View), but logs in first when needed. Other menu items return false,
     * leaving them unhandled.
     */
    fun createReport(view: View,id :String) {
        val commentId = "test"
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {

                R.id.action_report_others_comment ->
                {
                    if (AuthUtils().isUserLogin())
                    {
                        Utils.flog("imageView clicked")
                        Utils.log("videoCommentsFragment getReport Suggestions with commentid:" + commentId)
                        getReportSuggestions(id)
                    }else{
                        clickForLogin(view, id)
                    }
                    true
                }

                else -> false
            }
        })
        //displaying the popup
        popupMenu.show()
    }

    /**
     * Besides returning a title, it sets the two text views. The configuration supplies a button
     * list chosen by accessKey, and the last enabled entry whose lang matches, ignoring case, sets
     * the header and subtitle. The lists are consulted only when create_video_button is non-empty.
     * The return value is "Create My Video" for backGround true and empty otherwise.
     */
    private fun getShareMessagebyLang(
        currentLang: String,
        backGround: Boolean,
        textHeader: TextView,
        textSubTitile: TextView
    ):  String {
        var defaultTitle = ""

        if (backGround) {
            defaultTitle = "Create My Video"

        } else {
            defaultTitle = ""
        }

        val config_v2 =
            AppPreferences.getInstance().getString("create_video_config_v2")

        if (config_v2.isNotEmpty()) {
            val createButton =
                Gson().fromJson(config_v2, CreateVideoButton::class.java)
            if (createButton.create_video_button.isNotEmpty()) {

                if (videoQuizdetails?.accessKey =="personalized_image")
                {
                    for (x in createButton.personalized_image_button) {
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }else if (videoQuizdetails?.accessKey =="personalized_video")
                {
                    for (x in createButton.personalized_video_button) {
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }
                else{
                    for (x in createButton.create_video_button) {
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }

            }
        }
        return defaultTitle
    }

    /**
     * With isOnlyEnglish set, the button texts follow previousLocale instead of locale.
     */
    fun buttonText(
        backGround: Boolean,
        textHeader: TextView,
        textSubTitle: TextView
    ): String {
        val language: String = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
            AppPreferences.getInstance().getString("previousLocale")
        } else {
            AppPreferences.getInstance().getString("locale")
        }

        val text = getShareMessagebyLang(language, backGround, textHeader, textSubTitle)

        Log.d("status", "buttonText :$backGround ,text :$text ,lang:$language")

        return text
    }
    /**
     * For a non-personalized item with a screenInfo, the ExoPlayer or VideoView layout is shown
     * according to playerType. A personalized image shows the image layout and loads it. With no
     * screenInfo, the VideoView layout is shown, but every player method returns on a null
     * screenInfo, so nothing is prepared.
     */
    private fun setPlayerVisibility() {
        screenInfo = Utils.screenInfoFromScreenName(VideoPlayerEnums.video_cover.name)
        if (screenInfo != null)
        {
            Utils.flog("Screen Info: $screenInfo")
            if (videoQuizdetails?.accessKey !="personalized_image")
            {
                if (screenInfo?.playerType == VideoPlayerEnums.exoplayer.name) {
                    exoLayout.visibility = View.VISIBLE
                    enableExoplayer = "true"
                } else if (screenInfo?.playerType == VideoPlayerEnums.videoview.name)
                {
                    videoViewLayout.visibility = View.VISIBLE
                    enableExoplayer = "false"
                }
            }else{
                personalizedImg=true
                imgLayout.visibility = View.VISIBLE
                loadImage()
            }
        }else{
            videoViewLayout.visibility = View.VISIBLE
        }
    }

    /**
     * On failure, the URL is handed to viewModel.recursiveCall, whose recursive event makes
     * onCreate's observer call loadImage again. Both callbacks return false, so Glide carries on
     * with its normal handling.
     */
    private fun loadImage() {
        Glide.with(requireContext())
            .load(videoQuizdetails?.vertical_thumb_url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    e?.let {
                        Log.e("GlideError", "imag url: ${videoQuizdetails?.vertical_thumb_url}")
                        Log.e("GlideError", "Error loading image: ${it.message}")
                    }
                    viewModel?.recursiveCall(
                        videoQuizdetails?.vertical_thumb_url
                    )
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }
            })
            .into(verticaleImageView)
    }

    /**
     * ExoPlayer only. It flips playWhenReady, then shows the pause overlay while paused and hides
     * it while playing.
     */
    private fun pauseAndPlayVideo() {

        if (screenInfo == null) {
            return
        }

        if (enableExoplayer.equals("true")) {
            if (player != null) {

                player?.setPlayWhenReady(!(player?.getPlayWhenReady()!!))

                if (player?.playWhenReady!!) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Stops ExoPlayer playback and shows the pause overlay. The overlay check reads playWhenReady
     * right after setting it to false.
     */
    private fun pausePlayer() {

        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(false)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    private fun playPlayer() {

        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(true)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Stops and releases the ExoPlayer but keeps the reference. initializePlayer calls it before
     * building a replacement.
     */
    fun stopPlayer() {
        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.stop()
            player?.release()
        }
    }
    /**
     * Used before the interstitial. For the VideoView, the spinner is hidden and the overlay shown
     * before the MediaPlayer is paused. Before the prepared callback, reading mediaPlayer throws,
     * and the catch pauses videoView instead.
     */
    private fun pauseCurrentVideo() {

        if (enableExoplayer.equals("true")) {
            pausePlayer()
        } else {

            try {

                if (mediaPlayer != null) {

                    if (progressBar != null) {
                        if (progressBar.visibility == View.VISIBLE) {
                            progressBar.visibility = View.GONE
                        }
                    }
                    pauseVideoViewButton.visibility = View.VISIBLE
                    mediaPlayer.pause()
                } else {
                    if (videoView != null) {
                        if (progressBar != null) {
                            if (progressBar.visibility == View.VISIBLE) {
                                progressBar.visibility = View.GONE
                            }
                        }
                        pauseVideoViewButton.visibility = View.VISIBLE
                        videoView.pause()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                videoView.pause()
            }
        }

    }

    private fun playCurrentVideo() {

        if (enableExoplayer.equals("true")) {
            playPlayer()
        } else {

            try {
                if (mediaPlayer != null) {
                    pauseVideoViewButton.visibility = View.GONE
                    mediaPlayer.start()
                } else {
                    if (videoView != null) {
                        pauseVideoViewButton.visibility = View.GONE
                        videoView.start()
                    }
                }
            } catch (e: Exception) {
                //Have to add if player state is playing in exoplayer
            }
        }
    }

    /**
     * Personalized images get no player. Otherwise, with a non-null mVideoUrl, "true" selects the
     * ExoPlayer path and any other value selects the VideoView path.
     */
    private fun initializePlayer() {
        if (screenInfo == null) {
            return
        }

        if (videoQuizdetails?.accessKey == "personalized_image")
        {
        } else {

            if (enableExoplayer.equals("true") && mVideoUrl != null) {
                try {
                    // Releases any previous instance before creating the new one, so repeated
                    // onResume calls do not stack players.
                    stopPlayer()
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    mPlayerView!!.player = player
                    mPlayerView!!.visibility = View.VISIBLE
                    player!!.playWhenReady = true
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }

                    // The URL is streamed progressively through a default data source.
                    val uri = Uri.parse(mVideoUrl)
                    val dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory = DefaultDataSourceFactory(
                        requireContext(),
                        Util.getUserAgent(requireContext(), "BroChill")
                    )
                    val mediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                    player!!.prepare(mediaSource)
                    player!!.addListener(object : Player.EventListener {

                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {

                            when (playbackState) {
                                Player.STATE_IDLE -> {
                                    Utils.log("exployer STATE_IDLE")

                                }

                                Player.STATE_BUFFERING -> {
                                    Utils.log("exployer STATE_BUFFERING")
                                }

                                Player.STATE_READY -> {

                                    Utils.log("exployer STATE_READY")
                                }

                                // At the end, playback stops, the overlay appears and the position
                                // returns to the start, so the next tap replays from the
                                // beginning.
                                Player.STATE_ENDED -> {
                                    player!!.playWhenReady = false

                                    if (pauseExoButton != null) {
                                        pauseExoButton!!.visibility = View.VISIBLE
                                    }

                                    player!!.seekToDefaultPosition()

                                    Utils.log("exployer STATE_ENDED")

                                }
                            }
                        }

                    })

                    Log.d("status", "videoCommentsFragment: ${videoCommentsFragment?.isVisible} ")
                } catch (e: Exception) {
                    // Any setup error reaches the user as a toast with its message.
                    e.printStackTrace()
                    Toast.makeText(context, "initialize error : " + e.message, Toast.LENGTH_LONG)
                        .show()

                    Log.d("status", " error to initialize video : " + e.message)
                }

            } else {

                if (mVideoUrl != null) {
                    // When VideoView features are enabled, screenInfo.videoViewProperties must be
                    // present, as it is read with !!.
                    if (disableVVFeatures) {
                        if (screenInfo?.videoViewProperties!!.mediaController == true) {
                            mediaController = MediaController(requireContext())
                            mediaController.setAnchorView(videoView)
                            videoView.setMediaController(mediaController)

                        }
                    }
                    var uri: Uri? = null

                    uri = Uri.parse(mVideoUrl)

                    videoView.setVideoURI(uri)
                    // The spinner stays visible until the info listener reports the end of
                    // buffering or the first rendered frame.
                    progressBar.visibility = View.VISIBLE

                    // create listener for preparing video when loaded from url
                    videoView.setOnPreparedListener { mp ->

                        mediaPlayer = mp

                        // The prepared callback stores the MediaPlayer for pause, volume and full
                        // screen, rewinds and starts playback, and marks the player prepared for
                        // the tap handler.
                        videoView.seekTo(0)

                        // started video for first time play
                        videoView.start()
                        pauseVideoViewButton.visibility = View.GONE

                        isMediaPlayerPrepared = true
                    }

                    videoView.setOnClickListener(View.OnClickListener {

                        // Taps do nothing until the player has been prepared. After that, they
                        // pause the video (remembering the position) or resume it.
                        if (::mediaPlayer.isInitialized) {
                            if (isMediaPlayerPrepared) {
                                if (videoView.isPlaying) {
                                    pausePosition = videoView.currentPosition
                                    pauseVideoViewButton.visibility = View.VISIBLE
                                    mediaPlayer.pause()

                                } else {
                                    pauseVideoViewButton.visibility = View.GONE
                                    mediaPlayer.start()
                                }
                            }
                        }
                    })

                    /*
                    Video View Mute Features
                     */
                    if (disableVVFeatures) {
                        // Mute switches the volume between 0 and 1 on both channels and swaps the
                        // icon. Without the mute property, the button is hidden.
                        if (screenInfo?.videoViewProperties!!.muteUnmute == true) {
                            muteVideoView.setOnClickListener {

                                if (videoViewMute) {
                                    videoViewMute = !videoViewMute
                                    muteVideoView.setImageResource(R.drawable.ic_unmute_icon)
                                    mediaPlayer.setVolume(1f, 1f)

                                } else {
                                    videoViewMute = !videoViewMute
                                    muteVideoView.setImageResource(R.drawable.ic_mute)
                                    mediaPlayer.setVolume(0f, 0f)

                                }

                            }
                        } else {
                            muteVideoView.visibility = View.GONE
                        }

                    }

                    /*
                    Video View Full screen Features
                */
                if (disableVVFeatures) {
                    // Without the full-screen property, the button is hidden.
                    if (screenInfo?.videoViewProperties!!.fullScreen == true) {

                        fullScreenImageView.setOnClickListener {
                            enterFullScreen()

                        }

                    } else {

                        fullScreenImageView.visibility = View.GONE
                    }
                }

                    // At completion, the pause overlay is shown.
                    videoView.setOnCompletionListener {
                        pauseVideoViewButton.visibility = View.VISIBLE
                    }

                    // Buffering start shows the spinner, and buffering end or the first rendered
                    // frame hides it. Returning true marks every info event as handled.
                    videoView.setOnInfoListener(MediaPlayer.OnInfoListener { mp, arg1, arg2 ->
                        when (arg1) {
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                progressBar.visibility = View.VISIBLE
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                progressBar.visibility = View.GONE
                            }
                            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->{
                                progressBar.visibility = View.GONE
                            }

                        }
                        true
                    })

                }

            }
        }

    }

    /**
     * Called from updateVideoOnMain. It sets the ExoPlayer to play and updates the overlay; the
     * VideoView path starts itself in its prepared callback.
     */
    private fun startPlayer() {
        if(screenInfo == null){
            return
        }

        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(true)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

   /**
    * Stops, releases and clears the ExoPlayer so that onResume rebuilds it. VideoView playback is
    * handled by pauseVideoView and stopVideoView.
    */
   private fun releasePlayer() {
        if(screenInfo == null){
            return
        }

        if(enableExoplayer.equals("true")) {
            if (player != null) {

                if (player != null) {
                    player!!.stop()
                }
                if (player != null) {
                    player!!.release()
                }

                player = null
            }
        }

    }

    /**
     * Acts only when enableExoplayer is "false", pausing the VideoView and keeping its position.
     */
    private fun pauseVideoView() {
        if(screenInfo == null){
          return
        }

        if (enableExoplayer.equals("false")) {
            videoView.pause()
            playbackPosition = videoView.getCurrentPosition()

        }

    }

    /**
     * Stops VideoView playback under the same "false" condition.
     */
    private fun stopVideoView() {
        if(screenInfo == null){
          return
        }
        if (enableExoplayer.equals("false")) {
            videoView.stopPlayback()
        }

    }

    /**
     * Pauses first, then opens the full-screen activity with the URL and the current MediaPlayer
     * position. It therefore relies on the prepared callback having run.
     */
    private fun enterFullScreen() {

        if(screenInfo == null){
            return
        }

        pauseVideoView()

        val intent = Intent(requireContext(), VideoViewFullScreenActivity::class.java)

        intent.putExtra("mVideoUrl",mVideoUrl)
        intent.putExtra("playbackPosition",mediaPlayer.getCurrentPosition())
        startActivity(intent)
    }

    private fun showNoInternet() {
    }

    override fun onClick() {
    }

}
