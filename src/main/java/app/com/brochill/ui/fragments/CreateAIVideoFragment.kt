/*
 * Builds and previews an AI background-removal video from a quiz template. The user's photos are
 * sent to the view model's remove-background calls, the returned images are written over the local
 * image files, placed into LanSong AE compositions and played in an AECompositionView, and the
 * same view later exports the video for sharing or saving. onCreate reads the navigation args,
 * restores saved image paths from TinyDB, preloads watermark-removal ads in a priority order and
 * observes the AI results. onActivityCreated then calls setupVideoAssets, which reuses or
 * downloads the template files and, once the view model posts the AE asset, loads its JSON and
 * starts the preview. Picker and crop results all arrive in onActivityResult, which dispatches on
 * the request code. The companion's shouldReward flag switches assets, preview layers and share
 * reports to the watermark-free versions.
 */
package app.com.brochill.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.AdPlacementUtils
import app.com.brochill.ads.DynamicAdManager
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.CreateVideoUtil
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.customlottie.CustomLoadingLottie
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.VideoQuizData
import app.com.brochill.di.Injector
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.RemoveLogoAdPriority
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.ui.dialogFragments.ShareVideoDialog
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.ItemMoveCallback
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.Utils.Companion.log
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.Ad
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.LanSongAe.LSOAeDrawableLayerConfig
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import com.lansosdk.videoeditor.AudioEditor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * AI (background-removal) video: the user's photos are sent to the AI filter, the returned images
 * are placed in the template, previewed and exported through the LanSong views, then shared or saved.
 */

