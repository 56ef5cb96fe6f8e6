/*
 * Builds a personalized quiz result video. Template files come from a per-quiz cache folder or
 * from a view-model download, and the resulting AEAsset arrives through a LiveData observer.
 * loadAEJson and startAEPreview then layer the user's images, texts and audio into the on-screen
 * AECompositionView. Lifecycle order matters: onCreate reads arguments, remote config and ad
 * priorities, onCreateView and onViewCreated bind views, and onActivityCreated starts asset setup.
 * Share and download taps either reuse the export cached in tempDownloadPath or call startExport;
 * on crash-list devices startExport rebuilds the layers recorded in SecondRendererAsset in a fresh
 * renderer. An ad reward sets shouldReward, which switches to the no-watermark files.
 */
package app.com.brochill.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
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
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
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
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.VideoQuizData
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SingleLiveEvent
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.RemoveLogoAdPriority
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.snap.SnapCameraKit
import app.com.brochill.snap.UpdateImageModel
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.SecondRendererAsset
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
import app.com.brochill.util.Utils
import app.com.brochill.util.modals.CrashList
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.FacebookSdk
import com.facebook.accountkit.internal.AccountKitController
import com.facebook.ads.Ad
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.rendercore.utils.ThreadUtils
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.interstitial.InterstitialAd as GmsInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.LanSongAe.LSOAeDrawable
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import kotlin.math.ceil
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Video from a quiz template with the user's photos, texts and audio (optionally through a lens),
 * previewed and exported through the LanSong composition views, then shared or saved.
 */
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Export-only renderer used on crash-list devices. onCreateView gives it a first instance, so
     * the lateinit is set before onPause releases it. startExport replaces it with a new
     * AECompositionView for each export it starts.
     */
    lateinit var secondRenderer: AECompositionView

    /**
     * Dialog shown after a watermark-removal ad grants its reward. Each reward path gives its
     * imageView13 button a fresh click handler. While the dialog is showing, startAEPreview pauses
     * the new preview at once.
     */
    var dialog: Dialog? = null

    /**
     * com.facebook.ads interstitial kept by loadFANInterstitialAd. onRemoveWatermarkTouch falls
     * back to it only when none of the three Google ad fields holds a loaded ad.
     */
    private var interstitialAdFAN: com.facebook.ads.InterstitialAd? = null

    private var nativeAdForProgressBar: NativeAd? = null

    /**
     * Rewarded ad for watermark removal. It is set when loaded and cleared on dismissal, on a
     * failure to show and in onDestroyView, so a non-null value means it can still be shown.
     * onRemoveWatermarkTouch tries it first.
     */
    private var mRewardedAd: RewardedAd? = null

    /**
     * Set just before the audio screen opens. The next view-available callback in
     * resetPreviewVideo only clears it and skips its own restart, because the audio result branch
     * of onActivityResult restarts the preview itself.
     */
    private var isFromActivityResult = false

    private var mAdViewTopMediumRect: com.google.android.gms.ads.AdView? = null

    private var mAdViewBottomMediumRect: com.google.android.gms.ads.AdView? = null

    private var mAdViewTopLargeBanner: AdView? = null

    /**
     * Try-again interstitial, loaded in onCreate when both ad switches are on. onClick shows it
     * once quizTryCount reaches the configured offset, and onDestroy clears it.
     */
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /**
     * Google interstitial used as the third watermark-removal option. Its full-screen events go to
     * WatermarkAdCallback together with the priority list and the index it was loaded for.
     */
    var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /**
     * Second watermark-removal option, tried after mRewardedAd. It is cleared on dismissal or on a
     * failure to show; a failure to show also moves the priority chain on.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * Set when a share or download tap starts an export or reuses the cached file.
     */
    private var shareButtonClicked = false

    /**
     * On-screen preview renderer from the layout. startAEPreview stacks its layers, and devices
     * outside the crash list export through it. It is released on pause, on view destruction and
     * before many restarts.
     */
    var aePreview: AECompositionView? = null

    /**
     * Alternative share-button layout, chosen by toggleShareView from the share_buttons_variant
     * preferences.
     */
    private var share_layout2: LinearLayout? = null

    private var sharebutton: LinearLayout? = null

    /**
     * Default share-button row. toggleShareView shows it for variant 1 and when no variant is set,
     * and hides it for variant 3.
     */
    private var sharelayout: LinearLayout? = null

    /**
     * Share row for variant 3. initClickListeners3 gives its buttons their own handlers.
     */
    private var sharelayout3: LinearLayout? = null

    /**
     * Image-editing row. onCreateView hides it when the quiz takes no input images.
     */
    private var linearLayout: LinearLayout? = null

    /**
     * Container for the custom top banner. It becomes visible when the QuizTopCustomAd preference
     * is "true" or "1".
     */
    private var bc_customAd_Top: LinearLayout? = null

    private var card_share: CardView? = null

    /**
     * Replay button in the controller overlay that appears when the preview completes or is paused
     * by a tap. It releases the preview and starts it again.
     */
    lateinit var secondRendererPlayAgain: LinearLayoutCompat

    /**
     * Quiz template read from the navigation arguments in onCreate. Inside this class the name
     * resolves to this property, not to the companion field of the same name.
     */
    var videoQuizData: Data? = null

    /**
     * Only initViews sets this to true, when the remote config for the user's language enables
     * watermark removal. hideRemoveWaterMarkButton clears it, so after a hide the button stays
     * hidden even when a later ad load calls showRemoveWaterMarkButton.
     */
    private var shouldShowRemoveWmBt: Boolean = false

    /**
     * Frame that loadDynamicAdTop fills from the QUIZ_RESULT_ADSLOT_TOP placement.
     */
    private lateinit var topAdPlaceHolder: FrameLayout

    /**
     * Frame that loadDynamicAdBottom fills from the QUIZ_RESULT_ADSLOT_BOTTOM placement.
     */
    private lateinit var bottomAdPlaceHolder: FrameLayout

    /**
     * Template asset delivered by the view model observer in setupVideoAssets. It carries the JSON
     * paths, the loaded drawables, the background video, the color and mask paths and the audio
     * asset that startAEPreview layers. Every image and text update goes through it.
     */
    var aeAsset: AEAsset? = null

    /**
     * Language-specific remove-image labels, set by initRemConfig. It stays uninitialized when no
     * entry matches the language, so each reader checks isInitialized and otherwise falls back to
     * string resources.
     */
    private lateinit var removeImagebyLang: RemoveImagePojo

    private var unifiedNativeAdTop: com.google.android.gms.ads.nativead.NativeAd? = null

    /**
     * Adapter of the horizontal thumbnail list, created in setupImagesList. The order of its image
     * list is the order the AE slots follow, and imagesListListener handles its pick, edit, delete
     * and drag events.
     */
    var imagesAdapter: ImagesAdapter? = null

    /**
     * Path of the user's replacement audio. Null or empty means the template's own sound, and the
     * revert button sets it to empty. A non-empty path is given to the view model for the preview
     * and merged into the exported file by replaceAudio before sharing.
     */
    var audioPath: String? = null

    private var replaceAudioTextView: TextView? = null

    private var clearImagesTextView: TextView? = null

    /**
     * Remove-watermark button. Its touch handler shows the first loaded ad in priority order.
     */
    private var removeWmarkBtn: TextView? = null

    private var videotitle: TextView? = null

    /**
     * Add or replace images button. Its text and icons switch between add and replace wording as
     * the image count changes.
     */
    private var mAddImages: TextView? = null

    private var mAddTextFields: TextView? = null

    /**
     * Shows the entered texts joined with ", ". The add-texts tap splits this text on commas to
     * prefill the editor.
     */
    var mTexts: TextView? = null

    private var backImage: ImageView? = null

    var mPlay: ImageButton? = null

    private var mRootView: View? = null

    /**
     * Thumbnail list of the chosen images, hidden whenever there are none.
     */
    private var mImagesListRecyclerView: RecyclerView? = null

    /**
     * Output surface passed to SnapCameraKit when a lens filter is applied.
     */
    private lateinit var filterTextureView: TextureView

    /**
     * Preview progress bar. startAEPreview sets its maximum to 99, export progress moves it, and
     * buffering events toggle its visibility.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Lottie loader dialog built by initAlertDialog and shown through wrapDialog while assets
     * download or images are processed. The view-available callback in resetPreviewVideo
     * dereferences it with !!, so it has to exist by then.
     */
    private var progressDialog1: androidx.appcompat.app.AlertDialog? = null

    /**
     * View model scoped to the host activity. selectedImages and the asset LiveData therefore
     * outlive this fragment's view and are shared with anything else that uses the same activity
     * scope.
     */
    var mViewModel: CreateVideoViewModel? = null

    /**
     * Text slot definitions from the quiz. updateInputTextLocally copies the saved titles into
     * their user_text by index.
     */
    private var inputTextData :  List<FontDetails>? = null

    /**
     * Set to true by the edit action on an existing thumbnail. A crop result takes the
     * single-image AI route only while this is false. Both gallery result branches set it back to
     * false.
     */
    private var isAddedFile = false

    private var txtCustomAudName: TextView? = null

    private var txtCustomAdHeader1: TextView? = null

    private var txtCustomAdDescri1: TextView? = null

    private var txtCustomAdHeader: TextView? = null

    private var txtCustomAdDescri: TextView? = null

    private var txtCustomAudRevert: Button? = null

    /**
     * Row showing the replacement audio's file name and the revert button. It is visible only
     * while audioPath is non-empty.
     */
    private var replaceAudConst: ConstraintLayout? = null

    /**
     * Layout that BrochillAdController fills with the top custom ad; it is hidden when the live
     * event carries no ad.
     */
    private var custom_adLayout: LinearLayout? = null

    /**
     * Layout for the bottom custom ad; it is filled or hidden the same way as the top one.
     */
    private var custom_adLayout1: LinearLayout? = null

    private var topCustomAdModel: CustomAdModel? = null

    private var bottomCustomAdModel: CustomAdModel? = null

    private var btnCustomAd: MaterialButton? = null

    private var btnCustomDisAd: MaterialButton? = null

    private var btnCustomAd1: MaterialButton? = null

    private var imgCustom: SimpleDraweeView? = null

    private var imgCustom1: SimpleDraweeView? = null

    /**
     * Language-specific add and replace image labels, set by initRemConfig only when an entry
     * matches. Readers check isInitialized and otherwise use string resources.
     */
    private lateinit var addOrReplaceImage: AddOrReplaceImages

    /**
     * Rate-app table DAO. Share taps record shares in it, and onCreate records a try.
     */
    private lateinit var rateAppDao: RateAppDao

    /**
     * Create-video options read from remote config in onAttach. They are set before onCreate runs,
     * so every later callback can read them.
     */
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse

    /**
     * True from the moment startExport takes the crash-device path until releaseSecondRenderer
     * runs. checkButtonClickAndVerify does not start another export while it is set.
     */
    var isSecondRenExportStarted = false

    /**
     * Makes setupVideoAssets register the aeAsset observer once per view. onDestroyView resets it
     * and removes that observer.
     */
    private var isLoaded = false

    private var isPermissionsGranted = false

    /**
     * Decides what onCompleteForNormalVideo does with a finished export: true opens the preview
     * screen, false shares the file. The share-row handlers set it only for the length of their
     * shareThirdLayout call, and resetPreviewVideo clears it.
     */
    private var fromCache = false

    /**
     * Set when shareVideo hands the video to another app. The next resetPreviewVideo, run from
     * onResume on return, clears it and opens the preview screen with tempDownloadPath instead of
     * restarting the preview.
     */
    private var fromOther = false

    private var mVideoId: String? = null

    /**
     * Try-again taps since the last try-again interstitial. It is compared with
     * AppConstants().interstitialOffset.
     */
    private var quizTryCount = 0

    /**
     * Output path returned by the crop screen.
     */
    var fileUri = ""

    /**
     * Crop result path used by the AI flow. Base64 results overwrite this file, and URL results
     * are written to a PNG with the same base name beside it.
     */
    var aiFileUri = ""

    /**
     * Request code of the latest onActivityResult call. performAiLogics reads it to tell a cropped
     * single image from a multi-image batch.
     */
    private var requestCode = 0

    /**
     * A thumbnail removal goes ahead only while this is true, and starting one sets it to false.
     */
    var removeSuccessfully: Boolean = true

    /**
     * Request code for the crop screen. Its successful result comes back with the custom result
     * code 2000, not RESULT_OK.
     */
    private val CROP_IMAGE_REQUEST_CODE = 110

    /**
     * Code under which pickerLauncher forwards the single-image picker result into
     * onActivityResult.
     */
    private val PICK_IMAGE_REQUEST_CODE = 111

    /**
     * Code under which pickerLauncher1 forwards the multi-image picker result into
     * onActivityResult.
     */
    private val PICK_MULTIPLE_IMAGES = 112

    private val KEY_TEXTS = "texts"

    /**
     * Request code for AddTextsActivity. Its result carries the texts as a string list under the
     * "texts" extra.
     */
    private val TEXTS_REQUEST_CODE = 1001

    private val TAG = "CreateVideoFragment"

    private val ARG_QUIZ_DETAILS = "quiz_data"

    /**
     * Prefix of the AE image slot keys. Slot i is "image_" followed by i, so the third image is
     * image_2. updateAEassetImage reads the slot number back from the text after the last
     * underscore.
     */
    val IMAGE_KEY_PREFIX = "image_"

    private val KEY_TEXTS_COUNT = "texts_count"

    /**
     * Asset-load error dialog. Null means the next failure builds a new one.
     */
    private var errorAlertDialog: AlertDialog? = null

    private val CHAR_LIMIT = "char_limit"

    /**
     * Watermark-removal settings parsed in onCreate from the remove_watermark remote config key.
     */
    private var remoteConfig: WatermarkRC? = null

    /**
     * Entry of remoteConfig whose lang matches the stored languageName. Its enable flag and button
     * text drive the remove-watermark button in initViews.
     */
    private var remoteConfigByLang: WatermarkRcItem? = null

    /**
     * Index in adlist of the ad type being tried. loadNextAd moves it past an ad that failed to
     * load or show.
     */
    private var pos = 0

    /**
     * Progress dialog shown while a share or download is exporting. Its isFinished flag decides
     * when shareVideo completes a download.
     */
    var downlaodProgressBarForShare: DownloadDialog? = null

    /**
     * Paths of the images being applied. It is filled from picker copies or the crop result,
     * overwritten in place by downloadImages for AI results, and then passed to
     * applyMultipleImages.
     */
    var imageList = arrayListOf<String>()

    /**
     * Result URLs from the AI response, matched to imageList by index.
     */
    private var urlList = arrayListOf<String>()

    /**
     * Watermark-removal ad types in priority order, read once in onCreate from the stored
     * RemoveLogoAdPriority JSON. Entries are "rewarded_video", "interstitial" or
     * "rewarded_interstitial". onCreate loads the first one, and each failure loads the next.
     */
    private var adlist = arrayListOf<String>()

    /**
     * True until onDestroyView. downloadAllResources and startAEPreview do nothing once it is
     * false.
     */
    private var attached = true

    /**
     * Whether the share-app popup has already been granted for this video. It limits the popup to
     * once per video across downloads and shares.
     */
    var isPopUpShown = false

    private lateinit var scaleUpAnim: Animation

    private lateinit var scaleDownAnim: Animation

    /**
     * Studio info from the navigation arguments, passed on to the preview screen.
     */
    private var studioDetail: StudioInfo? = null

    /**
     * Assigned in onCreateView only when quiz data is present. downloadAllResources and the cache
     * helpers dereference it with !!.
     */
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null

    private var REQUEST_CODE = 10

    /**
     * Result color videos still to be tried. The cast keeps the same list object as
     * videoQuizData.videoUrls, so removals in downloadColorFile also shorten the quiz's own list.
     */
    private var colorFiles: ArrayList<VideoUrl> = arrayListOf()

    /**
     * No-watermark color videos, sharing the list object of videoQuizData.noWaterMarkVideoUrls in
     * the same way.
     */
    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl> = arrayListOf()

    /**
     * Request code for the storage permission request made by checkPermissions.
     */
    private val RC_GALLERY = 1222

    /**
     * Navigation arguments: quiz data, lens data, studio, notification origin, popup flags and the
     * chosen audio path.
     */
    private val safeArgs: CreateVideoFragmentArgs by navArgs()

    private var notificationManager: NotificationManager? = null

    /**
     * False until the first lens filter dialog is shown. Later dialogs start the lens at its
     * repeated_time instead of its start_time.
     */
    private var repeated = false

    /**
     * True once an export has finished and its path is cached in tempDownloadPath. Share taps then
     * reuse that file instead of exporting again. resetPreviewVideo clears it on every resume.
     */
    private var tempDownload = false

    /**
     * Last exported or audio-merged video path. Share taps reuse it while tempDownload is true,
     * and the preview screen opens it after an external share.
     */
    private var tempDownloadPath = ""

    /**
     * Gallery path returned by QuizResultDownloadUtils after a download. The download notification
     * opens this file.
     */
    var videoPathAfterSave = ""

    /**
     * Passed to the preview screen. It is true only for the first finished download or external
     * share of a video.
     */
    var showShareApkPopup = false

    private var shareApkCount = 0

    private var isFirstTime = true

    /**
     * Every assignment is written straight to progressBar. The second renderer's export listener
     * also uses it as a base and scales the export into the rest of the bar: with 20 and an export
     * at 50%, the bar shows (100 - 20) * 50 / 100 + 20 = 60.
     */
    var startingPointForProgress: Int by Delegates.observable(0, onChange = { _, _, newValue ->
        progressBar?.progress = newValue
    })

    /**
     * Notification channel id, shared by createNotificationChannel and the download notification
     * builder.
     */
    private val BroChillVid = "brochill_vid_channel"

    /**
     * Target of the pending share. Null means the generic share sheet, "download" saves to the
     * gallery and "facebook" uses the Facebook SDK share dialog. Any other value is an app package
     * that shareVideo passes to setPackage.
     */
    private var lastSelectedSharingPf: String? = null

    private var charLimit = 20

    /**
     * Host context stored in onAttach. The Glide downloads use it instead of requireContext.
     */
    lateinit var mContext: Context

    /**
     * Last export percentage shown by the preview renderer's export listener. The bar only moves
     * when a new value is more than 5 above this one. startAEPreview resets it to 0.
     */
    var currentExportPercent = 0

    /**
     * Pause marker read by the preview progress listener. While it is false, a watermarked preview
     * is paused on the next progress tick. It is set when the preview starts and cleared near the
     * end of the timeline.
     */
    var pauseBeforeFilter = false

    var reloopTimes = 0

    private var isStopForAI = false

    /**
     * Saving dialog, shown and hidden together with the download dialog while audio is merged for
     * a share.
     */
    private var progressBarForShare: SavingDialog? = null

    /**
     * True when the multi-image picker returned exactly one image and sent it to the crop screen.
     * The crop result is then applied as a batch through applyMultipleImages rather than replacing
     * a single slot.
     */
    private var isFromMultiSelections: Boolean = false

    /**
     * Lens settings from the navigation arguments. When applyFilter is true, image updates go
     * through the slot-shifting and filter logic in updateAEassetImage.
     */
    lateinit var lensData: CreateVideoLensData

    /**
     * Host activity as try-again listener, set in onAttach and cleared in onDetach. The try-again
     * branch of sharefromdialog calls it once the try count reaches the ad offset.
     */
    private var mCallback: OnTryAgainListener? = null

    /**
     * Origin marker from the navigation arguments. "notifications" makes the back button rebuild
     * the dashboard task instead of only finishing.
     */
    private var isFromNotification: String? = null

    /**
     * Set once a finished export has been handled by opening the preview screen or by a download.
     * onCompleteForNormalVideo ignores later completions while it is true, and resetPreviewVideo
     * clears it.
     */
    var firstProgComp = false

    private val AUDIO_REQUEST_CODE = 1002

    /**
     * Set to true when onPause releases the preview, and back to false once resetPreviewVideo
     * installs its restart callback.
     */
    var paused = false

    /**
     * Activity result launchers have to be registered while the fragment is being created, so both
     * are fields. Each one forwards its result to onActivityResult under its own request code.
     */
    var pickerLauncher1 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result -> onActivityResult(PICK_MULTIPLE_IMAGES, result.resultCode, result.data) }

    var pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(PICK_IMAGE_REQUEST_CODE, result.resultCode, result.data) }

    /**
     * Posts the action watchdog. On each tick, the second renderer's export listener removes any
     * pending post and re-posts it 600 ms ahead while the percentage is below 99. The action
     * therefore runs only if the ticks stop for 600 ms before reaching 99.
     */
    var errorHandler: Handler? = Handler()

    /**
     * Device and app description that starts the text of renderer crash events.
     */
    val rendererCrashEvent =
        "AndroidVersion: ${AppController.androidDeviceVersion} , AppVersion: 230 , " +
                "DeviceMANUFACTURER: ${Build.MANUFACTURER} and DeviceModel ${Build.DEVICE}"

    /**
     * True after onPause, false again when startExport begins.
     */
    var stoppedRendererManually = false

    /**
     * Thumbnail list callbacks. itemPosition, kept on this listener, records which slot a pick or
     * edit targets. resetImage and replaceImage read it back when the crop or AI result arrives.
     */
    private val imagesListListener = object : ImagesListListener() {

        // Single-image replacement: remembers the slot and opens the one-image gallery. The result
        // goes through pickerLauncher, then the crop screen, then replaceImage at this slot.
        override fun pickImage(itemPosition: Int) {
            this.itemPosition = itemPosition
            Utils.log("Pick Image.")
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            this@CreateVideoFragment.openGallery()
        }

        // Crops the image already in a slot again. Setting isAddedFile keeps the crop result off
        // the single-image AI route, and clearing isFromMultiSelections makes the result replace
        // only this slot.
        override fun editImage(position: Int, path: ImagesInAePreview) {
            isAddedFile = true
            isFromMultiSelections = false

            if(isAIVideo()) {
                itemPosition = position
                path.uri?.let {
                    startImageCropActivity(it)
                    Log.d("status","ai images editImage : " + it)
                }
            } else {
                itemPosition = position
                this@CreateVideoFragment.mViewModel?.selectedImages?.get(position)
                    ?.let { startImageCropActivity(it) }
            }
        }


        // Removes one thumbnail. The adapter drops it, the view model list is pointed at the
        // adapter's list, and the outer deleteImage runs on a main-thread coroutine with the
        // removed entry.
        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
            // Only one removal is handled at a time
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter?.remove(position)
                mViewModel?.selectedImages?.clear()
                mViewModel?.selectedImages = imagesAdapter?.images
                CoroutineScope(Dispatchers.Main).launch {
                    this@CreateVideoFragment.deleteImage(this, path)
                }
                // The labels are recounted from the adapter after the removal; the !! requires the
                // adapter to exist.
                toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)

            }
        }

        // Drag reorder. The AE slots have to follow the new order, so the preview is released and
        // both JSON files are reloaded with the images in list order.
        override fun imagesRearranged(images: List<ImagesInAePreview>) {
            Utils.log("list size from imagesRearranged: ${images.size}")
                aePreview?.release()
                if (audioPath != null && audioPath != "") {
                    if (aeAsset?.audioAsset != null) {
                        setAudioToAEPreview(audioPath!!)
                    }
                }
                // Thumbnails without a uri become null entries, so every later image keeps its
                // slot index.
                val imagesInString = formatImagesInAePreviewToString(images)
                loadNewImagesIntoAeJson(aeAsset?.json1Path, aeAsset?.json2Path, imagesInString)

            AppController.getInstance().putEvent(FirebaseEvents.create_video_image_swipe_actions.name)
        }
    }

    /**
     * Watchdog that errorHandler runs when the second renderer's export stops reporting progress;
     * it is built on first use.
     */
    val action: Runnable by lazy { ActionRunnable(this) }

    /**
     * Download button of the controller overlay; it routes to shareThirdLayout("download").
     */
    lateinit var secondRendererDownload : ConstraintLayout

    /**
     * Controller overlay holding the download, repost and replay buttons. It shows when the
     * preview finishes or is paused by a tap, and hides when the preview starts or resumes.
     */
    lateinit var secondRendererControllerView : ConstraintLayout

    /**
     * Repost button of the controller overlay; it routes to the first app target in
     * shareThirdLayout.
     */
    lateinit var secondRendererWhatsApp : ConstraintLayout

    /**
     * Computed once, when the fragment object is built. startExport uses it to choose between the
     * preview renderer and a fresh second renderer.
     */
    private val isCrashDevice = isDeviceInCrashList()

    private val args: CreateVideoFragmentArgs by navArgs()

    /**
     * Updates the add/replace and remove labels for an image count. Zero restores the add labels
     * and hides the list and remove button, and one uses the singular texts. More than one uses
     * the plural formats, filled with the quiz's input count for add/replace and the adapter's
     * count for remove. The remove button shows only when clearImageEnable is on.
     */
    private fun toggleClearImageAndAddImagesButton(imagesCount: Int) {
        if (imagesCount != 0) {
            if (imagesCount != 1) {
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    String.format(
                        addOrReplaceImage.replaceImages!!, videoQuizData?.inputImagesCount
                    )
                } else {
                    String.format(getString(R.string.upload_no_photos), videoQuizData?.inputImagesCount)
                }

                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.let {
                        it.visibility = View.VISIBLE
                        // The language-specific text if set, otherwise the resource string.
                        it.text =
                            if (::removeImagebyLang.isInitialized) String.format(removeImagebyLang.removeImages!!, imagesAdapter?.imagesCount())
                            else String.format(getString(R.string.remove_multiple_photo), imagesAdapter?.imagesCount())
                    }
                } else {
                    clearImagesTextView?.let {
                        it.visibility = View.GONE
                        it.text = String.format(
                            getString(R.string.remove_multiple_photo),
                            imagesAdapter?.images!!.size
                        )
                    }
                }
            } else {
                mAddImages!!.text =
                    if (::addOrReplaceImage.isInitialized) addOrReplaceImage.replaceImage!!
                    else resources.getString(R.string.upload_one_photo)
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = if (::removeImagebyLang.isInitialized) removeImagebyLang.removeImage!!
                        else resources.getString(R.string.remove_one_photo)
                    }
                } else {
                    clearImagesTextView?.let {
                        it.visibility = View.GONE
                        it.text = resources.getString(R.string.remove_one_photo)
                    }
                }
            }
        } else {
            Log.d("status", " add images called : $imagesCount ")
            initAddImagesTextView()
            initClearImagesTextView()
            clearImagesTextView?.let {
                it.visibility = View.GONE
            }
            mImagesListRecyclerView?.let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Turns thumbnails into the list that showImages expects, one entry per slot. A missing or
     * empty uri becomes null, so [A, "", C] becomes [A, null, C] and C stays in slot 2.
     */
    private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String?> {
        val list = arrayListOf<String?>()
        images.forEach {
            if (it.uri.isNullOrEmpty()) {
                list.add(null)
            } else {
                list.add(it.uri!!)
            }
        }
        return list.toList()
    }

    /**
     * Reloads both AE JSON files and rebuilds the preview with the given images. Only drawable1 is
     * taken from the new load; drawable2 keeps its earlier value. After the images, lens slots are
     * sent through updateAEassetImage again, texts are refreshed, replaceJsonAsset applies the
     * changes, and the preview restarts in the draw-pad callback.
     */
    private fun loadNewImagesIntoAeJson(
        json1Path: String?,
        json2Path: String?,
        images: List<String?>
    ) {
        LSOLoadAeJsons.loadAsync(
            context,
            arrayOf(json1Path, json2Path)
        ) { aeJsonList: Array<LSOAeDrawable>? ->
            if (aeJsonList == null || aeJsonList.isEmpty()) {
                // A failed or empty load returns here and leaves the current preview as it is.
                Utils.log("drawable are null")
                return@loadAsync
            }
            aeAsset?.drawable1 = null
            aeAsset?.drawable1 = aeJsonList[0]

            aeAsset?.showImages(
                context,
                images,
                videoQuizData?.videoWidth!!,
                videoQuizData?.videoHeight!!
            )

            // With a lens filter, each adapter image goes through updateAEassetImage again, so the
            // filter slot is shifted and filtered once more.
            if (lensData.applyFilter) {
                imagesAdapter?.let { imagesAdapter ->
                    if (imagesAdapter.imagesCount() > 0) {
                        for ((i, image) in imagesAdapter.images.withIndex()) {
                            val key = "$IMAGE_KEY_PREFIX$i"
                            updateAEassetImage(
                                key,
                                image,
                                videoQuizData!!.videoWidth,
                                videoQuizData!!.videoHeight,
                                false
                            )
                        }
                    }
                }
            }

            updateInputTextLocally()
            aeAsset?.replaceJsonAsset()

            // setDrawPadSize reports back asynchronously. The preview starts only in its callback,
            // once the pad has the JSON's width and height.
            if (aeAsset?.drawable1 != null) {
                aePreview!!.setDrawPadSize(aeAsset?.drawable1?.jsonWidth!!, aeAsset?.drawable1?.jsonHeight!!
                ) { padWidth_, padHeight_ ->
                    try {
                        startAEPreview()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Persists the chosen image paths through the view model on the disk executor, off the main
     * thread. AI videos skip this.
     */
    private fun saveImagesLocal(images: List<String>) {
        if (!isAIVideo()) {
            AppExecutors.getsInstance().diskIO().execute {
                mViewModel!!.saveQuizVideoFiles(images)
            }
        }
    }

    /**
     * Clears the host callback and removes the custom ad observers whose owner is this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        mCallback = null
        Utils.log("onDetach")
        //removing observers from the view model
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)
        }
        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
        }
    }

    /**
     * Builds a fragment that carries the quiz in a plain bundle under ARG_QUIZ_DETAILS.
     */
    fun newInstance(quizData: Data?): CreateVideoFragment {
        val createVideoFragment = CreateVideoFragment()
        val bundle = Bundle()
        bundle.putParcelable(ARG_QUIZ_DETAILS, quizData)
        createVideoFragment.arguments = bundle
        return createVideoFragment
    }

    /**
     * Loads the create-video remote config before onCreate runs. Throws when the host context does
     * not implement OnTryAgainListener; otherwise the host activity becomes mCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()

        if (context !is OnTryAgainListener) {
            throw RuntimeException("$context must implement ${this.TAG}")
        } else {
            try {
                mContext = context
                // Keep the host activity as the listener so we can send events to it
                mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) { // The host activity doesn't implement the interface
                Log.e(TAG, "Fragment" + e.message)
            }
        }
    }

    /**
     * Loads a rewarded ad for watermark removal. A failure to load, or a later failure to show,
     * calls loadNextAd with this ad's position, so the next type in adlist is tried.
     */
    fun createAndLoadRewardedAd(adUnitId: String, adlist: List<String>?, position: Int) {
        this.context?.run {
            RewardedAd.load(
                applicationContext,
                adUnitId,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("rewardedAd failed to load" + ": " + loadAdError)
                        mRewardedAd = null
                        loadNextAd(adlist, position)
                        AppController.getInstance().putAdFailureEvent(
                            "CreateVideoFragment",
                            "google_admob",
                            "rewarded_ad",
                            loadAdError.getCode().toString(),
                            loadAdError.message
                        )
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        mRewardedAd = rewardedAd
                        Utils.log(
                            "RewardedAd loaded success-- shouldReward: $shouldReward noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}"
                        )
                        // Once a reward has been granted the watermark is already gone, so the
                        // button stays hidden.
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        mRewardedAd?.setFullScreenContentCallback(
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    mRewardedAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    mRewardedAd = null
                                    loadNextAd(adlist, position)
                                }
                            }
                        )
                    }
                })
        }

    }

    /**
     * Throws if adlist is null; nothing loads once position reaches the last index, and an unknown
     * type string loads nothing.
     */
    fun loadNextAd(adlist: List<String>?, position: Int) {
        if (position < adlist!!.size - 1) {
            Utils.log("position before incc$position")
            Utils.log("position after incc$pos")
            // position is the index of the ad that failed, so pos moves to the entry after it and
            // the type is read from there. A failure at position 0 reads adlist[1] and sets pos
            // to 1.
            pos = position.plus(1)
            val adType = adlist[pos]
            // A type string not listed here matches no branch, and the chain stops.
            when (adType) {
                "interstitial" -> loadInterstitialAdForRemoveWaterMark(
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    adlist,
                    pos
                )
                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd(
                        "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                        adlist,
                        pos
                    )
                }
                "rewarded_video" -> createAndLoadRewardedAd(
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adlist,
                    pos
                )
            }
        }
    }

    /**
     * Same flow as createAndLoadRewardedAd, for the rewarded interstitial type. The list and index
     * default to the fragment's adlist and pos.
     */
    fun createAndLoadRewardedInterstitialAd(
        adUnitId: String,
        adList: List<String>? = adlist,
        position: Int = pos
    ) {
        this.context?.run {
            RewardedInterstitialAd.load(
                this,
                adUnitId,
                AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        super.onAdLoaded(ad)
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        rewardedInterstitialAd = ad
                        rewardedInterstitialAd?.setFullScreenContentCallback(
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    rewardedInterstitialAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    rewardedInterstitialAd = null
                                    loadNextAd(adList, position)
                                }
                            }
                        )
                        Utils.log("RewardedInterstitialAd loaded success")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log(
                            "RewardedInterstitialAd failed to load " + " index: " + position
                                .toString() + loadAdError.message + " code:" + loadAdError.code +
                                    " trying to load interstitial ads..."
                        )
                        rewardedInterstitialAd = null
                        loadNextAd(adList, position)
                        AppController.getInstance().putAdFailureEvent(
                            "CreateAiVideoFragment",
                            "google_admob",
                            "rewarded_interstitial_ad",
                            loadAdError.getCode().toString(),
                            loadAdError.message
                        )
                    }
                })
        }
    }

    /**
     * Any exception from the superclass save is logged and swallowed instead of ending the app.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            Log.d(
                "status",
                " error in onSaveInstanceState in CreateVideoScreen : " + e.localizedMessage
            )
        }
    }

    /**
     * Sets up state that does not need the view: the activity-scoped view model, remote config, ad
     * preloads, navigation arguments, the reward dialog and observers tied to the fragment's own
     * lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "Normal Video onCreate called")

        // Scoped to the activity, so a recreated fragment finds the same selected images.
        mViewModel = ViewModelProviders.of(requireActivity(), Injector.createVideoFactory(context))[CreateVideoViewModel::class.java]

        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: ${CreateVideoActivity.pauseAndPlay}")


        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        // Has to run before getRcByLang, which reads the config that this call parses.
        getRemoveWatermarkRemoteConfig()

        val lang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $lang")
        remoteConfigByLang = getRcByLang(lang)
        Utils.updateTriesInDb(rateAppDao)
        //for loading rewarded or rewarded interstitial ad condition

        if (AppPreferences.getInstance().removeLogoAdPriority != null) {
            // The priority JSON decides which watermark ad loads first. For example,
            // ["interstitial", "rewarded_video"] loads the interstitial now and loads the rewarded
            // ad only if the interstitial fails.
            val ad: RemoveLogoAdPriority = Gson().fromJson(
                    AppPreferences.getInstance().removeLogoAdPriority,
                    RemoveLogoAdPriority::class.java)

            ad.priority?.let { adlist.addAll(it) }

            if (adlist.isNotEmpty()) {
                Utils.log("proirity size:: ${adlist.size}")
                when (adlist[0]) {
                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd("REWARDED_AD_UNIT_ID", adlist, 0)
                    }
                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark("INTERSTITIAL_AD_UNIT_ID", adlist, 0)
                    }
                    "rewarded_interstitial" -> {
                        Utils.log("createAndLoadRewardedInterstitialAd from onCreate")
                        createAndLoadRewardedInterstitialAd("REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, 0)
                    }
                }
            } else {
                Utils.log("no removeLog ad prority list so hiding removelogo button.")

            }

        } else {
            Utils.log("remove logo ad priority is null")
        }

        scaleUpAnim = Utils.getScaleUpAnim(context)
        scaleDownAnim = Utils.getScaleDownAnim(context)
        // Arguments are read here, so every later callback sees the quiz, lens, popup and audio
        // state.
        videoQuizData = safeArgs.videoQuizData
        lensData = safeArgs.lensData

        isFromNotification = safeArgs.isFromNotification
        studioDetail = safeArgs.studioModel

        showShareApkPopup = safeArgs.showPopUp
        isPopUpShown = safeArgs.isPopShown
        audioPath = safeArgs.audioPath

        // The cast lists are the quiz's own list objects, not copies.
        videoQuizData?.let {
            colorFiles2 = it.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = it.videoUrls as ArrayList<VideoUrl>

            sendGoogleAnalytics()
        }
        // The try-again interstitial is preloaded only when both the general and the native ad
        // switches are on.
        if (AdsUtils.isShowAd()) {
            if (AdsUtils.isShowNativeAd()) {
                loadInterstitialAd()
            }
        }

        // The reward dialog is built once. Whichever ad grants the reward attaches the button
        // handler later.
        context?.also { context ->
            dialog = Dialog(requireContext()).apply {
                // hiding title bar of Dialog
                this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            dialog?.setCancelable(false)
            // setting custom layout to dialog
            dialog?.setContentView(R.layout.watermark_removed_layout)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        }


        //observing app share data
        mViewModel!!.appShareLiveEvent.observe(this) {

            // App-share errors close the loader and show the returned message. These observers use
            // the fragment as owner, so they live until the fragment is destroyed.
            if (progressDialog1?.isShowing == true) {
                progressDialog1?.dismiss()
            }
            showDialog("${it.message}")
            Log.d("status", " api error : ${it.message}")
        }

        //observing bg images removed ai feature
        mViewModel!!.aiFeatureImages.observe(this) {
            // A response with data goes to performAiLogics; no data shows a toast. The loader is
            // closed in both cases.
            it.data?.let { response ->
                Log.d("status", " BgRemoveResponse : ${Gson().toJson(response)}")
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
                performAiLogics(response)
            } ?: run {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
        }
    }

    /**
     * Applies an AI background-removal response. A successful single cropped image is written over
     * aiFileUri, or downloaded into a PNG beside it for type "url", then put back into its slot
     * and the preview restarted. Any other success is treated as one URL per imageList entry,
     * downloaded in order. A failure that has data shows its first entry as an error.
     */
    private fun performAiLogics(response: BgRemoveResponse) {

        if (response.status == "success" && response.data.isNotEmpty()) {

            if (requestCode == CROP_IMAGE_REQUEST_CODE && !isFromMultiSelections) {
                isFromMultiSelections = false
                val url = response.data.get(0)
                Log.d("status", " url : $url file path $aiFileUri type ${response.type}")
                if (aiFileUri != null && aiFileUri?.length!! > 0) {
                    val newFile = File(aiFileUri)
                    if (response.type != null && response.type == "url") {
                        Log.d("status", " called block1")
                        // URL results go to a PNG with the same base name, so photo.jpg is
                        // downloaded as photo.png.
                        val newFile = changeExtension(newFile, ".png")
                        val path = newFile.absolutePath

                        saveBitmap(url, path)
                    } else if (response.type != null && response.type == "base64") {

                        if (progressDialog1?.isShowing == true) {
                            progressDialog1?.dismiss()
                        }
                        Log.d("status", " called block2")
                        // Base64 results are decoded and written over the cropped file as PNG. PNG
                        // is lossless, so the quality argument has no effect.
                        val image = CommonUtils.convertBase64Image(url)
                        try {
                            newFile.createNewFile()
                            val outputStream: OutputStream = FileOutputStream(newFile)
                            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                            resetImage(newFile.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }

                            Log.d("status", "Image Saved! and AI feature applied ${newFile.absolutePath}")
                        } catch (e: Exception) {

                            Log.d("status", "Error while saving image!${e.message}")
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }

                    } else {
                        //condition if type is none then it would be a base64

                        Log.d("status", " called block3")
                        if (progressDialog1?.isShowing == true) {
                            progressDialog1?.dismiss()
                        }

                        // With no type, the data is decoded as base64 just like the "base64" case.
                        val image = CommonUtils.convertBase64Image(response.data.get(0))

                        try {
                            newFile.createNewFile()
                            val outputStream: OutputStream = FileOutputStream(newFile)
                            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                            resetImage(newFile.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }

                            Log.d("status", "Image Saved! and AI feature applied ${newFile.absolutePath}")
                        } catch (e: Exception) {

                            Log.d("status", "Error while saving image!${e.message}")
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                }
            }
            // Condition for when user is applying ai features on multiple images
            else {

                for (url in response.data) {
                    Log.d("status", " url $url")
                }
                Log.d("status", " multiple images called")
                // urlList is rebuilt from the response, one URL per image in imageList.
                urlList.clear()
                for (url in response.data) {
                    urlList.add(url)
                }



                // The loader stays up during the whole sequential download; downloadImages
                // dismisses it.
                if (!progressDialog1?.isShowing!!) {
                    progressDialog1?.let {
                        wrapDialog(it)
                    }
                }


                Log.d("status", " start download for imageList : ${imageList.size}, urlList : ${urlList.size}")
                downloadImages(0)
            }
        } else if (response.data.isNotEmpty()) {

            if (progressDialog1?.isShowing == true) {
                progressDialog1?.dismiss()
            }
            // An error response shows its first data entry in a toast after the loader closes.
            Toast.makeText(requireContext(), "AI error : ${response.data[0]}", Toast.LENGTH_LONG).show()
        }


    }

    // Downloads each URL in turn into the matching path of imageList, then applies all images.
     fun downloadImages(index: Int) {
        // The recursion only advances from onResourceReady, so a failed load stops the chain
        // without applying anything. With three paths and three URLs, the calls for 0, 1 and 2
        // write files and the call for 3 applies all three. With only two URLs, the call for 2
        // applies at once and the third path keeps its old content.
        if (imageList.size > index && urlList.size > index) {
            Glide.with(mContext)
                .load(urlList[index])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }


                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        val imageFile: File = File(imageList[index])
                        // The cast requires Glide to deliver a BitmapDrawable; any other drawable
                        // type throws before the try.
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            imageFile.createNewFile()
                            val stream: OutputStream = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            stream.close()
                            downloadImages(index + 1)
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                })

        } else if (imageList.isNotEmpty()) {
            isStopForAI = false
            if (progressDialog1 !=null)
            {
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
            Log.d(
                "status",
                "downloadImages applied image for : ${imageList.size}, dialog : ${progressDialog1?.isShowing}"
            )
            // Every available URL has been written, so the paths now hold the processed images.
            applyMultipleImages(imageList)
        }
    }

     /**
      * Returns a sibling file whose extension after the last dot is replaced, so photo.jpg with
      * ".png" gives photo.png in the same folder. A name without a dot makes substring throw.
      */
     fun changeExtension(f: File, newExtension: String): File {

        val i = f.name.lastIndexOf('.')
        val name = f.name.substring(0, i)
        return File(f.parent, name + newExtension)
    }

     /**
      * Downloads one AI result URL with Glide, writes it as PNG to imagePath, puts it into the
      * remembered slot and restarts the preview. A failed load only dismisses the loader, and the
      * slot keeps its previous image.
      */
     fun saveBitmap(url: String, imagePath: String) {

        val imageFile: File = File(imagePath)

        try {
            Glide.with(mContext)
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }




                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            imageFile.createNewFile()
                            val ostream: OutputStream = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
                            ostream.close()

                            resetImage(imageFile.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                        }

                    }
                })
        }
        catch (e: Exception) {
            val errorMessage = e.localizedMessage
            showDialog(errorMessage)
            if (progressDialog1!=null)
            {
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
            Log.d("status", " e: ${e.message}")
        }

    }

