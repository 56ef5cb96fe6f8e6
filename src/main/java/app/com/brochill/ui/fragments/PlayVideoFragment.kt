package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.StickyAdPlacement
import app.com.brochill.database.OnInterstitalDismissed
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.Text
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.mikhaellopez.circularimageview.CircularImageView
import com.smarthub.widgets.VideoDescriptionLayout
import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment registers itself as the listener for permissions, comments, login results, the quiz
 * adapter and list clicks, so all of those callbacks arrive here.
 */
class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks,
    CommentClickedListener, LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {

    /**
     * Lateinit views throw UninitializedPropertyAccessException if read before assignment; guard
     * any access that may run before the view is inflated.
     */
    private lateinit var adTopLayout: LinearLayoutCompat
    private lateinit var adBottomLayout: LinearLayoutCompat
    private lateinit var adStickyLayout: LinearLayoutCompat
    private lateinit var adAttribution: TextView
    lateinit var verticaleImageView: ImageView

    var mRepo: VideoQuizRepo? = null
    private var mTotalShares: Long = 0
    private var loginFragment: LoginFrag? = null

    /**
     * Implementers receive the dismissal callback and are expected to invoke it once the
     * interstitial is closed.
     */
    interface OnShowInterStitialAd {
        fun showAd(onInterstitalDismissed: OnInterstitalDismissed)
    }

    internal var adapter: QuizAdapterNew? = null
    private var mAdViewTopMediumRect: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var unifiedNativeAdTop: NativeAd? = null
    private var unifiedNativeAdBottom: NativeAd? = null

    /**
     * Evaluated when the fragment is constructed, so AppController's instance must already exist
     * at that point, not just when a view is created.
     */
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    private var page = 1
    private var enableSticky = true
    private var textView: TextView? = null
    private var playbackPosition: Int = 0
    private var alert: AlertDialog? = null
    private var player: SimpleExoPlayer? = null
    private var paused = false
    private var pausePosition: Int = 0
    internal var showingComments = false
    internal var tempTotalCommentCount: Int = 0
    private var videoButton = false
    var personalizedImg: Boolean = false

    //Player View
    private var mPlayerView: PlayerView? = null
    var videotitle: TextView? = null
    private var videoDescriptionLayout: VideoDescriptionLayout? = null
    var studioImageView: CircularImageView? = null
    var studioName: TextView? = null
    private var studioInfoTextView: TextView? = null
    var studioLayout: LinearLayout? = null
    private var userProfileImage: CircularImageView? = null
    private var mvideoTitle: String? = null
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
    private var isFromNotification: String? = null
    private var rateAppDao: RateAppDao? = null
    var backImage: ImageView? = null
    private var arrow: ImageView? = null
    private var notificationBanner: LinearLayout? = null
    private var studioDetail: StudioInfo? = null
    private var shareDescription: String? = null
    private var mRootView: View? = null
    var disableVVFeatures = false
    private var loadingInitial: RelativeLayout? = null
    private var progressbar: ProgressBar? = null
    /**
     * Same rule as the other lateinit views: any read before assignment throws.
     */
    lateinit var videoView: VideoView
    lateinit var videoViewLayout: FrameLayout
    lateinit var optionsImageView: ImageView
    lateinit var fullScreenImageView: ImageView
    lateinit var muteVideoView: ImageView
    lateinit var pauseVideoViewButton: ImageView
    lateinit var progressBar: ProgressBar
    private var isScrolling = false
    private var temp = 0
    private var mediaController: MediaController? = null
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Kept apart from mediaPlayer because a lateinit reference only shows it was assigned, not
     * that it is prepared for playback.
     */
    var isMediaPlayerPrepared = false
    private var progressDialog1: AlertDialog? = null
    private var runnable: Runnable? = null
    private var mplayerPause: LinearLayout? = null
    lateinit var exoLayout: ConstraintLayout
    private var videoViewMute = false
    private var createVideoText: List<Text>? = null
    private var screenInfo: ScreenInfo? = null
    var studioLayoutParent: ConstraintLayout? = null

    lateinit var imgLayout: ConstraintLayout
    lateinit var pauseButton: ImageView

    private var isCancelled = false
    private var isAdShown = false

    //End PlayerView Details layout

    //RecommendPlayerList
    private var recommendLayout: RelativeLayout? = null
    private var recommendTitle: View? = null
    private var recommendList: RecyclerView? = null
    lateinit var lensData: CreateVideoLensData
    /**
     * Holding the Observer in a field keeps the identical instance available for removeObserver,
     * since LiveData matches observers by identity.
     */
    var ob: Observer<Resource<VideoDetailResponse>>? = null

    //Video Comments
    private var comments: LinearLayout? = null


    //Report
    private var reportSuggestionResponse: ReportSuggestionResponse? = null

    internal var remKeys: VideoREMKeys? = null
    private var isLoadingFeed = false
    private var isCustomAdFeed = false
    private var customAdModel: CustomAdModel? = null
    private var stickyAdPlacement: StickyAdPlacement? = null
    private var isCustomTopBanner = true
    private var isCustomBottomBanner = true
    private var customFeedCount = 0
    private var builder: AdLoader.Builder? = null
    private var showInterSTitialListener: OnShowInterStitialAd? = null

    internal var videoCommentsFragment: VideoCommentsFragment? = null

    /**
     * Instance vals, so each fragment holds its own copy of these keys; changing a value changes
     * which argument entry is looked up.
     */
    val ARG_TOTAL_SHARES = "total_shares"
    public val ARG_QUIZ_ID = "quiz_id"
    private val ARG_VIDEO_URL = "video_url"
    private val ARG_VIDEO_TITLE = "video_title"
    private val TAG = "PlayVideoFragment"
    private val ARG_PEOPLE_USED = "people_used"

    private var viewModel: QuizViewModel? = null

    internal var mQuizId: String? = null
    internal var videoQuizdetails: Data? = null
    private var noMoreData: Boolean = false
    private var feedLayoutManager: LinearLayoutManager? = null
    private var mViewModel: CreateVideoViewModel? = null

    internal var pageNestedScrolView: NestedScrollView? = null

    /**
     * Read once per instance; a locale saved after construction is not seen by this fragment.
     */
    private val language = AppPreferences.getInstance().getString("locale")
    /**
     * Nullable, so null is a third state besides true and false; checks must not assume it is
     * always set.
     */
    var liked: Boolean? = false
    var saved: Boolean? = false
    var disliked: Boolean? = false
    var showLike = false
    var showShare = false

    var showComment = false
    var showDislike = false
    var shareMessage = "Replace with real data"
    private var videoDesc = ""
    private var mPeopleUsed: Int? = 0
    private var isLansoEditorSupported = true

    /**
     * Lazy delegate: arguments are read on first access, so touching it before the fragment has
     * arguments throws rather than returning defaults.
     */
    private val safeVarargs: PlayVideoFragmentArgs by navArgs()

    /**
     * Fragment request codes must fit in the lower 16 bits, and 1222 does.
     */
    private val RC_GALLERY = 1222
    var showCommentHead = false
    private var finalQuizPos = 0
    internal var tempLikeCount: Int? = 0
    var follow = false
    var totalFollowers: Int? = 0
    private var likeVideoRepo: DisLikeVideoRepo? = null
    var enableExoplayer = ""

    /**
     * Registered in a field initializer so it runs while the fragment is being constructed, since
     * Activity Result launchers must be registered before the fragment reaches STARTED. The ad is
     * shown only when permission is granted; a denial does nothing.
     */
    internal val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showAd()
            }
        }
    private var emptyRecommendationsAd = false
    private var attached = false
}
