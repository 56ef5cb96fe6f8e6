package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(),
    View.OnClickListener,EasyPermissions.PermissionCallbacks {

    var mViewModel: CreateVideoViewModel? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var rateAppDao: RateAppDao? = null
    var quizTryCount: Int = 0
    private var videoQuizData: Data? = null
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null
    var tempDownload = false
    var tempDownloadPath: String? = ""
    var videoPathAfterSave = ""

    private var shareApkCount: Int = 0
    var showShareApkPopup =false
    var videotitle: TextView? = null
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    var fromCache = false
    var fileUri = ""
    var aiFileUri = ""
    var removeSuccessfully = true
    private var mImagesListRecyclerView: RecyclerView? = null
    private var audioPath: String? = null
    var scaleUpAnim: Animation? = null
    var scaleDownAnim: Animation? = null
    /**
     * Reads the navigation arguments lazily on first access; navArgs throws if the fragment has no
     * arguments by then.
     */
    private val safeVarargs: CreateAIVideoFragmentArgs by navArgs()
    var aePreview: AECompositionView? = null
    var aeAsset: AEAsset? = null
    var firstProgComp = false
    var backImage: ImageView? = null
    var isFromActivityResult = false
    private var progressDialog: ProgressDialogUtil? = null
    /**
     * Same lateinit rule as mContext: it cannot be shown or dismissed before it is built.
     */
    lateinit var progressDialog1: androidx.appcompat.app.AlertDialog
    private val RC_GALLERY = 1222
    private val AUDIO_REQUEST_CODE = 1002
    var mPlay: ImageButton? = null
    private var sharelayout: LinearLayout? = null
    private var lastSelectedSharingPf: String? = null
    private val BroChillVid = "brochill_vid_channel"
    private var notificationManager: NotificationManager? = null
    private var imageList = ArrayList<String>()
    private var urlList = ArrayList<String>()
    var imagesAdapter: ImagesAdapter? = null
    /**
     * Request codes 110, 111 and 112 are distinct from the other request codes declared here.
     */
    val CROP_IMAGE_REQUEST_CODE = 110
    val PICK_IMAGE_REQUEST_CODE = 111
    val PICK_MULTIPLE_IMAGES = 112;
    val TEXTS_REQUEST_CODE = 1001;
    val KEY_TEXTS = "texts";
    private val TAG = "CreateAIVideoFragment"
    val ARG_QUIZ_DETAILS = "quiz_data"
    var fromOther = false
    val IMAGE_KEY_PREFIX = "image_"
    val KEY_TEXTS_COUNT = "texts_count"
    var REQUEST_CODE = 10
    private var colorFiles = ArrayList<VideoUrl>()
    private var colorFiles2 = ArrayList<NoWaterMarkVideoUrl>()

    private var isInit = false
    private var mCallback: OnTryAgainListener? = null
    private var card_share: CardView? = null
    private var progressBarForShare: SavingDialog? = null
    private var txtCustomAudRevert: Button? = null
    private var removeWmarkBtn: TextView? = null
    private var txtCustomAudName: TextView? = null
    private var replaceAudioTextView: TextView? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var clearImagesTextView: TextView? = null
    var dialog: Dialog? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null

    var custom_adLayout: LinearLayout? = null
    var custom_adLayout1: LinearLayout? = null
    var paused = false
    var shareButtonClicked = false
    var isPopUpShown = false

    private var sharebutton: LinearLayout? = null
    private var share_layout2: LinearLayout? = null

    private var interstitialAdFAN: InterstitialAd? = null

    private var mAdViewTopMediumRect: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var unifiedNativeAdTop: NativeAd? = null
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null

    private var nativeAdForProgressBar: NativeAd? = null
    private var topAdPlaceHolder: FrameLayout? = null
    private var bottomAdPlaceHolder: FrameLayout? = null
    private var topCustomAdModel: CustomAdModel? = null
    private var bottomCustomAdModel: CustomAdModel? = null
    private var pos = 0
    private var progressBar: ProgressBar? = null
    private var errorAlertDialog: AlertDialog? = null
    private var studioDetail: StudioInfo? = null
    private var adlist = ArrayList<String>()
    private var isFirstTime = true

    private var mTexts: TextView? = null
    private var mAddTextFields: TextView? = null
    private var requestCode: Int = 0
    private var isAddedFile: Boolean = false
    var isFromNotification: String? = null
    private var removeImagebyLang: RemoveImagePojo? = null
    private var mVideoId: String? = null


    var isFromMultiSelections = false
    var shouldShowRemoveWmBt: Boolean = false
    private var remoteConfig: WatermarkRC? = null
    private var remoteConfigByLang: WatermarkRcItem? = null
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var isPermissionsGranted: Boolean = false
    private var mAddImages: TextView? = null
    private var mRootView: View? = null
    private val imagesListListener = object : ImagesListListener {
        override fun imagesRearranged(images: MutableList<ImagesInAePreview>) {
            Utils.log("list size from imagesRearranged: ${images.size}")
            // The preview is released before the composition is rebuilt from the new order.
            aePreview?.release()

            // Audio is reapplied only when a non-empty path exists and the asset has an audio
            // track; otherwise the rebuilt preview carries no custom audio.
            if (this@CreateAIVideoFragment.audioPath != null && this@CreateAIVideoFragment.audioPath != "") {
                if (this@CreateAIVideoFragment.aeAsset?.audioAsset != null) setAudioToAEPreview(
                    this@CreateAIVideoFragment.audioPath!!
                )
            }
            // The reordered images are flattened to one string and written into both AE JSON
            // files, so both stay in the same order.
            val imageUrlsAsString = formatImagesInAePreviewToString(images)
            loadNewImagesIntoAeJson(
                this@CreateAIVideoFragment.aeAsset?.json1Path,
                this@CreateAIVideoFragment.aeAsset?.json2Path,
                imageUrlsAsString
            )
            AppController.getInstance()
                .putEvent(FirebaseEvents.create_video_image_swipe_actions.name)

        }

        // The slot position is stored before the gallery opens because the picked image comes back
        // asynchronously and must know which slot to fill.
        override fun pickImage(itemPosition: Int) {
            setItemPosition(itemPosition)
            Utils.log("Pick Image.")
            openGallery()
        }

        // Marks the file as added and stores the position before cropping; if the uri is null no
        // crop screen opens, but both values stay set.
        override fun editImage(position: Int, path: ImagesInAePreview) {
            setAddedFile(true)
            Log.d(
                "status",
                " originalPath -: ${
                    AppPreferences.getInstance().getString(File(path.uri).name)
                } "
            )
            setItemPosition(position)
            path.uri?.let {
                startImageCropActivity(it)
            }

        }

        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            // Gate against a second delete landing before this one is handled; later taps are
            // ignored while removeSuccessfully is false.
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter?.remove(position)
                mViewModel?.selectedImages?.clear()
                mViewModel?.selectedImages = imagesAdapter?.images
                // Launching on Dispatchers.Main from the main thread posts the block for later, so
                // the flag resets only after the current click has finished.
                CoroutineScope(Dispatchers.Main).launch {
                    // Allow the next removal once this one has been handled
                    Utils.log("Image removed: ${path.uri}")
                    removeSuccessfully = true
                }
                // Requires imagesAdapter to be set; the count decides which of the clear-images or
                // add-images controls is offered.
                toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)
            }
        }

    }
    /**
     * Registered in a property initializer so it runs while the fragment is constructed; AndroidX
     * requires registerForActivityResult before the fragment reaches CREATED and throws
     * IllegalStateException if it is called later.
     */
    private var pickerLauncher1: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePickerLauncher1Result(this, result)
        }
    /**
     * Same rule as pickerLauncher1: it must stay a construction-time registration, not be moved
     * into a click handler or onViewCreated.
     */
    private var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePickerLauncherResult(this, result)
        }

    var isStopForAI: Boolean = false

    /**
     * Companion state is shared by every instance and outlives the fragment for as long as the
     * process lives.
     */
    companion object {
        private var isRewardFromPreview = false
        private var shouldReward = false
        /**
         * Inside the class, an unqualified videoQuizData resolves to the instance property, not
         * this one.
         */
        private var videoQuizData: Data? = null

        private var draftVideoId = ""


    }

}