/**
 * Picks the first remove-image and add/replace-image label sets whose lang matches, ignoring case:
 * English when the app is English-only, otherwise the selected language. Must run before
 * initViews, whose label setup reads these fields.
 */
private fun initRemConfig() {
    val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
    // Without the create-video config no label set changes.
    if (::createVideoAssetsResponse.isInitialized) {
        val remImg = createVideoAssetsResponse.removeImageOption?.byLangs
        if (remImg != null) {
            var selectedCatLangList: MutableList<RemoveImagePojo> = arrayListOf()
            for (item in remImg) {
                if (item.lang.equals(if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(), ignoreCase = true)) {
                    selectedCatLangList.add(item)
                }
            }
            if (selectedCatLangList.isNotEmpty()) {
                removeImagebyLang = selectedCatLangList[0]
            }
        }
        // A missing removeImageOption or enable flag counts as disabled. The flag is only ever
        // turned on here, never back off.
        if (createVideoAssetsResponse.removeImageOption?.enable == true) {
            mViewModel?.clearImageEnable = true
        }
        val addImg = createVideoAssetsResponse.addOrReplaceImageOption?.byLangs
        if (addImg != null) {
            var selectedCatLangList1: MutableList<AddOrReplaceImages> = arrayListOf()
            for (item in addImg) {
                if (item.lang.equals(if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(), ignoreCase = true)) {
                    selectedCatLangList1.add(item)
                }
            }
            if (selectedCatLangList1.isNotEmpty()) {
                addOrReplaceImage = selectedCatLangList1[0]
            }
        }
    }
}

    /**
     * Returns the watermark settings entry for a language, compared ignoring case. With several
     * matches the last one wins. Returns null when the config or its list is missing or nothing
     * matches.
     */
    private fun getRcByLang(listid: String?): WatermarkRcItem? {
        var rciTem: WatermarkRcItem? = null
        val watermarkSettings = remoteConfig
        if (watermarkSettings != null) {
            val listOfWaterMarkRc = watermarkSettings.listOfWaterMarkRc
            if (listOfWaterMarkRc != null) {
                for (item in listOfWaterMarkRc) {
                    if (item.lang.equals(listid, ignoreCase = true)) {
                        rciTem = item;
                    }
                }
            }
        }
        return rciTem
    }

    /**
     * Loads the com.facebook.ads interstitial. A load shows the remove button unless a reward was
     * already granted. Dismissal records the try and shows the reward dialog, whose button
     * switches to the no-watermark assets. An error hides the button.
     */
    fun loadFANInterstitialAd(adUnitId: String, adlist: List<String?> = this.adlist, pos: Int = this.pos) {
        interstitialAdFAN = InterstitialAd(activity, adUnitId)
        val loadAdConfig= interstitialAdFAN!!.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial ad displayed callback
                Utils.log("Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
                Utils.log("Interstitial ad dismissed.")

                val removeLogoButton = dialog?.findViewById<View>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                removeLogoButton.setOnClickListener {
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



            override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
                // Ad error callback
                Utils.log(
                    "Interstitial ad failed to load: " + adError?.errorMessage + adError?.errorCode
                )
                // A load error leaves nothing to show, so the button is hidden.
                hideRemoveWaterMarkButton()

                AppController.getInstance()
                    .putAdFailureEvent(
                        "CreateAiVideoFragment",
                        "fan",
                        "interstitial",
                        adError?.errorCode.toString(), adError?.errorMessage
                    )

            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
                if (!shouldReward) showRemoveWaterMarkButton() else hideRemoveWaterMarkButton()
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
        })?.build()

        interstitialAdFAN!!.loadAd(
            loadAdConfig
        )
    }

        /**
         * Builds a new AdRequest on every read.
         */
        private val adRequest: AdRequest
        private get() {
            return AdRequest.Builder().build()
        }

        /**
         * Loads the try-again interstitial. Only a successful load is stored, so after a failure
         * mInterstitialAd stays null and a try-again tap that reaches the offset only logs.
         */
        private fun loadInterstitialAd() {
            if (activity != null) GmsInterstitialAd.load(
                requireContext(),
                resources.getString(R.string.ad_interstitial_try_again_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: GmsInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                    }
                })
        }

        /**
         * Loads the no-watermark interstitial. On success it shows the remove button unless a
         * reward was already granted, and hands full-screen events to WatermarkAdCallback. On
         * failure it moves the chain to the next type in adlist.
         */
        fun loadInterstitialAdForRemoveWaterMark(adUnitId: String, adlist: List<String>? = this.adlist, pos: Int = this.pos) {
            if (activity != null) GmsInterstitialAd.load(
                requireActivity().applicationContext,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: GmsInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        if (!shouldReward) showRemoveWaterMarkButton() else hideRemoveWaterMarkButton()

                        mInterstitialAdNoWatermark = interstitialAd
                        Utils.log("mInterstitialAdNoWatermark loaded success ")
                        mInterstitialAdNoWatermark?.setFullScreenContentCallback(
                            WatermarkAdCallback(
                                this@CreateVideoFragment,
                                adlist,
                                pos
                            )
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("mInterstitialAdNoWatermark failed to load... index: $pos ${loadAdError.message} ${loadAdError.code} ")
                        loadNextAd(adlist, pos)

                        AppController.getInstance()
                            .putAdFailureEvent(
                                "CreateAiVideoFragment",
                                "google_admob",
                                "rewarded_video_ad",
                                loadAdError.code.toString(), loadAdError.message
                            )
                    }
                })
        }

        /**
         * Runs when onResume finds a reward granted on the preview screen. If adlist has an entry
         * at pos, it reloads the interstitial for that position, records the try and shows the
         * reward dialog, whose button switches to the no-watermark assets. With an empty list, or
         * pos past its end, nothing happens.
         */
        fun renderVideoAgain() {
            if (adlist != null && adlist!!.size>pos){
                loadInterstitialAdForRemoveWaterMark(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adlist!!, pos
                )
                Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
                val removeLogoButton = dialog?.findViewById<View>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                removeLogoButton.setOnClickListener {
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

        /**
         * Inflates the layout and wires the views. initRemConfig has to run before initViews and
         * the label helpers that read its language fields, and initViews before every helper that
         * dereferences the found views with !!.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.create_video_fragment, container, false)
            // Keeps the screen on while the preview plays and the export runs.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // The first second-renderer instance, so the lateinit is set before onPause or
            // startExport touches it.
            this@CreateVideoFragment.secondRenderer= AECompositionView(requireContext())

            Utils.log("CreateVideoFragment onCreateview")
            initRemConfig()
            setupToolbar(videoQuizData!!.quizTitle, view)
            initViews(view)
      if (videoQuizData != null) {
                toggleNativeTopAd(
                    AdsUtils.isShowAd() && AdsUtils.isShowNativeAd() && AdsUtils.isQuizResultAdSlot0(),
                    view
                )
                quizVideoAssetsDao = AppDatabase.getsInstance(context).quizVideoAssetsDao()
                // Without no-watermark videos there is nothing to unlock, so the button is hidden,
                // which also clears shouldShowRemoveWmBt.
                if (!videoQuizData?.noWaterMarkVideoExist!!)
                    hideRemoveWaterMarkButton()
                toggleShareView()
                toggleReplaceAudio()
                sharebutton!!.setOnClickListener { showSigninFragment() }
                changeAddImagesContent()
                // The share dialogs and the loader are created before the listeners, since any
                // share tap shows them.
                initProgressBarForShare()
                initAlertDialog()
                initClickListeners(view)
                initClickListeners3(view)
                // Saved titles are read on the disk executor and applied on the UI thread.
                if (videoQuizData!!.inputTextsCount > 0) {
                    mAddTextFields!!.visibility = View.VISIBLE
                    AppExecutors.getsInstance().diskIO().execute {
                        val localTitles =
                            mViewModel!!.localTitles
                        activity?.runOnUiThread {
                            toggleChangeTextTitles(localTitles as ArrayList<String>)
                        }
                    }
                }

                // Touches go to the watermark ad handler, which returns true, so taps never reach
                // a click listener on this view.
                removeWmarkBtn?.setOnTouchListener { v: View?, event: MotionEvent? ->
                    onRemoveWatermarkTouch(
                        v!!, event!!
                    )
                }
                // Try again switches the color video, so the button is hidden when the list for
                // the current mode has at most one video.
                if (shouldReward) {
                    if (videoQuizData!!.noWaterMarkVideoUrls.size <= 1) {
                        view.findViewById<View>(R.id.try_again).visibility = View.GONE
                    }
                } else {
                    if (videoQuizData!!.videoUrls.size <= 1) view.findViewById<View>(R.id.try_again).visibility =
                        View.GONE
                }

                // Dynamic placements load only when both ad switches are on.
                if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd()) {
                    loadDynamicAdTop()
                    loadDynamicAdBottom()
                }

            }
            initViewsSecond(view)
            Log.d(
                "status",
                " top : " + AppPreferences.getInstance()
                    .getString(AdConstants.QuizTopCustomAd.name) + ","
                        + "bottom : " + AppPreferences.getInstance()
                    .getString(AdConstants.QuizBottomCustomAd.name)
            )

            // The preference is stored as a string; both "true" and "1" turn the ad on.
            if (AppPreferences.getInstance()
                    .getString(AdConstants.QuizTopCustomAd.name) == "true" || AppPreferences.getInstance()
                    .getString(
                        AdConstants.QuizTopCustomAd.name
                    ) == "1"
            ) {
                bc_customAd_Top!!.visibility = View.VISIBLE
                loadCustomTopBannerAd(view)
            }

            if (AppPreferences.getInstance()
                    .getString(AdConstants.QuizBottomCustomAd.name) == "true" || AppPreferences.getInstance()
                    .getString(
                        AdConstants.QuizBottomCustomAd.name
                    ) == "1"
            ) {
                loadCustomBottomBannerAd(view)
            }


            val activity = activity
            // The view is the lifecycle owner here, so these observers stop with the fragment's
            // view.
            if (activity != null) {
                mViewModel!!.getmBottomQuizCustomAdLiveEvent()
                    .observe(viewLifecycleOwner) { responseResource -> onBottomCustomAdLive(responseResource) }
            }

            if (activity != null) {
                mViewModel!!.getmTopQuizCustomAdLiveEvent()
                    .observe(viewLifecycleOwner) { responseResource -> onTopCustomAdLive(responseResource) }
            }

            // Quizzes that take no input images hide the image-editing row.
            if (linearLayout != null && videoQuizData != null) {
                linearLayout!!.visibility =
                    if (videoQuizData!!.inputImagesCount <= 0) View.GONE else View.VISIBLE
            }

            // Controller overlay buttons: download, repost and replay.
            secondRendererDownload!!.setOnClickListener {
                onDownloadClick(
                    it
                )
            }
            secondRendererWhatsApp!!.setOnClickListener { onWhatsAppClick(it) }

            secondRendererPlayAgain!!.setOnClickListener {
                onPlayAgainClick(
                    it
                )
            }
            this@CreateVideoFragment.lensData.applyFilter
            return view
        }

    /**
     * Runs after onCreateView. A view keeps a single click listener, so the three handlers set
     * here replace any that onCreateView gave the same views. Try again then only restarts the
     * preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With the USE_ANDROIDX_ADS_NEW flag set, the create-video interstitial is preloaded
        // through BrochillAdController.
        if(AppPreferences.getInstance().getBoolean("USE_ANDROIDX_ADS_NEW")) {
            BrochillAdController.getInstance().loadInterstitialAd(requireActivity() as Activity, resources.getString(R.string.ad_interstitial_create_video_id2))
        }
        // Binds the custom ad views again from the same root, which finds the same views.
        initViewsSecond(view)
        val v = view.findViewById<View>(R.id.imageView13)

        v.setOnTouchListener { touched, event -> onRemoveWatermarkTouch(touched, event) }

        // Hidden until an ad load decides to show it.
        removeWmarkBtn!!.visibility = View.GONE

        if (AppPreferences.getInstance().getBoolean("SHOW_CUSTOM_ADS")) {
            // custom top ad layout
            mViewModel?.getmTopQuizCustomAdLiveEvent()?.observe(viewLifecycleOwner, Observer { responseResource: Resource<CustomAdModel?> -> onTopCustomAdLive(responseResource) })

            // custom bottom ad layout
            mViewModel?.getmBottomQuizCustomAdLiveEvent()?.observe(viewLifecycleOwner, Observer { responseResource: Resource<CustomAdModel?> -> onBottomCustomAdLive(responseResource) })

            // bind String key for custom ad string
            mViewModel?.getStringFromPref()
        }

        // A download needs storage permission and free internal memory. Without permission it only
        // makes the request, and the user has to tap again.
        view.findViewById<View>(R.id.download).setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val context = fragmentActivity as Context
                if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions()
                } else if (CommonUtils.getAvailableInternalMemorySize()) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    downlaodProgressBarForShare?.let { it.filenameTextView.text = videoQuizData?.quizTitle }
                    lastSelectedSharingPf = "download"
                    // A cached export is reused; otherwise startExport runs and its completion
                    // shares the file.
                    if (tempDownload) {
                        Utils.log("tempDownload true")
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    // The share is reported to the view model as without watermark while the
                    // reward is active.
                    if (shouldReward) mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download") else mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                } else {
                    Toast.makeText(context, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // fromCache is true only for the length of this call.
        view.findViewById<View>(R.id.whatsapp).setOnClickListener {
            fromCache = true
            shareThirdLayout("whatsapp")
            fromCache = false
        }
        view.findViewById<View>(R.id.try_again).setOnClickListener {
            // restart the preview from scratch
            aePreview?.release()
            startAEPreview()
        }
    }

    /**
     * Handles the remove-watermark touch. Down plays the shrink animation. Up plays the grow
     * animation and shows the first available ad in this order: rewarded, rewarded interstitial,
     * no-watermark interstitial, com.facebook.ads interstitial. Returning true consumes every
     * event.
     */
    private fun onRemoveWatermarkTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                removeWmarkBtn?.startAnimation(scaleUpAnim)
                if (mRewardedAd != null) {
                    // The reward only wires the dialog button. Tapping that button is what sets
                    // shouldReward, downloads the no-watermark assets again and restarts the
                    // preview.
                    mRewardedAd?.show(requireActivity() as Activity, OnUserEarnedRewardListener { rewardItem ->
                        Utils.log("reward ad onUserEarnedReward")
                        mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                        (dialog?.findViewById<View>(R.id.imageView13) as ImageView).setOnClickListener {
                            shouldReward = true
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
                    // Reached only when no rewarded ad is loaded.
                    Utils.log("rewardedlAd is null so looking for rewardedInterstitialAd")
                    if (activity != null) {
                    rewardedInterstitialAd?.show(activity as Activity, object : OnUserEarnedRewardListener {
                        override fun onUserEarnedReward(p0: RewardItem) {
                            Utils.log("reward ad onUserEarnedReward")
                            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                            (dialog?.findViewById<View>(R.id.imageView13) as ImageView).setOnClickListener {
                                shouldReward = true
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
                        }

                    })
                }
                } else if (mInterstitialAdNoWatermark != null) {
                    if (activity != null) {
                        mInterstitialAdNoWatermark?.show(activity as Activity)
                    }
                } else if (interstitialAdFAN != null) {
                    // An ad that is invalidated or not yet loaded is not shown.
                    if (interstitialAdFAN!!.isAdInvalidated) {
                        Utils.log("ad is invalidated.")
                    } else if (interstitialAdFAN!!.isAdLoaded) {
                        interstitialAdFAN?.show()
                    } else {
                        Utils.log("interstitialAdFAN not loaded yet.")
                    }
                } else {
                    Utils.log("NONE of the ads are available.")
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                removeWmarkBtn?.startAnimation(scaleDownAnim)
            }
            return true
    }

    /**
     * Shows the top custom ad when the event carries one; otherwise hides its layout.
     */
    private fun onTopCustomAdLive(responseResource: Resource<CustomAdModel?>) {
                if (responseResource.data != null) {
                    Log.d("status", " top : " + Gson().toJson(responseResource.data))
                    topCustomAdModel = responseResource.data
                    custom_adLayout!!.visibility = View.VISIBLE
                    BrochillAdController.getInstance().populateCustomAd(topCustomAdModel, custom_adLayout)
                } else {
                    Log.d("status", " getmTopQuizCustomAdLiveEvent : null")
                    custom_adLayout!!.visibility = View.GONE
                }
    }

    /**
     * Shows the bottom custom ad when the event carries one; otherwise hides its layout.
     */
    private fun onBottomCustomAdLive(responseResource: Resource<CustomAdModel?>) {
                if (responseResource.data != null) {
                    Log.d("status", " bottom : " + Gson().toJson(responseResource.data))
                    bottomCustomAdModel = responseResource.data
                    custom_adLayout1!!.visibility = View.VISIBLE
                    BrochillAdController.getInstance().populateCustomAd(bottomCustomAdModel, custom_adLayout1)
                } else {
                    Log.d("status", " getmBottomQuizCustomAdLiveEvent : null")
                    custom_adLayout1!!.visibility = View.GONE
                }
    }

    private fun onWhatsAppClick(view: View) {
        shareThirdLayout("whatsapp")
    }

    /**
     * Replay releases the preview and starts it again from the beginning.
     */
    private fun onPlayAgainClick(view: View) {
        aePreview?.release()
        startAEPreview()
    }

    /**
     * Fills the download dialog's ad slot from the DOWNLOAD_POPUP_ADSLOT placement. No stored
     * placement hides the slot, an inactive one leaves it as it is, and an active one sizes the
     * slot and shows the ad.
     */
    private fun loadDynamicAdForProgressBar(view: ViewGroup) {
        val slotModelString = Gson().fromJson(AppPreferences.getInstance().getString("DOWNLOAD_POPUP_ADSLOT"), AdPlacementModel::class.java)
        if (slotModelString != null) {
            if (slotModelString.isActive()) {
                AdPlacementUtils().setDynamicAdHeight(slotModelString, view)
                view.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity() as Activity, view, "DOWNLOAD_POPUP_ADSLOT")
            }
        } else {
            view.visibility = View.GONE
        }

    }

    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Hides the button and clears shouldShowRemoveWmBt, so later calls to
     * showRemoveWaterMarkButton keep it hidden.
     */
    fun hideRemoveWaterMarkButton() {
        shouldShowRemoveWmBt = false
        if (removeWmarkBtn != null) removeWmarkBtn!!.visibility = View.GONE
    }

    /**
     * Shows the button only when the quiz has no-watermark videos and remote config allowed it.
     * The !! throws when quiz data is missing.
     */
    private fun showRemoveWaterMarkButton() {
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            Utils.log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.visibility = View.VISIBLE
        } else {
            removeWmarkBtn?.visibility = View.GONE
            Utils.log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }

    /**
     * Looks up the custom ad views of both banners from the given root.
     */
    private fun initViewsSecond(view: View) {
        linearLayout = view.findViewById<View>(R.id.image_editing) as LinearLayout
        custom_adLayout = view.findViewById<View>(R.id.custom_adLayout) as LinearLayout
        custom_adLayout1 = view.findViewById<View>(R.id.custom_adLayout1) as LinearLayout

        imgCustom = view.findViewById(R.id.imageCustomBanner)
        txtCustomAdHeader = view.findViewById(R.id.banner_title)
        txtCustomAdDescri = view.findViewById(R.id.banner_description)
        btnCustomAd = view.findViewById(R.id.action_success)
        btnCustomDisAd = view.findViewById(R.id.action_dismiss)

        imgCustom1 = view.findViewById(R.id.imgCustom1)
        txtCustomAdHeader1 = view.findViewById(R.id.txtCustomAdHeader1)
        txtCustomAdDescri1 = view.findViewById(R.id.txtCustomAdDescri1)
        btnCustomAd1 = view.findViewById(R.id.btnCustomAd1)
    }

    /**
     * Routes the first share row, play, text and try-again taps to onClick. Later
     * setOnClickListener calls on the same views replace these.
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

    /**
     * Binds the variant-3 share row with its own lambdas. Two views shared with the first row get
     * lambdas here that replace the onClick routing set just before. download3 only logs its
     * event.
     */
    private fun initClickListeners3(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again).setOnClickListener(this)
        view.findViewById<View>(R.id.share3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actionshare3")
            if (requireActivity() != null) {
                if (ContextCompat.checkSelfPermission(requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions()
                } else if (CommonUtils.getAvailableInternalMemorySize()) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    downlaodProgressBarForShare?.let { it.filenameTextView.text = videoQuizData?.quizTitle }
                    lastSelectedSharingPf = "share"
                    if (tempDownload) {
                        Utils.log("tempDownload true")
                        shareVideo(tempDownloadPath) //sharing in app or complete package
                    } else {
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "share3") else mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "share")
                } else {
                    Toast.makeText(requireContext(), AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }
        }
        view.findViewById<View>(R.id.whatsapp3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actionwhatsapp3")
            fromCache = true
            shareThirdLayout("whatsapp")
            fromCache = false
        }
        view.findViewById<View>(R.id.facebook3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actionfacebook3")
            fromCache = true
            shareThirdLayout("facebook")
            fromCache = false
        }
        view.findViewById<View>(R.id.sharechat).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actionsharechat")
            fromCache = true
            shareThirdLayout("sharechat")
            fromCache = false
        }
        view.findViewById<View>(R.id.helo).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actionhelo")
            fromCache = true
            shareThirdLayout("helo")
            fromCache = false
        }
        view.findViewById<View>(R.id.instagram3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent("create_video_actioninstagram3")
            fromCache = true
            shareThirdLayout("instagram")
            fromCache = false
        }
        view.findViewById<View>(R.id.download3).setOnClickListener { v: View? -> AppController.getInstance().putEvent("create_video_actiondownload3") }
    }

    private fun onWhatsappClick(view: View) {
        shareThirdLayout("whatsapp")
    }

    private fun onFacebookClick(view: View) {
        shareThirdLayout("facebook")
    }

    private fun onSharechatClick(view: View) {
        shareThirdLayout("sharechat")
    }

    private fun onHeloClick(view: View) {
        shareThirdLayout("helo")
    }

    private fun onInstagramClick(view: View) {
        shareThirdLayout("instagram")
    }

    private fun onShareClick(view: View) {
        shareThirdLayout("share")
    }

    private fun onDownloadClick(view: View) {
        shareThirdLayout("download")
    }

    /**
     * Common share flow for the controller overlay. Each branch checks its target (permission and
     * memory for download, an installed package or SDK support for apps), shows the download
     * dialog and counts the share in the rate-app table. It then records the target, reuses the
     * cached export or starts a new one, and reports the share with or without watermark.
     */
    private fun shareThirdLayout(type: String) {
        when (type) {

            "download" -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
                activity?.let { context ->
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                        // Returns from shareThirdLayout itself; the user taps again after
                        // granting.
                        return
                    }
                    if (CommonUtils.getAvailableInternalMemorySize()) {
                        shareButtonClicked = true

                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)


                        downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        downlaodProgressBarForShare?.let { it.filenameTextView!!.text = videoQuizData?.quizTitle }
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        }else{
                            Utils.log("tempDownload false")
                            startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                        } else {
                            mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        }

                    } else
                        Toast.makeText(
                            context,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
                }

            }
            "share" -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                shareButtonClicked = true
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
                // Null sends the video to the generic share sheet with no target package.
                lastSelectedSharingPf = null

                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                }else{
                    startExport()

                }

                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }
            "whatsapp" -> {
                AppController.getInstance()
                    .putEvent(FirebaseEvents.create_video_whatsapp_sharing.toString())
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true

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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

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
            "facebook" -> {
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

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
            "instagram" -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true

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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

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
            "sharechat" -> {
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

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

        }
    }

    /**
     * Requests the top custom banner. The result comes back on the live event observed in
     * onCreateView.
     */
    private fun loadCustomTopBannerAd(root: View) {
        mViewModel!!.getTopQuizCustomBannerAds()
    }

    /**
     * Requests the bottom custom banner. The result comes back on the live event observed in
     * onCreateView.
     */
    private fun loadCustomBottomBannerAd(root: View) {
        mViewModel!!.getBottomQuizCustomBannerAds()
    }

    /**
     * Shows the add-images button when the quiz takes images. Its tap opens the multi-image
     * picker.
     */
    private fun changeAddImagesContent() {

        if (videoQuizData!!.inputImagesCount > 0) {
            mAddImages!!.visibility = View.VISIBLE //VISIBLE
            initAddImagesTextView()
        }
        mAddImages!!.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            Log.d("status"," setOnClickListener : selectMultipleImagesFromGallery")
            selectMultipleImagesFromGallery()

        }
    }

    /**
     * Sets the add wording and icons: the singular text for a one-image quiz, otherwise a format
     * filled with the input count, taken from the remote labels when present.
     */
    private fun initAddImagesTextView() {
        mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_photo_size_select_actual_black_24,0,R.drawable.baseline_add_circle_black_24,0)
        if (videoQuizData!!.inputImagesCount!= 1) { //multiple add photoss
            mAddImages!!.text = if (::addOrReplaceImage.isInitialized)
                String.format(addOrReplaceImage.addImages!!, videoQuizData!!.inputImagesCount)
            else
                String.format(getString(R.string.upload_no_photos), videoQuizData!!.inputImagesCount)
        } else {
            mAddImages!!.text = if (::addOrReplaceImage.isInitialized) addOrReplaceImage.addImage!!
            else resources.getString(R.string.upload_one_photo)
        }




    }

      /**
       * Finds all views from the inflated root, then applies the watermark remote config.
       */
      private fun initViews(root: View) {
          mRootView = root.findViewById(R.id.root)
          aePreview = root.findViewById(R.id.aePreview)
          filterTextureView = root.findViewById<TextureView>(R.id.camerakit_output_preview)
          mImagesListRecyclerView = root.findViewById<RecyclerView>(R.id.rvImages)
          mAddImages = root.findViewById(R.id.addImages)
          clearImagesTextView = root.findViewById(R.id.clearImages)
          sharelayout = root.findViewById(R.id.share_layout)
          sharelayout3 = root.findViewById(R.id.share_layout_3)
          share_layout2 = root.findViewById(R.id.sharebutton_layout)
          card_share=root.findViewById(R.id.card_share_2)




          sharebutton = root.findViewById(R.id.share_button)
          replaceAudioTextView = root.findViewById(R.id.custom_audio_textview)
          replaceAudConst = root.findViewById(R.id.consCustomAudReplace)
          txtCustomAudName = root.findViewById(R.id.txtCustomAudReplace)
          txtCustomAudRevert = root.findViewById(R.id.txtCustomAudRevert)
          mPlay = root.findViewById(R.id.play)
          mTexts = root.findViewById(R.id.texts)
          mAddTextFields = root.findViewById(R.id.add_text_fields)
          removeWmarkBtn=root.findViewById(R.id.removeWmarkBtn)
          progressBar = root.findViewById(R.id.progress_ren)
          mTexts=root.findViewById(R.id.texts)
          mAddTextFields=root.findViewById(R.id.add_text_fields)
          topAdPlaceHolder=root.findViewById(R.id.ad_unified_top)
          bottomAdPlaceHolder=root.findViewById(R.id.ad_native_bottom)
          bc_customAd_Top=root.findViewById(R.id.bc_customAd_Top)
          secondRendererControllerView=root.findViewById(R.id.second_renderer_controller)
          secondRendererWhatsApp=root.findViewById(R.id.dwnload_on_whatsapp)
          secondRendererDownload=root.findViewById(R.id.download_video)
          secondRendererPlayAgain=root.findViewById(R.id.replay_video)

          Utils.log(" water mark enable rc: ${remoteConfigByLang?.enable}")



          // An enabled entry sets shouldShowRemoveWmBt and may show the button, a disabled one
          // hides it, and both give the button the configured text. No entry leaves the button as
          // it is.
          if(remoteConfigByLang?.enable!=null){
              if(remoteConfigByLang!!.enable){
                  shouldShowRemoveWmBt=true
                  showRemoveWaterMarkButton()}else
                      hideRemoveWaterMarkButton()
              removeWmarkBtn?.text=remoteConfigByLang?.btText

          }
          initClearImagesTextView()
          clearImagesTextView?.setOnClickListener {
              clickClearImageTextView(it as TextView)}

      }

    /**
     * Removes all images. The button hides and the view model list is emptied. When the adapter
     * has slots in the preview, a main-thread coroutine empties every AE slot, writes each preview
     * entry back with the blank flag, clears the preview map and the image table, and refreshes
     * the screen if the table then reads back empty.
     */
    fun clickClearImageTextView(view:TextView){
        AppController.getInstance()
            .putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
        view.visibility = View.GONE
        mViewModel?.selectedImages?.clear()
        // When the adapter holds no images, only the button hides and the view model list is
        // emptied.
        if(!imagesAdapter?.images?.isEmpty()!!) {
            // reset the images already placed in the AE preview
            if(!imagesAdapter?.imagesInAePreview.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {

                    clearImagesInAeView(imagesAdapter?.images?.toList()!!)
                    imagesAdapter?.imagesInAePreview?.apply {
                        forEach {
                            updateAEassetImage(
                                it.key,
                                it.uri,
                                videoQuizData!!.videoWidth,
                                videoQuizData!!.videoHeight,
                                true
                            )
                        }
                    }

                    imagesAdapter?.imagesInAePreview?.clear()
                    imagesAdapter?.notifyDataSetChanged()

                    // Each await finishes before the next step starts, so the re-fetch sees the
                    // emptied table.
                    async {
                        emptyImagesDb()
                    }.await()
                    val list = async { ClearImageFetchCoroutine(this@CreateVideoFragment).invokeSuspend() }.await()
                    // The refresh runs only while the fragment is still added.
                    if (list.isNullOrEmpty()) {
                        Utils.log("images db is empty/null")
                        launch(Dispatchers.Main) {
                            if(isAdded)
                                ClearImageRefreshCoroutine(this@CreateVideoFragment).invokeSuspend()
                        }
                    } else Utils.log("images db is not empty size: ${list.size}")

                    initAddImagesTextView()
                }
            }
        }


    }

    /**
     * Runs after onViewCreated, so all views exist. Without quiz data nothing loads; otherwise the
     * loader shows and asset setup starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (videoQuizData == null) {
            return
        }

        Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
        progressDialog1?.let {
            wrapDialog(it)
        }
        setupVideoAssets()
    }

    /**
     * Sets the remove wording: the singular text for a one-image quiz, otherwise a format filled
     * with the quiz's input count.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initClearImagesTextView() {
        clearImagesTextView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_hide_image_black_24,
            0,
            R.drawable.baseline_delete_black_24,
            0
        )

        if (videoQuizData?.getInputImagesCount() != null && videoQuizData?.getInputImagesCount() == 1) {
            clearImagesTextView?.text =
                if (::removeImagebyLang.isInitialized) removeImagebyLang.removeImage
                else resources.getString(R.string.remove_one_photo)
        } else {
            clearImagesTextView?.text = if (::removeImagebyLang.isInitialized) {
                String.format(
                    removeImagebyLang.removeImages!!,
                    videoQuizData?.getInputImagesCount()
                )
            } else {
                String.format(
                    getString(R.string.remove_multiple_photo),
                    videoQuizData?.getInputImagesCount()
                )
            }
        }
    }

    // Returns the local image urls for the quiz's input image count
    suspend fun fetchLocalImages(inputImagesCount: Int?): List<String>? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher and uses the quiz's input image count.
            return@withContext mViewModel?.getlocalImages(videoQuizData!!.getInputImagesCount()!!)
        }

    /**
     * Empties the image table on the IO dispatcher, so coroutines on the main dispatcher do not
     * block while it runs.
     */
    suspend fun emptyImagesDb() = withContext(Dispatchers.IO) { mViewModel?.emptyImagesDb() }

    /**
     * Deletes one stored image path on the IO dispatcher.
     */
    suspend fun deleteImageFromDb(url: String) =
        withContext(Dispatchers.IO) { mViewModel?.deleteImageFromDb(url) }

    /**
     * Builds the loader dialog. The Lottie animation comes from the rendering loader URL when one
     * is configured, otherwise from the bundled raw file, and blank texts fall back to the
     * built-in lines. A touch outside does not close it.
     */
    @SuppressLint("SetTextI18n")
    private fun initAlertDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.SnapCustomAlertDialog)
        val view = layoutInflater.inflate(R.layout.snap_camera_kit, null)

        val text1 = view.findViewById<TextView>(R.id.text1)
        val text2 = view.findViewById<TextView>(R.id.text2)
        val lottie: LottieAnimationView = view.findViewById(R.id.lottie)

        val data = Utils.filterLoaderData(LoaderType.RENDERING)
        if (data.url.isNotEmpty()) lottie.setAnimationFromUrl(data.url) else lottie.setAnimation(
            R.raw.apply_filter
        )

        val line1 = data.text.ifBlank { "Please wait a moment!" }
        val line2 = if (data.text_1.isNullOrBlank()) "Creating your video..." else data.text_1
        text1.text = line1
        text2.text = line2

        builder.setView(view)
        progressDialog1 = builder.create()
        progressDialog1?.setCanceledOnTouchOutside(false)
    }

    /**
     * Shows the dialog, then sizes its window to 65% of the screen width: on a screen 1080 px wide
     * that is 702 px. The width is set after show, when the window exists.
     */
    private fun wrapDialog(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.show()
        val width = (resources.displayMetrics.widthPixels * 0.65).toInt()
        val params = WindowManager.LayoutParams().apply {
            this.width = width

            this.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.attributes = params
    }

    /**
     * Creates the saving dialog and the download dialog, whose ad slot loadDynamicAdForProgressBar
     * fills. The user cannot dismiss either one.
     */
    private fun initProgressBarForShare() {
        if (activity != null) {


            progressBarForShare = SavingDialog(requireActivity())
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare =
                DownloadDialog(requireActivity()) { view -> loadDynamicAdForProgressBar(view) }
            downlaodProgressBarForShare?.setCancelable(false)


        }
    }

    /**
     * Shows the replace-audio button only for quizzes that allow it; the listeners are attached in
     * both cases.
     */
    private fun toggleReplaceAudio() {
        if (videoQuizData != null && videoQuizData?.getReplaceAudio() != null && videoQuizData?.getReplaceAudio() == true) {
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
     * Reads the QUIZ_RESULT_ADSLOT_TOP placement JSON. An active placement sizes and shows the top
     * slot, a missing one hides it, and an inactive one leaves it as it is.
     */
    private fun loadDynamicAdTop() {
        val gson = Gson()
        val slotJson =
            AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_TOP")
        val model =
            gson.fromJson(slotJson, AdPlacementModel::class.java)

        if (model != null) {
            if (model.isActive()) {
                val utils = AdPlacementUtils()
                utils.setDynamicAdHeight(model, topAdPlaceHolder)
                topAdPlaceHolder.visibility = View.VISIBLE
                val dynamicAdManager = DynamicAdManager()
                dynamicAdManager.showAd(
                    requireActivity(),
                    topAdPlaceHolder, "QUIZ_RESULT_ADSLOT_TOP"
                )
            }
        } else {
            topAdPlaceHolder.visibility = View.GONE
        }

    }

    /**
     * Reads the QUIZ_RESULT_ADSLOT_BOTTOM placement JSON. An active placement sizes and shows the
     * bottom slot, a missing one hides it, and an inactive one leaves it as it is.
     */
    private fun loadDynamicAdBottom() {
        val gson = Gson()
        val slotJson =
            AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_BOTTOM")
        val model =
            gson.fromJson(slotJson, AdPlacementModel::class.java)

        if (model != null) {
            if (model.isActive()) {
                val utils = AdPlacementUtils()
                utils.setDynamicAdHeight(model, bottomAdPlaceHolder)
                bottomAdPlaceHolder.visibility = View.VISIBLE
                val dynamicAdManager = DynamicAdManager()
                dynamicAdManager.showAd(
                    requireActivity(),
                    bottomAdPlaceHolder,
                    "QUIZ_RESULT_ADSLOT_BOTTOM"
                )
            }
        } else {
            bottomAdPlaceHolder.visibility = View.GONE
        }
    }

    /**
     * Shows the top native slot only when the flag that onCreateView computes from the three ad
     * switches is true.
     */
    private fun toggleNativeTopAd(AdVisiblity: Boolean, view: View) {
        if (AdVisiblity)
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        else view.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE
    }

    /**
     * Logs a screen view named from the quiz title, with spaces turned into hyphens, plus the
     * language. A title "My Quiz" gives a name that starts with "My-Quiz".
     */
    private fun sendGoogleAnalytics() {
        if (activity != null) {
            var tempTitle = videoQuizData!!.getQuizTitle()
            tempTitle = tempTitle!!.replace(' ', '-')
            val tracker = AppController.defaultTracker

            AnalyticsHelper().logScreenView(
                tracker, javaClass.simpleName, tempTitle + "preview page" + " - " + AppPreferences
                    .getInstance()
                    .getString("languageName") + " video quiz results - "
            )
        }
    }

    /**
     * Dismisses the loader if it is showing.
     */
    fun dismissDialog() {
        if (progressDialog1?.isShowing == true) {
            progressDialog1?.dismiss()
        }
    }

    /**
     * Shows the loader, building it first if it does not exist yet.
     */
    fun showDialog() {
        if (progressDialog1 == null) initAlertDialog()
        progressDialog1?.let { wrapDialog(it) }
    }

    /**
     * Starts asset loading. It passes the repeat flag to the view model, fills the thumbnail list,
     * then reuses or downloads the assets. The asset observer is registered once per view and acts
     * only while the view is resumed.
     */
    fun setupVideoAssets() {
        if (videoQuizData!!.repeatResult != null) {
            mViewModel!!.isMultiColor = safeArgs.videoQuizData!!.repeatResult
        }
        // setupImagesList creates imagesAdapter, which loadAEJson dereferences, so it has to run
        // before an asset can arrive.
        setupImagesList()
        downloadAllResources()

        if (!isLoaded) {

            isLoaded = true
            // Registered at most once per view, since isLoaded is reset in onDestroyView, and
            // tied to the view lifecycle so it stops with the view.
            mViewModel!!.getmAeAsset().observe(viewLifecycleOwner) { aeAsset: AEAsset? ->
                if (viewLifecycleOwner.lifecycle.currentState === Lifecycle.State.RESUMED) {
                    dismissDialog()
                    Utils.log("from aeAssets observer")
                    // A null asset means the files could not be prepared. The first failure builds
                    // and shows the dialog; later ones show it again if it is hidden.
                    if (aeAsset == null) {
                        if (errorAlertDialog == null) {
                            initErrorDialog()
                        } else if (errorAlertDialog?.isShowing == false) errorAlertDialog?.show()
                        return@observe
                    }
                    // The root stays hidden until a usable asset arrives.
                    mRootView!!.visibility = View.VISIBLE

                    this@CreateVideoFragment.aeAsset = aeAsset
                    aeAsset.context = requireContext()

                    if (safeArgs.videoQuizData!!.inputImagesCount != null)
                        this@CreateVideoFragment.aeAsset!!.inputImageCount = safeArgs.videoQuizData!!.inputImagesCount

                    if (safeArgs.videoQuizData!!.inputTextsCount != null)
                        this@CreateVideoFragment.aeAsset!!.inputTextCount = safeArgs.videoQuizData!!.inputTextsCount
                    if (safeArgs.videoQuizData!!.inputTextData != null) inputTextData =
                        safeArgs.videoQuizData!!.inputTextData



                    Log.e("asdfasdf", "1979 loadAEJson")

                    // Loading the JSON is what finally starts the preview, from the draw-pad
                    // callback.
                    aeAsset.let { loadAEJson(it) }
                    updateAudio()
                }
            }
        }

    }

    /**
     * Reads the saved titles on the disk executor, then on the UI thread copies them into the text
     * slots by index. Slots past the end of the saved list get an empty text, so three slots with
     * titles ["A", "B"] end as "A", "B", "". The AE texts are then replaced.
     */
    private fun updateInputTextLocally() {
        AppExecutors.getsInstance().diskIO().execute {
            val list: List<String> = mViewModel!!.localTitles
            activity?.runOnUiThread {
                if (!inputTextData.isNullOrEmpty()) {
                    for (i in inputTextData!!.indices) {
                        if (i < list.size) {
                            Log.e(
                                "asdfasdf",
                                "i: $i and item.size: ${list.size} and user text: ${list[i]}"
                            )
                            inputTextData!![i].user_text = list[i]
                        } else {
                            Log.e(
                                "asdfasdf",
                                "i: $i and item.size: ${list.size}"
                            )
                            inputTextData!![i].user_text = ""
                        }


                    }

                }
                Log.e("asdfasdf", "input text details list after update: $inputTextData")
                updateAEassetInputText()

            }
        }
    }

    /**
     * Applies the chosen audio and shows its file name, so /music/song.mp3 shows as song.mp3.
     * Without audio, the view model's audio is reset and the row hidden.
     */
    private fun updateAudio() {
        if (audioPath != null && audioPath != "") {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE // unhide replace audio option
            val audName = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
            txtCustomAudName!!.text = audName
        } else {
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility =
                View.GONE // hide replace audio view as there is no audio
        }
    }

    /**
     * Loads the asset's JSON files asynchronously and fills the slots, then applies
     * replaceJsonAsset and starts the preview in the draw-pad callback. Without a first JSON path
     * an error dialog shows instead.
     */
    private fun loadAEJson(aeAsset: AEAsset) {
        if (aeAsset.json1Path == null) {
            showDialog("No json file, can't load")
        } else {
            LSOLoadAeJsons.loadAsync(
                context,
                arrayOf(aeAsset.json1Path, aeAsset.json2Path)
            ) {
                // The first result becomes drawable1, and a second result, if any, becomes
                // drawable2.
                if (it != null && it.isNotEmpty()) {
                    aeAsset.drawable1 = it[0]
                    if (it.size > 1) aeAsset.drawable2 = it[1]

                    // Images, including lens-filtered slots, are applied only when the adapter has
                    // items.
                    if (imagesAdapter!!.itemCount > 0) {
                        aeAsset.showImages(
                            context,
                            imagesAdapter?.images,
                            videoQuizData!!.videoWidth,
                            videoQuizData!!.videoHeight
                        )
                        if (lensData.applyFilter) {
                            imagesAdapter!!.getImages().forEachIndexed { i, image ->
                                updateAEassetImage(
                                    IMAGE_KEY_PREFIX + i, image,
                                    videoQuizData!!.videoWidth,
                                    videoQuizData!!.videoHeight, false
                                )
                            }
                        }
                    }
                    // Texts are refreshed only when the quiz defines text slots.
                    if (!inputTextData.isNullOrEmpty()) {
                        Log.e("asdfasdf", "2045 updateInputTextLocally")

                        updateInputTextLocally()
                    }

                    aeAsset.replaceJsonAsset()
                    if (aeAsset.drawable1 != null) {
                        aePreview!!.setDrawPadSize(
                            aeAsset.drawable1.jsonWidth,
                            aeAsset.drawable1.jsonHeight
                        ) { width: Int, height: Int ->
                            try {
                                Utils.log("LOADJSON STARTaEPREVIEW")
                                    startAEPreview()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Error dialog for a failed asset load. Cancelling it leaves the screen, and Try Again runs
     * downloadAllResources again. Both clear the field, so a later failure builds a fresh dialog.
     */
    private fun initErrorDialog() {
        errorAlertDialog =
            AlertDialog.Builder(context)
                .setMessage("Error while loading video resources!")
                .setOnCancelListener { dialog: DialogInterface ->
                    dialog.dismiss()
                    activity?.onBackPressed()
                    errorAlertDialog = null
                }
                .setPositiveButton("Try Again") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    downloadAllResources()
                    errorAlertDialog = null
                }
                .create()
        errorAlertDialog!!.show()
    }

    /**
     * Picks the share layout from the variant preferences. The first variant equal to "true" wins;
     * with none, the default row shows.
     */
    private fun toggleShareView() {
        if (AppPreferences.getInstance().getString("share_buttons_variant_1") == "true") {
            sharelayout!!.visibility = View.VISIBLE
        } else if (AppPreferences.getInstance().getString("share_buttons_variant_2") == "true") {
            card_share!!.visibility = View.VISIBLE
            share_layout2!!.visibility = View.VISIBLE
        } else if (AppPreferences.getInstance().getString("share_buttons_variant_3") == "true") {
            sharelayout3!!.visibility = View.VISIBLE
            sharelayout!!.visibility = View.GONE
        } else {
            sharelayout!!.visibility = View.VISIBLE
        }
    }

    private fun updateAEassetText(replaceTexts: List<String>, androidTexts: ArrayList<String>) {
        aeAsset?.updateText(replaceTexts, androidTexts)
    }

    /**
     * Pushes the text slot data into the AE asset.
     */
    private fun updateAEassetInputText() {
        aeAsset?.updateInputTextText(inputTextData)
    }

    /**
     * Resolves the template files for the current mode. Normal mode needs color.mp4, mask.mp4 and
     * data.json in the quiz folder, rewarded mode color2.mp4, mask2.mp4 and data.json. If they
     * exist and the font may be reused, they go straight to the view model. Otherwise the loader
     * shows and the whole set is downloaded.
     */
    fun downloadAllResources()
    {
        if (attached) {
            // This pass over the stored rows only logs how the remote update time compares with
            // the stored one.
            val list = quizVideoAssetsDao?.items
            if (list != null && list.isNotEmpty())
            {
                Utils.log("Db size : " + list.size)
                list.forEach()
                {
                    it.apply()
                    {
                            Utils.log("from Db quizId:"+quizId+" date: "+ this.updatedAt)
                            if (quizId==videoQuizData?.quizId) {
                                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                val new = format.parse(videoQuizData?.lastUpdateAt)
                                var old = format.parse(updatedAt)
                                if(new > old){
                                    Utils.log("greater....")
                                }else{
                                    Utils.log("less.....")
                                }
                                Utils.log("found in DB date is: " + this.updatedAt + " response date: " + videoQuizData?.lastUpdateAt)
                            }
                    }

                }

            }
            else
            {
                Utils.log("DB of quizez is empty.")
            }

            // Prunes and refreshes cached template folders before the existence checks below.
            syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)

            val file =
                File(AppConstants().getBaseDir(requireContext()) + videoQuizData?.quizId)
            var fontPath: String? = null
            var shouldUseExistingFont = true
            var fontName: String? = null
            // The font file name is the last URL segment. fontPath is set only when the fonts
            // folder holds an entry with that name.
            if (videoQuizData?.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
                val fontUrlSplit = videoQuizData!!.fontUrl!!.split("/").toTypedArray()
                if (!fontUrlSplit.equals(null) && fontUrlSplit.isNotEmpty()) {
                    fontName = fontUrlSplit[fontUrlSplit.size - 1]
                    val fontsDir = File("${context?.filesDir}/BroChill/.Fonts/")
                    if(!fontsDir.exists()){
                        fontsDir.mkdirs()
                    }

                    fontsDir.listFiles()?.takeIf {it.isNotEmpty() }?.forEach()
                    {
                        if (it.name == fontName) {
                            fontPath = File(it, fontName).absolutePath
                            Utils.log("font name:$fontName is same "+it.absolutePath)
                        }
                    }
                }
            }
            // No font URL keeps shouldUseExistingFont true, and a URL without a local copy forces
            // a download. A local copy is reused unless shouldDownloadOrExist reports a newer
            // remote update.
            if (videoQuizData?.fontUrl != null) {
                if(fontPath != null)
                {
                    val shouldDownload = shouldDownloadOrExist(videoQuizData!!,quizVideoAssetsDao!!)
                    if (shouldDownload) {
                        Utils.log("font file exist but not udpated so download the new file.")
                    } else {
                        Utils.log("font file exist and it's udpated")
                    }
                    shouldUseExistingFont = !shouldDownload
                }
                else{
                    shouldUseExistingFont = false
                }
            }

            // -----------Normal------------------------
            if (!shouldReward) {  //Normal Video Watching

                // All three cached files have to exist; a reusable font alone is not enough.
                if (shouldUseExistingFont &&
                    (File(file.toString() + "/color.mp4").exists() &&
                            File(file.toString() + "/mask.mp4").exists() &&
                            File(file.toString() + "/data.json").exists())){
                    Utils.log("font and other files exist.")
                    mVideoId = colorFiles!![0].videoId
                    mViewModel!!.setOfflineAssets(
                        file.toString() + "/color.mp4",
                        file.toString() + "/mask.mp4",
                        file.toString() + "/data.json",
                        fontPath,
                        shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 2")
                    return
                }
                else{
                    Utils.log("SEToFFLINEaSSEETS NOT EXIST 2")
                    // The loader stays up until the asset observer dismisses it.
                    showDialog()
                    try {
                        val fileUrls = HashMap<String, AssetsClass>()
                        // Each map key is the file name the download is stored under.
                        fileUrls["data.json"] =
                            AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                        fileUrls["color.mp4"] =
                            AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                        mVideoId = colorFiles!![0].videoId
                        // The font is added only when no local copy was found, even if the font
                        // check asked for a fresh download.
                        if (fontPath == null) {
                            if (videoQuizData!!.fontUrl != null) {
                                fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl,
                                    fontName
                                )
                            }
                        }
                        fileUrls["mask.mp4"] =
                            AssetsClass(videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId)
                        Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                        for (entry in fileUrls) {
                            Utils.log("before downloading resources key: ${entry.key} value: ${entry.value}")
                        }

                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (exp: java.lang.Exception) {
                        exp.printStackTrace()
                    }
                }
            }
            //--------NoWaterMark----------
            else { //Rewarded Video Watching

                // Rewarded mode checks the second color and mask files but records the normal
                // list's first video id.
                if (shouldUseExistingFont &&
                    (File(file.toString() + "/color2.mp4").exists() &&
                            File(file.toString() + "/mask2.mp4").exists() &&
                            File(file.toString() + "/data.json").exists())){
                    mVideoId = colorFiles!![0].videoId
                    mViewModel!!.setOfflineAssets(
                        file.toString() + "/color2.mp4",
                        file.toString() + "/mask2.mp4",
                        file.toString() + "/data.json",
                        fontPath,
                        shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 1")
                    return
                }
                else{
                    Utils.log("SEToFFLINEaSSEETS  NOT EXIST 1")
                    showDialog()
                    try {
                        val fileUrls = HashMap<String,AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(videoQuizData!!.jsonUrl,videoQuizData!!.quizId)
                        fileUrls["color2.mp4"] = AssetsClass(colorFiles2!![0].vidUrl,videoQuizData!!.quizId)
                        mVideoId = colorFiles2!![0].vidId
                        if (fontPath == null) {
                            if (videoQuizData!!.fontUrl != null) {
                                fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl,
                                    fontName
                                )
                            }
                        }
                        fileUrls["mask2.mp4"] = AssetsClass(videoQuizData!!.noWMarkvideoMaskUrl,videoQuizData!!.quizId)
                        Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                        mViewModel!!.downloadAllResources(fileUrls)
                    }catch (exp: java.lang.Exception){
                        exp.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Reports whether the remote template is newer than the cached one. It starts true. For each
     * cache folder whose name equals a stored quiz id, it takes the comparison of the remote
     * update time with that row's time, both parsed as yyyy-MM-dd HH:mm:ss, and the last matching
     * pair decides. No folders or rows leaves it true.
     */
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(videoQuizData: Data,quizVideoAssetsDao: QuizVideoAssetsDao): Boolean{
        val list = quizVideoAssetsDao.items
        val rootDirectory = File(AppConstants().getBaseDir(requireContext()))
        val files = rootDirectory.listFiles()
        var status = true
        if (files != null && files.isNotEmpty() && list != null && list.isNotEmpty()) {
            for ((index, dir) in files.withIndex()) {
                list.forEach()
                {

                    if(it.quizId == dir.name)
                    {

                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        var new = format.parse(videoQuizData.lastUpdateAt)
                        var old = format.parse(it.updatedAt)
                        status = new > old
                    }

                }
                if (index == files.size-1) {
                    break
                }
            }
        }
        return status
    }

    /**
     * Keeps the cache small once the base folder holds more than five entries. On the disk
     * executor it deletes loose files, clears the current quiz's folder when the remote time is
     * newer, then deletes one other quiz's folder. When both the listing and the table exceed
     * five, rows without a folder are deleted on the calling thread.
     */
    private fun syncLocalAETemplates(videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao) {
        val rootDirectory = File(AppConstants().getBaseDir(requireContext()))
        val array = rootDirectory.listFiles()
        if(!array.isNullOrEmpty() && array.size >5)
        {
            Utils.log("list of files is not null size: ${array.size}")
            AppExecutors.getsInstance().diskIO().execute {

                val list = quizVideoAssetsDao.items
                for (file in array)
                {
                    // Loose files in the base folder are always deleted.
                    if(file.isFile == true)
                    {
                        file.delete()
                        continue
                    }
                    file.apply()
                    {
                      list.forEach()
                      {
                          // The folder name is the last path segment, compared with the stored
                          // quiz id.
                          val fileId = this.absolutePath.split("/").toTypedArray()
                          // Only the current quiz's folder is compared, and only against its own
                          // row.
                          if(!fileId.isNullOrEmpty() && fileId[fileId.size-1] == it.quizId && it.quizId == videoQuizData.quizId)
                          {
                                  // A missing time on either side skips the comparison.
                                  if(videoQuizData.lastUpdateAt!=null && it.updatedAt!=null)
                              {
                                  try {
                                      val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                      var new = format.parse(videoQuizData.lastUpdateAt)
                                      var old = format.parse(it.updatedAt)
                                      Utils.log("date: ${videoQuizData.lastUpdateAt} old: $old")
                                      if(new > old)
                                      {
                                          val file = File(AppConstants().getBaseDir(requireContext())+ fileId[fileId.size-1])

                                          if(file.isDirectory)
                                          {
                                              file.list()?.takeIf{it.isNotEmpty() }?.forEach()
                                              {
                                                  File(file, it).delete()
                                              }
                                          }
                                          file.delete()
                                          Utils.log("from update.")
                                          // The stored time moves up to the remote one, so the
                                          // next check treats the new download as current.
                                          quizVideoAssetsDao.update(it.quizId,videoQuizData.lastUpdateAt)
                                          // Ends this folder's pass once its outdated copy is
                                          // deleted.
                                          return@apply
                                      }

                                    }
                                  catch (e: ParseException){
                                      e.printStackTrace()
                                  }
                              }

                          }


                      }
                    }
                }
                // Walks the folders from the last one and removes the first one that is not the current quiz
                for (index in array.size - 1 downTo 0)
                {
                    val fileId = array[index].absolutePath.split("/").toTypedArray()
                    if(!fileId.isNullOrEmpty() && fileId[fileId.size-1] != videoQuizData.quizId)
                    {
                        val file = File(AppConstants().getBaseDir(requireContext())+ fileId[fileId.size-1])
                        if(file.isDirectory)
                        {
                            file.list()?.takeIf{it.isNotEmpty() }?.forEach()
                            {
                                File(file, it).delete()
                            }
                        }
                        file.delete()
                        // Returning here ends the background task after one deletion, so each call
                        // removes at most one other quiz's folder.
                        return@execute
                    }
                }
            }
        }
        else{
            Utils.log("list size: "+array?.size)
            if (array != null) {
                if(array.isNotEmpty())
                {
                    array.forEach()
                    {
                        Utils.log("name: "+it.name)
                    }
                }
            }
        }
        val db = quizVideoAssetsDao.getItems()
        // Uses the listing taken at the start of this method.
        if(!array.isNullOrEmpty() && array.size >5 && db!=null && db.size>5)
        {
            array.forEachIndexed { index, file ->

                db.forEach()
                {
                    // A row survives only while some entry in that listing carries its quiz id.
                    if(array.none { f -> f.name == it.quizId })
                    {
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(it.quizId)
                    }
                }
                if(index == array.size-1)
                {
                    return@forEachIndexed
                }
            }
        }
        array?.forEach()
        {
            Utils.log("file has id: ${it.name}")
        }
        for(db in quizVideoAssetsDao.getItems())
        {
            Utils.log("db has id: ${db.quizId}")
        }
    }

    /**
     * Switches to another color video for try again, after cancelling the preview and showing the
     * loader. Repeat-result quizzes pick a random index; with four videos, nextInt(4) gives 0 to
     * 3. Other quizzes drop the first entry of the mode's list and download the new first one, so
     * [A, B, C] gives B, then C. The removal persists in the quiz's own list.
     */
    private fun downloadColorFile() {
        aePreview!!.cancel()
        showDialog()
        // Only the color file changes. Mask, JSON and font stay as downloaded.
        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    // download reward color file
                    val random = Random()
                    val randomInt = random.nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)
                    fileUrls["color2.mp4"] =
                        AssetsClass(
                            videoQuizData!!.noWaterMarkVideoUrls[randomInt].vidUrl,
                            videoQuizData!!.quizId
                        )
                } else {
                    val random = Random()
                    val randomInt = random.nextInt(videoQuizData!!.videoUrls.size)
                    fileUrls["color.mp4"] =
                        AssetsClass(
                            videoQuizData!!.videoUrls[randomInt].videoUrl,
                            videoQuizData!!.quizId
                        )
                }
                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (shouldReward) {
                if (colorFiles2.isNotEmpty()) {
                    colorFiles2.removeAt(0)
                }
            } else {
                if (colorFiles.isNotEmpty()) {
                    colorFiles.removeAt(0)
                }
            }
            if (shouldReward) {
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    // download reward color file
                    fileUrls["color2.mp4"] =
                        AssetsClass(colorFiles2[0].vidUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles2[0].vidId
                } else {
                    fileUrls["color.mp4"] = AssetsClass(colorFiles[0].videoUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles[0].videoId
                }
                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes one image into an AE slot, allowing for a lens filter. When lensData's totalSlots
     * equals slotsToBeLoaded, keys are used as given, and the image for slot position is inserted
     * and then passed to applyFilter. Otherwise keys at or after position move up by one, and the
     * duplicateFrom slot's image is also copied into position and filtered. With position 2 and
     * duplicateFrom 0, image_0 fills image_0 and image_2 (filtered), and image_2 moves to image_3.
     */
    internal fun updateAEassetImage(
        key: String?,
        uri: String?,
        width: Int,
        height: Int,
        uploadBlankImage: Boolean
    ) {
        // A null key or uri, an empty key, or no asset yet makes this a no-op.
        key?.let { keyValue ->
            uri?.let { uriValue ->
                if (aeAsset != null && keyValue.isNotEmpty()) {
                    Utils.log("UPDATE AEASSET IMAGE CVF")
                    if (this.lensData.applyFilter) {
                        val lensData = this.lensData.lensData
                        if (lensData != null) {
                            // The slot number is the text after the last underscore, so keys have
                            // to end in digits or toInt throws.
                            val prevSelectedSlot = keyValue.substringAfterLast("_").toInt()
                            val slotToBeFilled = lensData.position
                            val slotToBeCopiedFrom = lensData.duplicateFrom
                            if (this.lensData.totalSlots == this.lensData.slotsToBeLoaded) {
                                // all images loaded
                                if (prevSelectedSlot == slotToBeFilled) {
                                    //Insert image and apply filter
                                    if (!uploadBlankImage) {
                                        Utils.vlog("update $key")
                                        activity?.let { hostActivity ->
                                            aeAsset?.updateImage(
                                                hostActivity,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                        applyFilter(
                                            UpdateImageModel(
                                                keyValue,
                                                this.lensData.lensData!!,
                                                uriValue,
                                                width,
                                                height,
                                                uploadBlankImage
                                            )
                                        )
                                    } else {
                                        Utils.vlog("update $key")
                                        activity?.let { hostActivity ->
                                            aeAsset?.updateImage(
                                                hostActivity,
                                                keyValue,
                                                uriValue,
                                                width,
                                                height,
                                                uploadBlankImage
                                            )
                                        }
                                    }
                                } else {
                                    //Insert normal image
                                    Utils.vlog("update $key")
                                    activity?.let { hostActivity ->
                                        aeAsset?.updateImage(
                                            hostActivity,
                                            keyValue,
                                            uriValue,
                                            width,
                                            height,
                                            uploadBlankImage
                                        )
                                    }
                                }
                            } else {
                                //all images are not loaded
                                var keyToBeChnaged: String = keyValue
                                if (prevSelectedSlot >= slotToBeFilled) {
                                    keyToBeChnaged =
                                        IMAGE_KEY_PREFIX + (prevSelectedSlot + 1).toString()

                                }
                                Utils.vlog("update $keyToBeChnaged")
                                activity?.let { hostActivity ->
                                    aeAsset?.updateImage(
                                        hostActivity,
                                        keyToBeChnaged,
                                        uriValue,
                                        width,
                                        height,
                                        uploadBlankImage
                                    )
                                }
                                // Only the image of the source slot is copied into the filtered
                                // slot; other images end after being written.
                                if (prevSelectedSlot == slotToBeCopiedFrom) {
                                    if (!uploadBlankImage) {
                                        Utils.vlog("update " + IMAGE_KEY_PREFIX + slotToBeFilled.toString())

                                        activity?.let { hostActivity ->
                                            aeAsset?.updateImage(
                                                hostActivity,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                        applyFilter(
                                            UpdateImageModel(
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                this.lensData.lensData!!, uriValue, width, height,
                                                uploadBlankImage
                                            )
                                        )
                                    } else {
                                        Utils.vlog("update $key")
                                        activity?.let { hostActivity ->
                                            aeAsset?.updateImage(
                                                hostActivity,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                    }
                                } else {
                                    Utils.vlog("Eat 5star do nothing")
                                }
                            }
                        }
                    } else {
                        // Without a lens, the image goes straight to its own slot.
                        activity?.let { hostActivity ->
                            aeAsset?.updateImage(hostActivity, keyValue, uriValue, width, height, uploadBlankImage)
                        }
                    }
                }

            }
        }

    }

    /**
     * Empties one AE slot at the given size through the asset. An empty key or a missing asset
     * does nothing.
     */
    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        key?.let { keyValue ->
            if (aeAsset != null && keyValue.isNotEmpty()) {
                Utils.log("clearAEassetImage AEASSET IMAGE CVF")
                aeAsset?.emptyImagesFromAeAsset(keyValue, width, height)
            }
        }
    }

    /**
     * Shows the remove button only when there are images and the option is enabled. A reward
     * granted on the preview screen is consumed here by switching to no-watermark mode and running
     * the reward dialog again; otherwise the preview is reset.
     */
    override fun onResume() {
        super.onResume()
        imagesAdapter?.let { imagesAdapter ->
            if (imagesAdapter.imagesCount() > 0)
                // A missing removeImageOption or enable value counts as disabled.
                if (createVideoAssetsResponse.removeImageOption?.enable == true)
                    clearImagesTextView?.visibility = View.VISIBLE
                else
                    clearImagesTextView?.visibility = View.GONE
            else
                clearImagesTextView?.visibility = View.GONE
        } ?: run {
            clearImagesTextView?.visibility = View.GONE
        }
        if (isRewardFromPreview) {
            isRewardFromPreview = false
            shouldReward = true
            renderVideoAgain()
        } else {
            resetPreviewVideo()
        }
    }

    /**
     * Prepares the screen after a resume. The cached export and its handled flags are dropped, so
     * the next share exports again. After an external share the user goes on to the preview
     * screen, with the share popup granted at most once per video. Otherwise the preview restarts
     * once its view is available.
     */
    fun resetPreviewVideo() {
        if (aePreview != null) {
            Utils.log("aePreview not null")
            firstProgComp = false
            fromCache = false
            tempDownload = false

            if (fromOther) {
                fromOther = false
                Utils.log("from others....")
                showShareApkPopup = if (!isPopUpShown) {
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                    true
                } else
                    false
                Utils.log("createvideoFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")
                startPreviewScreen(tempDownloadPath)
            } else {
                aePreview?.let { aePreview ->
                    aePreview.setOnViewAvailable {
                        Utils.log("setonViewAvailable")
                        // No restart while the loader is up, or right after the audio screen
                        // returned, since that result restarts the preview itself.
                        if (!progressDialog1!!.isShowing) {
                            if (isFromActivityResult)
                                isFromActivityResult = false
                            else {
                                // The audio is applied again only while the file still exists;
                                // otherwise the template sound returns.
                                if (audioPath != null && audioPath != "" && File(audioPath!!).exists()) mViewModel?.setAEAudio(
                                    audioPath
                                )
                                else mViewModel?.resetAEAudio()
                                startAEPreview()
                            }
                        }
                    }
                }
                paused = false
            }
        }
    }

    /**
     * Stops rendering while the screen is hidden: releases the preview, dismisses the download
     * dialog, releases the second renderer and records the manual stop.
     */
    override fun onPause() {
        super.onPause()
        aePreview?.let {
            it.release()
            paused = true
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.dismiss()
        }
        if (secondRenderer != null) {
            releaseSecondRenderer()
        }
        stoppedRendererManually = true
    }

    /**
     * Rebuilds and starts the layered preview. Layers go on in this order: background video, first
     * JSON drawable, the mode's color and mask videos, the second drawable, the second color and
     * mask pair, then the audio. Each is also stored in SecondRendererAsset, so startExport can
     * rebuild the same stack.
     */
    fun startAEPreview() {
        Utils.vlog("start ae preview")
        secondRendererControllerView.visibility = View.GONE
        currentExportPercent = 0
        // Does nothing after onDestroyView.
        if (!attached) return
        if (aePreview != null) {
            // A playing preview is left running, except in no-watermark mode, where the stack is
            // rebuilt.
            if (aePreview!!.isPlaying) {
                if (!shouldReward) {
                    Utils.log("isPlaying and $shouldReward")
                    return
                }
            }
        }

        // Cleared first, so the second renderer never reuses a layer from an earlier stack.
        SecondRendererAsset.secondLayer = null
        SecondRendererAsset.firstLayer = null
        SecondRendererAsset.thirdTwo = null
        SecondRendererAsset.thirdOne = null
        SecondRendererAsset.fourthLayer = null
        SecondRendererAsset.fifthOne = null
        SecondRendererAsset.fifthTwo = null
        SecondRendererAsset.aeModuleAudio = null
        SecondRendererAsset.sixthLayer = null

        // background video layer
        if (aeAsset?.bgVideo != null) {
            Utils.vlog("first layer asset available")
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)
                SecondRendererAsset.firstLayer = aeAsset?.bgVideo
                Utils.vlog("firstLayer ${aeAsset?.bgVideo}")
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)
                e.printStackTrace()
            }
        }
        Utils.log("first layer: ${aeAsset?.bgVideo}")
        aePreview?.addSecondLayer(aeAsset?.drawable1)
        SecondRendererAsset.secondLayer = aeAsset?.drawable1
        Utils.vlog("secondLayer ${aeAsset?.drawable1}")

        // No-watermark mode uses the second color and mask pair as its third layer.
        if (shouldReward) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
                Utils.vlog("thirdLayer ${aeAsset?.mvColorPath2} and ${aeAsset?.mvMaskPath2}")
                SecondRendererAsset.thirdOne = aeAsset?.mvColorPath2
                SecondRendererAsset.thirdTwo = aeAsset?.mvMaskPath2
            }
        } else {
            if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
                // keeps a copy of the color video in the external cache and restores it from there when missing
                val path = File(requireContext().externalCacheDir, File(aeAsset!!.mvColorPath1!!).name)
                Utils.log("add third layer before : ${path.absolutePath} :exist -: ${File(aeAsset!!.mvColorPath1!!).exists()} , ${File(aeAsset!!.mvColorPath1!!).absolutePath}")
                if (File(aeAsset!!.mvColorPath1!!).exists()) {
                    File(aeAsset!!.mvColorPath1!!).copyTo(path, true)
                } else if (!File(aeAsset!!.mvColorPath1!!).exists() && path.exists()) {
                    path.copyTo(File(aeAsset!!.mvColorPath1!!), true)
                }
                Utils.log("add third layer : ${path.absolutePath} :exist -: ${File(aeAsset!!.mvColorPath1!!).exists()} , ${File(aeAsset!!.mvColorPath1!!).absolutePath}")
                aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1)
                Utils.vlog("thirdLayer ${aeAsset?.mvColorPath1} and ${aeAsset?.mvMaskPath1}")
                SecondRendererAsset.thirdOne = aeAsset?.mvColorPath1
                SecondRendererAsset.thirdTwo = aeAsset?.mvMaskPath1
            }
        }
        //for ai smart video and transparent image (if needed)
        if (isAIVideo()) {
            val filterAI = getAIFilter("transparent")
            if (filterAI?.aiFeatureType == "transparent") applyAIBgRemove()
        }

        if (aeAsset?.drawable2 != null) {
            Utils.vlog("fourth layer asset available")
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
            SecondRendererAsset.fourthLayer = aeAsset?.drawable2
            Utils.vlog("fourthLayer ${aeAsset?.drawable2}")
        }
        // The second color and mask pair, when present, is also added as the fifth layer.
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            Utils.vlog("fifth layer asset available")
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
            SecondRendererAsset.fifthOne = aeAsset?.mvColorPath2
            SecondRendererAsset.fifthTwo = aeAsset?.mvMaskPath2
            Utils.vlog("fifthLayer ${aeAsset?.mvColorPath2} and ${aeAsset?.mvMaskPath2}")

        }
        // Audio is layered only when the path points to an existing file.
        if (audioPath != null && audioPath != "") {
            if (File(audioPath!!).exists()) {
                Utils.vlog("audio layer asset available")
                setAudioToAEPreview(audioPath!!)
                aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
                SecondRendererAsset.aeModuleAudio = aeAsset?.audioAsset
                Utils.vlog("audioLayer ${aeAsset?.audioAsset} ")
            } else Log.e(TAG, "startAEPreview: no Audio")
        } else Log.e(TAG, "startAEPreview: no Audio")

        // The bar runs from 0 to 99 to match the export percentages.
        progressBar?.max = 99
        aePreview?.aeDurationUs
        aePreview?.setPreviewLooping(true)
        mPlay?.visibility = View.GONE

        // On completion the play button and the controller overlay appear.
        aePreview?.setOnLanSongSDKCompletedListener { s ->
            mPlay!!.visibility = View.VISIBLE
            Utils.log(" ae preview completed.")
            secondRendererControllerView.visibility = View.VISIBLE
        }
        // Pauses a watermarked preview near its end. The flag is set when playback starts and
        // cleared once fewer than 2000 of the listener's units remain; the next tick then pauses.
        // With duration 10000, the tick at 8500 clears the flag and the tick after it pauses.
        // Previews in no-watermark mode are never paused here.
        aePreview?.setOnLanSongSDKProgressListener { position, duration ->
            if (!shouldReward && !pauseBeforeFilter) {
                Utils.log("reward dialog")
                aePreview!!.pausePreview()
                pauseBeforeFilter = true
            }

            Utils.vlog("$position , $duration")
            if (pauseBeforeFilter && duration - position < 2000) {
                if (duration >= (position - 2000)) pauseBeforeFilter = false
            }
        }
        // Moves the bar only for steps of more than 5: starting from 0, a report of 4 is ignored
        // and a report of 6 is shown.
        aePreview?.setOnLanSongSDKExportProgressListener { position, duration ->
            val deltaProgress = duration - currentExportPercent
            if (deltaProgress > 5) {
                currentExportPercent = duration
                progressBar!!.progress = duration
            }
        }
        // The bar is shown while the preview buffers and made invisible otherwise.
        aePreview?.setOnLanSongSDKPreviewBufferingListener { isBuffering ->
            if (isBuffering) progressBar!!.visibility = View.VISIBLE
            else progressBar!!.visibility = View.INVISIBLE
        }
        aePreview?.setOnLanSongSDKErrorListener { errorCode ->
            showDialog("ae preview error.$errorCode")
        }
        // startPreview needs a view with a valid layout; both failure cases show the same message.
        if (aePreview != null && aePreview!!.isLayoutValid) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                pauseBeforeFilter = true
                Log.e(TAG, " ae preview is running.")
            } else {
                showDialog("AE preview failed to open.")
            }
        } else {
            showDialog("AE preview failed to open.")
        }
        // Tapping the preview toggles pause and resume, with the controller overlay shown while
        // paused.
        aePreview?.setOnClickListener { v: View? ->
            if (aePreview!!.isPlaying) {
                secondRendererControllerView.visibility = View.VISIBLE
                aePreview!!.pausePreview()
                mPlay!!.visibility = View.VISIBLE
            } else {
                secondRendererControllerView.visibility = View.GONE
                aePreview!!.resumePreview()
                mPlay!!.visibility = View.GONE
            }
        }
        aePreview?.setOnLanSongSDKRenderProgressListener { duration, total ->
        }
        //if dialog is shown
        if (dialog != null) {
            // A reward dialog that is showing keeps the new preview paused behind it.
            if (dialog!!.isShowing) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else Utils.log("reward dialog not showing.")
        }

        // Afterwards the thumbnail state follows the adapter: hidden when empty, otherwise
        // labelled for replacing, mirrored into the view model and saved.
        if (imagesAdapter?.images.isNullOrEmpty()) setUpForEmptyImageList()

        if (!imagesAdapter?.images!!.isEmpty() && imagesAdapter?.images != null) {
            initAddOrReplaceImages(videoQuizData?.inputImagesCount!!)

            mViewModel?.selectedImages = imagesAdapter?.images

            imagesAdapter?.images!!.forEach {
                Log.d("status", " path : $it")
            }
            saveImagesLocal(imagesAdapter?.images!!)
        }
    }

    private fun onAePreviewFinished(fragment: CreateVideoFragment, path: String) {
        fragment.onCompleteForNormalVideo(path)
    }

    private fun onAePreviewProgress(fragment: CreateVideoFragment, timeUs: Long, progress: Int) {
        // The animated setProgress(int, boolean) overload needs API 24. The share tap has already
        // run the share flow, so ticks after it only stop moving the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!shareButtonClicked) progressBar?.setProgress(progress, true)
        }
        if (progress == 99 && !firstProgComp) {
            if (aePreview!=null){
                if(aePreview!!.isPlaying){
                    aePreview?.pausePreview()
                }
            }
            Log.d(TAG, "startAEPreview: starting preview fragment$progress")
            transitionMoveCache()
        }
    }

    private fun onShareDownloadProgress(fragment: CreateVideoFragment, timeUs: Long, progress: Int) {
        downlaodProgressBarForShare?.percentageProgressBar?.progress = progress
        downlaodProgressBarForShare?.percentageTextView?.text = "$progress%"
    }

    private fun onAePreviewBuffering(fragment: CreateVideoFragment, buffering: Boolean) {
        fragment.showBuffering(buffering)
    }

    private fun onAePreviewError(fragment: CreateVideoFragment, errorCode: Int) {
        aePreview?.release()
        fragment.hideProgressDialog()
        fragment.downlaodProgressBarForShare?.dismiss()
        Utils.vlog("first renderer error $errorCode")
        fragment.showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")
    }

    private fun onAePreviewClick(fragment: CreateVideoFragment, it: View?) {
        if ((aePreview != null) && aePreview!!.isPlaying) {
            Utils.log("pause video")
            aePreview?.pausePreview()
            mPlay?.visibility = View.VISIBLE
        }else{
            Utils.log("else pause video")
        }
    }

    private fun onAePreviewPaused(fragment: CreateVideoFragment) {
        if ((aePreview != null) && aePreview!!.isPlaying) {
            aePreview?.pausePreview()
            mPlay?.visibility = View.VISIBLE
            progressBar?.setProgress(10)
        }
    }

    /**
     * Hides the thumbnail list when there are no images.
     */
    private fun setUpForEmptyImageList() {
        mImagesListRecyclerView?.visibility = View.GONE
    }

    /**
     * AI empty state: the preview is paused on an early frame (1000 us), the play button is shown
     * and the list hidden.
     */
    private fun setUpForAIEmptyImageList() {
        aePreview?.pausePreview()
        aePreview?.seekToTimeUs(1000)
        mPlay?.visibility = View.VISIBLE
        mImagesListRecyclerView?.visibility = View.GONE
    }

    /**
     * Returns the first entry of the quiz's AI details. The type argument does not choose among
     * entries, and a missing or empty list throws.
     */
    internal fun getAIFilter(type: String?): AiFeatureItems =
        videoQuizData?.aiDetailsItems!![0]

    /**
     * Rotates or flips the bitmap according to the EXIF orientation of the image file.
     */
    @Throws(IOException::class)
    fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
        // A null path leaves orientation null and the !! below throws, so callers pass the file
        // path. Normal and other orientations return the bitmap unchanged.
        val ei = if (image_absolute_path != null) ExifInterface(image_absolute_path) else null
        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        var bmp = bitmap
        when (orientation!!) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bmp = rotate(bitmap, 90f)!!

            ExifInterface.ORIENTATION_ROTATE_180 -> bmp = rotate(bitmap, 180f)!!

            ExifInterface.ORIENTATION_ROTATE_270 -> bmp = rotate(bitmap, 270f)!!

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bmp = flip(bitmap, true, false)!!

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bmp = flip(bitmap, false, true)!!

            else -> return bmp
        }
        return bmp
    }

    /**
     * Returns a new rotated bitmap. 90 or 270 degrees swap the sides, so 400x300 becomes 300x400.
     */
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Mirrors with a scale of -1 on each chosen axis; the size stays the same.
     */
    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Handles a finished export. The path is cached for later share taps. Only the first
     * completion acts: an export started by the preview flow (fromCache) opens the preview screen,
     * sharing first on crash-list devices, and one started by a share tap goes to shareVideo.
     */
    fun onCompleteForNormalVideo(dstVideo: String) {
        try {
            hideProgressDialog()
            if (!aePreview!!.isExportRunning && (null == secondRenderer)) {
                CreateVideoUtil.showDialog(activity, "Preview completed.")
            } else {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                if (!firstProgComp) {
                    if (fromCache) {
                        firstProgComp = true
                        Utils.log("from LanSDK Completed....")
                        isPopUpShown = false
                        Utils.log("navigating to preview screen with dstVideo:$dstVideo")
                        if (isDeviceInCrashList()) shareVideo(dstVideo)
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds the first JSON drawable again as a top drawable layer, recorded as the sixth layer for
     * the second renderer.
     */
    fun applyAIBgRemove() {
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        SecondRendererAsset.sixthLayer = aeAsset?.drawable1
        Utils.vlog("first layer asset available")
        Utils.log(" Sixth Layer added for TransparentEffect")
    }

    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {

            Log.d(TAG, "startAEPreview: export tester running")
            try {

                fromCache = true
                Utils.vlog("export")
                if (!isCrashDevice) {
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                } else secondRendererControllerView.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                aePreview!!.cancel()
                if (audioPath != null && audioPath != "") mViewModel!!.setAEAudio(
                    audioPath
                )
                startAEPreview()
            }
        }
    }

    /**
     * Shows or hides the buffering hint while attached to an activity.
     */
    private fun showBuffering(show: Boolean) {
        if (activity != null) ProgressDialogUtil.showBufferingHint(activity, show)
    }

    /**
     * Shows a message dialog only while attached to an activity.
     */
    private fun showDialog(text: String) {
        activity?.let { CreateVideoUtil.showDialog(it, text) }
    }

    /**
     * Sets up the draggable thumbnail list. Images already in the view model show at once.
     * Otherwise stored paths load on the disk executor; when the live event delivers them, the
     * adapter is filled, the paths join the view model list and its modified images are
     * initialized.
     */
    private fun setupImagesList() {
        val layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mImagesListRecyclerView?.layoutManager = layoutManager
        mImagesListRecyclerView?.setHasFixedSize(true)
        imagesAdapter = ImagesAdapter(imagesListListener, context)
        // ItemMoveCallback lets the touch helper reorder items by drag, which ends in
        // imagesRearranged.
        val callback = ItemMoveCallback(imagesAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)
        val size = mViewModel?.selectedImages?.size
        // AI videos always take this branch, and their list starts empty.
        if (size!! > 0 || isAIVideo()) {
            Utils.log("imagesCount: ${imagesAdapter?.imagesCount()} selectedImages count: ${
                mViewModel?.selectedImages?.size
            }")
            if (isAIVideo()) mViewModel?.selectedImages?.clear()
            val list: List<ImagesInAePreview> =
                formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(list)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)
        } else {
            try {
                val apE = AppExecutors.getsInstance()
                // The disk read posts its result to the files live event observed just below.
                apE.diskIO().execute {
                    mViewModel?.getLocalFiles(videoQuizData!!.inputImagesCount)
                }
                val filesBitmapData: SingleLiveEvent<List<String>>? =
                    mViewModel?.getmFilesLiveEvent()
                // Observed with the fragment as owner, so the observer lasts as long as the
                // fragment.
                filesBitmapData?.observe(this, Observer { result ->
                    val list: List<ImagesInAePreview> =
                        formatImagesInAePreview(result)
                    imagesAdapter!!.addImages(list)
                    imagesAdapter!!.notifyDataSetChanged()
                    // AI videos show the paused preview as their empty state
                    if (isAIVideo()) {
                        setUpForAIEmptyImageList()
                    } else {
                        setUpForEmptyImageList()
                    }
                    mViewModel?.selectedImages?.addAll(result)
                    toggleClearImageAndAddImagesButton(mViewModel?.selectedImages?.size!!)
                    val selectedImages = imagesAdapter?.getImages()
                    mViewModel?.initModifiedImages(selectedImages!!)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: ${mViewModel?.selectedImages?.size}")
    }

    /**
     * Shorthand for videoQuizData.
     */
    private val quizData: Data? get() = videoQuizData

    private fun onImagesListLoaded(result: List<String>) {
        val list = ArrayList<String>()
        if (result.isNotEmpty()) {
            for (url in result) {
                if (!url.contains("ai_")) {
                    list.add(url)
                }
            }
        }

        Utils.log("viewmodel listofsize: " + mViewModel?.selectedImages?.size + " List of images in db: " + list.size + " imagesCount:" + imagesAdapter?.imagesCount())

        if (list.size <= 0 && imagesAdapter?.imagesCount()!! <= 0) {
            clearImagesTextView?.visibility = View.GONE
            mImagesListRecyclerView?.visibility = View.GONE
        } else {
            if (createVideoAssetsResponse!!.removeImageOption?.enable == true) {
                clearImagesTextView?.visibility = View.VISIBLE
            } else {
                clearImagesTextView?.visibility = View.GONE
            }
        }


        AppExecutors.getsInstance().diskIO().execute{

            insertQuizVideoData()
        }

        val imagesList: MutableList<String> = ArrayList()
        imagesList.addAll(list)
        val inputImagesCount = quizData!!.inputImagesCount

        initAddOrReplaceImages(inputImagesCount!!)

        Utils.log("iterns from setupImage inputImageCount: " + quizData?.inputImagesCount + " imagesize: " + imagesList.size)

        val iterns = (ceil(((quizData!!.inputImagesCount!! - imagesList.size).toDouble() / imagesList.size).toDouble())).toInt()

        Utils.log("requiredCount: " + (quizData!!.inputImagesCount!! - imagesList.size) + " iters: " + iterns)
        fillRequiredCount(0, imagesList)

        mViewModel?.saveQuizVideoFiles(imagesList)

        mViewModel?.selectedImages = imagesList

        val imagesInAePreviews = formatImagesInAePreview(imagesList)

        imagesAdapter!!.addImages(imagesInAePreviews)

        // display the saved images:
        mImagesListRecyclerView?.visibility = View.VISIBLE

        mImagesListRecyclerView?.adapter = imagesAdapter

        toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)

    }

    private fun insertQuizVideoData() {
        val videoQuizDataList = ArrayList<VideoQuizData>()
        val quizVideoData = VideoQuizData(quizData!!.quizId, quizData!!.lastUpdateAt)
        videoQuizDataList.add(quizVideoData)
        Utils.log("from insert.")
        quizVideoAssetsDao!!.insert(videoQuizDataList)

    }

    /**
     * Wraps paths as thumbnails keyed by position, so [A, B] becomes image_0 for A and image_1 for
     * B.
     */
    private fun formatImagesInAePreview(imagesList: List<String>): List<ImagesInAePreview> {
        val imagesInAePreviews = ArrayList<ImagesInAePreview>()
        var index = 0
        imagesList.forEach { uri ->
            val imagesInAePreview = ImagesInAePreview()
            imagesInAePreview.key = "$IMAGE_KEY_PREFIX$index"
            imagesInAePreview.uri = uri

            imagesInAePreviews.add(imagesInAePreview)
            index++
        }
        return imagesInAePreviews.toList()
    }

    // Repeats the existing images until the list holds the quiz's required number of images
    private fun fillRequiredCount(count: Int, imagesList: MutableList<String>) {
        Log.d("status", "images.size " + imagesList.size + " index : " + count)
        // Each call appends the entry at count and recurses with count + 1, stopping when the list
        // reaches inputImagesCount. For four required and [A, B], the list grows to [A, B, A],
        // then [A, B, A, B]. An empty list adds nothing. Callers pass fewer images than required,
        // since reaching the exact count is the only stop for a non-empty list.
        if (!(quizData != null && quizData!!.inputImagesCount != null && quizData!!.inputImagesCount == imagesList.size) && imagesList.size > count) {
            imagesList.add(imagesList[count])
            fillRequiredCount(count + 1, imagesList)
        }
    }

    /**
     * Sets the replace wording and icons for the current images. An empty adapter falls back to
     * the add wording. A one-image quiz gets the singular text; otherwise a format is filled with
     * inputImagesCount.
     */
    private fun initAddOrReplaceImages(inputImagesCount: Int = 1) {
        if (imagesAdapter != null && imagesAdapter?.imagesCount() == 0) {
            initAddImagesTextView()
            return
        }

        if (::addOrReplaceImage.isInitialized) {
            if (quizData?.inputImagesCount != null && quizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = addOrReplaceImage!!.replaceImage
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = String.format(addOrReplaceImage!!.replaceImages!!, inputImagesCount)
            }
        } else {
            if (quizData?.inputImagesCount != null && quizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = resources.getString(R.string.upload_one_photo)
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = String.format(getString(R.string.upload_no_photos), inputImagesCount)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragment")
    }

    /**
     * Puts a processed file into the slot remembered by the thumbnail listener, both in the
     * adapter and in the AE asset.
     */
    fun resetImage(fileUri: String) {
        if (!TextUtils.isEmpty(fileUri)) {
            val preview = ImagesInAePreview()
            preview.uri = fileUri
            preview.key = IMAGE_KEY_PREFIX + imagesListListener?.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener?.itemPosition!!)
        }

        if (fileUri.isNotEmpty() && fileUri != "") {
            updateAEassetImage(
                key = IMAGE_KEY_PREFIX + imagesListListener?.itemPosition!!,
                uri = fileUri, quizData?.videoWidth!!, quizData?.videoHeight!!, false
            )
        }
    }

    /**
     * Puts a cropped image into the remembered slot: the adapter, the view model list (replaced at
     * that index, or appended when the list is shorter) and the AE asset. The labels are then
     * refreshed.
     */
    fun replaceImage(path: String) {
        if (path.isNotEmpty() && path != "") {
            val preview = ImagesInAePreview()
            preview.uri = path
            preview.key = IMAGE_KEY_PREFIX + imagesListListener?.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener?.itemPosition!!)
            // A list shorter than the slot index gets the path appended instead.
            if (mViewModel?.selectedImages?.size!! > imagesListListener!!.itemPosition) {
                mViewModel?.selectedImages?.set(imagesListListener!!.itemPosition, path)
            } else {
                mViewModel?.selectedImages?.add(path)
            }

            updateAEassetImage(
                key = IMAGE_KEY_PREFIX + imagesListListener?.itemPosition!!,
                uri = path, quizData?.videoWidth!!, quizData?.videoHeight!!, false
            )
            imagesAdapter?.let { toggleClearImageAndAddImagesButton(it.imagesCount()) }
        }
    }

    /**
     * App-specific external images folder, created when missing. Picked images are copied here.
     */
    fun getExternalImagePath(): File {

        val picturesDir = requireContext().getExternalFilesDir("images")
        if (!picturesDir?.exists()!!) {
            picturesDir.mkdirs()
        }
        return picturesDir
    }

    /**
     * Routes picker, crop, text and audio results. Single picks go to the crop screen. Crop
     * results go to the AI flow, to applyMultipleImages for a lone multi-pick, or replace the
     * remembered slot. Multi picks are applied, texts saved and pushed to the AE, and audio
     * updates the row and restarts the preview. requestCode is kept for performAiLogics.
     */
    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        isStopForAI = false
        requestCode = req
        Log.d("status", "onActivityResult : $requestCode")
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            isAddedFile = false
            Log.d("status", "fileUri : PICK_IMAGE_REQUEST_CODE")

            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    val imageAbsolutePath =
                        FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                    val sourceFile = File(imageAbsolutePath)
                    val destinationFile = File(getExternalImagePath(), "${File(imageAbsolutePath).name}")
                    // The copy, not the original, is what the crop screen receives.
                    sourceFile.copyTo(destinationFile, true)
                    startImageCropActivity(destinationFile.absolutePath)
                }
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            AppController.getInstance().putEvent(FirebaseEvents.adding_images_success.name)
            Log.d("status", "fileUri : CROP_IMAGE_REQUEST_CODE")

            // The crop screen reports success with 2000, not RESULT_OK.
            if (resultCode == 2000) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    // The crop screen returns its output path under "fileUri"; a missing extra
                    // throws.
                    fileUri = data.getStringExtra("fileUri")!!
                    aiFileUri = data.getStringExtra("fileUri")!!
                    if (isAIVideo() && !isAddedFile) {

                        handleSingleImageForAI(fileUri)
                        Log.d("status", "fileUri : $fileUri , ai url : ${getAIFilter("transparent")?.aiFeatureApiUrl}")
                    } else if (isFromMultiSelections && isAIVideo()) {
                        imageList.clear()
                        imageList.add(fileUri)
                        handaleMultipleImageForAI()
                    } else if (isFromMultiSelections) {
                        isFromMultiSelections = false
                        imageList.clear()
                        // A multi-pick of one image becomes a batch holding the cropped file,
                        // padded later to the quiz's count.
                        if (File(fileUri).exists()) {
                            imageList.add(fileUri)
                        }
                        applyMultipleImages(imageList)
                    } else {
                        if (File(fileUri).exists()) {
                            replaceImage(aiFileUri)
                        }
                    }
                }
            }
        } else if (requestCode == PICK_MULTIPLE_IMAGES) {
            AppController.getInstance().putEvent(FirebaseEvents.adding_images_success.name)
            isAddedFile = false
            Log.d("status", "fileUri : PICK_MULTIPLE_IMAGES : ${isAIVideo()}")
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to load image")
                } else {
                    mImagesListRecyclerView!!.visibility = View.VISIBLE
                    isStopForAI = true
                    imageList.clear()
                    // Each picked URI is resolved to a file path and copied, keeping the pick
                    // order.
                    for (i in 0 until Matisse.obtainResult(data).size) {
                        val imageAbsolutePath =
                            FileUtilities.getRealPath(context, Matisse.obtainResult(data)[i])
                        val sourceFile = File(imageAbsolutePath)
                        val destinationFile =
                            File(getExternalImagePath(), "${File(imageAbsolutePath).name}")
                        sourceFile.copyTo(destinationFile, true)
                        imageList.add(destinationFile.absolutePath)
                    }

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
            }
        } else if (requestCode == TEXTS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val texts = it.getStringArrayListExtra("texts")!!
                    toggleChangeTextTitles(texts)
                    // Titles are saved on the disk executor before updateInputTextLocally reads
                    // them back.
                    AppExecutors.getsInstance().diskIO().execute {
                        mViewModel!!.saveVideoTitle(texts)
                        activity?.runOnUiThread {
                            updateInputTextLocally()
                        }

                    }
                }
            }

        } else if (requestCode == AUDIO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    audioPath = it.getStringExtra("AUDIO_PATH")
                    if (audioPath != null && audioPath!! != "") {
                        replaceAudConst!!.visibility = View.VISIBLE
                        val name = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                        txtCustomAudName!!.text = name

                    } else {
                        mViewModel!!.resetAEAudio()
                        replaceAudConst!!.visibility = View.GONE
                    }
                }
            }
            // The preview restarts whatever the result, since the audio tap released it.
            if (aePreview != null) {
                startAEPreview()
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * use closes the stream even when compress or flush throws.
     */
    @Throws(IOException::class)
    private fun File.writeBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        FileOutputStream(this).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    /**
     * AI single-image path, run under the loader. Off the main thread it decodes the file,
     * corrects its EXIF orientation, scales images wider than the screen down and writes them back
     * as PNG. It then asks the view model to remove the background of aiFileUri, and
     * performAiLogics handles the reply.
     */
    fun handleSingleImageForAI(item: String) {

        progressDialog1?.let { wrapDialog(it) }
        doAsync {
            val imageAbsolutePath = item
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            isStopForAI = true
            var bitmap: Bitmap = BitmapFactory.decodeFile(imageAbsolutePath)
            bitmap = modifyOrientation(bitmap, imageAbsolutePath)
            Log.d(
                "status",
                " $imageAbsolutePath width : ${bitmap.width} , height : ${bitmap.height}"
            )
            // Images wider than the screen are scaled down and written back over the file as PNG
            if (bitmap.width > screenWidth || bitmap.width > screenWidth) {
                val ratioBitmap = bitmap.width.toFloat() / bitmap.height.toFloat()
                val ratioMax = screenWidth.toFloat() / screenWidth.toFloat()

                var resizeWidth = screenWidth
                var resizeHeight = screenWidth

                if (ratioMax > ratioBitmap) {
                    resizeWidth = screenWidth
                    resizeHeight = (screenWidth.toFloat() * ratioBitmap).toInt()
                } else {
                    resizeHeight = screenWidth
                    resizeWidth = (screenWidth.toFloat() / ratioBitmap).toInt()
                }
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    resizeHeight,
                    resizeWidth,
                    true
                )

                Log.d(
                    "status",
                    "compressed $imageAbsolutePath width : ${scaledBitmap.width} , height : ${scaledBitmap.height}"
                )
                File(imageAbsolutePath).writeBitmap(scaledBitmap, Bitmap.CompressFormat.PNG, 85)
            }
            onComplete {
                mViewModel?.removeMultipleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, arrayListOf(aiFileUri))
            }


        }
    }

    /**
     * Sends every path in imageList for background removal under the loader; performAiLogics
     * handles the result.
     */
    fun handaleMultipleImageForAI() {
        progressDialog1?.let { wrapDialog(it) }
        isStopForAI = true
        mViewModel?.removeMultipleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, imageList)
    }

    /**
     * Applies a batch of image paths. The list becomes the view model's list, is padded by
     * repeating entries up to the quiz's count, and fills the adapter: four required from [A, B,
     * C] gives [A, B, C, A]. Non-empty batches are written into the AE slots and the list shown.
     * Finally the paths are saved, the labels refreshed and the preview restarted.
     */
    fun applyMultipleImages(images: MutableList<String>) {
        mViewModel?.selectedImages = images
        Log.d(
            "status",
            "applyMultipleImages called ${mViewModel?.selectedImages?.size}"
        )
        if (images.size < videoQuizData!!.inputImagesCount) {
            Log.d(
                "status",
                "applyMultipleImages 1."
            )
            val iterns = Math.ceil(
                (
                        videoQuizData!!.inputImagesCount -
                                images.size).toDouble() / images.size
            ).toInt()

            Utils.log("itersiterns from select_multiple_images: $iterns")
            fillRequiredCount(0, images)
            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        } else {
            Log.d(
                "status",
                "applyMultipleImages 2."
            )

            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        }

        // Only a non-empty batch is written into the AE slots and shown.
        if (!mViewModel?.selectedImages.isNullOrEmpty() && mViewModel!!.selectedImages.size > 0) {
            showImagesInAeView(images)
            Log.d(
                "status",
                "applyMultipleImages 3."
            )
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

        if (isAIVideo())
            isStopForAI = false
        // A preview that is already playing is not restarted.
        if (aePreview?.isPlaying == true) {
            return
        }
        Log.d(
            "status",
            "startAEPreview applyMultipleImages."
        )
        startAEPreview()
    }

    /**
     * Forwards the path to the view model, which holds the AE audio.
     */
    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath)
    }

    /**
     * Click routing for the views that were given this fragment as listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // With ads on, each tap below the offset counts up and switches the color video. The
            // tap after that shows the interstitial and resets the count without switching. With
            // an offset of 3, taps one to three switch videos and the fourth shows the ad.
            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    if (quizTryCount >= AppConstants().interstitialOffset) {
                        quizTryCount = 0
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.show(requireActivity() as Activity)
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    } else {
                        quizTryCount++
                        downloadColorFile()
                    }
                } else {
                    downloadColorFile()
                }
            }

            // Generic share with no target package; a cached export is reused when there is one.
            R.id.share -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                shareButtonClicked = true
                Utils.updateSharesInDb(rateAppDao)
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export")
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            // Download needs storage permission and free internal memory; a missing permission
            // only triggers the request.
            R.id.download -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
                activity?.let {
                    if (ContextCompat.checkSelfPermission(it,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions()
                    } else {
                        if (CommonUtils.getAvailableInternalMemorySize()) {
                            shareButtonClicked = true
                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()
                            Utils.updateSharesInDb(rateAppDao)
                            downlaodProgressBarForShare?.getWindow()?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                                startExport()
                            }
                            if (shouldReward) {
                                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                            } else
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        } else
                            Toast.makeText(it, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The Facebook SDK dialog has to be able to show video content; otherwise a toast says
            // so.
            R.id.facebook -> {
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }

            R.id.whatsapp -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_whatsapp_sharing.toString())
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }

            R.id.sharechat -> {
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }

            // Play toggles: a playing preview pauses, otherwise it resumes.
            R.id.play -> {
                Utils.log("resume play R.id.play")
                if (aePreview != null) {
                    if (aePreview!!.isPlaying) {
                        aePreview?.pausePreview();
                        mPlay?.visibility = View.VISIBLE;
                        return;
                    }
                }
                mPlay!!.visibility = View.GONE;
                aePreview!!.resumePreview()

            }

            // Prefills the text editor with the current texts, split on commas, and the slot
            // count.
            R.id.add_text_fields -> {
                val textList: ArrayList<String> = ArrayList()
                if (mTexts!!.text.toString().isNotEmpty()) {
                    textList.addAll(mTexts!!.text.toString().split(Regex(",")).toList())
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, textList)
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            // The preview is stopped before leaving. isFromActivityResult makes the next resume
            // skip its own restart, because the audio result restarts the preview.
            R.id.custom_audio_textview -> {
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                isFromActivityResult = true
                val intent = Intent(context, UpdateAudioActivity::class.java)
                intent.putExtra("duration", videoQuizData!!.duration.toInt())
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }

            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "helo")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }

            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }

            // Revert returns to the template sound: the view model audio is reset, the label
            // restored, the path emptied and the preview restarted.
            R.id.txtCustomAudRevert -> {
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.setText("Original Sound")
                audioPath = ""
                if (aePreview != null) {
                    startAEPreview()
                }
            }
        }
    }

    // Checks that the chosen sharing target is available, shows the progress dialog,
    // then shares the already downloaded video or starts the export.
    fun checkButtonClickAndVerify() {
        // Unlike the tap handlers, this does not start an export while the second renderer is
        // already exporting, and it does not report the share to the view model. A target not
        // listed does nothing.
        when (lastSelectedSharingPf) {
            "com.whatsapp" -> {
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            "in.mohalla.sharechat" -> {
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            "com.instagram.android" -> {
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            "facebook" -> {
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            "download" -> {
                val context = activity
                if (context != null) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                    } else if (CommonUtils.getAvailableInternalMemorySize()) {
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.let {
                            it.filenameTextView.text = videoQuizData?.quizTitle
                        }
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false")
                            Utils.vlog("export")
                            Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                            if (!isSecondRenExportStarted) {
                                Utils.vlog("export SecondRenExportStarted")
                                startExport()
                            }
                        }
                    } else {
                        Toast.makeText(
                            context,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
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
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            null -> {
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
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export")
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    if (!isSecondRenExportStarted) {
                        Utils.vlog("export SecondRenExportStarted")
                        startExport()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Shows the text button with update wording when no texts are saved (singular for one slot)
     * and replace wording otherwise, then displays the texts.
     */
    private fun toggleChangeTextTitles(texts: ArrayList<String>) {
        mAddTextFields!!.visibility = View.VISIBLE
        if (texts.isEmpty()) {
            if (videoQuizData!!.inputTextsCount != 1) {
                mAddTextFields!!.text = String.format(
                    resources.getString(R.string.update_text_fields),
                    videoQuizData!!.inputTextsCount
                )
            } else {
                mAddTextFields!!.text = resources.getString(R.string.update_one_text_field)
            }
        } else {
            mAddTextFields!!.text = String.format(
                resources.getString(R.string.replace_text_fields),
                videoQuizData!!.inputTextsCount
            )
        }
        showTextInputs(texts)
    }

    private fun saveImageLocal(path: String) {
        AppExecutors.getsInstance().diskIO().execute {
            mViewModel!!.saveQuizVideoFile(path)
        }
    }

    /**
     * Joins at most inputTextsCount texts with ", ", so two slots and [a, b, c] show "a, b".
     */
    private fun showTextInputs(texts: List<String>) {
        val sb = StringBuilder()
        for (i in texts.indices) {
            if (i >= videoQuizData!!.inputTextsCount!!) {
                break
            }
            if (i == 0) {
                sb.append(texts[i])
            } else {
                sb.append(", " + texts[i])
            }
        }

        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = sb.toString()
    }

    /**
     * Writes each non-blank path into slot image_i; a blank entry leaves its slot untouched.
     */
    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                if (!images[i].isNullOrBlank()) {
                    Utils.vlog(images[i])
                    updateAEassetImage(
                        IMAGE_KEY_PREFIX + i, images[i], videoQuizData!!.videoWidth!!,
                        videoQuizData!!.videoHeight!!, false
                    )
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    /**
     * Shows the SnapCameraKit dialog, which applies the lens to one image and writes the result to
     * a new temp file. The first dialog starts the lens at start_time, later ones at
     * repeated_time. A background coroutine spins until aePreview is set, then pauses it on the UI
     * thread. Without a fragment manager nothing is shown.
     */
    private fun applyFilter(data: UpdateImageModel) {
        try {
            val context = AppController.instance.applicationContext
            val outFile = fileCreate(context)
            // Built lazily, so the dialog is only created once a fragment manager is available.
            val dial = lazy {
                val filter = SnapCameraKit(
                    filterTextureView,
                    data.path,
                    data.lensData,
                    outFile,
                    ApplyFilterDialogCallback(data, this@CreateVideoFragment, context, outFile),
                    if (repeated) {
                        data.lensData.lens.repeated_time
                    } else {
                        data.lensData.lens.start_time

                    }
                )
                return@lazy filter
            }

            val manager = fragmentManager
            manager?.let {
                // Wait until the preview exists, then pause it on the UI thread
                GlobalScope.launch {
                    while (aePreview == null) {
                    }
                    ThreadUtils.runOnUiThread {
                        aePreview?.pausePreview()
                        mPlay?.visibility = View.VISIBLE
                    }
                }
                Utils.vlog("show fragment")
                // Not cancelable, so the user has to finish the filter step.
                dial.value.isCancelable = false
                dial.value.show(it, "show")
                repeated = true
            }
            Utils.vlog(outFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlog("snap filter exception :- " + e.message)
        }
    }

    /**
     * Creates an empty file named temp_ plus the current time in milliseconds, with .jpg, in the
     * external cache. A creation failure is printed and the file is returned anyway.
     */
    private fun fileCreate(context: Context): File {
        val externalCacheDir = context.externalCacheDir
        val outFile: File = File(
            externalCacheDir,
            "temp_" + System.currentTimeMillis() + ".jpg"
        )
        try {
            outFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("TAG", "createImageFile: " + externalCacheDir!!.absolutePath)
        return outFile
    }

    /**
     * Empties slots image_0 through image_(n-1) for a list of n images.
     */
    private fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {

                clearAEassetImage(IMAGE_KEY_PREFIX + i, videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!)
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    private fun pickerLauncher1Result(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data: Intent? = result.data
        if (data == null) {
            showDialog("Failed to load image")
            return
        } else {
            mImagesListRecyclerView!!.visibility = View.VISIBLE
            isStopForAI = true
            imageList.clear()
            for (i in Matisse.obtainResult(data).indices) {
                val selectUri = Matisse.obtainResult(data)[i]
                val path = FileUtilities.getRealPath(context, selectUri)
                if (File(path).exists()) {
                    val outFile = File(getExternalImagePath(), File(path).name)
                    File(path).copyTo(outFile, true)
                    imageList.add(outFile.absolutePath)
                }
            }
            Log.d("status", " imageList.size " + imageList.size)
            if (imageList.size > 0) {
                if (imageList.size == 1) {
                    isFromMultiSelections = true
                    startImageCropActivity(imageList[0])
                } else {
                    if (isAIVideo()) {
                        if (Matisse.obtainResult(data).size == 1) {
                            aiFileUri =
                                FileUtilities.getRealPath(
                                    context,
                                    Matisse.obtainResult(data)[0]
                                )
                        }
                        handaleMultipleImageForAI()
                    } else {
                        Log.d("status", " applyMultipleImages for normal video")
                        applyMultipleImages(imageList)
                    }

                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "selected Images not exist",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Opens the multi-image picker, limited to the quiz's image count; the result returns through
     * pickerLauncher1.
     */
    private fun selectMultipleImagesFromGallery() {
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
     * Number of images the quiz takes, or 0 without quiz data.
     */
    private fun getNoOfImagesRequired(): Int {
        videoQuizData?.let {
            return videoQuizData!!.inputImagesCount!!.toInt()
        }
        return 0
    }

    private fun pickerLauncherResult(result: ActivityResult) {

        isFromMultiSelections = false
        if (result.resultCode != RESULT_OK) {
            return
        }

        val data: Intent? = result.data
        if (data == null) {
            showDialog("Failed to select image")
            return
        } else {

            val path = FileUtilities.getRealPath(
                context, Matisse.obtainResult(data)[0]
            )
            if (File(path).exists()) {
                val outFile = File(getExternalImagePath(), File(path).name)
                File(path).copyTo(outFile, true)
                val cropActivityIntent =
                    Intent(context, CropImageActivity::class.java)
                cropActivityIntent.putExtra("uri", path)
                startActivityForResult(cropActivityIntent, CROP_IMAGE_REQUEST_CODE)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Image not exist",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Opens the single-image picker used to replace one slot; the result returns through
     * pickerLauncher.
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
     * Opens the crop screen for a path; the "ai" extra is added only for AI videos.
     */
    private fun startImageCropActivity(uri: String) {
        val cropActivityIntent =
            Intent(context, CropImageActivity::class.java)
        cropActivityIntent.putExtra("uri", uri)
        if (isAIVideo()) {
            cropActivityIntent.putExtra("ai", true)
        }
        startActivityForResult(cropActivityIntent, CROP_IMAGE_REQUEST_CODE)
    }

    private fun hideProgressDialog() {
        progressDialog1?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }

    /**
     * Tears down state tied to the view. The asset observer is removed and isLoaded reset, so a
     * new view registers again. Non-empty selections are saved, the preview released and ad
     * objects destroyed or dropped. attached is cleared, so later downloads and preview starts do
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("asdfasdf", "CreateVideoFragment onDestroyView")
        // releasing observers, saving the selected images, and destroying the preview and ads.
        mViewModel?.getmAeAsset()?.removeObservers(viewLifecycleOwner)
        isLoaded = false
        mViewModel?.selectedImages?.let { images -> if (images.isNotEmpty()) saveImagesLocal(images) }
        Log.d("status", " onDestroyView OnCreateFragment")
        aePreview?.release()
        unifiedNativeAdTop?.destroy()
        mAdViewTopLargeBanner?.destroy()
        mAdViewBottomMediumRect?.destroy()
        mAdViewTopMediumRect?.destroy()
        if (errorAlertDialog != null) {
            errorAlertDialog = null
        }
        rewardedInterstitialAd = null
        mRewardedAd = null
        attached = false
    }

    /**
     * Merges the chosen audio into the video with the LanSong AudioEditor and returns the new file
     * path. Callers treat null as a failed merge.
     */
    fun replaceAudio(videoPath: String, audioPath: String): String? {
        val audioEditor = AudioEditor()
        return  audioEditor.executeVideoReplaceAudio(videoPath, audioPath)
    }

    /**
     * Delivers a finished video to the selected target. The Facebook SDK dialog gets the file
     * after any audio merge. Download saves to the gallery on the disk executor and completes once
     * the download dialog reports it is finished. Other targets go through the share intent.
     * Setting fromOther sends the next resume to the preview screen.
     */
    private fun shareVideo(videoPath: String) {

        PreviewVideoFragment.isRewardedAdShow = false
        activity?.let { _activity ->
            if (lastSelectedSharingPf != null && "facebook" == lastSelectedSharingPf) {
                val context = AccountKitController.getApplicationContext()
                FacebookSdk.sdkInitialize(context)
                var uri: Uri
                // With chosen audio, the merged file is shared and cached; if the merge returns
                // null, the original is used.
                if (audioPath != null && "" != audioPath) {
                    showShareProgressDialog()
                    val replacedAudioPath = replaceAudio(videoPath, audioPath!!)
                    if (replacedAudioPath != null) {
                        uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(replacedAudioPath))
                        tempDownloadPath = replacedAudioPath
                    } else {
                        uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(uri)
                } else {
                    tempDownloadPath = videoPath
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                    fromOther = true
                    setupFacebookShareIntent(uri)
                }
            } else if (lastSelectedSharingPf != null && "download" == lastSelectedSharingPf) {

                // Saving runs on the disk executor; UI work goes back through runOnUiThread.
                AppExecutors.getsInstance().diskIO().execute {
                    try {
                        Utils.log("from download...")

                        try {
                            // The gallery gets the audio-merged copy when audio was chosen.
                            videoPathAfterSave = if (audioPath != null && audioPath!!.isNotEmpty()) {
                                QuizResultDownloadUtils.saveVideoQuizResult(context, replaceAudio(videoPath, audioPath!!))
                            } else {
                                QuizResultDownloadUtils.saveVideoQuizResult(context, videoPath)
                            }
                            Utils.log("from download...success")
                            Utils.log("from download...success")
                        }catch (npe: NullPointerException){
                            // Reached when the save throws NullPointerException; the task ends,
                            // with a retry toast if the fragment is visible.
                            _activity.runOnUiThread {
                                hideShareProgressDialog()
                                if(context != null && this.isVisible)
                                    Utils.showShortToast(context, "Unable to download file, please try again.")
                            }
                            return@execute
                        }


                        _activity.runOnUiThread(Runnable {

                            // If the dialog is not finished yet, it is polled every 2 seconds up
                            // to 300 times, so the wait ends after at most 600 seconds. The
                            // download then completes only if the fragment is still attached and
                            // the dialog still showing.
                            if (downlaodProgressBarForShare!!.isFinished) {

                                downloadVideo(_activity, videoPath)

                            } else {

                                GlobalScope.launch(Dispatchers.Main) {
                                    withContext(Dispatchers.IO) {
                                        repeat(300) {
                                            if (downlaodProgressBarForShare!!.isFinished) {
                                                return@withContext
                                            }
                                            delay(2000)
                                        }
                                    }
                                    if (!isDetached && downlaodProgressBarForShare!!.isFinished
                                        && downlaodProgressBarForShare != null
                                        && downlaodProgressBarForShare!!.isShowing
                                    ) {
                                        downloadVideo(_activity, videoPath)
                                        showDownloadNotification(videoPathAfterSave)
                                    }
                                }
                            }
                        }
                        )
                    } catch (e: IOException) {
                        // An IOException ends the save with an error toast and restarts the
                        // preview from a cancelled state.
                        e.printStackTrace()
                        _activity.runOnUiThread(Runnable {
                            hideShareProgressDialog()
                            Utils.log("EXCEPTION: " + e.message)
                            Toast.makeText(_activity, "Error while downloading file, try again!", Toast.LENGTH_LONG).show()
                            try {
                                aePreview!!.cancel()
                                if (audioPath != null && "" != audioPath) {
                                    mViewModel!!.setAEAudio(audioPath)
                                }
                                startAEPreview()
                            } catch (iex: Exception) {
                                iex.printStackTrace()
                            }
                        })
                    }
                }
            } else {
                fromOther = true
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

    /**
     * Completes a download. It dismisses the dialog, posts a notification for the saved file,
     * cancels the preview and restores its audio, and marks the export handled. It then grants the
     * share popup at most once per video and opens the preview screen with the exported file.
     */
    fun downloadVideo(_activity: FragmentActivity, videoPath: String){
        if(downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare?.dismiss()
        }

        Utils.log("videoPathAfterSave:" + videoPathAfterSave)
        showDownloadNotification(videoPathAfterSave)
        Toast.makeText(_activity, "File downloaded!", Toast.LENGTH_LONG).show()
        try {
            aePreview!!.cancel()
            if (audioPath != null && "" != audioPath) {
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
            Utils.log("navigating to preview screen with videoPathAfterSave:$videoPathAfterSave videoPath: $videoPath")
            startPreviewScreen(videoPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Facebook Share Intent
    private fun setupFacebookShareIntent(uri: Uri) {
        // ShareDialog in AUTOMATIC mode picks how to present the share; the content holds only the
        // local video URI.
        val video = ShareVideo.Builder()
            .setLocalUrl(uri)
            .build()
        val content = ShareVideoContent.Builder()
            .setVideo(video)
            .build()
        val facebookShareDialog = ShareDialog(this)
        facebookShareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * Sends the video with ACTION_SEND, limited to appPackage when one is given. Chosen audio is
     * merged first and the merged path cached. The text is the description of the last dynamic
     * content entry for the current locale that enables result-video links, plus the stored deep
     * link or the app link. With no match the text is empty.
     */
    private fun shareVideo(videoPath: String, appPackage: String?) {

        activity?.let { _activity ->
            val uri: Uri
            // Without chosen audio the original file is shared and tempDownloadPath is left as it
            // was.
            if (audioPath != null && "" != audioPath) {
                showShareProgressDialog()
                val replacedAudioPath = replaceAudio(videoPath, audioPath!!)
                if (replacedAudioPath != null) {
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(replacedAudioPath))
                    tempDownloadPath = replacedAudioPath
                } else {
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                    tempDownloadPath = videoPath
                }
            } else {
                uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
            }
            hideShareProgressDialog()
            // Create the new Intent using the 'Send' action.
            val share = Intent(Intent.ACTION_SEND)
            // Any video type, so every app that accepts video can receive it.
            share.type = "video/*"
            appPackage?.let{
                share.setPackage(it)
            }
            var deepLink =
                AppPreferences.getInstance().getString("video_dynamic_content_")
            Log.d("SHARE", deepLink ?: "")
            var description = ""
            val dynamicType = object : TypeToken<DynamicContent>() {}.type
            val gsonCategoryList = Gson().fromJson<DynamicContent>(
                AppPreferences.getInstance().getString("content_dynamic_link_text"),
                dynamicType
            )
            // orEmpty makes a missing content list loop zero times.
            for (i in gsonCategoryList?.customized_video.orEmpty().indices) {
                if (gsonCategoryList.customized_video[i].lang == AppPreferences.getInstance()
                        .getString("locale")
                    && gsonCategoryList.customized_video[i].share_link_result_video
                ) {
                    // A later matching entry overwrites an earlier one, so the last match supplies
                    // the text.
                    description = if (deepLink != null) {
                        gsonCategoryList.customized_video[i].description + "\n" + deepLink
                    } else {
                        gsonCategoryList.customized_video[i].description + "\n" + AppConstants.appLink
                    }
                }
            }


            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_TEXT, description)
            startActivity(share)
        }
    }

    /**
     * Shows both share dialogs that exist.
     */
    private fun showShareProgressDialog() {
        if (progressBarForShare != null) {
            progressBarForShare!!.show()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.show()
        }
    }

    /**
     * Hides both dialogs with hide rather than dismiss, so the same instances can be shown again.
     */
    fun hideShareProgressDialog() {
        if (progressBarForShare != null) {
            progressBarForShare!!.hide()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.hide()
        }
    }

    // Returns whether the given package is installed on the device.
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm = requireActivity().packageManager
        var installed = true
        try {
            // Only NameNotFoundException marks the package as missing; other exceptions propagate.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log("exception: " + e.message)
            installed = false
        }
        return installed
    }

    // Handles the share dialog clicks: sharing to an app, downloading, adding texts, playing and trying again.
    fun sharefromdialog(v: View) {


        // Every tap routed here, including play and text edits, counts a share in the rate-app
        // table.
        Utils.updateSharesInDb(rateAppDao)
        when (v.id) {
            R.id.play -> {
                Utils.log("share dialog resume.")
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }
            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload)

                        shareVideo(tempDownloadPath)
                    else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "helo"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                    }
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            R.id.whatsapp -> {
                AppController.getInstance().putEvent(
                    FirebaseEvents.create_video_whatsapp_sharing.toString()
                )
                if (isPackageInstalled("com.whatsapp")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "whatsapp"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                    }
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            R.id.facebook -> {
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload)
                        shareVideo(tempDownloadPath)
                    else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "facebook"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }

                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "instagram"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                    }
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            R.id.share -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text =
                    resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                }

                if (shouldReward)
                    mViewModel?.sharedVideoWithoutWatermarl(
                        videoQuizData!!.quizId,
                        "others"
                    )
                else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }

            }
            R.id.sharechat -> {
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else  {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }


                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "sharechat"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                    }

                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            R.id.download -> {
                AppController.getInstance().putEvent(
                    FirebaseEvents.create_video_download.toString()
                )
                activity?.let {
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                    } else {
                        if (CommonUtils.getAvailableInternalMemorySize()) {
                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()
                            downlaodProgressBarForShare?.msgTextView?.text =
                                resources.getString(R.string.yourvideosaving)
                            downlaodProgressBarForShare?.filenameTextView?.text =
                                videoQuizData?.quizTitle
                            downlaodProgressBarForShare?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true 2")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false 2")
                                Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                                startExport()
                            }

                            if (shouldReward)
                                mViewModel?.sharedVideoWithoutWatermarl(
                                    videoQuizData!!.quizId,
                                    "download"
                                )
                            else {
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                            }
                        } else {
                            Toast.makeText(
                                it,
                                AppPreferences.getInstance().getString("low_mem_toast"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            R.id.add_text_fields -> {
                val list = mutableListOf<String>()
                if (mTexts!!.text.toString().isNotEmpty()) {
                    list.addAll(mTexts!!.text.toString().split(","))
                }

                val intent = Intent(context, AddTextsActivity::class.java)
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount!!.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, ArrayList(list))
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            // Unlike onClick, reaching the offset passes the tap to the host's try-again listener
            // instead of showing the interstitial here.
            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        mCallback!!.onClick()
                    }
                } else {
                    downloadColorFile()
                }
            }
        }
    }

    /**
     * Cancels the view model's downloads and drops both interstitials.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mViewModel != null) {
            mViewModel!!.cancelAllDownload()
        }
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : ${mViewModel?.selectedImages?.size}")
        Utils.onClick(mPlay!!)
    }

    private fun showToast(message: String) {
        activity?.run {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Opens the share dialog as a child of this fragment.
     */
    private fun showSigninFragment() {
        val signinFragment = ShareVideoDialog.newInstance()
        signinFragment.show(childFragmentManager, "share_fragment")
    }

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        if (activity == null)
            return
        if (paused) {
            nativeAd.destroy()
            return
        }
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.mediaView!!
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // fail fast if the layout lacks any of the asset views
        adView.headlineView!!
        adView.bodyView!!
        adView.callToActionView!!
        adView.iconView!!
        adView.priceView!!
        adView.starRatingView!!
        adView.storeView!!
        adView.advertiserView!!

        (adView.headlineView as TextView).text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        adView.mediaView!!.setMediaContent(mediaContent)

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.getDrawable()
            )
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
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat()!!
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }
        val vc = mediaContent?.videoController
        if (vc!!.hasVideoContent()) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }

        adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        adView.setNativeAd(nativeAd)
    }

    /**
     * Forwards the results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only a permanent denial sends the user to the app settings screen.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Requests read and write storage when they are missing. The stored message is used, or a
     * built-in fallback when it is empty or null.
     */
    private fun checkPermissions() {
        val storagePerm = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        activity?.apply {
            if (EasyPermissions.hasPermissions(this, *storagePerm))
                isPermissionsGranted = true
            else {
                var message = AppPreferences.getInstance().getString("storage_perm_message")
                if (message.equals("", true) || message == null) {
                    message =
                        "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                }
                EasyPermissions.requestPermissions(
                    this@CreateVideoFragment,
                    message,
                    RC_GALLERY,
                    *storagePerm
                )
            }
        }
    }

    /**
     * Posts a notification that opens the saved video through the FileProvider with a read grant.
     * Its id is always 1, so a new download notification replaces the previous one. Failures are
     * only logged.
     */
    fun showDownloadNotification(mLocalPath: String) {
        try {
            createNotificationChannel()
            notificationManager =
                AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val uri = FileProvider.getUriForFile(AppController.getInstance(), "app.com.brochill.fileprovider", File(mLocalPath))
            val openFileIntent = Intent(Intent.ACTION_VIEW)
            openFileIntent.setDataAndType(uri, "video/*")
            // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets it open
            // the content URI.
            openFileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val flagUpdateCurrent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            // FLAG_IMMUTABLE is added only from API 23, where it exists. CANCEL_CURRENT replaces
            // any pending intent with request code 0.
            val pending = PendingIntent.getActivity(
                AppController.getInstance().getApplicationContext(), 0,
                openFileIntent, PendingIntent.FLAG_CANCEL_CURRENT or flagUpdateCurrent
            )
            val builder = NotificationCompat.Builder(AppController.getInstance(), BroChillVid)
                .setSmallIcon(R.drawable.brochill_icon)
                .setContentTitle(videoQuizData!!.quizTitle)
                .setContentText("Video Downloaded")
                .setAutoCancel(true)
                .setContentIntent(pending)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            with(NotificationManagerCompat.from(AppController.getInstance())) {
                // notificationId is a unique int for each notification that you must define
                notify(1, builder.build())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Notification $e")
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id does not add a second channel, so this
            // can run before every notification.
            val name = "BroChill Download"
            val descriptionText = "Video download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(BroChillVid, name, importance).apply {
                description = descriptionText
                enableLights(true)
            }
            // Register the channel with the system
            notificationManager =
                AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * From a notification, the dashboard starts as a fresh task with its parent stack before the
     * activity finishes; otherwise the activity just finishes.
     */
    private fun backImageClk() {
        activity?.apply {
            if (isFromNotification != null) {
                if (isFromNotification!!.isNotEmpty() && isFromNotification.equals(
                        "notifications", true
                    )
                ) {
                    val intent = Intent(
                        context,
                        Dashboard::class.java
                    )
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val stackBuilder =
                        TaskStackBuilder.create(this);
                    stackBuilder.addNextIntentWithParentStack(intent);
                    stackBuilder.startActivities();
                    this.finish()
                    return@apply
                }
            }
            this.finish()
        }
    }

    /**
     * Binds the toolbar title and the back button.
     */
    private fun setupToolbar(title: String, parent: View) {

        videotitle = parent.findViewById(R.id.video_title)
        backImage = parent.findViewById(R.id.img_back)
        backImage!!.setOnClickListener {
            backImageClk()
        }
        videotitle!!.text = title
    }

    /**
     * Opens the preview screen. The reward-ad flag for that screen is cleared when there is no
     * no-watermark video or the reward came from preview. A playing preview is released and chosen
     * audio merged, where a null merge throws through !!. Lens info is passed only when a filter
     * was applied (zeros otherwise), along with the popup and audio state.
     */
    fun startPreviewScreen(vidPath: String) {

        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview) {
            PreviewVideoFragment.isRewardedAdShow = false
        }
        Log.d(
            "status", "shouldShowRemoveWmBt : $shouldShowRemoveWmBt ," +
                    "noWaterMarkVideoExist : ${videoQuizData?.noWaterMarkVideoExist},isRewardFromPreview : $isRewardFromPreview"
        )
        aePreview!!.run {
            if (isPlaying){
                release()
            }

        }
        val finalVideoPath =
            if (audioPath != null && audioPath != "") {
                replaceAudio(vidPath, audioPath!!)!!
            } else
                vidPath

        val lenseInfo = if (lensData.applyFilter) lensData else CreateVideoLensData(false, 0, 0, null)
        val action = CreateVideoFragmentDirections.actionCreateVideoFragmentToPreviewVideoFragment(
            videoQuizData!!.quizId, videoQuizData, studioDetail,
            isFromNotification, finalVideoPath, showShareApkPopup, isPopUpShown, audioPath,
            lensData = lenseInfo
        )
        findNavController().navigate(action)
    }

    /**
     * Parses the remove_watermark remote config JSON into remoteConfig. An empty value parses to
     * null with Gson.
     */
    private fun getRemoveWatermarkRemoteConfig() {
        try {
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.getFirebaseRemoteConfig().getString(
                    "remove_watermark"
                ), object : TypeToken<WatermarkRC>() {}.type
            )
            Utils.log("remote config profile info success.")
        } catch (ex: JSONException) {
            Utils.log("remote config profile info error.")
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.getFirebaseRemoteConfig().getString(
                    "remove_watermark"
                ), object : TypeToken<WatermarkRC?>() {}.type
            )
        }
    }

    /**
     * Starts the export. Outside the crash list, the preview view exports itself. On crash-list
     * devices, unless the second renderer is already exporting, the preview is paused, released
     * and cancelled and memory freed. A new AECompositionView is then built from the
     * SecondRendererAsset layers, with progress, error and completion listeners.
     */
    fun startExport() {
        stoppedRendererManually = false
        if (isCrashDevice) {
            isSecondRenExportStarted = true
            if (!secondRenderer!!.isExportRunning) {
                Utils.vlog("CrashDevice")
                // On devices known to crash, drop the preview renderer and export
                // through a freshly built second renderer instead.
                aePreview!!.pausePreview()
                aePreview!!.release()
                aePreview!!.cancel()
                freeMemory(requireContext())
                secondRenderer = AECompositionView(requireContext())
                // Each tick re-arms the 600 ms watchdog while below 99% and maps the export
                // percentage onto the bar, starting from startingPointForProgress.
                secondRenderer!!.setOnLanSongSDKExportProgressListener { _, percent ->
                    errorHandler!!.removeCallbacks(action)
                    if (percent < 99) {
                        errorHandler!!.postDelayed(action, 600)
                    }
                    currentExportPercent =
                        (100 - startingPointForProgress) * percent / 100 + startingPointForProgress
                    downlaodProgressBarForShare?.percentageProgressBar
                        ?.setProgress(currentExportPercent)
                    downlaodProgressBarForShare?.percentageTextView
                        ?.setText(currentExportPercent.toString() + "%")
                }
                secondRenderer!!.setOnLanSongSDKErrorListener { what ->
                    releaseSecondRenderer()
                    hideProgressDialog()
                    Utils.vlog("second renderer error $what")
                    downlaodProgressBarForShare?.dismiss()
                    showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")
                }
                // A path is handled before the renderer is released; a null path starts another
                // export.
                secondRenderer!!.setOnLanSongSDKCompletedListener { dstVideo ->
                    if (dstVideo != null) {
                        onCompleteForNormalVideo(dstVideo)
                    }
                    Utils.vlog("second renderer released")
                    releaseSecondRenderer()
                    if (dstVideo == null) {
                        Utils.vlog(
                            Thread.currentThread().stackTrace[2].lineNumber.toString() + ""
                        )
                        startExport()
                    }
                }
                // Only the layers recorded by the last startAEPreview are added, in the same
                // order.
                if (SecondRendererAsset.firstLayer != null) secondRenderer!!.addFirstLayer(SecondRendererAsset.firstLayer)
                if (SecondRendererAsset.secondLayer != null) secondRenderer!!.addSecondLayer(SecondRendererAsset.secondLayer)
                if (SecondRendererAsset.thirdOne != null && SecondRendererAsset.thirdTwo != null) secondRenderer!!.addThirdLayer(
                    SecondRendererAsset.thirdOne,
                    SecondRendererAsset.thirdTwo
                )
                if (SecondRendererAsset.fourthLayer != null) secondRenderer!!.addForthLayer(SecondRendererAsset.fourthLayer)
                if (SecondRendererAsset.fifthOne != null && SecondRendererAsset.fifthTwo != null) {
                    secondRenderer!!.addFifthLayer(SecondRendererAsset.fifthOne, SecondRendererAsset.fifthTwo)
                }
                if (SecondRendererAsset.aeModuleAudio != null) {
                    secondRenderer!!.addAeModuleAudio(SecondRendererAsset.aeModuleAudio)
                }
                if (SecondRendererAsset.sixthLayer != null) {
                    secondRenderer!!.addDrawableLayer(SecondRendererAsset.sixthLayer)
                }
                secondRenderer!!.startExport()
            }
        } else {
            Utils.vlog("nat a CrashDevice")
            aePreview!!.startExport()
        }
    }

    /**
     * Clears the running flag and releases the second renderer.
     */
    fun releaseSecondRenderer() {
        isSecondRenExportStarted = false
        secondRenderer!!.release()
    }

    // A device counts as crash-prone when no crash list is stored or when its version is listed.
    private fun isDeviceInCrashList(): Boolean {
        val androidDeviceVersion = AppController.getAndroidDeviceVersion()
        val list = Gson().fromJson(
            AppPreferences.getInstance().getString("lansong_export_issue_devices"),
            CrashList::class.java
        )
        Utils.vlog("$androidDeviceVersion $list")
        Utils.vlog(list?.android_version?.contains(androidDeviceVersion).toString())
        return list?.android_version?.contains(androidDeviceVersion) ?: true
    }

    /**
     * Counts renderer crashes in preferences and reports the first and every tenth: counts 1, 10
     * and 20 are sent, 2 to 9 are not. The event name gives the renderer kind, and the value
     * appends the count and the quiz id to the device text.
     */
    fun sendRenCrashEventToFirebase(rendererWithPreview: Boolean) {
        val eventName = if (rendererWithPreview) "preview_renderer_crash" else "export_renderer_crash"
        val crashCount = AppPreferences.getInstance().getInteger("rendererCrashCountNew") + 1
        AppPreferences.getInstance().saveInteger("rendererCrashCountNew", crashCount)
        // Report the first crash and every tenth one after it.
        if (crashCount == 1 || crashCount % 10 == 0) {
            val eventValue = rendererCrashEvent + "crashCount " + crashCount +
                    "video quiz id " + safeArgs.videoQuizData!!.quizId
            AppController.getInstance().putEvent(eventName, eventValue)
        }
    }

    /**
     * Asks the runtime for finalization and garbage collection before an export, logging free
     * memory before and after.
     */
    private fun freeMemory(context: Context) {
        Utils.vlog(getMemory(context))
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        Utils.vlog(getMemory(context))
    }

    // Available memory in MB.
    private fun getMemory(context: Context): String {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // 1048576 bytes make one MB, so 536870912 bytes report "512".
        return (info.availMem / 1048576L).toString()
    }

    /**
     * Non-cancelable dialog that shows the text as both title and message; its button finishes the
     * activity.
     */
    fun showRendererCrashDialog(title: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.renderer_crash_dialog)
        val dialogTitle = dialog.findViewById<View>(R.id.dialog_title) as TextView
        dialogTitle.setText(title)
        val textView = dialog.findViewById<View>(R.id.dialog_message) as TextView
        textView.setText(title)
        val button = dialog.findViewById<View>(R.id.dialog_button) as Button
        button.setOnClickListener {
            dialog.dismiss()
            activity!!.finish()
        }
        dialog.show()
    }

    private fun checkAndDisplayProgressAd() {}

    /**
     * Returns false, so each isAIVideo check in this class takes its non-AI branch.
     */
    private fun isAIVideo(): Boolean {
        return false
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    class copyImages : AsyncTask<Void?, Void?, Void?>() {
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            return null
        }
    }

    /**
     * State shared by all instances. Inside this class, this videoQuizData is shadowed by the
     * instance property of the same name. onResume consumes isRewardFromPreview. shouldReward
     * selects the no-watermark assets and layers; it starts true, and this class only ever sets it
     * to true.
     */
    companion object {
        var videoQuizData: Data? = null

        var isRewardFromPreview = false

        var shouldReward = true
    }
}
