package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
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
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.button.MaterialButton
import com.lansosdk.videoeditor.AECompositionView
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

// This file shows part 1 of 24 of the CreateVideoFragment class. This part holds the
// fragment's state and constants, the companion values, the picker and image-list wiring
// done when the fragment is created, and its basic accessors.
// Members used here but declared in other parts:
//   fun setFromMultiSelections(isFromMultiSelections: Boolean)
//   private fun toggleClearImageAndAddImagesButton(imagesCount: Int)
//   private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String>
//   private fun loadNewImagesIntoAeJson(json1Path: String?, json2Path: String?, images: List<String>)
//   fun setAddedFile(isAddedFile: Boolean)
//   private fun setAudioToAEPreview(audioPath: String)
//   private fun onPickerLauncher1Result(result: ActivityResult)
//   private fun onPickerLauncherResult(result: ActivityResult)
//   private fun openGallery()
//   private fun startImageCropActivity(path: String)
//   private fun isDeviceInCrashList(): Boolean
//   private fun isAIVideo(): Boolean
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    lateinit var secondRenderer: AECompositionView
    var dialog: Dialog? = null
    private var interstitialAdFAN: com.facebook.ads.InterstitialAd? = null
    private var nativeAdForProgressBar: NativeAd? = null
    private var mRewardedAd: RewardedAd? = null
    private var isFromActivityResult = false
    private var mAdViewTopMediumRect: com.google.android.gms.ads.AdView? = null
    private var mAdViewBottomMediumRect: com.google.android.gms.ads.AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var shareButtonClicked = false
    var aePreview: AECompositionView? = null
    private var share_layout2: LinearLayout? = null
    private var sharebutton: LinearLayout? = null
    private var sharelayout: LinearLayout? = null
    private var sharelayout3: LinearLayout? = null
    private var linearLayout: LinearLayout? = null
    private var bc_customAd_Top: LinearLayout? = null
    private var card_share: CardView? = null
    lateinit var secondRendererPlayAgain: LinearLayoutCompat
    var videoQuizData: Data? = null
    private var shouldShowRemoveWmBt: Boolean = false
    private var topAdPlaceHolder: FrameLayout? = null
    private var bottomAdPlaceHolder: FrameLayout? = null
    var aeAsset: AEAsset? = null
    private var removeImagebyLang: RemoveImagePojo? = null
    private var unifiedNativeAdTop: com.google.android.gms.ads.nativead.NativeAd? = null
    var imagesAdapter: ImagesAdapter? = null
    private var audioPath: String? = null
    private var replaceAudioTextView: TextView? = null
    private var clearImagesTextView: TextView? = null
    private var removeWmarkBtn: TextView? = null
    private var videotitle: TextView? = null
    private var mAddImages: TextView? = null
    private var mAddTextFields: TextView? = null
    private var mTexts: TextView? = null
    private var backImage: ImageView? = null
    var mPlay: ImageButton? = null
    private var mRootView: View? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var filterTextureView: TextureView? = null
    private var progressBar: ProgressBar? = null
    private var progressDialog1: androidx.appcompat.app.AlertDialog? = null
    var mViewModel: CreateVideoViewModel? = null
    private var inputTextData :  List<FontDetails>? = null
    private var isAddedFile = false
    private var txtCustomAudName: TextView? = null
    private var txtCustomAdHeader1: TextView? = null
    private var txtCustomAdDescri1: TextView? = null
    private var txtCustomAdHeader: TextView? = null
    private var txtCustomAdDescri: TextView? = null
    private var txtCustomAudRevert: Button? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var custom_adLayout: LinearLayout? = null
    private var custom_adLayout1: LinearLayout? = null
    private var topCustomAdModel: CustomAdModel? = null
    private var bottomCustomAdModel: CustomAdModel? = null
    private var btnCustomAd: MaterialButton? = null
    private var btnCustomDisAd: MaterialButton? = null
    private var btnCustomAd1: MaterialButton? = null
    private var imgCustom: SimpleDraweeView? = null
    private var imgCustom1: SimpleDraweeView? = null

    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var rateAppDao: RateAppDao? = null
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null
    var isSecondRenExportStarted = false
    private var isLoaded = false
    private var isPermissionsGranted = false
    private var fromCache = false
    private var fromOther = false
    private var mVideoId: String? = null
    private var quizTryCount = 0
    var fileUri = ""
    private var aiFileUri = ""
    private var requestCode = 0
    var removeSuccessfully: Boolean = true
    /**
     * Request codes are distinct so results from crop, single pick and multiple pick can be told
     * apart.
     */
    private val CROP_IMAGE_REQUEST_CODE = 110
    private val PICK_IMAGE_REQUEST_CODE = 111
    private val PICK_MULTIPLE_IMAGES = 112
    private val KEY_TEXTS = "texts"
    private val TEXTS_REQUEST_CODE = 1001
    private val TAG = "CreateVideoFragment"
    private val ARG_QUIZ_DETAILS = "quiz_data"
    private val IMAGE_KEY_PREFIX = "image_"
    private val KEY_TEXTS_COUNT = "texts_count"
    private var errorAlertDialog: AlertDialog? = null
    private val CHAR_LIMIT = "char_limit"
    private var remoteConfig: WatermarkRC? = null
    private var remoteConfigByLang: WatermarkRcItem? = null
    private var pos = 0
    var downlaodProgressBarForShare: DownloadDialog? = null
    var imageList = arrayListOf<String>()
    private var urlList = arrayListOf<String>()
    private var adlist = arrayListOf<String>()
    private var attached = true
    private var isPopUpShown = false
    private lateinit var scaleUpAnim: Animation
    private lateinit var scaleDownAnim: Animation
    private var studioDetail: StudioInfo? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var REQUEST_CODE = 10
    private var colorFiles: ArrayList<VideoUrl> = arrayListOf()
    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl> = arrayListOf()
    private val RC_GALLERY = 1222
    /**
     * Arguments are read lazily. Touching this before the fragment has arguments throws.
     */
    private val safeVarargs: CreateVideoFragmentArgs by navArgs()
    private var notificationManager: NotificationManager? = null

    private var repeated = false
    private var tempDownload = false
    private var tempDownloadPath = ""
    private var videoPathAfterSave = ""
    private var showShareApkPopup = false
    private var shareApkCount = 0
    private var isFirstTime = true
    /**
     * Every assignment is pushed straight into the progress bar. While progressBar is null the
     * value is still stored but nothing is drawn.
     */
    var startingPointForProgress: Int by Delegates.observable(0, changeListener = { _, _, newValue ->
        progressBar?.progress = newValue
    })
    private val BroChillVid = "brochill_vid_channel"
    private var lastSelectedSharingPf: String? = null
    /**
     * Default limit of 20 used until another value is assigned.
     */
    private var charLimit = 20
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var currentExportPercent = 0
    var pauseBeforeFilter = false
    var reloopTimes = 0
    private var isStopForAI = false
    private var progressBarForShare: SavingDialog? = null
    private var isFromMultiSelections: Boolean = false
    lateinit var lensData: CreateVideoLensData

    private lateinit var mCallback: OnTryAgainListener


    private var isFromNotification: String? = null
    private var firstProgComp = false
    private val AUDIO_REQUEST_CODE = 1002

    var paused = false
    /**
     * Activity-result launchers must be registered before the fragment is created. A property
     * initializer meets that rule, so this registration cannot move into a lifecycle callback that
     * runs later.
     */
    var pickerLauncher1 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result -> onPickerLauncher1Result(result) }
    var pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onPickerLauncherResult(result) }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Construction throws if that thread has no Looper.
     */
    var errorHandler: Handler? = Handler()

    /**
     * Built once at construction from device and build values. It does not change during the
     * fragment's lifetime.
     */
    val rendererCrashEvent =
        "AndroidVersion: ${AppController.androidDeviceVersion} , AppVersion: 230 , " +
                "DeviceMANUFACTURER: ${Build.MANUFACTURER} and DeviceModel ${Build.DEVICE}"
    var stoppedRendererManually = false

    private val imagesListListener = object : ImagesListListener {

        override fun pickImage(itemPosition: Int) {
            // The position is recorded before the gallery opens, because the pick result arrives
            // later through a launcher callback.
            setItemPosition(position = itemPosition)
            Utils.log("Pick Image.")
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            this@CreateVideoFragment.openGallery()
        }

        override fun editImage(position: Int, path: ImagesInAePreview) {
            // Marked as a single added file, not a multi-selection, before cropping starts.
            setAddedFile(true)
            setFromMultiSelections(false)

            // AI videos crop from the item's own uri and do nothing when it is null. Other videos
            // crop the path the view model holds at the same position.
            if(isAIVideo()) {
                setItemPosition(position)
                path.uri?.let {
                    startImageCropActivity(it)
                    Log.d("status","ai images editImage : " + it)
                }
            } else {
                setItemPosition(position)
                this@CreateVideoFragment.mViewModel?.selectedImages?.get(position)
                    ?.let { startImageCropActivity(it) }
            }
        }


        // The flag is cleared on entry. While it is false, further delete taps are dropped, so
        // only one removal is in flight at a time.
        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
            // Only one removal is handled at a time
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter?.remove(position)
                // The view model's list is replaced with the adapter's list after the removal, so
                // both hold the same images.
                mViewModel?.selectedImages?.clear()
                mViewModel?.selectedImages = imagesAdapter?.images
                // Runs on the main dispatcher. The removal helper receives this scope rather than
                // creating its own.
                CoroutineScope(Dispatchers.Main).launch {
                    removeImageInBackground(this, path)
                }
                // The count is read after the adapter removal, so the clear and add buttons
                // reflect the reduced size.
                toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)

            }
        }

        // Reordering rebuilds the preview: the old composition is released first, then audio is
        // set again, then the JSON is reloaded with the new image order.
        override fun imagesRearranged(images: MutableList<ImagesInAePreview>) {
            Utils.log("list size from imagesRearranged: ${images.size}")
                aePreview?.release()
                // Audio is restored only when a non-empty path exists and the asset itself carries
                // an audio track.
                if (audioPath != null && audioPath != "") {
                    if (aeAsset?.audioAsset != null) {
                        setAudioToAEPreview(audioPath!!)
                    }
                }
                // Image order in the strings follows the rearranged list, which sets the order in
                // the rendered video.
                val imagesInString = formatImagesInAePreviewToString(images)
                loadNewImagesIntoAeJson(aeAsset?.json1Path, aeAsset?.json2Path, imagesInString)

            AppController.getInstance().putEvent(FirebaseEvents.create_video_image_swipe_actions.name)
        }
    }
    /**
     * Created on first access and kept for the fragment's lifetime. It holds a reference to this
     * fragment.
     */
    val action: Runnable by lazy { ActionRunnable(this) }
    lateinit var secondRendererDownload : ConstraintLayout
    lateinit var secondRendererControllerView : ConstraintLayout
    lateinit var secondRendererWhatsApp : ConstraintLayout

    /**
     * Kotlin runs property initializers in declaration order while the fragment is being
     * constructed, so this check runs before any view or context is attached and can only rely on
     * fields declared above it.
     */
    private val isCrashDevice = isDeviceInCrashList()
    /**
     * These values are shared by every instance and outlive a single fragment. Inside the class,
     * the bare name videoQuizData resolves to the instance property, not the companion one.
     */
    companion object {
        var videoQuizData: Data? = null
        var isRewardFromPreview = false
        var shouldReward = true
    }




}