class CreateAIVideoFragment : Fragment(),
    View.OnClickListener,EasyPermissions.PermissionCallbacks {
    /**
     * Scoped to the host activity in onCreate, so selectedImages, the AE asset and the audio state
     * live in one view model that the activity's other fragments also see. Most methods
     * dereference it with !!, so they assume onCreate has already run.
     */
    var mViewModel: CreateVideoViewModel? = null

    /**
     * Set in onCreateView only when a quiz is present. downloadAllResources and the local-files
     * observer in setupImagesList dereference it with !!, so both depend on onCreateView having
     * run first.
     */
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null

    private lateinit var rateAppDao: RateAppDao

    /**
     * Counts try-again taps. When it reaches AppConstants().interstitialOffset, the next tap shows
     * an interstitial (onClick) or calls the host callback (sharefromdialog) instead of
     * downloading a new variant, and the count starts again at 0.
     */
    var quizTryCount: Int = 0

    var videoQuizData: Data? = null

    /**
     * Remote-config assets loaded in onAttach. onResume, applyMultipleImages and the local-files
     * observer read it without an isInitialized check; initRemConfig checks first.
     */
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse

    /**
     * True once an export has finished and tempDownloadPath holds its file. Share taps then reuse
     * that file instead of exporting again. resetPreviewVideo sets it back to false, so the next
     * share exports afresh.
     */
    var tempDownload = false

    /**
     * Path of the last finished export, or of its audio-replaced copy after a share.
     * resetPreviewVideo passes it to the preview screen when fromOther is set.
     */
    var tempDownloadPath: String = ""

    /**
     * Path returned by QuizResultDownloadUtils after a download; the download notification opens
     * this file.
     */
    var videoPathAfterSave = ""

    private var shareApkCount: Int = 0

    /**
     * Passed to the preview screen. resetPreviewVideo and onShareVideoSaved set it true only when
     * isPopUpShown was still false.
     */
    var showShareApkPopup =false

    var videotitle: TextView? = null

    lateinit var mContext: Context

    /**
     * Set by transitionMoveCache just before the automatic export that starts at 99% preview
     * progress. onCompleteForNormalVideo then opens the preview screen instead of sharing, and
     * resetPreviewVideo clears it.
     */
    var fromCache = false

    /**
     * Crop output path from the last crop result; handleSingleImageForAI sends it to the AI
     * service.
     */
    var fileUri = ""

    /**
     * Crop output path for single-image AI processing. performAiLogics writes a base64 result onto
     * this file, or a URL result onto its .png sibling.
     */
    var aiFileUri = ""

    /**
     * Lets deleteImage handle one removal at a time. It is cleared when a deletion starts and set
     * again by the coroutine posted to the main dispatcher, so taps that arrive before that
     * coroutine runs are ignored.
     */
    var removeSuccessfully = true

    private var mImagesListRecyclerView: RecyclerView? = null

    private var audioPath: String? = null

    var scaleUpAnim: Animation? = null

    var scaleDownAnim: Animation? = null

    private val safeArgs: CreateAIVideoFragmentArgs by navArgs()

    /**
     * Preview and export view for the LanSong compositions. It is bound in initViews, released
     * before each rebuild, and started in startAEPreview.
     */
    var aePreview: AECompositionView? = null

    /**
     * Asset posted by the view model's getmAeAsset observer. It holds the drawables, the color and
     * mask video paths and the audio asset that startAEPreview layers.
     */
    var aeAsset: AEAsset? = null

    /**
     * True once an export result has been used, either by opening the preview or by saving the
     * file. onCompleteForNormalVideo and the 99% check in startAEPreview skip further work until
     * resetPreviewVideo clears it.
     */
    var firstProgComp = false

    var backImage: ImageView? = null

    /**
     * Set before the audio picker opens. The next view-available callback in resetPreviewVideo
     * clears it and skips starting the preview that one time.
     */
    var isFromActivityResult = false

    /**
     * ProgressDialogUtil created in onActivityCreated; hideProgressDialog releases it and sets it
     * to null.
     */
    private var progressDialog: ProgressDialogUtil? = null

    /**
     * Lottie loading dialog built by initAlertDialog. It is lateinit, and the observers set up in
     * onCreate read it, so onCreateView must call initAlertDialog before any download or AI result
     * can arrive.
     */
    lateinit var progressDialog1: androidx.appcompat.app.AlertDialog

    /**
     * Request code passed to EasyPermissions when checkPermissions asks for storage access.
     */
    private val RC_GALLERY = 1222

    private val AUDIO_REQUEST_CODE = 1002

    var mPlay: ImageButton? = null

    private var sharelayout: LinearLayout? = null

    /**
     * Share target picked by the last tap: a package name, "facebook", "download" or null for a
     * plain share. shareVideo reads it when the export finishes, to decide how the file is
     * delivered.
     */
    private var lastSelectedSharingPf: String? = null

    /**
     * Notification channel id. createNotificationChannel registers it and showDownloadNotification
     * posts on it, so both must use the same value.
     */
    private val BroChillVid = "brochill_vid_channel"

    private var notificationManager: NotificationManager? = null

    /**
     * Paths of the ai_-prefixed copies of picked images. In a multi-image AI batch, downloadImages
     * writes result i onto imageList[i], so the order must match the order sent to
     * removeMultipleImageBg.
     */
    private var imageList = ArrayList<String>()

    /**
     * AI result URLs, refilled from each batch response. Index i belongs to imageList[i].
     */
    private var urlList = ArrayList<String>()

    /**
     * Adapter behind the horizontal image list, created in setupImagesList with
     * imagesListListener. Its images list is also the view model's selection after a delete.
     */
    var imagesAdapter: ImagesAdapter? = null

    /**
     * Request codes handled by onActivityResult. The two picker launchers forward their results
     * with PICK_IMAGE_REQUEST_CODE and PICK_MULTIPLE_IMAGES; crop, texts and audio come through
     * startActivityForResult.
     */
    val CROP_IMAGE_REQUEST_CODE = 110

    val PICK_IMAGE_REQUEST_CODE = 111

    val PICK_MULTIPLE_IMAGES = 112;

    val TEXTS_REQUEST_CODE = 1001;

    /**
     * Intent keys for the texts editor: KEY_TEXTS carries the current texts and KEY_TEXTS_COUNT
     * the number of fields.
     */
    val KEY_TEXTS = "texts";

    private val TAG = "CreateAIVideoFragment"

    val ARG_QUIZ_DETAILS = "quiz_data"

    var fromOther = false

    /**
     * Prefix for image slot keys: slot 2 gets the key image_2. The same key names the adapter
     * entry and the AE image changed by updateAEassetImage, and setupImagesList keeps only local
     * files whose names contain it.
     */
    val IMAGE_KEY_PREFIX = "image_"

    val KEY_TEXTS_COUNT = "texts_count"

    var REQUEST_CODE = 10

    /**
     * Watermarked and watermark-free video variants. onCreate points them at the quiz's own lists
     * with a cast, not a copy, so downloadColorFile's removeAt(0) also shortens the lists inside
     * videoQuizData.
     */
    private var colorFiles = ArrayList<VideoUrl>()

    private var colorFiles2 = ArrayList<NoWaterMarkVideoUrl>()

    /**
     * False until the first picker or crop result. Once it is true, initAlertDialog is run again
     * so the loader shows the AI_FILTERS animation and its text instead of the default loading
     * one.
     */
    private var isInit = false

    /**
     * Host activity as OnTryAgainListener. It is set in onAttach and cleared in onDetach, and
     * sharefromdialog's try-again path calls it with !!.
     */
    private var mCallback: OnTryAgainListener? = null

    private var card_share: CardView? = null

    /**
     * Saving dialog from initProgressBarForShare. It is shown during audio merges and hidden with
     * the download dialog.
     */
    private var progressBarForShare: SavingDialog? = null

    private var txtCustomAudRevert: Button? = null

    private var removeWmarkBtn: TextView? = null

    private var txtCustomAudName: TextView? = null

    private var replaceAudioTextView: TextView? = null

    private var replaceAudConst: ConstraintLayout? = null

    private var clearImagesTextView: TextView? = null

    var dialog: Dialog? = null

    /**
     * Download dialog shown on every share tap. Export progress updates its bar and text, and
     * onPause and the error listener dismiss it.
     */
    private var downlaodProgressBarForShare: DownloadDialog? = null

    /**
     * Custom banner containers bound in initViewsSecond and filled by the custom-ad observers.
     */
    var custom_adLayout: LinearLayout? = null

    var custom_adLayout1: LinearLayout? = null

    /**
     * When true, populateNativeAdView destroys an incoming native ad instead of showing it;
     * resetPreviewVideo sets it to false.
     */
    var paused = false

    /**
     * Set by the share, download and platform taps. While true, preview progress no longer moves
     * the bar, and onResume clears it and rebuilds the preview through resetPreviewVideo.
     */
    var shareButtonClicked = false

    /**
     * Whether the share-app popup has already been offered for this video. The first share
     * completion sets it, so showShareApkPopup is true only once per video.
     */
    var isPopUpShown = false

    private var sharebutton: LinearLayout? = null

    private var share_layout2: LinearLayout? = null

    /**
     * Ad objects kept until shown. The remove-watermark touch listener tries them in a fixed
     * order, and onDestroyView and onDestroy drop or destroy them.
     */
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

    /**
     * Dynamic ad holders bound in initViews. loadDynamicAdTop and loadDynamicAdBottom size, show
     * or hide them.
     */
    private lateinit var topAdPlaceHolder: FrameLayout

    private lateinit var bottomAdPlaceHolder: FrameLayout

    private var topCustomAdModel: CustomAdModel? = null

    private var bottomCustomAdModel: CustomAdModel? = null

    /**
     * Index in adlist of the ad type now loading. loadNextAd moves it forward, and
     * renderVideoAgain reloads the interstitial at this index.
     */
    private var pos = 0

    private var progressBar: ProgressBar? = null

    /**
     * Error dialog for a null AE asset. It is null when none exists yet, so the next failure
     * builds a new one.
     */
    private var errorAlertDialog: AlertDialog? = null

    private var studioDetail: StudioInfo? = null

    /**
     * Ad type names in priority order, read from RemoveLogoAdPriority in onCreate. The names acted
     * on are rewarded_video, interstitial and rewarded_interstitial; any other name loads nothing
     * and ends the chain.
     */
    private var adlist = ArrayList<String>()

    /**
     * True until the first preview start; that start pauses AI playback after 500 ms.
     */
    private var isFirstTime = true

    private var mTexts: TextView? = null

    private var mAddTextFields: TextView? = null

    /**
     * Request code of the latest activity result. performAiLogics reads it to tell a single
     * cropped image (CROP_IMAGE_REQUEST_CODE) from a multi-image batch.
     */
    private var requestCode: Int = 0

    /**
     * Set when a crop starts from editImage. The crop result then replaces the image directly
     * without calling the AI service, and picker results reset it to false.
     */
    private var isAddedFile: Boolean = false

    /**
     * Navigation argument; backImageClk compares it with "notifications" to decide whether to
     * start the dashboard.
     */
    var isFromNotification: String? = null

    /**
     * Localized remove-image labels from initRemConfig. It stays uninitialised when no entry
     * matches the language, so readers check isInitialized.
     */
    private lateinit var removeImagebyLang: RemoveImagePojo

    /**
     * Id of the video variant whose color file is used or downloaded, taken from the head of the
     * active variant list.
     */
    private var mVideoId: String? = null

    /**
     * Set when a multi-pick returned exactly one image that was sent to crop. The crop result then
     * goes through handaleMultipleImageForAI, and saveBitmap applies the result with
     * applyMultipleImages.
     */
    var isFromMultiSelections = false

    /**
     * True only when the language remote config enables the button. showRemoveWaterMarkButton also
     * requires noWaterMarkVideoExist, and hideRemoveWaterMarkButton resets it to false for good.
     */
    var shouldShowRemoveWmBt: Boolean = false

    /**
     * Parsed from the remove_watermark remote config key in onCreate. getRcByLang picks the entry
     * for the current language into remoteConfigByLang.
     */
    private var remoteConfig: WatermarkRC? = null

    private var remoteConfigByLang: WatermarkRcItem? = null

    /**
     * Localized add and replace labels from initRemConfig. It stays uninitialised when no entry
     * matches the language, so every reader checks isInitialized and falls back to string
     * resources.
     */
    private lateinit var addOrReplaceImage: AddOrReplaceImages

    private var isPermissionsGranted: Boolean = false

    private var mAddImages: TextView? = null

    /**
     * Root of the inflated layout. It is made visible once the AE asset arrives, and
     * loadNativeAdTop finds its ad slot through it.
     */
    private var mRootView: View? = null

    /**
     * Adapter callbacks. itemPosition, kept on the listener, records the slot that a pick or crop
     * result should replace; resetImage and replaceImage read it later.
     */
    private val imagesListListener = object : ImagesListListener() {
        override fun imagesRearranged(images: List<ImagesInAePreview>) {
            Utils.log("list size from imagesRearranged: ${images.size}")
            // The preview is released first because loadNewImagesIntoAeJson reloads both
            // compositions and starts a fresh preview in its size callback.
            aePreview?.release()

            // The custom audio is set again only when a path exists and the asset carries an audio
            // asset.
            if (this@CreateAIVideoFragment.audioPath != null && this@CreateAIVideoFragment.audioPath != "") {
                if (this@CreateAIVideoFragment.aeAsset?.audioAsset != null) setAudioToAEPreview(
                    this@CreateAIVideoFragment.audioPath!!
                )
            }
            // Empty slots become null, so list positions still line up with the image layers.
            val imageUrlsAsString = formatImagesInAePreviewToString(images)
            loadNewImagesIntoAeJson(
                this@CreateAIVideoFragment.aeAsset?.json1Path,
                this@CreateAIVideoFragment.aeAsset?.json2Path,
                imageUrlsAsString
            )
            // Reorders are counted as an analytics event.
            AppController.getInstance()
                .putEvent(FirebaseEvents.create_video_image_swipe_actions.name)

        }

        override fun pickImage(itemPosition: Int) {
            // The slot is stored before the gallery opens. The pick later reaches onActivityResult
            // through pickerLauncher and goes on to the crop screen.
            this.itemPosition = itemPosition
            Utils.log("Pick Image.")
            openGallery()
        }

        override fun editImage(position: Int, path: ImagesInAePreview) {
            // Marks the crop as an edit, so onActivityResult puts the result into this position
            // without an AI call.
            isAddedFile = true
            Log.d(
                "status",
                " originalPath -: ${
                    AppPreferences.getInstance().getString(File(path.uri).name)
                } "
            )
            itemPosition = position
            path.uri?.let {
                startImageCropActivity(it)
            }

        }

        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            // A second delete while the previous one is still pending is ignored.
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter?.remove(position)
                // When the view model holds a different list object from the adapter's, that list
                // is cleared and the view model is pointed at the adapter's list, so both read one
                // list from here on.
                if (mViewModel?.selectedImages !== imagesAdapter?.images) mViewModel?.selectedImages?.clear()
                mViewModel?.selectedImages = imagesAdapter?.images
                // launch on the main dispatcher queues the block behind the current work, so
                // removal is enabled again only after this handler has returned.
                CoroutineScope(Dispatchers.Main).launch {
                    // Allow the next removal once this one has been handled
                    Utils.log("Image removed: ${path.uri}")
                    removeSuccessfully = true
                }
                // Labels are refreshed for the new count; a count of 0 hides the clear button and
                // the list.
                toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)
            }
        }

    }

    /**
     * Both launchers are registered as field initialisers, so they exist before the fragment is
     * created, as registerForActivityResult requires. Each one forwards into onActivityResult with
     * a fixed request code, so all result handling stays in one place.
     */
    private var pickerLauncher1: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(PICK_MULTIPLE_IMAGES, result.resultCode, result.data)
        }

    private var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(PICK_IMAGE_REQUEST_CODE, result.resultCode, result.data)
        }

    /**
     * True while a multi-image AI batch is in flight. It is cleared when the results are applied
     * and when any activity result arrives.
     */
    var isStopForAI: Boolean = false

    /**
     * Chooses the add and clear labels from the image count. Example: 3 images in a 5-image quiz
     * take the else branch, so the add label is formatted with 5 and the clear label with the
     * adapter count of 3. The clear button shows only when clearImageEnable is set.
     */
    private fun toggleClearImageAndAddImagesButton(imagesCount: Int) {
        when (imagesCount) {
            0 -> {
                Log.d("status", " add images called : $imagesCount ")
                initAddImagesTextView()
                initClearImagesTextView()
                clearImagesTextView?.visibility = View.GONE
                mImagesListRecyclerView?.visibility = View.GONE
            }
            // One image: the add label becomes the single replace text, localized when available.
            1 -> {
                // Localized labels fall back to the bundled strings until they are loaded
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    addOrReplaceImage.replaceImage!!
                } else {
                    resources.getString(R.string.upload_one_photo)
                }
                // clearImageEnable comes from initRemConfig. When it is off, the button is hidden
                // but its text is still reset.
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.apply {
                        visibility = View.VISIBLE
                        text = if (::removeImagebyLang.isInitialized) removeImagebyLang.removeImage!!
                        else resources.getString(R.string.remove_one_photo)
                    }
                } else {
                    clearImagesTextView?.apply {
                        visibility = View.GONE
                        text = resources.getString(R.string.remove_one_photo)
                    }
                }
            }
            else -> {
                // Any other count: the localized plural replace text is formatted with the
                // required count, with the bundled format as fallback.
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    String.format(addOrReplaceImage.replaceImages!!, videoQuizData?.inputImagesCount)
                } else {
                    String.format(getString(R.string.upload_no_photos), videoQuizData?.inputImagesCount)
                }
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.apply {
                        visibility = View.VISIBLE
                        text = if (::removeImagebyLang.isInitialized) String.format(removeImagebyLang.removeImages!!, imagesAdapter?.imagesCount())
                        else String.format(getString(R.string.remove_multiple_photo), imagesAdapter?.imagesCount())
                    }
                } else {
                    clearImagesTextView?.apply {
                        visibility = View.GONE
                        text = String.format(getString(R.string.remove_multiple_photo), imagesAdapter!!.getImages().size)
                    }
                }
            }
        }
    }

    /**
     * Converts adapter entries to their URIs. Null or empty URIs become null, so positions are
     * kept.
     */
    private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String?> {
        val imageList = mutableListOf<String?>()
        for (image in images) {
            if (image.uri.isNullOrEmpty()) {
                imageList.add(null)
            } else {
                imageList.add(image.uri!!)
            }
        }

        return imageList.toList()
    }

    /**
     * Loads both composition JSONs asynchronously, swaps in the new first drawable, gives it the
     * images at the quiz video size, and replaces the JSON asset. It then sets the draw-pad size
     * and starts the preview inside the size callback, so playback begins only once the pad is
     * sized. A null or empty drawable array only logs.
     */
    private fun loadNewImagesIntoAeJson(json1Path: String?, json2Path: String?, images: List<String?>) {
        LSOLoadAeJsons.loadAsync(context, arrayOf(json1Path, json2Path)) { drawables ->
            if (drawables != null && drawables.isNotEmpty()) {
                aeAsset?.drawable1 = null
                aeAsset?.drawable1 = drawables[0]
                // The quiz video width and height are dereferenced with !!, so a quiz without them
                // throws here.
                aeAsset?.showImages(context, images, videoQuizData?.videoWidth!!, videoQuizData?.videoHeight!!)
                aeAsset?.replaceJsonAsset()
                if (aeAsset?.drawable1 != null)
                    aePreview!!.setDrawPadSize(aeAsset?.drawable1?.jsonWidth!!, aeAsset?.drawable1?.jsonHeight!!) { width, height ->
                        try {
                            startAEPreview()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            } else {
                Utils.log("drawable are null")
            }
        }
    }

    /**
     * Stores the paths in TinyDB under "images"; onCreate reads this key back to restore the
     * selection.
     */
    private fun saveImagesLocal(images: List<String?>) {
        val db = TinyDB(requireContext())
        db.putListString("images", ArrayList(images))
    }

    /**
     * Drops the host callback and removes the observers added with this fragment as owner on both
     * custom-ad events. mViewModel must be set, as onCreate does.
     */
    override fun onDetach() {
        super.onDetach()
        mCallback = null
        Utils.log("onDetach")
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)
        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
    }

    /**
     * Builds a new instance with the quiz under ARG_QUIZ_DETAILS. onCreate reads its inputs from
     * the navigation safe args.
     */
    fun newInstance(quizData: Data?): CreateAIVideoFragment {
        val fragment = CreateAIVideoFragment()
        val args = Bundle()
        args.putParcelable(ARG_QUIZ_DETAILS, quizData)
        fragment.arguments = args
        return fragment
    }

    /**
     * The host must implement OnTryAgainListener, or a RuntimeException is thrown. The
     * remote-config assets are loaded here, so createVideoAssetsResponse exists before
     * onCreateView and onResume read it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()
        if (context is OnTryAgainListener) {
            try {
                mContext = context
                mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
            }
        } else {
            throw RuntimeException("$context must implement $TAG")
        }
    }

    /**
     * Loads a rewarded ad. On success the remove-watermark button shows unless the user is already
     * rewarded. A load failure, or a later failure to show, moves on to the next type in adList
     * through loadNextAd. Returns at once when the fragment has no context.
     */
    fun createAndLoadRewardedAd(adUnitId: String, adList: List<String>?, position: Int) {
        val context = context ?: return
        RewardedAd.load(
                context.applicationContext, adUnitId, adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        mRewardedAd = rewardedAd
                        Utils.log("RewardedAd loaded success-- shouldReward: $shouldReward noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}")
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        // Only a failure to show is handled here; the reward itself is handled
                        // where the ad is shown.
                        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                loadNextAd(adList, position)
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Utils.log("rewardedAd failed to load: $adError")
                        mRewardedAd = null
                        loadNextAd(adList, position)
                    }
                })
    }

    /**
     * Advances to the next ad type. Example: with the list [rewarded_video, interstitial], a
     * failure at 0 sets pos to 1 and loads the interstitial; a failure at 1, the last index, loads
     * nothing more. adlist must not be null.
     */
    fun loadNextAd(adlist: List<String>?, position: Int) {
        // Only move on when another ad type follows the current one
        if (position < adlist!!.size - 1) {
            Utils.log("position before incc" + position)
            pos = position + 1
            Utils.log("position after incc" + pos)

            when (adlist[pos]) {
                "rewarded_video" -> {
                    createAndLoadRewardedAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", adlist, pos)
                }
                "interstitial" -> {
                    loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
            }
        }
    }

    /**
     * Same pattern as createAndLoadRewardedAd for a rewarded interstitial. The button state is set
     * before the ad is stored.
     */
    fun createAndLoadRewardedInterstitialAd(adUnitId: String, adList: List<String>?, position: Int) {
        val adRequest = AdRequest.Builder().build()
        val context = context?: return
        RewardedInterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                    super.onAdLoaded(rewardedAd)
                    if (!shouldReward) {
                        showRemoveWaterMarkButton()
                    } else {
                        hideRemoveWaterMarkButton()
                    }
                    this@CreateAIVideoFragment.rewardedInterstitialAd= rewardedAd
                    this@CreateAIVideoFragment.rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            loadNextAd(adList, position)
                        }
                    }
                    Utils.log( "RewardedInterstitialAd loaded success");
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Utils.log( "RewardedInterstitialAd failed to load  index: " + position + adError.message + " code:" + adError.code +" trying to load interstitial ads...");

                    rewardedInterstitialAd = null
                    loadNextAd(adList, position)
                }
            })
    }

    /**
     * onCreate order matters. The view model, DAO and remote config come first, the ad preload
     * uses adlist, and the navigation args fill the quiz before the images are restored. The
     * observers need progressDialog1, which onCreateView creates before any result can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", " Bg Remove onCreate called")
        // Scoped to the activity, so the selection and AE state are shared with the activity's
        // other fragments.
        mViewModel = ViewModelProviders.of(requireActivity(), Injector.createVideoFactory(context))[CreateVideoViewModel::class.java]
        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: " + CreateVideoActivity.pauseAndPlay)


        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()

        // Must run before getRcByLang, which reads remoteConfig.
        getRemoveWatermarkRemoteConfig()

        val lang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $lang")
        remoteConfigByLang = getRcByLang(lang)


        // Records this visit in the rate-app table.
        Utils.updateTriesInDb(rateAppDao)

        // The stored priority JSON decides which ad type preloads. Its first entry starts the
        // chain, and loadNextAd handles failures from there.
        if (AppPreferences.getInstance().getRemoveLogoAdPriority() != null) {
            val priorityModel: RemoveLogoAdPriority =
                    Gson().fromJson(
                            AppPreferences.getInstance().getRemoveLogoAdPriority(),
                            RemoveLogoAdPriority::class.java
                    )
            priorityModel.priority?.let {
                adlist.addAll(it)
            }
            if (adlist.isNotEmpty()) {
                Utils.log("proirity size:: " + adlist.size)

                // The first entry decides which ad type is preloaded
                when (adlist[0]) {
                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd(
                                "YOUR_REWARDED_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }

                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark(
                                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }

                    "rewarded_interstitial" -> {
                        Utils.log("createAndLoadRewardedInterstitialAd from onCreate")
                        createAndLoadRewardedInterstitialAd(
                                "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }
                }
            } else {
                Utils.log("no removeLog ad prority list so hiding removelogo button.")
            }
        } else {
            Utils.log("remove logo ad priority is null")
        }


        // Scale animations that give touch feedback on the remove-watermark button.
        scaleUpAnim =
                Utils.getScaleUpAnim(context)
        scaleDownAnim =
                Utils.getScaleDownAnim(context)
        // The navigation args supply the quiz, studio details, popup flags and any custom audio
        // path.
        videoQuizData = safeArgs.videoQuizData
        isFromNotification = safeArgs.isFromNotification
        studioDetail = safeArgs.studioModel
        showShareApkPopup = safeArgs.showPopUp
        isPopUpShown = safeArgs.isPopShown
        audioPath = safeArgs.audioPath

        // Restores the images saved by saveImagesLocal: only files still on disk, at most
        // inputImagesCount of them, and then fillRequiredCount repeats from the start. Example: 5
        // required and 2 surviving files a, b give a, b, a, b, a.
        val selectedImages = TinyDB(requireContext()).getListString("images")
        mViewModel?.selectedImages?.clear()
        for(imagePath in ArrayList(selectedImages)){
            if(File(imagePath).exists()){
                if(mViewModel?.selectedImages?.size == videoQuizData?.inputImagesCount) break
                mViewModel?.selectedImages?.add(imagePath)
                Log.d("status", " images exist : $imagePath")
            }else{
                Log.d("status", " images not exist : $imagePath")
            }
        }
        mViewModel?.selectedImages?.let {images-> fillRequiredCount(0, images) }
        // The variant lists are cast to ArrayList, so the quiz's lists must be ArrayLists.
        if (videoQuizData != null) {
            colorFiles2 = videoQuizData?.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = videoQuizData?.videoUrls as ArrayList<VideoUrl>
            sendGoogleAnalytics()
        }

        // The try-again interstitial loads only when ads and native ads are enabled.
        if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd()) {
            loadInterstitialAd()
        }

        // Reward dialog shown after a watermark-removal ad. It cannot be cancelled, so only its
        // close image, wired by the ad callbacks, dismisses it.
        getContext()?.let {
            dialog = Dialog(requireContext())
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(R.layout.watermark_removed_layout)
            val window: Window? = dialog?.window
            window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }



        // The fragment is the lifecycle owner here, so this observer stops with the fragment.
        mViewModel!!.appShareLiveEvent.observe(this) { error ->
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            // Errors from the share reporting calls close the loader and show the message.
            showDialog(error.message.toString())
            Log.d("status", " api error : " + error.message)
        }


        // AI results: any data goes to performAiLogics, and null data shows a toast.
        // progressDialog1 is dismissed either way.
        mViewModel!!.aiFeatureImages.observe(this) { it ->
            if (it.data != null) {
                val response: BgRemoveResponse = it.data as BgRemoveResponse
                Log.d("status", " BgRemoveResponse : " + Gson().toJson(response))
                if (progressDialog1.isShowing) progressDialog1.dismiss()
                performAiLogics(response)
            } else {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog1.isShowing) progressDialog1.dismiss()
            }
        }
    }

    /**
     * Routes an AI response. A single cropped image (requestCode equals CROP_IMAGE_REQUEST_CODE)
     * is written to aiFileUri; anything else is treated as a batch downloaded into imageList. A
     * non-success status with data shows data[0] as the error, and a response with empty data
     * changes nothing.
     */
    private fun performAiLogics(response: BgRemoveResponse) {
        if (response.status == "success" && response.data.isNotEmpty()) {
            if (requestCode == CROP_IMAGE_REQUEST_CODE) {
                val url = response.data[0]
                Log.d("status", " url : " + url + " file path " + aiFileUri + " type " + response.type)
                // Without a crop path there is no file to write, so the result is dropped.
                if (aiFileUri.isNotEmpty()) {
                    val file: File = File(aiFileUri)
                    if (response.type == "url") {
                        Log.d("status", " called block1")
                        // URL results are saved by saveBitmap next to the crop file with a .png
                        // extension, so ai_x.jpg becomes ai_x.png.
                        val imagePath: String = changeExtension(file, ".png").absolutePath
                        saveBitmap(url, imagePath)
                    } else if (response.type == "base64") {
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        Log.d("status", " called block2")
                        // base64 results are decoded and written as PNG over the crop file itself,
                        // keeping its original name.
                        val bitmap = CommonUtils.convertBase64Image(url)
                        try {
                            file.createNewFile()
                            val fileOutputStream: OutputStream = FileOutputStream(file)
                            try {
                                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            } finally {
                                fileOutputStream.close()
                            }
                            // The slot is updated before the preview is released and rebuilt, so
                            // the new frame uses the AI image.
                            resetImage(file.absolutePath)
                            aePreview?.release()

                            resetPreviewVideo()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    } else {
                        // Any other response type is also decoded as base64 and handled the same
                        // way.
                        Log.d("status", " called block3")
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        val bitmap = CommonUtils.convertBase64Image(response.data[0])
                        try {
                            file.createNewFile()
                            val fileOutputStream: OutputStream = FileOutputStream(file)
                            try {
                                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            } finally {
                                fileOutputStream.close()
                            }
                            resetImage(file.absolutePath)

                            aePreview?.release()

                            resetPreviewVideo()

                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    }
                }
            } else {
                // Batch path: the URLs are kept in urlList, and downloadImages(0) saves them one
                // by one into the imageList files.
                for (url in response.data) Log.d("status", " url $url")
                Log.d("status", " multiple images called")
                urlList.clear()
                for (a in response.data) urlList.add(a)
                // The loader stays up across the whole batch download.
                if (!progressDialog1.isShowing) progressDialog1.show()
                Log.d("status", " start download for imageList : " + imageList.size + ", urlList : " + urlList.size)
                downloadImages(0)
            }
        } else if (response.data.isNotEmpty()) {
            // Failure status with data: the loader closes and data[0] is shown.
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            // show error
            Toast.makeText(requireContext(), "AI error : " + response.data[0], Toast.LENGTH_LONG).show()
        }
    }

    // Downloads the AI result images one after another into the matching image files,
    // then applies all of them once the last one is saved
    fun downloadImages(index: Int) {
        // Recursion advances only after file index has been written, and stops at the shorter of
        // the two lists. Example: 3 images and 2 URLs write 2 files, then the third call applies
        // all 3 paths. A load or write failure closes the loader and ends the chain, so
        // applyMultipleImages does not run.
        if (imageList.size > index && urlList.size > index) {
            Glide.with(mContext)
                    .load(urlList[index])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            val file: File = File(imageList[index])
                            // Glide's drawable is cast to BitmapDrawable, and the PNG then
                            // overwrites the ai_ copy at imageList[index].
                            val bitmap = (resource as BitmapDrawable).bitmap
                            try {
                                file.createNewFile()
                                val fileOutputStream: OutputStream = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                                fileOutputStream.close()
                                downloadImages(index + 1)
                                Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                            } catch (e: Exception) {
                                Log.d("status", "Error while saving image!" + e.message)
                                e.printStackTrace()
                                requireActivity().runOnUiThread(Runnable {
                                    if (progressDialog1.isShowing) progressDialog1.dismiss()
                                })
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            Log.d("status", "onLoadCleared...")
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            Log.d("status", "onLoadFailed glide image")
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    })
        } else if(imageList.isNotEmpty()){
            // All available results are written; the batch flag is cleared before the images are
            // applied.
            isStopForAI = false
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            Log.d("status", "downloadImages applied image for : ${imageList.size}, dialog : ${progressDialog1.isShowing}")
            applyMultipleImages(imageList)
        }
    }

    /**
     * Replaces the part after the last dot, so photo.jpg with .png gives photo.png in the same
     * folder. For a name with no dot, lastIndexOf returns -1 and substring throws.
     */
    fun changeExtension(f: File, newExtension: String): File {
        var name = f.name
        //removing the extension from the filename.
        name = name.substring(0, name.lastIndexOf('.'))
        return File(f.parent, name + newExtension)
    }

    /**
     * Closes progressDialog1 on the UI thread while the fragment is visible, so Glide and
     * background callbacks can call it.
     */
    fun dismissDialog() {
        if (isVisible) {
            try {
                requireActivity().runOnUiThread {
                    if (progressDialog1.isShowing) {
                        progressDialog1.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Downloads url with Glide and writes it as a full-quality PNG to imagePath, then applies it:
     * as a one-image batch when isFromMultiSelections is set, otherwise into the current slot
     * through resetImage. Success and failure both close the loader.
     */
    fun saveBitmap(url: String, imagePath: String) {
        val imageFile = File(imagePath)
        try {
            Glide.with(mContext).load(url).into(object : CustomTarget<Drawable?>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    Log.d("status", "onLoadCleared...")
                    dismissDialog()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Log.d("status", "onLoadFailed glide image")
                    dismissDialog()
                }

                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable?>?
                ) {
                    val bitmap = (resource as BitmapDrawable).bitmap
                    var fos: OutputStream? = null
                    try {
                        imageFile.createNewFile()
                        fos = FileOutputStream(imageFile)
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fos
                        ) // saving the image to a file
                        fos.close()

                        // A multi-pick that produced one cropped image: applyMultipleImages fills
                        // the list up to the required count.
                        if (isFromMultiSelections) {

                            val list = ArrayList<String>()
                            list.add(imageFile.absolutePath)

                            applyMultipleImages(list)

                        } else {
                            resetImage(imageFile.absolutePath)
                        }

                        // The preview is released and rebuilt so the new image appears.
                        aePreview?.release()
                        resetPreviewVideo()
                        dismissDialog()
                        Log.d(
                            "status",
                            "Image Saved! and AI feature applied " + imageFile.absolutePath
                        )
                    } catch (e1: Exception) {
                        Log.d("status", "Error while saving image!" + e1.message)
                        e1.printStackTrace()
                        dismissDialog()
                    }
                }
            })
        } catch (e: Exception) {
            showDialog(e.localizedMessage)
            dismissDialog()
            Log.d("status", " e: " + e.message)
        }
    }

    /**
     * Picks the localized remove and add/replace labels. The language is english when
     * isOnlyEnglish is set, otherwise the selected language, compared ignoring case, and the first
     * match wins. It is called in onCreateView before initViews, so the labels exist when the
     * views are set up.
     */
    private fun initRemConfig() {
        val onlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")

        if (this::createVideoAssetsResponse.isInitialized) {
            if (createVideoAssetsResponse.removeImageOption != null) {
                val byLangsRem = createVideoAssetsResponse.removeImageOption?.byLangs
                if (byLangsRem!=null){
                    val allListRte: MutableList<RemoveImagePojo> = ArrayList()
                    for (item in byLangsRem) {
                        if (item.lang.equals(
                                if (onlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(),
                                ignoreCase = true
                            )
                        ) {
                            allListRte.add(item)
                        }
                    }
                    if (allListRte.isNotEmpty()) {
                        removeImagebyLang = allListRte[0]
                    }
                }

            }

            // Only a true enable flag turns clearImageEnable on; this method never turns it off.
            if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                mViewModel?.clearImageEnable = true

            }
            if (createVideoAssetsResponse.addOrReplaceImageOption != null) {

                val byLangsAdd = createVideoAssetsResponse.addOrReplaceImageOption?.byLangs
                val allList: MutableList<AddOrReplaceImages> = ArrayList()
                if (byLangsAdd != null) {
                    for (item in byLangsAdd) {
                        if (item.lang.equals(
                                if (onlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(),
                                ignoreCase = true
                            )
                        ) {
                            allList.add(item)
                        }
                    }
                }
                if (allList.isNotEmpty()) {
                    addOrReplaceImage = allList[0]
                }
            }

        }
    }

    /**
     * Returns the watermark entry whose lang equals lang, ignoring case. The loop keeps going
     * after a match, so with duplicates the last match wins. Returns null when remoteConfig or its
     * list is missing.
     */
    private fun getRcByLang(lang: String): WatermarkRcItem? {
        var wmRcItem: WatermarkRcItem? = null
        if (remoteConfig != null) {
            val listOfWaterMarkRc = remoteConfig!!.listOfWaterMarkRc
            if (listOfWaterMarkRc != null) {
                for (item in listOfWaterMarkRc) {
                    if (item.lang.equals(lang, ignoreCase = true)) {
                        wmRcItem = item
                    }
                }
            }
        }
        return wmRcItem
    }

    /**
     * Loads an Audience Network interstitial. A load success or error updates the remove-watermark
     * button, and dismissing the shown ad records the try and wires the reward dialog's close
     * image.
     */
    private fun loadFANInterstitialAd(
        adId: String,
        adlist: List<String>?,
        position: Int
    ) {

        interstitialAdFAN = com.facebook.ads.InterstitialAd(activity, adId)

        // Set a listener to get notified on changes or when the user interact with the ad.
        val listener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial ad displayed callback
                Utils.log("Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
                Utils.log("Interstitial ad dismissed.")
                // The reward dialog must exist; the cast throws when dialog is null.
                val ivClose = dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.getQuizId())

                ivClose.setOnClickListener {

                    // Closing the dialog unlocks the watermark-free video. shouldReward switches
                    // downloadAllResources to the color2/mask2 assets before the preview restarts,
                    // and the button is hidden for good.
                    shouldReward = true

                    downloadAllResources()
                    startAEPreview()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE

                }
                if (dialog != null) {
                    dialog?.show()
                }
            }

            override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
                // Ad error callback
                Utils.log(
                    "Interstitial ad failed to load: " + adError?.errorMessage + adError?.errorCode
                )

                hideRemoveWaterMarkButton()
            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
                if (!shouldReward) {
                    showRemoveWaterMarkButton()
                } else {
                    hideRemoveWaterMarkButton()
                }
                Utils.log("Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
                Utils.log("Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
                Utils.log("Interstitial ad impression logged!")
            }
        }

        // The listener is attached through the load config, so the callbacks above fire for this
        // load.
        interstitialAdFAN!!.loadAd(
            interstitialAdFAN!!.buildLoadAdConfig()?.withAdListener(listener)?.build()
        )
    }

    /**
     * Builds a fresh AdRequest on every read.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Preloads the interstitial that the try-again button shows on every interstitialOffset-th
     * tap.
     */
    private fun loadInterstitialAd() {

        if (activity != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                requireContext(),
                resources.getString(R.string.ad_interstitial_try_again_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                    }
                })
        }
    }

    /**
     * Loads an interstitial for watermark removal. Its full-screen callback is an
     * InterstitialFullScreenCallback built with this fragment, adlist and position. On failure the
     * chain moves on to the next ad type.
     */
    fun loadInterstitialAdForRemoveWaterMark(
            adUnitId: String,
            adlist: List<String>?,
            position: Int
    ) {
        if (activity != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                requireActivity().applicationContext,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        super.onAdLoaded(interstitialAd)

                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }

                        mInterstitialAdNoWatermark = interstitialAd
                        Utils.log("mInterstitialAdNoWatermark loaded success ")

                        mInterstitialAdNoWatermark?.fullScreenContentCallback = InterstitialFullScreenCallback(this@CreateAIVideoFragment, adlist, position)


                    }

                    override fun onAdFailedToLoad(loadError: LoadAdError) {

                        super.onAdFailedToLoad(loadError)

                        Utils.log("mInterstitialAdNoWatermark failed to load... index: "+ position+" "+loadError.message +" "+ loadError.code+" ")

                        loadNextAd(adlist!!, position)

                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.create_video_fragment, container, false)
        // Keeps the screen on while the video is built and previewed.
        requireActivity().window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        log("CreateVideoFragmentAI onCreateview")
        // The labels must be resolved before initViews and the label methods run.
        initRemConfig()
        // setupToolbar reads the quiz title with !!, so a quiz is required from this point.
        setupToolbar(videoQuizData!!.quizTitle,view)
        initViews(view)
        if (videoQuizData != null) {
            toggleNativeTopAd(AdsUtils.isShowAd() && AdsUtils.isShowNativeAd() && AdsUtils.isQuizResultAdSlot0(),view)
            // The DAO is fetched here, before onActivityCreated runs downloadAllResources.
            quizVideoAssetsDao = AppDatabase.getsInstance(context).quizVideoAssetsDao()
            // Without a watermark-free variant, the remove button stays hidden whatever the ads
            // report.
            if (!videoQuizData?.noWaterMarkVideoExist!!){
                hideRemoveWaterMarkButton()
            }
            toggleShareView()
            toggleReplaceAudio()
            // The share button opens the share dialog fragment rather than exporting directly.
            sharebutton!!.setOnClickListener {
                showSigninFragment()
            }
            changeAddImagesContent()
            initProgressBarForShare()
            // progressDialog1 is lateinit, so it is created here, before onActivityCreated's
            // downloads and the onCreate observers show or dismiss it.
            initAlertDialog()
            initClickListeners(view)

            // Saved titles are read on the disk executor and applied on the UI thread.
            if (videoQuizData!!.inputTextsCount > 0) {
                mAddTextFields!!.visibility = View.VISIBLE
                AppExecutors.getsInstance().diskIO().execute {
                    val titles = mViewModel!!.getLocalTitles()
                    activity?.runOnUiThread { toggleChangeTextTitles(titles as ArrayList<String>) }
                }
            }
            // On release, show the first available ad that unlocks the watermark-free video.
            removeWmarkBtn?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    removeWmarkBtn?.startAnimation(scaleUpAnim)
                    // The preference order is rewarded ad, rewarded interstitial, interstitial,
                    // then Audience Network interstitial. Only the rewarded ad wires the reward
                    // dialog in this listener; the other types are shown with their own callback
                    // objects.
                    if (mRewardedAd != null) {
                        mRewardedAd?.show(requireActivity(), { rewardItem ->
                            log("reward ad onUserEarnedReward")
                            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                            val imageView: ImageView = dialog?.findViewById(R.id.imageView13)!!
                            imageView.setOnClickListener {
                                // shouldReward lives in the companion, so it outlasts this
                                // fragment instance.
                                shouldReward  = true
                                // Static flags on PreviewVideoFragment tell the preview screen
                                // that the reward has been used.
                                PreviewVideoFragment.isRewardedAdShow = false
                                PreviewVideoFragment.rewardedAdShowed = true
                                downloadAllResources()
                                startAEPreview()
                                hideRemoveWaterMarkButton()
                                aePreview?.release()
                                dialog?.dismiss()
                                mPlay!!.visibility = View.GONE
                            }
                            dialog?.show()
                        })
                    } else if (rewardedInterstitialAd != null) {
                        log("rewardedlAd is null so looking for rewardedInterstitialAd")
                        activity?.let { rewardedInterstitialAd?.show(it, RewardedInterstitialListener(this)) }
                    } else if (mInterstitialAdNoWatermark != null) {
                        activity?.let { mInterstitialAdNoWatermark?.show(it) }
                    } else if (interstitialAdFAN != null) {
                        if (interstitialAdFAN!!.isAdInvalidated) {
                            Utils.log("ad is invalidated.")
                        } else {
                            // Check if ad is loaded to make sure the ad is ready to show
                            if (interstitialAdFAN!!.isAdLoaded) {
                                // Show the ad
                                interstitialAdFAN?.show()
                            } else Utils.log("interstitialAdFAN not loaded yet.")
                        }
                    } else {
                        Utils.log("NONE of the ads are available.")
                    }
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    removeWmarkBtn?.startAnimation(scaleDownAnim)
                }
                // Returning true consumes every touch on the button.
                true
            }

            // Try again is hidden when the active variant list has one entry or fewer, for example
            // one watermark-free URL while rewarded.
            if (shouldReward)
            {
                if (videoQuizData!!.noWaterMarkVideoUrls.size <= 1) {
                    view.findViewById<View>(R.id.try_again).visibility = View.GONE
                }
            }else{
                if (videoQuizData!!.videoUrls.size <= 1) {
                    view.findViewById<View>(R.id.try_again).visibility = View.GONE
                }
            }
            // The dynamic slots load only when ads and native ads are on.
            if(AdsUtils.isShowAd() && AdsUtils.isShowNativeAd())
            {
                loadDynamicAdTop()
                loadDynamicAdBottom()
            }

        }
        initViewsSecond(view)
        Log.d("status", " top : ${AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name,)}" +
                ",bottom : ${AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name,)}")

        // A custom banner loads when its preference is "true" or "1".
        if (AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name) == "true" ||
            AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name) == "1")
        {
            loadCustomTopBannerAd(view)
        }
        if (AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name) == "true" ||
            AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name) == "1")
        {
            loadCustomBottomBannerAd(view)
        }
        return view
    }

    /**
     * Parses the top slot's placement from preferences. A null placement hides the holder; an
     * inactive one leaves the holder as it was.
     */
    private fun loadDynamicAdTop()
    {
        val quizTopAds = Gson().fromJson(AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_TOP"), AdPlacementModel::class.java)

        if(quizTopAds!=null) {
            if (quizTopAds.isActive()) {
                AdPlacementUtils().setDynamicAdHeight(quizTopAds, topAdPlaceHolder)
                topAdPlaceHolder.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(), topAdPlaceHolder, "QUIZ_RESULT_ADSLOT_TOP")
            }
        }else{
            topAdPlaceHolder.visibility = View.GONE
        }
    }

    /**
     * Same as loadDynamicAdTop, for the bottom slot.
     */
    private fun loadDynamicAdBottom()
    {
        val quizBottomAds = Gson().fromJson(AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_BOTTOM"), AdPlacementModel::class.java)

        if(quizBottomAds!=null) {
            if (quizBottomAds.isActive()) {
                AdPlacementUtils().setDynamicAdHeight(quizBottomAds, bottomAdPlaceHolder)
                bottomAdPlaceHolder.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(),bottomAdPlaceHolder, "QUIZ_RESULT_ADSLOT_BOTTOM")
            }
        }else{
            bottomAdPlaceHolder.visibility = View.GONE
        }
    }

    /**
     * Fills the download dialog's ad area from DOWNLOAD_POPUP_ADSLOT. Without a placement the area
     * is hidden; an inactive placement leaves it unchanged.
     */
    private fun loadNativeAdForProgressBar(view: ViewGroup){
        val downloadAds = Gson().fromJson(AppPreferences.getInstance().getString(
            "DOWNLOAD_POPUP_ADSLOT"), AdPlacementModel::class.java)
        if(downloadAds!=null) {
            if (downloadAds.isActive()) {
                AdPlacementUtils().setDynamicAdHeight(downloadAds, view)
                view.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(),view, "DOWNLOAD_POPUP_ADSLOT")
            }
        }else{
            if (downlaodProgressBarForShare != null)
            {
                view.visibility = View.GONE
            }
        }
    }

    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Also clears shouldShowRemoveWmBt, so later ad loads cannot show the button again.
     */
    fun hideRemoveWaterMarkButton() {
        shouldShowRemoveWmBt = false
        removeWmarkBtn?.setVisibility(View.GONE)
    }

    /**
     * The button shows only when a watermark-free video exists and remote config enabled it;
     * noWaterMarkVideoExist is read with !!.
     */
    private fun showRemoveWaterMarkButton() {
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.setVisibility(View.VISIBLE)
        } else {
            removeWmarkBtn?.setVisibility(View.GONE)
            log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }

    private fun initViewsSecond(view: View) {
        custom_adLayout = view.findViewById(R.id.custom_adLayout)
        custom_adLayout1 = view.findViewById(R.id.custom_adLayout1)
    }

    /**
     * A single listener, onClick, serves all these views and dispatches on the view id.
     */
    private fun initClickListeners(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again).setOnClickListener(this)
        view.findViewById<View>(R.id.share).setOnClickListener(this)
        view.findViewById<View>(R.id.whatsapp).setOnClickListener(this)
        view.findViewById<View>(R.id.facebook).setOnClickListener(this)
        view.findViewById<View>(R.id.sharechat).setOnClickListener(this)
        view.findViewById<View>(R.id.helo).setOnClickListener(this)
        view.findViewById<View>(R.id.instagram).setOnClickListener(this)
        view.findViewById<View>(R.id.download).setOnClickListener(this)
    }

    private fun loadCustomTopBannerAd(view: View) {
        mViewModel!!.getTopQuizCustomBannerAds()
        activity?.let { mViewModel!!.getmBottomQuizCustomAdLiveEvent().observe(viewLifecycleOwner)
        {responseResource ->
            populateBottomCustomAd(responseResource)
        } }
    }

    /**
     * Shows the custom ad from the response in custom_adLayout1, or hides the layout when the data
     * is null.
     */
    private  fun populateBottomCustomAd(responseResource: Resource<CustomAdModel?>) {
        if ((responseResource.data != null)) {
            Log.d("status"," bottom : "+ Gson().toJson(responseResource.data))

            bottomCustomAdModel=responseResource.data
            custom_adLayout1!!.visibility= View.VISIBLE

            // Populate the custom ad with the appropriate data
            BrochillAdController.getInstance().populateCustomAd(bottomCustomAdModel,custom_adLayout1)

        }
        else{
            Log.d("status"," getmBottomQuizCustomAdLiveEvent : null")

            custom_adLayout1!!.visibility= View.GONE

        }
    }

    private fun loadCustomBottomBannerAd(view: View) {

        mViewModel!!.getBottomQuizCustomBannerAds()

        // Check if the Activity is not null
        this.activity?.let { activity ->
            mViewModel!!.getmTopQuizCustomAdLiveEvent().observe(viewLifecycleOwner) { responseResource ->
                // Check if the custom ad data is available
                if ((responseResource.data != null)) {
                    Log.d("status"," top : "+ Gson().toJson(responseResource.data))

                    topCustomAdModel=responseResource.data
                    custom_adLayout!!.visibility= View.VISIBLE

                    // Populate the custom ad with the appropriate data
                    BrochillAdController.getInstance().populateCustomAd(topCustomAdModel,custom_adLayout)
                }
                else{
                    Log.d("status"," getmTopQuizCustomAdLiveEvent : null")

                    custom_adLayout!!.visibility= View.GONE

                }


            }
        }

    }

    /**
     * The add-images button is shown only for quizzes that take images; tapping it logs an event
     * and opens the multi-picker.
     */
    private fun changeAddImagesContent() {
        val inputImagesCount = videoQuizData!!.inputImagesCount
        if (inputImagesCount!! > 0) {
            mAddImages!!.visibility=View.VISIBLE
            initAddImagesTextView()
        }
        mAddImages!!.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
                Log.d("status"," setOnClickListener : selectMultipleImagesFromGallery")

                selectMultipleImagesFromGallery()
        }
    }

    /**
     * Sets the add label. One required image uses the single text; any other count formats the
     * plural text with the count, so 4 gives the text for four photos.
     */
    fun initAddImagesTextView() {
        mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24,
            0, R.drawable.baseline_add_circle_black_24,0)

        if (videoQuizData!!.inputImagesCount?.toInt() != 1)
            mAddImages!!.text= if (::addOrReplaceImage.isInitialized) {addOrReplaceImage!!.addImages!!.format(videoQuizData!!.inputImagesCount)
            } else getString(R.string.upload_no_photos).format(videoQuizData!!.inputImagesCount)
        else
            mAddImages!!.text= if (::addOrReplaceImage.isInitialized) {addOrReplaceImage!!.addImage!!
            } else resources.getString(R.string.upload_one_photo)

    }

    /**
     * Binds the views and applies the language watermark config: enabled sets
     * shouldShowRemoveWmBt, disabled hides the button, and the button text comes from the config.
     */
    private fun initViews(view: View) {
        mRootView = view.findViewById(R.id.root)

        aePreview = view.findViewById(R.id.aePreview)

        mImagesListRecyclerView = view.findViewById(R.id.images)
        mAddImages = view.findViewById(R.id.addImages)
        clearImagesTextView = view.findViewById(R.id.clearImages)
        sharelayout = view.findViewById(R.id.share_layout)
        share_layout2=view.findViewById(R.id.sharebutton_layout)
        card_share = view.findViewById(R.id.card_share_2)
        sharebutton = view.findViewById(R.id.share_button)
        replaceAudioTextView = view.findViewById(R.id.custom_audio_textview)

        replaceAudConst = view.findViewById(R.id.consCustomAudReplace)
        txtCustomAudName = view.findViewById(R.id.txtCustomAudReplace)
        txtCustomAudRevert = view.findViewById(R.id.txtCustomAudRevert)

        mPlay = view.findViewById(R.id.play)
        mTexts = view.findViewById(R.id.texts)
        mAddTextFields = view.findViewById(R.id.add_text_fields)
        removeWmarkBtn = view.findViewById(R.id.removeWmarkBtn)
        progressBar = view.findViewById(R.id.progress_ren)
        mTexts=view.findViewById(R.id.texts)
        mAddTextFields=view.findViewById(R.id.add_text_fields)

        topAdPlaceHolder = view.findViewById(R.id.ad_unified_top)
        bottomAdPlaceHolder = view.findViewById(R.id.ad_native_bottom)

        Utils.log(" water mark enable rc: ${remoteConfigByLang?.enable}")

        if(remoteConfigByLang != null) {
            if (remoteConfigByLang!!.enable)
                shouldShowRemoveWmBt = true
            else {
                hideRemoveWaterMarkButton()
            }
            removeWmarkBtn?.text = remoteConfigByLang?.btText
        }

        initClearImagesTextView()


        // Clear tap: hides the button and empties the selection, then on the main dispatcher
        // replaces the adapter's images with those from fetchLocalImages, which runs on IO.
        clearImagesTextView?.setOnClickListener {

            AppController.getInstance().putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)


                it.visibility = View.GONE

            mViewModel?.selectedImages?.clear()

            // Runs only when the adapter has both image paths and preview entries; both are
            // cleared before refilling.
            if (imagesAdapter?.images?.isNotEmpty()!! && !imagesAdapter?.imagesInAePreview.isNullOrEmpty()) {
                // Replace the picked images with the local ones
                CoroutineScope(Dispatchers.Main).launch {
                    imagesAdapter?.imagesInAePreview?.clear()
                    imagesAdapter?.images?.clear()
                    fetchLocalImages(videoQuizData!!.inputImagesCount)?.let { imagesAdapter?.images?.addAll(it) }
                    imagesAdapter?.notifyDataSetChanged()
                    initAddImagesTextView()
                }
            }

        }
    }

    /**
     * Sets the remove label: the single text for one required image, otherwise the plural text
     * formatted with the count.
     */
    private fun initClearImagesTextView() {

        clearImagesTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_hide_image_black_24,
            0, R.drawable.baseline_delete_black_24,0)

        if (videoQuizData?.inputImagesCount !=null && videoQuizData?.inputImagesCount!!.toInt() == 1) {
            clearImagesTextView?.text = if (::removeImagebyLang.isInitialized) {
                removeImagebyLang?.removeImage
            } else getString(R.string.remove_one_photo)
        }
        else
        clearImagesTextView?.text = if (::removeImagebyLang.isInitialized) {
            removeImagebyLang!!.removeImages!!.format(videoQuizData?.inputImagesCount)
        } else getString(R.string.remove_multiple_photo).format(videoQuizData?.inputImagesCount)

    }

    /**
     * Runs the view model's local-image query on the IO dispatcher and returns its list to the
     * caller's coroutine; the count comes from the quiz.
     */
    suspend fun fetchLocalImages(inputImagesCount: Int?): List<String>? = withContext(Dispatchers.IO) {
        mViewModel?.getlocalImages(videoQuizData!!.inputImagesCount!!.toInt())
    }

    /**
     * These helpers move the view model's database work onto the IO dispatcher and suspend the
     * caller until it finishes.
     */
    internal suspend fun emptyImagesDb() {
        withContext(Dispatchers.IO) {
            mViewModel?.emptyImagesDb()
        }
    }

    internal suspend fun deleteImageFromDb(url: String) {
        withContext(Dispatchers.IO) {
            mViewModel?.deleteImageFromDb(url)
        }
    }

    private fun hideProgress1Dialog() {
        if (progressDialog1 != null && progressDialog1!!.isShowing) {
            progressDialog1!!.dismiss()
        }
    }

    /**
     * Shows progressDialog1 if it is hidden; the null branch builds it first.
     */
    private fun showProgressDialog(){
        if (progressDialog1 != null && !progressDialog1!!.isShowing) {
            progressDialog1!!.show()
        }else if(progressDialog1==null){
            initAlertDialog()
            progressDialog1!!.show()
        }
    }

    /**
     * Each call builds a new dialog and replaces progressDialog1. The loader comes from AI_FILTERS
     * once isInit is set, else from LOADING. An empty URL falls back to the bundled animation, and
     * the text is the loader's own only in AI mode.
     */
    private fun initAlertDialog() {
        Log.d("status", "isInit : ${isInit}")
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val dialogView: View = layoutInflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        dialogBuilder.setView(dialogView)
        val animationView = dialogView.findViewById<CustomLoadingLottie>(R.id.lottie)
        val txtText = dialogView.findViewById<TextView>(R.id.img_text)
        val loaderModel = Utils.filterLoaderData(if(isInit) LoaderType.AI_FILTERS else LoaderType.LOADING)
        if (loaderModel!==null){
            if (loaderModel.url.isNotEmpty()){
                animationView.setAnimationFromUrl(loaderModel.url)
            }else{
                animationView.setAnimation(R.raw.default_loader);
            }
            txtText?.text = if(isInit)  loaderModel.text else "Creating Your Video"
        }
        progressDialog1 = dialogBuilder.create()
        progressDialog1?.window?.decorView?.setBackgroundResource(R.color.transparent)
        progressDialog1?.setCanceledOnTouchOutside(false)
    }

    /**
     * Creates the saving and download dialogs, neither of which can be cancelled. The download
     * dialog fills its ad view through loadNativeAdForProgressBar when showAdWhileDownloading
     * allows it.
     */
    private fun initProgressBarForShare() {
        if(activity!=null){
            progressBarForShare = SavingDialog(requireActivity())
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare= DownloadDialog(requireActivity(), object : DownloadDialog.DialogCreateListener {
                override fun onDialogCreated(view: ViewGroup?) {
                    if(AppPreferences.getInstance().showAdWhileDownloading()){
                        view?.let { loadNativeAdForProgressBar(it) }
                    } else Utils.log("showAdWhileDownload false")
                }
            })
            downlaodProgressBarForShare!!.setCancelable(false)
        }
    }

    /**
     * The replace-audio link shows only when replaceAudio is true; click listeners are attached
     * either way.
     */
    private fun toggleReplaceAudio() {
        if (videoQuizData != null && videoQuizData!!.replaceAudio != null && videoQuizData!!.replaceAudio == true) {
            replaceAudioTextView!!.visibility = View.VISIBLE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)
        } else {
            replaceAudioTextView!!.visibility = View.GONE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)
        }
    }

    /**
     * Loads a native ad into the top slot and destroys the previous one first. An ad that arrives
     * after the fragment lost its activity is destroyed instead of shown.
     */
    private fun loadNativeAdTop() {
        val adLoader = activity?.let {
            AdLoader.Builder(
                it,
                resources.getString(R.string.ad_native_quiz_result_top)
            )
        }
        adLoader!!.forNativeAd { unifiedNativeAd ->
            if (unifiedNativeAdTop != null) {
                unifiedNativeAdTop!!.destroy()
            }
            if (activity == null) {
                unifiedNativeAd.destroy()
                if (unifiedNativeAdTop != null) {
                    unifiedNativeAdTop!!.destroy()
                }
                return@forNativeAd
            }
            unifiedNativeAdTop = unifiedNativeAd
            val frameLayout =
                mRootView!!.findViewById<FrameLayout>(R.id.ad_unified_top)
            val adView = layoutInflater.inflate(
                R.layout.ad_unified,
                null
            ) as NativeAdView
            populateNativeAdView(unifiedNativeAd, adView)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
        // Video ads in the slot start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        adLoader.withNativeAdOptions(adOptions)
        val loader = adLoader.withAdListener(object : AdListener() {
        }).build()
        loader.loadAd(genAdLoadBuilder())
    }

    /**
     * Shows or hides the top ad slot.
     */
    private fun toggleNativeTopAd(isAdVisible: Boolean, view:View) {
        if (isAdVisible)
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        else
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE

    }

    /**
     * Logs a screen view whose description starts with the quiz title, with spaces turned into
     * hyphens, so "My Quiz" becomes "My-Quiz".
     */
    private fun sendGoogleAnalytics() {
        if (activity != null) {
            var categoryName:String = videoQuizData!!.quizTitle.replace(' ','-');
            val desc = (categoryName.toString() + "preview page - "
                    + AppPreferences.getInstance().getString("languageName") + " video quiz results - ")
            AnalyticsHelper().logScreenView(
                AppController.getDefaultTracker(), javaClass.simpleName,
                desc
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Assets are set up only when a quiz was passed.
        if (videoQuizData != null) {
            Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
            progressDialog = ProgressDialogUtil()
            setupVideoAssets()
        }
    }

    /**
     * Order matters: the adapter is built first because loadAEJsonAssets reads it, downloads start
     * next, and the AE asset observer then loads the JSON and audio. A null asset shows the error
     * dialog.
     */
    internal fun setupVideoAssets() {
        setupImagesList()
        downloadAllResources()

        mViewModel!!.getmAeAsset().observe(viewLifecycleOwner, { asset ->
            dismissDialog()
            Utils.log("from aeAssets observer")
            // The first null builds and shows the error dialog; later nulls show the existing
            // dialog if it is hidden.
            if (asset == null) {
                if (errorAlertDialog == null) {
                    initErrorDialog()
                } else if (!errorAlertDialog!!.isShowing) {
                    errorAlertDialog!!.show()
                }
                return@observe
            } else {
                mRootView!!.visibility = View.VISIBLE
            }
            aeAsset = asset
            loadAEJson(aeAsset)
            updateAudio()
        })
    }

    /**
     * Without custom audio, the AE audio is reset and the row hidden. Otherwise the audio is set
     * and the file name shown, so /a/b/song.mp3 gives song.mp3.
     */
    private fun updateAudio() {
        if(audioPath == null || audioPath == ""){
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility = View.GONE
        } else {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE
            txtCustomAudName!!.text = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
        }
    }

    /**
     * Loads both composition JSONs, keeps the first as the replace-all drawable, removes two image
     * layers, picks a layer config, and then hands everything to loadAEJsonAssets. A null array or
     * a missing JSON path shows an error.
     */
    private fun loadAEJson(aeAsset: AEAsset?) {
        if (aeAsset?.json1Path != null) {
            LSOLoadAeJsons.loadAsync(context, arrayOf(aeAsset.json1Path, aeAsset.json2Path),
                { drawables ->
                    dismissDialog()
                    Utils.log("onLoadAeJsonCompleted");
                    if (drawables != null) {

                        if (activity != null && isAdded && drawables != null) {
                            val drawableReplaceAll = drawables[0]

                           try {
                               // Logging only; any exception from these loops is caught and
                               // printed.
                               for (e in 0 .. drawableReplaceAll.keys.size ){

                                   Log.d("imagesLog","${drawableReplaceAll.getTextLayerName(e)} - ${Gson().toJson(drawableReplaceAll.getTextLayerContent(e))}")
                               }
                               for (i in 1 .. drawables.size ){
                                   Log.d("imagesLog","${drawables[i].getTextLayerName(0)} - ${Gson().toJson(drawables[i].getTextLayerContent(0))}")
                               }
                           }catch (e:Exception){
                               e.printStackTrace()
                           }


                            Utils.log("setAeDrawable drawableReplaceAll");
                            drawables!![0].setLogEnabled(true)
                            aeAsset.drawableReplaceAll = drawableReplaceAll
                            // Text contents from the view model are written into the text layers
                            // by index.
                            mViewModel!!.mImagesDrawable.observe(viewLifecycleOwner, { data ->
                                if (data != null) {
                                    data.forEachIndexed { index, str ->
                                        drawableReplaceAll.setTextLayerContent(index,str)
                                    }
                                }
                            } )
                            val isSixthImage = videoQuizData!!.isSixthImage
                            // Two image layers are always removed: one chosen by isSixthImage,
                            // then one chosen by whether the checked layer is named img_06.
                            aeAsset.drawableReplaceAll.removeImageLayer(if(isSixthImage)1 else 0)
                            if(isSixthImage){
                                drawableReplaceAll.getImageLayerName(0).apply {
                                    if (this=="img_06"){
                                        aeAsset.drawableReplaceAll.removeImageLayer(0)
                                    }else{
                                        aeAsset.drawableReplaceAll.removeImageLayer(1)
                                    }
                                }
                            }else{
                                drawableReplaceAll.getImageLayerName(1).apply {
                                    if (this=="img_06"){
                                        aeAsset.drawableReplaceAll.removeImageLayer(1)
                                    }else{
                                        aeAsset.drawableReplaceAll.removeImageLayer(0)
                                    }
                                }
                            }
                            // With no text layers, names and contents come from the first drawable
                            // through addTextLayerToNull, before the logging loop.
                            if (drawableReplaceAll.getTextLayerNumbers() <= 0) {
                                addTextLayerToNull(aeAsset, drawables)
                                for (e in 0 .. drawables!![0].keys.size ){
                                    val textName = drawableReplaceAll.getTextLayerName(e)
                                    val textCont = drawableReplaceAll.getTextLayerContent(e)
                                    Log.d("imagesLog","${drawables[0].getTextLayerName(e)} - ${Gson().toJson(drawables[0].getTextLayerContent(e))}")
                                    drawableReplaceAll.setTextLayerContent(e,textCont);
                                    drawableReplaceAll.setTextLayerName(e,textName)
                                }
                            }else{
                                for (e in 0 .. drawableReplaceAll.keys.size ){

                                    Log.d("imagesLog","${drawableReplaceAll.getTextLayerName(e)} - ${Gson().toJson(drawableReplaceAll.getTextLayerContent(e))}")

                                }
                            }
                            // With more than one image layer, the final configurer comes from the
                            // img_06 check: (1, 0) when the checked layer is img_06, else (1, 1).
                            // One layer or fewer gives (0, 1).
                            if (drawableReplaceAll.imageLayerNumbers > 1) {
                                aeAsset.drawableConfigurer =
                                    LSOAeDrawableLayerConfig(1, drawableReplaceAll.imageLayerNumbers)
                            }
                            if(drawableReplaceAll.imageLayerNumbers > 1)
                            {
                                if (isSixthImage){

                                    if(drawableReplaceAll.getImageLayerName(0) == "img_06"){
                                        aeAsset.drawableConfigurer = LSOAeDrawableLayerConfig.createWithLayerCount(1, 0)
                                    }else{
                                        aeAsset.drawableConfigurer =
                                            LSOAeDrawableLayerConfig.createWithLayerCount(1, 1)
                                    }


                                }else{
                                    if(drawableReplaceAll.getImageLayerName(1) == "img_06"){
                                        aeAsset.drawableConfigurer = LSOAeDrawableLayerConfig.createWithLayerCount(1, 0)
                                    }else{
                                        aeAsset.drawableConfigurer =
                                            LSOAeDrawableLayerConfig.createWithLayerCount(1, 1)
                                    }


                                }
                            }
                          else{

                                aeAsset.drawableConfigurer =
                                    LSOAeDrawableLayerConfig(0, 1)
                        }
                            loadAEJsonAssets(aeAsset, this@CreateAIVideoFragment, drawables)
                        }
                    } else {
                        showDialog("Error Loading Assets")
                    }
                })
        } else {
            showDialog("No json file, can't load")
        }
    }

    /**
     * Gives the replace-all composition the text layers (name and content) of the first loaded
     * composition when it has none of its own.
     */
    private fun addTextLayerToNull(aeAsset: AEAsset, drawables: Array<LSOAeDrawable>?) {
        // Returns without changes when the array is null or empty.
        val source = drawables?.firstOrNull() ?: return
        for (i in 0 until source.textLayerNumbers) {
            aeAsset.drawableReplaceAll.setTextLayerName(i, source.getTextLayerName(i))
            aeAsset.drawableReplaceAll.setTextLayerContent(i, source.getTextLayerContent(i))
        }
    }

    /**
     * Stores the loaded drawables, shows the adapter's images at the quiz size, applies the
     * displayed texts and then sets the draw-pad size. The size callback either replays the reward
     * flow (isRewardFromPreview) or rebuilds the preview.
     */
    private fun loadAEJsonAssets(mAeAsset: AEAsset, mCreateAiVideoFragment: CreateAIVideoFragment, aeDrawables:Array<LSOAeDrawable>?) {
        if (aeDrawables != null && aeDrawables.isNotEmpty()) {
            mAeAsset.drawable1 = aeDrawables[0]
            if (aeDrawables.size > 1) {
                mAeAsset.drawable2 = aeDrawables[1]
            }
            if (imagesAdapter!!.itemCount > 0) {
                log("showImages")

                mAeAsset.showImages(
                    context,
                    imagesAdapter?.images,
                    videoQuizData!!.videoWidth!!,
                    videoQuizData!!.videoHeight!!
                )
            }
            // Splitting the shown text on ", " matches the format built by showTextInputs, so "a,
            // b" gives [a, b]. An empty text still yields one empty string, so showPrevTexts is
            // called.
            val strings=mTexts!!.text.toString().trim { it <= ' ' }.split(", ".toRegex()).toTypedArray()
            if(!strings.equals(null)&&strings.isNotEmpty()) {
                mAeAsset.showPrevTexts(videoQuizData!!.replaceTexts, strings.toList())
            }
            mAeAsset.replaceJsonAsset()
            if (mAeAsset.drawable1 != null) {
                aePreview!!.setDrawPadSize(mAeAsset.drawable1.jsonWidth, mAeAsset.drawable1.jsonHeight, { _, _ ->
                    try {
                        log("LOADJSON STARTaEPREVIEW")
                        // The flag is used once, so only the first load after returning from the
                        // preview shows the reward dialog.
                        if (isRewardFromPreview) {
                            isRewardFromPreview = false
                            renderVideoAgain()
                            Log.d("status","isRewardFromPreview : $isRewardFromPreview")
                        } else {
                            resetPreviewVideo()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }
    }

    /**
     * Cancel goes back; Try Again runs downloadAllResources again. Both clear errorAlertDialog so
     * the next failure builds a new one.
     */
    private fun initErrorDialog() {
        errorAlertDialog = AlertDialog.Builder(context)
            .setMessage("Error while loading video resources!")
            .setOnCancelListener { dialogInterface ->
                dialogInterface.dismiss()
                activity?.onBackPressed()
                errorAlertDialog = null
            }
            .setPositiveButton("Try Again") { dialogInterface, _ ->
                dialogInterface.dismiss()
                downloadAllResources()
                errorAlertDialog = null
            }
            .create()
        errorAlertDialog!!.show()
    }

    /**
     * Variant 1, or no variant, shows the standard share row; variant 2 shows the card and its
     * button row.
     */
    private fun toggleShareView() {
        if (AppPreferences.getInstance().getString("share_buttons_variant_1") == "true")
        {
            sharelayout!!.visibility=View.VISIBLE
        }
        else if(AppPreferences.getInstance().getString("share_buttons_variant_2") == "true")
        {
            card_share!!.visibility=View.VISIBLE
            share_layout2!!.visibility=View.VISIBLE
        }
        else
        {
            sharelayout!!.visibility=View.VISIBLE
        }
    }

    private fun updateAEassetText(prevTexts: List<String>, newTexts: ArrayList<String>) {
        if (aeAsset != null)
            aeAsset!!.updateText(prevTexts, newTexts)
    }

    /**
     * Gives the view model the template assets: the cached files in .Temp/<quizId> when they are
     * up to date and complete, otherwise a download map. shouldReward selects color2.mp4 and
     * mask2.mp4 with the watermark-free URLs instead of color.mp4 and mask.mp4. The DB loop at the
     * start only logs date comparisons.
     */
    fun downloadAllResources() {
        if (isDetached) return

        val list = quizVideoAssetsDao?.items
        if (list != null && list.isNotEmpty()) {
            log("Db size : ${list.size}")
            for (item in list) {
                log("from Db quizId:${item.quizId} date: ${item.updatedAt}")
                if (item.quizId == videoQuizData?.quizId) {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    if (format.parse(videoQuizData?.lastUpdateAt)
                            .compareTo(format.parse(item.updatedAt)) > 0)
                        log("greater....") else
                        log("less.....")
                    log("found in DB date is: ${item.updatedAt} response date: ${videoQuizData?.lastUpdateAt}")
                }
            }
        } else log("DB of quizez is empty.")
        // Old template folders and rows are pruned before deciding what to reuse.
        syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)
        var fileName: String? = null
        var fontFilePath: String? = null
        var shouldDownloadFont = false
        // The font file name is the URL's last segment, so .../Bold.ttf gives Bold.ttf, which is
        // looked up in the .Fonts folder.
        if (videoQuizData!!.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
            val split = videoQuizData!!.fontUrl!!.split("/".toRegex()).toTypedArray()
            if (split.equals(null) || split.isEmpty()) {
            } else {
                fileName = split[split.size - 1]
                val myFont =
                    File(context?.filesDir.toString() + "/BroChill/.Fonts/")
                if (!myFont.exists())
                    myFont.mkdirs()
                myFont.listFiles()?.let { files ->
                    for (file in files) {
                        if (file.name == fileName) {
                            fontFilePath = File(file, fileName).absolutePath
                            log("font name:$fileName is same ${file.absolutePath}")
                        }
                    }
                }
            }
        }

        // Each quiz's cached files live in their own folder named by the quiz id.
        val videoTempDir = File(
            context?.filesDir.toString() + "/BroChill/.Temp/${videoQuizData?.quizId}"
        )

        // true when the cached assets are up to date and can be used offline
        var shouldDownload = true
        // Font URL and a local font: reuse unless shouldDownloadOrExist finds the server newer.
        // Font URL but no local font: force a download. No font URL: keep the cached files.
        if (videoQuizData!!.fontUrl != null) {
            if (fontFilePath != null) {
                shouldDownloadFont = shouldDownloadOrExist(videoQuizData!!, quizVideoAssetsDao!!)
                if (shouldDownloadFont) {
                    log("font file exist but not udpated so download the new file.")
                } else {
                    log("font file exist and it's udpated")
                }
                shouldDownload = !shouldDownloadFont
            } else {
                shouldDownload = false
            }

        }

        if (shouldReward) {
            // All three files must exist; the font path is passed separately and may be null.
            if (shouldDownload && File("$videoTempDir/color2.mp4").exists() && File("$videoTempDir/mask2.mp4").exists() && File(
                    "$videoTempDir/data.json"
                ).exists()
            ) {
                // File exists, just render the video
                mVideoId = colorFiles!![0].videoId
                mViewModel!!.setOfflineAssets(
                    "$videoTempDir/color2.mp4",
                    "$videoTempDir/mask2.mp4",
                    "$videoTempDir/data.json",
                    fontFilePath,
                    shouldReward
                )
                log("SEToFFLINEaSSEETS EXIST 1")
            } else {
                log("SEToFFLINEaSSEETS  NOT EXIST 1")
                // Loader shown while the view model downloads; the AE asset observer closes it.
                showProgressDialog()
                try {
                    // The map keys name each asset; the font is added only when no local font was
                    // found.
                    val map: HashMap<String, AssetsClass> = HashMap()
                    map["data.json"] =
                        AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                    map["color2.mp4"] = AssetsClass(
                        colorFiles2!![0].vidUrl,  videoQuizData!!.quizId
                    )
                    mVideoId = colorFiles2!![0].vidId
                    if (fontFilePath == null &&
                        videoQuizData!!.fontUrl != null
                    ) map["font"] =
                        AssetsClass(videoQuizData!!.fontUrl, fileName)
                    map["mask2.mp4"] = AssetsClass(
                        videoQuizData!!.noWMarkvideoMaskUrl,  videoQuizData!!.quizId
                    )
                    log("before downloading all resources fileUrls size: ${map.size}")
                    mViewModel!!.downloadAllResources(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Same check for the watermarked files color.mp4 and mask.mp4.
            if (shouldDownload && File("$videoTempDir/color.mp4").exists() && File("$videoTempDir/mask.mp4").exists() && File(
                    "$videoTempDir/data.json").exists()
            ) {
                // File exists, just render the video
                log("font and other files exist.")
                mVideoId = colorFiles!![0].videoId
                mViewModel!!.setOfflineAssets(
                    "$videoTempDir/color.mp4",
                    "$videoTempDir/mask.mp4",
                    "$videoTempDir/data.json",
                    fontFilePath,
                    shouldReward
                )
                log("SEToFFLINEaSSEETS EXIST 2")
            } else {
                log("SEToFFLINEaSSEETS NOT EXIST 2")
                showProgressDialog()
                try {
                    val map: HashMap<String, AssetsClass> = HashMap()
                    map["data.json"] = AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                    map["color.mp4"] = AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                    if (fontFilePath == null && videoQuizData!!.fontUrl != null) {
                        map["font"] = AssetsClass(videoQuizData!!.fontUrl, fileName)
                    }
                        map["mask.mp4"] =
                            AssetsClass(videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId)


                    log("before downloading all resources fileUrls size: ${map.size}")
                    for (mapEntry in map) {
                        log("before downloading resources key: ${mapEntry.key} value: ${mapEntry.value}")
                    }
                    mViewModel!!.downloadAllResources(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    // Returns true when the server data is newer than the cached quiz assets.
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(
        videoQuizData: Data,
        quizVideoAssetsDao: QuizVideoAssetsDao
    ): Boolean {
        // Starts true. Each temp folder is compared with the DB rows of the same id against this
        // quiz's date, and the last compared pair decides. With no folders or no rows the answer
        // stays true.
        var shouldDownload: Boolean = true
        val list = quizVideoAssetsDao?.items
        val videoTempDirTemp = File(
            context?.filesDir.toString() + "/BroChill/.Temp/"
        )
        val listFiles = videoTempDirTemp.listFiles()
        if (listFiles != null && listFiles.isNotEmpty() && list != null && list.isNotEmpty()) {
            listFiles.forEach { outerFile ->
                list.forEach { item ->
                    if (item.quizId == outerFile.name) {
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        if (format.parse(videoQuizData.lastUpdateAt)
                                .compareTo(format.parse(item.updatedAt)) > 0
                        )
                            shouldDownload = true
                        else
                            shouldDownload = false
                    }
                }
            }
        }
        return shouldDownload
    }

    /**
     * Prunes cached templates when .Temp holds more than five entries. On the disk executor it
     * deletes loose files, deletes this quiz's folder and updates its row when the server date is
     * newer, then deletes the last entry, scanning from the end, that is not this quiz's. On the
     * calling thread, rows with no matching folder are deleted when both counts exceed five.
     */
    private fun syncLocalAETemplates(
            videoQuizData: app.com.brochill.network.model.video_quiz.Data,
            quizVideoAssetsDao: QuizVideoAssetsDao
    ) {


        val dir = File("${context?.filesDir}/BroChill/.Temp/")
        val files = dir.listFiles()


        if (files != null && files.size > 5) {

            Utils.log("list of files is not null size: ${files.size}")

            // clean up loose files and outdated template folders off the main thread
            AppExecutors.getsInstance().diskIO().execute {
                val items = quizVideoAssetsDao.items
                if (files != null) {
                    for (file in files) {
                        if (!file.isFile) {

                            for (it in items) {
                                val path = file.absolutePath

                                // split path according to /
                                val array: Array<String> =
                                        path.split("/".toRegex())
                                        .toTypedArray()
                                // The last path segment is the folder name. Only the current quiz's
                                // folder is compared, and only against its own row.
                                if (array.isNotEmpty() && array[array.size - 1] == it.quizId && it.quizId == videoQuizData.quizId) {
                                    // Both dates are needed; a date that cannot be parsed is
                                    // logged and skipped.
                                    if (videoQuizData.lastUpdateAt != null && it.updatedAt != null) {
                                        try {
                                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            val date = format.parse(videoQuizData.lastUpdateAt!!)
                                            val old = format.parse(it.updatedAt)
                                            Utils.log("date: ${videoQuizData.lastUpdateAt} old: $old")
                                            // the server version is newer than the stored one: drop the local copy
                                            if (date.compareTo(old) > 0) {
                                                val inMap = File(
                                                        "${context?.filesDir}/BroChill/.Temp/${array[array.size - 1]}"
                                                )
                                                if (inMap.isDirectory) {
                                                    // Contents go first, because File.delete removes
                                                    // only empty folders.
                                                    val children = inMap.list()
                                                    if (children != null && children.isNotEmpty()) {
                                                        for (i in children.indices) {
                                                            File(inMap, children[i]).delete()
                                                        }
                                                    }
                                                }
                                                inMap.delete()
                                                Utils.log("from update.")
                                                // The row takes the server date, so the next visit
                                                // treats the fresh download as current.
                                                quizVideoAssetsDao.update(
                                                        it.quizId,
                                                        videoQuizData.lastUpdateAt!!
                                                )
                                                break
                                            }
                                        } catch (e1: ParseException) {
                                            e1.printStackTrace()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Loose files directly in .Temp are deleted.
                            file.delete()
                        }
                    }

                    // Example: with entries a, b, current, the scan from the end skips current,
                    // deletes b and stops, so at most one other folder goes per call.
                    for (i in files.size - 1 downTo 0) {
                        val path = files[i]?.absolutePath

                        // split path according to /
                        val array: Array<String> =
                                path?.split("/".toRegex())?.toTypedArray()
                            ?: arrayOf()
                        if (array.isNotEmpty() && array[array.size - 1] != videoQuizData.quizId) {
                            val map = File(
                                    "${context?.filesDir}/BroChill/.Temp/${array[array.size - 1]}"
                            )
                            if (map.isDirectory) {
                                val children = map.list()
                                if (children != null && children.isNotEmpty()) {
                                    for (j in children.indices) {
                                        File(map, children[j]).delete()
                                    }
                                }
                            }
                            map.delete()
                            break
                        }
                    }
                }
            }
        } else {
            Utils.log("list size: ${files?.size}")
            if (files != null) {
                if (files.size > 0) {
                    for (file in files) {
                        Utils.log("name: ${file.name}")
                    }
                }
            }
        }

        val items = quizVideoAssetsDao.items
        // A row whose quizId has no folder of that name in .Temp is deleted.
        if (files != null && files.size > 5 && items != null && items.size > 5) {


            for (i in 0 until files.size) {

                val file = files[i]
                for (data in items) {
                    if (
                        files.none { it.name == data.quizId }
                    )
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(data.quizId)
                }

            }

        }

        if (files != null) {
            for (file in files) {
                Utils.log("file has id: ${file.name}")
            }
        }
        val itemsNew = quizVideoAssetsDao.items
        for (data in itemsNew) {
            Utils.log("db has id: ${data.quizId}")
        }
    }

    /**
     * Try-again: cancels the preview, shows the loader and downloads a new color video. With
     * repeatResult a random variant is picked, such as index 0 to 2 of three URLs. Otherwise the
     * first variant is removed from the shared list and the new head is downloaded, so v1, v2, v3
     * leaves v2, v3 and fetches v2.
     */
    private fun downloadColorFile() {
        aePreview!!.cancel()
        showProgressDialog()

        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls: HashMap<String, AssetsClass> = HashMap()
                if (shouldReward) {
                    fileUrls["color2.mp4"] = AssetsClass(
                        videoQuizData!!.noWaterMarkVideoUrls[Random().nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)].vidUrl,
                        videoQuizData!!.quizId
                    )
                } else {
                    fileUrls["color.mp4"] =
                            AssetsClass(
                                videoQuizData!!.videoUrls[Random().nextInt(videoQuizData!!.videoUrls.size)].videoUrl,
                                videoQuizData!!.quizId
                            )
                }
                Utils.log( "before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (shouldReward) {
                // The removal happens on the quiz's own list, and the reassignment below gives
                // back that same shortened list.
                if (colorFiles2!!.isNotEmpty())
                    colorFiles2!!.removeAt(0)
            } else if (colorFiles!!.isNotEmpty())
                colorFiles!!.removeAt(0)
            if (shouldReward) {
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls: HashMap<String, AssetsClass> = HashMap()
                if (shouldReward) {
                    fileUrls["color2.mp4"] =
                            AssetsClass(colorFiles2!![0].vidUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles2!![0].vidId
                } else {
                    fileUrls["color.mp4"] =
                            AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                }


                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Updates one AE image layer. It needs an asset, a URI, a non-empty key and an attached
     * activity, and otherwise does nothing.
     */
    fun updateAEassetImage(key: String?, uri: String?, width: Int, height: Int, uploadBlankImage: Boolean) {

        if (aeAsset != null) {
            if (uri != null) {
                if (key != null && key.isNotEmpty()){
                    Utils.log("UPDATE AEASSET IMAGE CVF")
                    val context = activity
                    context?.let {
                        aeAsset!!.updateImage(
                            it,
                            key,
                            uri,
                            width,
                            height,
                            uploadBlankImage
                        )
                    }
                }
            }
        }
    }

    /**
     * Empties one AE image layer when an asset and a non-empty key exist.
     */
    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        if (aeAsset != null) {
            if (key != null && key.isNotEmpty() ) {
                Utils.log("clearAEassetImage AEASSET IMAGE CVF")
                aeAsset!!.emptyImagesFromAeAsset(key,width,height)
            }
        }
    }

    /**
     * Reloads the watermark interstitial at pos, records the try, wires the reward dialog's close
     * image to unlock the watermark-free assets and shows the dialog. Runs only while pos is
     * within adlist.
     */
    fun renderVideoAgain() {
        if (adlist!=null && adlist!!.size > pos) {
            loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID", adlist!!, pos)
            Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
            val ivOK= dialog?.findViewById<ImageView>(R.id.imageView13)!!

            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)

            ivOK.setOnClickListener {
                shouldReward = true
                downloadAllResources()
                startAEPreview()
                hideRemoveWaterMarkButton()
                aePreview?.release()
                dialog?.dismiss()

                mPlay!!.visibility = View.GONE
            }

            dialog?.show()

        }
    }

    override fun onResume() {
        super.onResume()

        // The run block lets return@run skip the final hide. With images, the clear button follows
        // the remote enable flag; otherwise it is hidden.
        run {
            if (imagesAdapter != null) {
                if (imagesAdapter!!.imagesCount() > 0) {
                    // createVideoAssetsResponse must be initialised once images exist, or this
                    // throws. A missing remove-image option counts as disabled.
                    if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                        clearImagesTextView?.visibility = View.VISIBLE
                    } else {
                        clearImagesTextView?.visibility = View.GONE
                    }
                    return@run
                }
            }
            clearImagesTextView?.visibility = View.GONE
        }

        // Back from a share target: the preview is rebuilt.
        if(shareButtonClicked){
            shareButtonClicked = false
            resetPreviewVideo()
            Utils.log("ONRESUME CREATE_AIvIDEOfRAGMENT")
        }

    }

    /**
     * Resets the export state. After a share (fromOther) it opens the preview with
     * tempDownloadPath. Otherwise it waits for the view to become available and, unless the loader
     * is showing or the audio picker just returned, sets or resets the audio and starts the
     * preview.
     */
    fun resetPreviewVideo() {
        if (aePreview != null) {
            Utils.log( "aePreview not null")
            firstProgComp = false
            fromCache = false
            tempDownload = false
            if (fromOther) {
                fromOther = false
                Utils.log( "from others....")
                // The popup flag is set only on the first such return for this video.
                if(!isPopUpShown) {
                    showShareApkPopup = true
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                }
                else{
                    showShareApkPopup = false
                }
                Utils.log("createvideoAIFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")

                startPreviewScreen(tempDownloadPath)

            } else {
                aePreview?.setOnViewAvailable {
                    Utils.log("setonViewAvailable")
                    // Playback is held back while the loader is showing.
                    if(!progressDialog1.isShowing) {
                    if (isFromActivityResult){
                        isFromActivityResult = false
                    } else {
                        // Custom audio is used only when its file still exists; otherwise the
                        // template audio is restored.
                        if(audioPath != null){
                            if(audioPath != ""){
                                val file = File(audioPath!!)
                                if(file.exists()){
                                    mViewModel?.setAEAudio(audioPath)
                                } else {
                                    mViewModel?.resetAEAudio()
                                }
                            } else {
                                mViewModel?.resetAEAudio()
                            }
                        } else {
                            mViewModel?.resetAEAudio()
                        }

                        startAEPreview()
                    }

                }
                }
                paused = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (aePreview != null) {
            if (aePreview!!.isPlaying) {
                Utils.log( "pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE
            }
        }
        if(downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare?.dismiss()
        }
    }

    /**
     * Builds the layers and starts playback; when already playing and not rewarded, it returns at
     * once. Layer order: background video, first drawable, color/mask video (set 2 when rewarded,
     * else set 1), the AI layer, second drawable, set 2 again, then audio. Reaching 99% progress
     * starts an export into the cache.
     */
    internal fun startAEPreview() {
        if (aePreview?.isPlaying == true) {
            if (shouldReward == false) {
                Utils.log("isPlaying and ${shouldReward}")
                return
            }
        }
        if (aeAsset?.bgVideo != null) {
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)
                e.printStackTrace()
            }
        }

        Utils.log("first layer: " + aeAsset?.bgVideo)
        aePreview?.addSecondLayer(aeAsset?.drawable1)
        if (shouldReward == true) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            }
        } else if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
            // The set-1 color file is copied into the external cache and then back over itself, so
            // the cache copy can restore the file if it goes missing. When neither file exists,
            // copyTo throws.
            val cacheDir = requireContext().getExternalCacheDir()
            val startFile = File(aeAsset?.mvColorPath1!!)
            val endFile = File(cacheDir, startFile.name)

            Utils.log("add third layer before : ${endFile.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")
            if (File(aeAsset?.mvColorPath1!!).exists()) {
                File(aeAsset?.mvColorPath1!!).copyTo(endFile, true)
            } else {
                if (!File(aeAsset?.mvColorPath1!!).exists() && endFile.exists()) {
                }
            }
            endFile.copyTo(File(aeAsset?.mvColorPath1!!), true)

            Utils.log("add third layer : ${endFile.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")
            aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1)
        }

        // isAIVideo is always true, so the AI layer is added when the first AI filter's type is
        // transparent.
        if (isAIVideo() && getAIFilter("transparent")?.aiFeatureType == "transparent") {
            applyAIBgRemove()
        }


        if (aeAsset?.drawable2 != null) {
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
        }
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
        }

        // Audio joins the preview only when the custom file exists; every other case just logs.
        audioPath?.let { audioPath ->
            if (audioPath != "") {
                val audioFile = File(audioPath)
                if (audioFile.exists()) {
                    setAudioToAEPreview(audioPath)
                    aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
                } else {
                    Log.e(TAG, "startAEPreview: no Audio")
                }
            } else {
                Log.e(TAG, "startAEPreview: no Audio")
            }

        } ?: run {
            Log.e(TAG, "startAEPreview: no Audio")
        }

        // The bar's maximum matches the 99% trigger below.
        progressBar?.max = 99
        aePreview?.aeDurationUs

        // The preview loops, so the 99% trigger can be reached again after firstProgComp is
        // cleared.
        aePreview?.setPreviewLooping(true)

        mPlay?.visibility = View.GONE
        // The completion handler decides between opening the preview and sharing.
        aePreview?.setOnLanSongSDKCompletedListener { outputVideoPath ->
            onCompleteForNormalVideo(outputVideoPath)
        }

        // setProgress(int, boolean) needs API 24, so below that the bar is not updated here. The
        // share tap has already run the share flow, so ticks after it only stop moving the bar.
        aePreview?.setOnLanSongSDKProgressListener { timeUS: Long, percent: Int ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (shareButtonClicked == false) {
                    progressBar?.setProgress(percent, true)
                }
            }

            // At 99% on the first pass, the preview pauses and transitionMoveCache starts the
            // export.
            if (percent == 99 && firstProgComp == false) {
                if (aePreview?.isPlaying == true) {
                    aePreview?.pausePreview()
                }
                Log.d(TAG, "startAEPreview: starting preview fragment" + percent)
                transitionMoveCache()
            }
        }

        // Export progress drives the download dialog's bar and percent text.
        aePreview?.setOnLanSongSDKExportProgressListener { timeUS: Long, percent: Int ->
            downlaodProgressBarForShare?.percentageProgressBar?.progress = percent
            downlaodProgressBarForShare?.percentageTextView?.text = "$percent%"
        }

        // The buffering hint follows the SDK's buffering state.
        aePreview?.setOnLanSongSDKPreviewBufferingListener { it ->
            if (it) {
                showBuffering(true)
            } else {
                showBuffering(false)
            }

        }



        // Any SDK error releases the preview, closes the dialogs and shows a message.
        aePreview?.setOnLanSongSDKErrorListener {
            aePreview?.let {
                aePreview!!.release()

            }

            hideProgressDialog()
            downlaodProgressBarForShare?.dismiss()

            showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")

        }


        // Playback starts only with a valid layout; otherwise an error is shown.
        if (aePreview?.isLayoutValid() == true) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                Log.e(TAG, " ae preview is running.")

            } else {
                showDialog("AE preview failed to open.")
            }
        } else {
            showDialog("AE preview failed to open.")
        }

        // Tapping a playing preview pauses it and shows the play overlay.
        aePreview?.setOnClickListener {
            if (aePreview?.isPlaying() == true) {
                Utils.log("pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE

            } else {
                Utils.log("else pause video")
            }
        }

        aePreview?.setOnLanSongSDKRenderProgressListener { timeUS, percent ->
            if (percent == 0) {
                Log.i("checkProgress", "0")
            }

        }

        // When the reward dialog is up, playback is paused behind it.
        if (dialog != null) {
            if (dialog?.isShowing == true) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else {
                Utils.log("reward dialog not showing.")
            }
        }

        // First AI start: after 500 ms a playing preview is paused with progress 10. Later starts
        // hide the list when there are no images.
        if (isAIVideo() && isFirstTime) {
            isFirstTime = false
            aePreview?.postDelayed({
                if (aePreview?.isPlaying == true) {
                    aePreview?.pausePreview()
                    mPlay?.visibility = View.VISIBLE
                    progressBar?.progress = 10
                }
            }, 500)
        } else {
            if (imagesAdapter?.getImages() == null || imagesAdapter?.getImages()?.isEmpty()!!) {
                setUpForEmptyImageList()
            }
        }


        // With images, the labels refresh, the view model gets the adapter's list and the paths
        // are saved to TinyDB.
        if (imagesAdapter?.getImages()?.isEmpty()!!.not()) {
            imagesAdapter?.getImages()?.let {
                initAddOrReplaceImages(videoQuizData?.inputImagesCount!!)

                mViewModel?.selectedImages = imagesAdapter?.getImages()
                for (i in it) {
                    Log.d("status", " path : " + i)
                }
                saveImagesLocal(it)


            }
        }
    }

    /**
     * Hides the image list when there are no images.
     */
    private fun setUpForEmptyImageList() {
        //since no image is uploaded, hide layout related images
        mImagesListRecyclerView?.visibility = View.GONE
    }

    private fun setUpForAIEmptyImageList() {
        aePreview?.apply {
            pausePreview()
            seekToTimeUs((0L + 1000L))
        }
        mPlay?.visibility = View.VISIBLE

        mImagesListRecyclerView?.visibility = View.GONE
    }

    /**
     * Returns the first AI feature of the quiz; callers compare its aiFeatureType or read its URL.
     * The list is dereferenced with !!.
     */
    private fun getAIFilter(type: String): AiFeatureItems? {
        val aiFeatureList = videoQuizData?.aiDetailsItems

        return aiFeatureList!!.get(0)


    }

    // Applies the EXIF orientation of the image file to the bitmap.
    @Throws(IOException::class)
    fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
        var result = bitmap
        // A null path leaves orientation null, and the !! below throws. Orientations not listed,
        // such as normal, return the bitmap unchanged.
        val ei = if (image_absolute_path != null) ExifInterface(image_absolute_path) else null
        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation!!) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> result = flip(result, true, false)!!
            ExifInterface.ORIENTATION_ROTATE_180 -> result = rotate(result, 180f)!!
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> result = flip(result, false, true)!!
            ExifInterface.ORIENTATION_ROTATE_90 -> result = rotate(result, 90f)!!
            ExifInterface.ORIENTATION_ROTATE_270 -> result = rotate(result, 270f)!!
        }
        return result
    }

    /**
     * Returns a new bitmap rotated by degrees with filtering; 90 degrees swaps width and height.
     */
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        // A scale of -1 mirrors that axis, so horizontal true gives preScale(-1, 1).
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Export finished: records the file for reuse. On the first result it opens the preview for an
     * automatic export (fromCache) or shares for a user export. A completion without a running
     * export only reports that the preview ended.
     */
    fun onCompleteForNormalVideo(dstVideo: String) {
        try {
            hideProgressDialog()
            if (aePreview!!.isExportRunning) {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                if (!firstProgComp) {
                    if (fromCache) {
                        firstProgComp = true
                        Utils.log("from LanSDK Completed....")
                        isPopUpShown = false
                        Utils.log("navigating to preview screen with dstVideo:$dstVideo")
                        startPreviewScreen(dstVideo)
                    } else {
                        Utils.log("startAEPreview: share$dstVideo")
                        Log.d(TAG, "startAEPreview: share$dstVideo")
                        shareVideo(dstVideo)
                    }
                } else {
                    Utils.log("startAEPreview: else first prog comp")
                    Log.d(TAG, "startAEPreview: else first prog comp")
                }
            } else {
                CreateVideoUtil.showDialog(activity as Activity?, "Preview completed.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the first drawable again as an extra layer for the transparent effect.
     */
    fun applyAIBgRemove() {
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        Utils.log(" Sixth Layer added for TransparentEffect")
    }

    /**
     * Sets up the horizontal list with drag reordering. A non-empty selection fills the adapter at
     * once. Otherwise local files are fetched on the disk executor, and the observer fills, saves
     * and shows them and then starts the preview.
     */
    private fun setupImagesList() {
        val manager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        mImagesListRecyclerView?.setLayoutManager(manager)
        mImagesListRecyclerView?.setHasFixedSize(true)

        imagesAdapter = ImagesAdapter(imagesListListener, context)
        // Dragging goes through ItemMoveCallback, and reorders reach imagesRearranged.
        val callback: ItemTouchHelper.Callback =
            ItemMoveCallback(imagesAdapter as ItemMoveCallback.ItemTouchHelperContract)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)

        if (mViewModel?.selectedImages?.size!! > 0) {
            Utils.log("imagesCount: " + imagesAdapter?.imagesCount()+ " selectedImages count: "+mViewModel
                ?.selectedImages?.size)

            val list = formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(list)
            mImagesListRecyclerView?.visibility =
                View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter

            toggleClearImageAndAddImagesButton(
                    imagesAdapter?.imagesCount()!!
            )

        } else {
            try {
                AppExecutors.getsInstance().diskIO()
                    .execute {
                        mViewModel?.getLocalFiles(videoQuizData!!.inputImagesCount)
                    }
                mViewModel?.getmFilesLiveEvent()
                    ?.observe(this, Observer { result ->
                        val list = mutableListOf<String>()
                        if (result.isNotEmpty()) {
                            for (item in result) {
                                // Only files named with image_ count as saved images.
                                if (item.contains(IMAGE_KEY_PREFIX)) {
                                    list.add(item)
                                }
                            }
                        }
                        Utils.log(
                                "viewmodel listofsize: " + mViewModel?.selectedImages?.size + " List of images in db: " + list.size + " imagesCount:" + imagesAdapter?.imagesCount()
                        )
                        if (list.isNotEmpty() || imagesAdapter?.imagesCount()!! > 0) {
                            // The clear button appears only when the server response enables the
                            // remove option. A null option counts as disabled.
                            if (this.createVideoAssetsResponse.removeImageOption?.enable == true) {
                                clearImagesTextView?.visibility =
                                    View.VISIBLE
                            } else {
                                clearImagesTextView?.visibility =
                                    View.GONE
                            }
                        } else {
                            clearImagesTextView?.visibility =
                                View.GONE
                            mImagesListRecyclerView?.visibility =
                                View.GONE
                        }
                        // The quiz id and update time are stored so syncLocalAETemplates can tell
                        // when cached files are stale.
                        AppExecutors.getsInstance().diskIO().execute {
                            val quizVideoDataList = mutableListOf<VideoQuizData>()
                            quizVideoDataList.add(
                                VideoQuizData(
                                    videoQuizData!!.quizId,
                                    videoQuizData!!.lastUpdateAt
                                )
                            )
                            Utils.log("from insert.")
                            quizVideoAssetsDao!!.insert(quizVideoDataList)
                        }
                        val imgList = mutableListOf<String>()
                        imgList.addAll(list)
                        initAddOrReplaceImages(videoQuizData!!.inputImagesCount)
                        Utils.log("iterns from setupImage inputImageCount: " + videoQuizData?.inputImagesCount + " imagesize: " + imgList.size)
                        // required and iters are only logged; fillRequiredCount does the filling.
                        val required =
                            videoQuizData!!.inputImagesCount - (imgList.size)
                        val iters = Math.ceil(required.toDouble() / imgList.size).toInt()
                        Utils.log("requiredCount: $required iters: $iters")
                        fillRequiredCount(0, imgList)

                        // The filled list is saved through the view model and becomes the
                        // selection.
                        mViewModel?.saveQuizVideoFiles(imgList)

                        mViewModel?.selectedImages = imgList

                        imagesAdapter!!.addImages(formatImagesInAePreview(imgList))
                        mImagesListRecyclerView?.visibility =
                            View.VISIBLE
                        mImagesListRecyclerView?.adapter = imagesAdapter
                        toggleClearImageAndAddImagesButton(
                            imagesAdapter?.imagesCount()!!
                        )
                        startAEPreview()
                    })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: " + mViewModel?.selectedImages?.size)
    }

    /**
     * Wraps each path with the key image_<index>, so [a, b] gives image_0 for a and image_1 for b.
     */
    private fun formatImagesInAePreview(images: List<String>): List<ImagesInAePreview> {
        val imgPreview = mutableListOf<ImagesInAePreview>()
        var imgInPreview: ImagesInAePreview
        var index = 0
        for (image in images) {
            imgInPreview = ImagesInAePreview()
            imgInPreview.key = IMAGE_KEY_PREFIX + index
            imgInPreview.uri = image
            imgPreview.add(imgInPreview)
            index++
        }
        return imgPreview.toList()
    }

    // Repeats images from the start of the list until it holds the quiz's required count.
    private fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d(
            "status",
            "images.size " + images.size + " index : " + index
        )
        // Each call appends images[index] and recurses with index + 1, so the list grows by one
        // per step until its size equals inputImagesCount. Example: required 4, [a, b] becomes a,
        // b, a, b. An empty list stays empty, and callers pass at most the required count, because
        // only equality stops the growth.
        if (videoQuizData != null && videoQuizData?.inputImagesCount == images.size) {
            // required count reached
        } else if (images.size > index) {
            images.add(images[index])
            fillRequiredCount(index + 1, images)
        }
    }

    /**
     * Starts an export unless one is running, and fromCache marks it as automatic. If starting
     * throws, the preview is cancelled, the audio set again and the preview restarted.
     */
    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {
            Log.d(TAG, "startAEPreview: export tester running")
            try {
                fromCache = true
                aePreview!!.startExport()
            } catch (ex: Exception) {
                ex.printStackTrace()
                aePreview!!.cancel()

                if (audioPath != null && audioPath != "") {
                    mViewModel!!.setAEAudio(audioPath)
                }
                startAEPreview()
            }
        }
    }

    /**
     * The buffering hint and the dialogs need an attached activity; without one nothing is shown.
     */
    private fun showBuffering(to_show: Boolean) {
        if (activity != null) {
            ProgressDialogUtil.showBufferingHint(
                activity as Activity,
                to_show
            )
        }
    }

    private fun showDialog(text: String) {
        if (activity != null) {
            CreateVideoUtil.showDialog(activity as Activity, text)
        }
    }

    /**
     * With an empty adapter the add label is used. Otherwise the replace icon and text are set:
     * the single text for one required image, the plural text formatted with count for more.
     */
    private fun initAddOrReplaceImages(count: Int) {
        if (imagesAdapter != null && imagesAdapter!!.imagesCount() == 0) {
            initAddImagesTextView()
        } else if (::addOrReplaceImage.isInitialized) {
            if (videoQuizData?.inputImagesCount != null && videoQuizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = addOrReplaceImage!!.replaceImage
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = String.format(
                    addOrReplaceImage!!.replaceImages!!,
                    count
                )
            }
        } else {
            if (videoQuizData?.inputImagesCount != null && videoQuizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = resources.getString(R.string.upload_one_photo)
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = String.format(getString(R.string.upload_no_photos), count)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragmentAI")
    }

    /**
     * Puts a single image into the current slot. With no selection and no multi-pick it starts a
     * one-image list in the adapter; with a multi-pick and an empty selection it applies
     * imageList. The adapter entry at itemPosition and its AE layer are then replaced.
     */
    fun resetImage(fileUri: String) {
        if (mViewModel?.selectedImages != null && (mViewModel?.selectedImages?.size != 0 || isFromMultiSelections)) {
            // Only start a fresh selection when nothing has been selected yet
            if (mViewModel?.selectedImages == null || mViewModel?.selectedImages?.size == 0) {
                mViewModel?.selectedImages = ArrayList()
                mViewModel?.selectedImages?.add(fileUri)
                applyMultipleImages(imageList)
            }
        } else {
            mViewModel?.selectedImages = ArrayList()
            mViewModel?.selectedImages?.add(fileUri)
            val images: List<ImagesInAePreview> =
                formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(images)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
        }
        if (!TextUtils.isEmpty(fileUri)) {
            val preview = ImagesInAePreview()
            preview.uri = fileUri
            preview.key = IMAGE_KEY_PREFIX + imagesListListener.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener.itemPosition)
        }
        if (fileUri.isNotEmpty() && fileUri != "") {
            updateAEassetImage(
                IMAGE_KEY_PREFIX + imagesListListener.itemPosition,
                fileUri,
                videoQuizData!!.videoWidth,
                videoQuizData!!.videoHeight,
                false
            )
        }
    }

    /**
     * Replaces the image at itemPosition in the adapter, the selection and the AE asset, refreshes
     * the labels and restarts the preview; an empty path does nothing.
     */
    fun replaceImage(path: String) {
        if (path.isNotEmpty() && path != "") {
            val preview = ImagesInAePreview()
            preview.uri = path
            preview.key = IMAGE_KEY_PREFIX + imagesListListener.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener.itemPosition)
          if( mViewModel?.selectedImages!=null) mViewModel?.selectedImages!![imagesListListener.itemPosition] = path

            updateAEassetImage(
                IMAGE_KEY_PREFIX + imagesListListener.itemPosition,
                path,
                videoQuizData!!.videoWidth,
                videoQuizData!!.videoHeight,
                false
            )
            imagesAdapter?.let { toggleClearImageAndAddImagesButton(it.imagesCount()) }
            startAEPreview()
        }
    }

    /**
     * App-specific external images folder, created if missing; the !! throws when that storage is
     * unavailable.
     */
    fun getExternalImagePath(): File {
        val file = requireContext().getExternalFilesDir("images")
        if (!file?.exists()!!) {
            file!!.mkdirs()
        }
        return file!!
    }

    /**
     * The first result also switches the loader to the AI animation. The request code decides the
     * path: picks go to crop, crops go to AI or straight into the slot, multi-picks go to AI, and
     * texts and audio update the video.
     */
    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }

        isStopForAI = false
        requestCode = req
        Log.d("status", "onActivityResult : " + requestCode)
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            isAddedFile = false
            Log.d("status", "fileUri : PICK_IMAGE_REQUEST_CODE")
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    // The picked image is copied to ai_<name> in the app images folder, and the
                    // crop screen works on the copy, so IMG_1.jpg becomes .../images/ai_IMG_1.jpg.
                    val path = FileUtilities.getRealPath(context, Matisse.obtainResult(data).get(0))
                    val originalFile = File(path)
                    val file: File = File(
                        getExternalImagePath(),
                        "ai_" + originalFile.name
                    )

                    originalFile.copyTo(
                        file,
                        true
                    )

                    startImageCropActivity(file.absolutePath)

                }
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            Log.d("status", "fileUri : CROP_IMAGE_REQUEST_CODE")
            // The crop screen reports success with result code 2000 and the path under fileUri; a
            // path that no longer exists is ignored.
            if (resultCode == 2000) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    val path = data?.getStringExtra("fileUri")
                    if (File(path!!).exists()) {
                        fileUri = data?.getStringExtra("fileUri")!!
                        aiFileUri = data?.getStringExtra("fileUri")!!
                        imageList = ArrayList()
                        imageList.add(aiFileUri)

                        // An edit from the list skips AI; otherwise the crop goes through the
                        // multi or single AI call.
                        if (isAddedFile) {
                            isAddedFile = false
                            resetImage(aiFileUri)
                            aePreview?.release()
                            resetPreviewVideo()
                        } else {

                            if (isFromMultiSelections) {
                                handaleMultipleImageForAI()
                            } else {
                                handleSingleImageForAI(fileUri)
                                Log.d(
                                    "status",
                                    "fileUri : " + fileUri + " , ai url : " + getAIFilter("transparent")?.aiFeatureApiUrl
                                )
                            }
                        }


                    }

                }
            }
        } else if (requestCode == PICK_MULTIPLE_IMAGES) {
            isAddedFile = false
            Log.d("status", "fileUri : PICK_MULTIPLE_IMAGES : " + isAIVideo())
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to load image")
                } else {

                    // Each picked file is copied to ai_<name>. For AI videos the copies go to the
                    // background-removal call, and their order fixes where the results land.
                    mImagesListRecyclerView!!.visibility = View.VISIBLE

                    isStopForAI = true
                    imageList.clear()
                    val uris = Matisse.obtainResult(data)
                    for (i in 0 until uris.size) {
                        val uri = uris.get(i)
                        val path = FileUtilities.getRealPath(context, uri)
                        val originalFile = File(path)
                        val file: File = File(
                            getExternalImagePath(),
                            "ai_" + originalFile.name
                        )
                        originalFile.copyTo(
                            file,
                            true
                        )
                        imageList.add(file.absolutePath)
                    }
                    if (isAIVideo()) {
                        if (uris.size == 1) {
                            aiFileUri = FileUtilities.getRealPath(context, uris.get(0))
                        }
                        handaleMultipleImageForAI()


                    } else {
                        Log.d("status", " applyMultipleImages for normal video")
                        applyMultipleImages(imageList)
                    }
                }
            }
        } else if (requestCode == TEXTS_REQUEST_CODE) {

            // New texts update the labels and the AE asset at once and are saved on the disk
            // executor.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val texts = data.getStringArrayListExtra("texts")!!

                toggleChangeTextTitles(texts)
                AppExecutors.getsInstance().diskIO().execute {
                    mViewModel!!.saveVideoTitle(texts)
                }
            }

        } else if (requestCode == AUDIO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // An empty or missing AUDIO_PATH resets to the template audio; the preview
                // restarts either way when the view exists.
                audioPath = data.getStringExtra("AUDIO_PATH")
                if (audioPath != null && audioPath != "") {
                    replaceAudConst!!.visibility = View.VISIBLE
                    val audName = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                    txtCustomAudName!!.text = audName
                } else {
                    mViewModel!!.resetAEAudio()
                    replaceAudConst!!.visibility = View.GONE
                }
            }
            if (aePreview != null) {
                startAEPreview()
            }
            super.onActivityResult(this.requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * use closes the stream even when compress or flush throws.
     */
    @Throws(IOException::class)
    private fun writeBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    /**
     * Sends one image path to the first AI feature's URL and shows the loader; the result arrives
     * in the aiFeatureImages observer.
     */
    fun handleSingleImageForAI(item: String) {
        Log.d(
            "status",
            " remove api called for " + imageList.size + " ,url: " + this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl
        )
        mViewModel?.removeSingleImageBg(
            this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl, item
        )
        this@CreateAIVideoFragment.progressDialog1.show()
    }

    /**
     * Sends all of imageList in one call; the observer's batch branch downloads the results back
     * into these paths.
     */
    fun handaleMultipleImageForAI() {
        this@CreateAIVideoFragment.progressDialog1.show()

        Log.d(
            "status",
            " remove api called for " + imageList.size + " ,url: " + this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl
        )
        mViewModel?.removeMultipleImageBg(
            this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl,
            imageList
        )
    }

    /**
     * Makes images the selection, fills it to inputImagesCount (2 of 5 becomes 5), adds it to the
     * adapter, pushes each image to its AE layer, saves to TinyDB, refreshes the labels and
     * restarts the preview. images is changed in place.
     */
    fun applyMultipleImages(images: MutableList<String>) {
        mViewModel?.selectedImages = images

        Log.d(
            "status",
            "applyMultipleImages called " + mViewModel?.selectedImages?.size
        )

        if (images.size < videoQuizData!!.inputImagesCount) {
            Log.d("status", "applyMultipleImages 1.")
            // iterns is only logged.
            val iterns: Int =
                Math.ceil(((videoQuizData!!.inputImagesCount - images.size).toDouble()) / images.size).toInt()
            Utils.log("itersiterns from select_multiple_images: " + iterns)
            fillRequiredCount(0, images)
            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        } else {
            Log.d("status", "applyMultipleImages 2.")
            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        }
        if (mViewModel?.selectedImages?.isNotEmpty() == true && mViewModel!!.selectedImages?.size!! > 0) {
            showImagesInAeView(images)
            Log.d("status", "applyMultipleImages 3.")
            // A missing removeImageOption or enable flag counts as disabled.
            if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                clearImagesTextView?.visibility = View.VISIBLE
            } else {
                clearImagesTextView?.visibility = View.GONE
            }
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            imagesAdapter?.notifyDataSetChanged()
        }
        saveImagesLocal(images)
        toggleClearImageAndAddImagesButton(images.size)

        if (isAIVideo()) {
            isStopForAI = false
        }
        aePreview?.release()
        startAEPreview()

    }

    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath);
    }

    /**
     * Share-type taps show the download dialog, reuse the finished export or start one, and report
     * the platform through sharedVideoWithoutWatermarl when rewarded, else through
     * sendVideoShareInfo. The export's completion later calls shareVideo with
     * lastSelectedSharingPf.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.add_text_fields -> {
                val addedTexts = ArrayList<String>()
                // The current texts are passed back split on commas, so the editor opens
                // prefilled.
                if (mTexts!!.text.toString()
                        .isNotEmpty()
                ) {
                    val list = mTexts!!.text.toString().split(",")

                    addedTexts.addAll(list)
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                intent.putExtra(
                        KEY_TEXTS_COUNT,
                        videoQuizData!!.inputTextsCount!!.toInt()
                )

                intent.putStringArrayListExtra(KEY_TEXTS, addedTexts)
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            // Revert: stop the preview, reset the audio to the template's, clear audioPath and
            // restart.
            R.id.txtCustomAudRevert -> {
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.text = "Original Sound"
                audioPath = ""
                if (aePreview != null) {
                    startAEPreview()
                }
            }


            R.id.share -> {
                shareButtonClicked = true
                Utils.updateSharesInDb(rateAppDao)
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()

                downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                // A null target means a plain ACTION_SEND with no package.
                lastSelectedSharingPf = null
                if (tempDownload) {

                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            R.id.whatsapp -> {
                // A missing target app only shows a toast, and no export starts.
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)

                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                    }
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }

            R.id.download -> {
                val context = activity
                // Download needs write permission and free space. Missing permission starts the
                // request, and the user then has to tap again.
                if (context != null) {
                    if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (CommonUtils.getAvailableInternalMemorySize()) {
                            shareButtonClicked = true
                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()
                            Utils.updateSharesInDb(rateAppDao)
                            downlaodProgressBarForShare?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            downlaodProgressBarForShare?.filenameTextView?.text =
                                    videoQuizData?.quizTitle
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false")
                                aePreview!!.startExport()
                            }
                            if (shouldReward) {
                                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                            } else {
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                            }
                        } else {
                            Toast.makeText(
                                    context,
                                    AppPreferences.getInstance().getString("low_mem_toast"),
                                    Toast.LENGTH_SHORT
                            )
                                    .show()
                        }
                    } else {
                        checkPermissions()
                    }
                }
            }

            R.id.facebook -> {
                // Facebook availability is checked through ShareDialog rather than by package
                // name.
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }

            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                    }
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }

            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }

                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "helo")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                    }
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }

            R.id.sharechat -> {
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"

                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                    }
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }

            // Toggles playback and the play overlay.
            R.id.play -> {
                Utils.log("resume play R.id.play")
                if (aePreview != null && aePreview!!.isPlaying) {
                    aePreview?.pausePreview()
                    mPlay?.visibility = View.VISIBLE
                } else {
                    mPlay!!.visibility = View.GONE
                    aePreview!!.resumePreview()
                }

            }

            R.id.try_again -> {

                // Example with an offset of 3: taps 1 to 3 download a new variant, and tap 4 shows
                // the interstitial and resets the count.
                if (AppConstants.displayAd()) {
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        if (mInterstitialAd != null) {
                            mInterstitialAd?.show(requireActivity())
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                } else {
                    downloadColorFile()
                }
            }

            // Pauses and releases the preview and flags the return so the preview is not restarted
            // at once; the picker gets the video duration.
            R.id.custom_audio_textview -> {
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                isFromActivityResult = true
                val intent =
                        Intent(context, UpdateAudioActivity::class.java)
                intent.putExtra(
                        "duration",
                        videoQuizData!!.duration!!.toInt()
                )
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }
        }
    }

    // Checks that the selected share target is available, shows the progress dialog and
    // either shares the already exported video or starts a new export.
    fun checkButtonClickAndVerify() {
        // Each known target is checked for availability before exporting or sharing; an
        // unavailable one shows a toast.
        when (lastSelectedSharingPf) {


            "app.buzz.share" -> {
                if (isPackageInstalled("app.buzz.share")) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            "com.whatsapp" -> { //whatsapp
                if (isPackageInstalled("com.whatsapp")) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            "com.instagram.android" -> //insta
            {
                if (isPackageInstalled("com.instagram.android")) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            "in.mohalla.sharechat" -> //sharechat
            {
                if (isPackageInstalled("in.mohalla.sharechat")) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            "facebook" -> //facebook
            {
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    Utils.updateSharesInDb(rateAppDao)

                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            "download" ->
            {

                // Download checks permission first, then free memory.
                activity?.let {
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED) {

                        checkPermissions()
                    } else {

                        if (CommonUtils.getAvailableInternalMemorySize()) {

                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()

                            Utils.updateSharesInDb(rateAppDao)
                            downlaodProgressBarForShare?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            downlaodProgressBarForShare?.filenameTextView?.text =
                                videoQuizData?.quizTitle
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false")
                                aePreview!!.startExport()
                            }

                        } else {
                            Toast.makeText(
                                it,
                                AppPreferences.getInstance().getString("low_mem_toast"),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
        // A null target at entry takes the generic share path.
        if (lastSelectedSharingPf == null) {

            Utils.updateSharesInDb(rateAppDao)
            downlaodProgressBarForShare?.show()
            checkAndDisplayProgressAd()
            downlaodProgressBarForShare?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            downlaodProgressBarForShare?.msgTextView?.text =
                resources.getString(R.string.yourvideosaving)
            downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
            lastSelectedSharingPf = null
            if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
        }
    }

    // Updates the text-field hint and, when texts are given, applies them to the AE asset.
    private fun toggleChangeTextTitles(texts: ArrayList<String>) {
        mAddTextFields!!.visibility = View.VISIBLE
        // No texts: the update hint for one or many fields. Texts: the replace hint, the shown
        // texts and the AE texts.
        if (texts.isEmpty()) {
            if (videoQuizData!!.inputTextsCount == 1) {
                mAddTextFields!!.text = resources.getString(R.string.update_one_text_field)
            } else {
                mAddTextFields!!.text = String.format(
                    resources.getString(R.string.update_text_fields),
                    videoQuizData!!.inputTextsCount
                )
            }
        } else {
            mAddTextFields!!.text = String.format(
                resources.getString(R.string.replace_text_fields),
                videoQuizData!!.inputTextsCount
            )
            showTextInputs(texts)
            updateAEassetText(videoQuizData!!.replaceTexts, texts)
        }
    }

    /**
     * Saves one image path through the view model on the disk executor.
     */
    private fun saveImageLocal(imagePath: String) {
        // Save the image locally using background thread
        AppExecutors.getsInstance().diskIO().execute {
            mViewModel!!.saveQuizVideoFile(imagePath)
        }
    }

    /**
     * Joins texts with ", " up to inputTextsCount, so [a, b, c] with 2 gives "a, b";
     * loadAEJsonAssets splits this same format.
     */
    private fun showTextInputs(texts: List<String>) {
        val textBuilder = StringBuilder()
        for (i in texts.indices) {
            if (i >= videoQuizData!!.inputTextsCount!!) break
            if (i == 0) {
                textBuilder.append(texts[i])
            } else {
                textBuilder.append(", " + texts[i])
            }
        }
        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = textBuilder.toString()
    }

    /**
     * Updates layer image_<i> with images[i]; empty strings are skipped, but the indexes still
     * advance.
     */
    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                if (!images[i].equals(null) && !images[i].equals("")) {
                    Utils.log("SHOWiMAGESINaEVIEW")
                    updateAEassetImage(IMAGE_KEY_PREFIX + i, images[i], videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!, false)
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    /**
     * Empties each layer image_<i> for the given list.
     */
    fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {
                clearAEassetImage(IMAGE_KEY_PREFIX + i, videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!)
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    /**
     * Multi-pick result: copies the existing files to ai_<name> and skips missing ones. One image
     * goes to crop with isFromMultiSelections set; several go to AI or straight to
     * applyMultipleImages.
     */
    private fun pickerLauncher1Result(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data == null) {
                showDialog("Failed to load image")
            } else {
                mImagesListRecyclerView!!.visibility = View.VISIBLE
                isStopForAI = true
                imageList.clear()
                var i = 0
                while (i < Matisse.obtainResult(data).size) {
                    val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[i])
                    val fileName = File(realPath).name
                    if (File(realPath).exists()) {
                        val destinationFile = File(getExternalImagePath(), "ai_$fileName")
                        File(realPath).copyTo(destinationFile, overwrite = true)
                        imageList.add(destinationFile.absolutePath)
                    }
                    i++
                }
                Log.d("status", " imageList.size " + imageList.size)
                if (imageList.isNotEmpty()) {
                    if (imageList.size == 1) {
                        isFromMultiSelections = true
                        startImageCropActivity(imageList[0])
                    } else {
                        if (isAIVideo()) {
                            if (Matisse.obtainResult(data).size == 1) {
                                aiFileUri = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                            }
                            handaleMultipleImageForAI()
                        } else {
                            Log.d("status", " applyMultipleImages for normal video")
                            applyMultipleImages(imageList)
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "selected Images not exist", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Multi-picker limited to the quiz's required image count; its result reaches onActivityResult
     * as PICK_MULTIPLE_IMAGES.
     */
    private fun selectMultipleImagesFromGallery() {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(getNoOfImagesRequired())
                .theme(R.style.MatisseCustomTheme)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(pickerLauncher1)
    }

    /**
     * 0 when there is no quiz.
     */
    private fun getNoOfImagesRequired(): Int {
        return if (videoQuizData == null) 0 else videoQuizData!!.inputImagesCount!!
    }

    /**
     * Single-pick result: copies the file to ai_<name> and opens the crop screen, or shows a toast
     * when the file is missing.
     */
    private fun pickerLauncherResult(result: ActivityResult) {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }
        isFromMultiSelections = false
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data == null) {
                showDialog("Failed to select image")
            } else {
                val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                val fileName = File(realPath).name
                if (File(realPath).exists()) {
                    val destinationFile = File(getExternalImagePath(), "ai_$fileName")
                    File(realPath).copyTo(destinationFile, overwrite = true)
                    val imagePath = destinationFile.absolutePath
                    startImageCropActivity(imagePath)
                } else {
                    Toast.makeText(requireContext(), "Image not exist", Toast.LENGTH_LONG).show()
                }

            }
        }
    }

    /**
     * Single-image picker; its result reaches onActivityResult as PICK_IMAGE_REQUEST_CODE.
     */
    private fun openGallery() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .theme(R.style.MatisseCustomTheme)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(pickerLauncher)
    }

    /**
     * The crop screen gets the path under uri and replies to CROP_IMAGE_REQUEST_CODE.
     */
    private fun startImageCropActivity(imagePath: String) {
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("uri", imagePath)
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE)
    }

    /**
     * Releases the ProgressDialogUtil and drops the reference.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.release()
            progressDialog = null
        }
    }

    /**
     * Selected images are saved to TinyDB under "images" before the preview and ads are
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // The selection is saved so onCreate can restore it.
        if (mViewModel != null && mViewModel!!.selectedImages != null) {
            saveImagesLocal(mViewModel!!.selectedImages!!)
            val tinyDB = TinyDB(requireContext())
            tinyDB.putListString("images", ArrayList(mViewModel!!.selectedImages!!))
        }
        Log.d("status", " onDestroyView OnCreateFragment")
        // The preview and ads are released, and the rewarded references are cleared.
        if (aePreview != null) aePreview!!.release()
        if (unifiedNativeAdTop != null) unifiedNativeAdTop!!.destroy()
        if (mAdViewTopLargeBanner != null) mAdViewTopLargeBanner!!.destroy()
        if (mAdViewBottomMediumRect != null) mAdViewBottomMediumRect!!.destroy()
        if (mAdViewTopMediumRect != null) mAdViewTopMediumRect!!.destroy()
        if (errorAlertDialog != null) errorAlertDialog = null

        rewardedInterstitialAd = null
        mRewardedAd = null
    }

    /**
     * Returns the path of the video with its audio replaced, or null.
     */
    private fun replaceAudio(vedioPath: String, audioPath: String): String? {
        return AudioEditor().executeVideoReplaceAudio(vedioPath, audioPath)
    }

    /**
     * Delivers the exported file: Facebook goes through ShareDialog after any audio merge,
     * download saves to the gallery in the background, and anything else goes through a share
     * intent. fromOther makes the next resetPreviewVideo open the preview.
     */
    private fun shareVideo(videoPath: String) {
        PreviewVideoFragment.isRewardedAdShow = false
        val fragmentActivity: FragmentActivity? = activity
        if (fragmentActivity != null) {
            if (lastSelectedSharingPf != null && lastSelectedSharingPf == "facebook") {
                if (audioPath != null && audioPath != "") {
                    showShareProgressDialog()
                    val audioReplacedVideoPath = replaceAudio(videoPath, audioPath!!)
                    val uri: Uri
                    val f: File
                    if (audioReplacedVideoPath != null) {
                        f = File(audioReplacedVideoPath)
                        uri = FileProvider.getUriForFile(
                                fragmentActivity,
                                "app.com.brochill.fileprovider", f)
                        tempDownloadPath = audioReplacedVideoPath
                    } else {
                        f = File(videoPath)
                        uri = FileProvider.getUriForFile(
                                fragmentActivity,
                                "app.com.brochill.fileprovider", f)
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(uri)
                } else {
                    tempDownloadPath = videoPath
                    val uri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider", File(videoPath))
                    fromOther = true
                    setupFacebookShareIntent(uri)
                }
            } else if (lastSelectedSharingPf != null && lastSelectedSharingPf == "download") {
                // Saving runs on the disk executor. A NullPointerException shows a toast and
                // stops, an IOException goes to onShareVideoSaveFailed, and success goes to
                // onShareVideoSaved, all on the UI thread.
                AppExecutors.getsInstance().diskIO().execute {
                    try {
                        Utils.log("from download...")
                        try {
                            if (audioPath.isNullOrEmpty()) {
                                videoPathAfterSave = QuizResultDownloadUtils.saveVideoQuizResult(context, videoPath)
                            } else {
                                videoPathAfterSave = QuizResultDownloadUtils.saveVideoQuizResult(context, replaceAudio(videoPath, audioPath!!))
                            }
                            Utils.log("from download...success")
                        } catch (e: NullPointerException) {
                            fragmentActivity.runOnUiThread {
                                downlaodProgressBarForShare?.dismiss()
                                Utils.showShortToast(context,
                                        "Unable to download file, please try again.")
                            }
                            return@execute
                        }
                        fragmentActivity.runOnUiThread { onShareVideoSaved(fragmentActivity, videoPath) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        fragmentActivity.runOnUiThread { onShareVideoSaveFailed(e, fragmentActivity) }
                    }
                }
            } else {
                fromOther = true
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

    // Called once the video to share has been saved: notifies the user and opens the preview screen.
    private fun onShareVideoSaved(fragmentActivity: FragmentActivity, s: String) {
        downlaodProgressBarForShare?.dismiss()
        Utils.log("videoPathAfterSave:" + videoPathAfterSave)
        showDownloadNotification(videoPathAfterSave)
        Toast.makeText(fragmentActivity, "File downloaded!", Toast.LENGTH_LONG).show()
        try {
            // The preview is cancelled and firstProgComp set, so a late export completion does
            // nothing before the preview screen opens.
            aePreview!!.cancel()
            if (!audioPath.isNullOrEmpty()) {
                mViewModel!!.setAEAudio(audioPath)
            }
            firstProgComp = true
            Utils.log("from download...")
            if (!isPopUpShown) {
                showShareApkPopup = true
                isPopUpShown = true
                Utils.log("Pop up will show only once per video.")
            } else {
                showShareApkPopup = false
            }
            Utils.log("navigating to preview screen with videoPathAfterSave:" + videoPathAfterSave
                    + " videoPath: " + s)
            startPreviewScreen(s)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // Called when saving the video to share failed: reports the error and restarts the preview.
    private fun onShareVideoSaveFailed(e: IOException, fragmentActivity: FragmentActivity) {
        // After a failed save the preview restarts with the custom audio.
        hideShareProgressDialog()
        Utils.log("EXCEPTION: " + e.message)
        Toast.makeText(fragmentActivity, "Error while downloading file, try again!", Toast.LENGTH_LONG).show()
        try {
            aePreview!!.cancel()
            if (!audioPath.isNullOrEmpty()) {
                mViewModel!!.setAEAudio(audioPath)
            }
            startAEPreview()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Opens the Facebook share dialog for the FileProvider URI and lets the SDK pick the mode.
     */
    private fun setupFacebookShareIntent(uri : Uri) {
        val video = ShareVideo.Builder()
            .setLocalUrl(uri)
            .build()
        val content = ShareVideoContent.Builder()
            .setVideo(video)
            .build()
        ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC)
    }

    private fun shareVideo(videoPath: String, appPackage: String?) {
        activity?.let {
            var videoFileUri : Uri

            if(audioPath.isNullOrEmpty().not()){
                //show loader
                showShareProgressDialog()
                //merge audio
                val result = replaceAudio(videoPath, audioPath!!)
                if(result != null){
                    videoFileUri = FileProvider.getUriForFile(
                                    it,
                                    "app.com.brochill.fileprovider", File(result))
                    tempDownloadPath = result
                }else{
                    videoFileUri = FileProvider.getUriForFile(
                                    it,
                                    "app.com.brochill.fileprovider", File(videoPath))
                    tempDownloadPath = videoPath
                }
            }else{
                videoFileUri = FileProvider.getUriForFile(
                                it,
                                "app.com.brochill.fileprovider", File(videoPath))
            }

            //hide loader
            hideShareProgressDialog()
            val share = Intent(Intent.ACTION_SEND)
            share.setType("video/*")
            appPackage?.let { share.setPackage(it) }
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, videoFileUri)
            startActivity(share)
        }
    }

    /**
     * Shows the saving dialog and the download dialog together; hideShareProgressDialog hides
     * both.
     */
    private fun showShareProgressDialog(){
        progressBarForShare?.let {
            it?.show()
        }
        downlaodProgressBarForShare?.show()
    }

    private fun hideShareProgressDialog(){
        progressBarForShare?.let {
            it?.hide()
        }
        downlaodProgressBarForShare?.hide()
    }

    /**
     * True when the package manager finds the package; NameNotFoundException means it is not
     * installed.
     */
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm = requireActivity().packageManager
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log("exception: " + e.message)
            return false
        }
    }

    /**
     * Share-dialog buttons: records the share once, then follows the same paths as onClick. Try
     * again hands every offset-th tap to the host callback.
     */
    fun sharefromdialog(v: View) {
        Utils.updateSharesInDb(rateAppDao)
        when (v.id) {
            R.id.instagram -> if (isPackageInstalled("com.instagram.android")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "com.instagram.android"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                }
            } else {
                val notFound = resources.getString(R.string.instagram_not_found)
                showToast(notFound)
            }

            R.id.sharechat -> if (isPackageInstalled("in.mohalla.sharechat")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "in.mohalla.sharechat"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                }
            } else {
                val notFound = resources.getString(R.string.sharechat_not_found)
                showToast(notFound)
            }


            R.id.helo -> if (isPackageInstalled("app.buzz.share")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "app.buzz.share"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "helo")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                }
            } else {
                val notFound = resources.getString(R.string.helo_not_found)
                showToast(notFound)
            }


            R.id.whatsapp -> if (isPackageInstalled("com.whatsapp")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "com.whatsapp"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                }
            } else {
                val notFound = resources.getString(R.string.whatsapp_not_found)
                showToast(notFound)
            }

            R.id.facebook -> {
                var faceBookAvailable = ShareDialog.canShow(ShareVideoContent::class.java)
                if (faceBookAvailable) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    val window = downlaodProgressBarForShare?.window
                    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }
                } else {
                    val notFound = resources.getString(R.string.facebook_not_found)
                    showToast(notFound)
                }
            }

            R.id.share -> {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            R.id.download -> {
                val fragmentActivity: FragmentActivity? = activity
                if (fragmentActivity != null) {
                    if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions()
                    } else if (CommonUtils.getAvailableInternalMemorySize()) {
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                        downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                        val window = downlaodProgressBarForShare?.window
                        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true 2")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false 2")
                            aePreview!!.startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                        } else {
                            mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        }
                    } else
                        Toast.makeText(fragmentActivity, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }


            R.id.try_again -> {
                // With ads on, every interstitialOffset-th retry is handed to the callback instead
                if (AppConstants.displayAd()) {
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        // mCallback comes from onAttach and is cleared on detach.
                        mCallback!!.onClick()
                    }
                } else
                    downloadColorFile()
            }

            R.id.play -> {
                Utils.log("share dialog resume.")
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }

            R.id.add_text_fields -> {
                val editTextsList = ArrayList<String>()
                if (mTexts!!.text.toString().isNotEmpty()) {
                    val texts = mTexts!!.text.toString()
                    val data_text: List<String> = (",".toRegex()).split(texts)
                    editTextsList.addAll(data_text)
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, editTextsList)
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }
        }
    }

    class copyImages : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void): Void? = null

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Cancels the view model's downloads and drops both interstitials when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.cancelAllDownload()
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : " + mViewModel?.selectedImages?.size)
    }

    private fun showToast(message: String) {
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSigninFragment() {
        ShareVideoDialog.newInstance().show(childFragmentManager, "share_fragment")
    }

    /**
     * Binds a native ad: optional assets are hidden when missing, then setNativeAd registers it. A
     * paused fragment destroys the ad instead.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        activity?.let {
            if (paused) {
                nativeAd.destroy()
                return
            }
            adView.mediaView = adView.findViewById(R.id.ad_media)
            val mediaView: MediaView = adView.mediaView!!
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            // These !! checks throw if the layout lacks any of the asset views.
            adView.headlineView!!
            adView.bodyView!!
            adView.callToActionView!!
            adView.iconView!!
            adView.priceView!!
            adView.starRatingView!!
            adView.storeView!!
            adView.advertiserView!!

            // The headline and media content are guaranteed to be in every NativeAd.
            (adView.headlineView as TextView).text = nativeAd.headline
            mediaView.mediaContent = nativeAd.mediaContent

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                (adView.bodyView!!).visibility = View.INVISIBLE
            } else {
                (adView.bodyView!!).visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                (adView.callToActionView)!!.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView)!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                (adView.iconView)!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                (adView.starRatingView as RatingBar).visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                (adView.advertiserView as TextView).visibility = View.VISIBLE
            }

            // Get the video controller for the ad. One will always be provided, even if the ad doesn't
            // have a video asset.
            val vc = nativeAd.mediaContent!!.videoController

            if (vc.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // framework will call the appropriate methods when the video asset's lifecycle
                // events occur.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
            }

            adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * Results go to EasyPermissions, which calls the granted and denied callbacks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) = Unit

    /**
     * Only permanent denials open the settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            AppSettingsDialog.Builder(this).build().show()
    }

    /**
     * Requests read and write storage with RC_GALLERY. The rationale comes from
     * storage_perm_message, with a fixed text when that is empty.
     */
    private fun checkPermissions() {
        // Storage permission.
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        activity?.let {
            if (EasyPermissions.hasPermissions(it, *permissions)) {
                isPermissionsGranted = true
            } else {
                val strPerMsg = AppPreferences.getInstance().getString("storage_perm_message")
                val message = if (strPerMsg.isNullOrEmpty() || strPerMsg.equals("", true))
                    "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                else
                    strPerMsg


                EasyPermissions.requestPermissions(
                        this, message,
                        RC_GALLERY, *permissions
                )
            }
        }
    }

    /**
     * Posts a notification that opens the saved video through a FileProvider URI; id 1 replaces
     * any earlier download notification. Errors are logged.
     */
    private fun showDownloadNotification(mLocalPath: String?) {
        try {
            createNotificationChannel()
            activity?.let {
                notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val uri: Uri = FileProvider.getUriForFile(it, "app.com.brochill.fileprovider", File(mLocalPath!!))
                val openDownload = Intent(Intent.ACTION_VIEW)
                openDownload.setDataAndType(uri, "video/*")
                openDownload.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

                // FLAG_IMMUTABLE is added from API 23, and CANCEL_CURRENT replaces a previous
                // pending intent.
                val pendingOpenDownloadIntent = PendingIntent.getActivity(this.context, 0, openDownload, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT)

                val builder = NotificationCompat.Builder(it, BroChillVid)
                        .setSmallIcon(R.drawable.brochill_icon)
                        .setContentTitle(videoQuizData!!.quizTitle)
                        .setContentText("Video Downloaded")
                        .setAutoCancel(true)
                        .setContentIntent(pendingOpenDownloadIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                val notificationManager = NotificationManagerCompat.from(it)
                notificationManager.notify(1, builder.build())
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Notification $ex")
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Default importance with lights; the id must match the one the builder uses.
            val channel = NotificationChannel(BroChillVid, "BroChill Download", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Video download"
            channel.enableLights(true)

            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * Back: when opened from a notification, the dashboard is started as a new task; either way
     * the activity finishes.
     */
    private fun backImageClk() {
        activity?.let {
            if (!isFromNotification.isNullOrEmpty() && isFromNotification.equals("notifications", true)) {
                // start your next activity
                val resultIntent = Intent(context, Dashboard::class.java).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                TaskStackBuilder.create(it).run {
                    addNextIntentWithParentStack(resultIntent)
                    startActivities()
                }
                it.finish()
            } else {
                it.finish()
            }
        }
    }

    /**
     * Wires the back arrow and sets the title.
     */
    private fun setupToolbar(title: String, view: View) {
        videotitle = view.findViewById(R.id.video_title)
        backImage = view.findViewById(R.id.img_back)
        backImage!!.setOnClickListener { backImageClk() }
        videotitle!!.text = title
    }

    private fun checkAndDisplayProgressAd(){
        return
    }

    /**
     * Opens the preview screen. It clears the rewarded-ad flag when no watermark-free video exists
     * or after a preview reward, deletes any draft, releases a playing preview, merges custom
     * audio (the merged path is read with !!), and navigates with shouldReward.
     */
    private fun startPreviewScreen(vidPath: String) {
        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview){
            PreviewVideoFragment.isRewardedAdShow = false
        }

        if (draftVideoId.isNotEmpty()){
            mViewModel?.deleteVideoFromDraft(draftVideoId)
        }


        var path = vidPath
        Log.d("status", "startAEPreview: render" + vidPath + " ,draftVideoId :" + draftVideoId)
        aePreview!!.run {
            if (isPlaying) release()
            if (!audioPath.isNullOrEmpty())
                path = replaceAudio(vidPath, audioPath!!)!!
        }

        val action =
            CreateAIVideoFragmentDirections.actionCreateBgRemoveVideoFragmentToPreviewVideoFragment(
                videoQuizData!!.quizId, videoQuizData, studioDetail, isFromNotification, path, showShareApkPopup,
                isPopUpShown, audioPath, null, false, false, shouldReward, CreateVideoLensData(false, 0, 0, null)

            )
        findNavController().navigate(action)
    }

    /**
     * Always true in this fragment.
     */
    private fun isAIVideo(): Boolean {
        return true
    }

    /**
     * Parses the remove_watermark JSON into remoteConfig; on a JSONException it parses once more.
     */
    private fun getRemoveWatermarkRemoteConfig() {
        try {
            val gson = Gson()
            val json = RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            if (json != null) {
                val type: Type = object : TypeToken<WatermarkRC>() {}.type
                remoteConfig = gson.fromJson(json, type)
                Utils.log("remote config profile info success.")
            }
        } catch (e: JSONException) {
            Utils.log( "remote config profile info error.")

            val gson = Gson()
            val json = RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            val type: Type = object : TypeToken<WatermarkRC>() {}.type
            remoteConfig = gson.fromJson(json, type)
        }
    }

    /**
     * Companion state outlives any one instance and is read by other screens.
     */
    companion object {
        /**
         * Set when returning from the preview after a reward; loadAEJsonAssets uses it up.
         */
        var isRewardFromPreview = false

        /**
         * Switches assets, preview layers and share reports to the watermark-free versions.
         */
        var shouldReward = false

        var videoQuizData: Data? = null

        /**
         * When non-empty, that draft is deleted as the preview screen opens.
         */
        var draftVideoId = ""
    }
}
