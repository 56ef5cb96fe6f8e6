/*
 * Drives one text-template quiz video from asset download through preview to sharing. onCreate
 * reads the arguments and starts loading the first remove-watermark ad in a stored priority list.
 * onCreateView builds the views and dialogs, then downloadAllResources fetches or reuses the
 * template files through the activity-scoped CreateVideoViewModel, whose AEAsset LiveData feeds
 * loadAEJson and startAEPreview. When playback first reaches 99 percent an export starts; its
 * completion in onCompleteForNormalVideo either opens the preview screen or hands the file to
 * shareVideo for the target of the last share tap. The companion flag shouldReward selects the
 * watermark-free files and layers throughout.
 */
package app.com.brochill.create_video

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
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.com.brochill.R
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.RemoveLogoAdPriority
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.ui.fragments.CreateVideoFragment
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import com.lansosdk.videoeditor.AudioEditor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Random
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Text-template video: the quiz's template filled with the user's texts (and photos), previewed and
 * exported through the LanSong views, then shared or saved. Hosted by CreateVideoActivityNew.
 */

open class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * First add-or-replace image option whose lang matches the current language, set by
     * initRemConfig. When no entry matches, it stays null.
     */
    private var addOrReplaceImage: AddOrReplaceImages? = null

    /**
     * Template asset delivered by the view model's AEAsset LiveData in setupVideoAssets. Every
     * layer, text and image update goes through it, and those updates do nothing while it is null.
     */
    private var aeAsset: AEAsset? = null

    /**
     * Path of the user's replacement audio from UpdateAudioActivity. Null or empty means the
     * template's own sound, and the revert button sets it to empty. Preview starts, shares and the
     * preview screen mix a non-empty path into the video.
     */
    private var audioPath: String? = null

    /**
     * Assigned in onAttach from remote config. initRemConfig checks isInitialized before reading
     * it, so a fragment that was never attached skips the image options.
     */
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse

    /**
     * Saving dialog shown during share and download exports. The export progress listener set in
     * startAEPreview writes its bar and percent label, and onPause dismisses it.
     */
    private var downlaodProgressBarForShare: DownloadDialog? = null

    private var errorAlertDialog: AlertDialog? = null

    /**
     * Set when the first cache export completes, and after a finished download, so later
     * completions and 99 percent ticks don't open the preview screen again. resetPreviewVideo
     * clears it for the next run.
     */
    var firstProgComp: Boolean = false

    /**
     * True while the running export was started by transitionMoveCache rather than by a share tap.
     * onCompleteForNormalVideo then opens the preview screen instead of calling shareVideo.
     */
    var fromCache: Boolean = false

    /**
     * Set when a share dialog or share intent is launched. The next resetPreviewVideo, normally
     * from onResume after the user returns, clears it and opens the preview screen with
     * tempDownloadPath.
     */
    var fromOther: Boolean = false

    /**
     * Read from the arguments in onCreate. With arguments present, getInt gives 0 for a key the
     * factory never put.
     */
    private var inputImagesCount: Int? = null

    /**
     * Font slots for the template's text inputs, taken from the arguments. updateInputTextLocally
     * copies the user's saved titles into their user_text by position, and onCreate throws if the
     * argument is missing.
     */
    private lateinit var inputTextData: ArrayList<FontDetails>

    private var inputTextsCount: Int? = null

    private var isAddedFile: Boolean = false

    /**
     * Set before UpdateAudioActivity starts, so that the surface callback in resetPreviewVideo
     * skips one preview restart. The audio branch of onActivityResult restarts the preview itself,
     * and the callback clears the flag.
     */
    private var isFromActivityResult: Boolean = false

    /**
     * Chooses the multi-image download path over the single cropped image path in performAiLogics,
     * and is cleared when a single crop is handled.
     */
    var isFromMultiSelections: Boolean = false

    /**
     * Argument value that backImageClk compares with notifications, ignoring case, to decide
     * whether to rebuild a task stack rooted at Dashboard.
     */
    private var isFromNotification: String? = null

    /**
     * Makes sure the AEAsset observer is registered once per fragment instance, although
     * setupVideoAssets runs again on every image change.
     */
    private var isLoaded: Boolean = false

    private var isPermissionsGranted: Boolean = false

    /**
     * Together with showShareApkPopup, lets the popup request reach the preview screen at most
     * once per video. A completed cache export clears it for the next video.
     */
    var isPopUpShown: Boolean = false

    private var isStopForAI: Boolean = false

    /**
     * Target of the last share tap: a package name, facebook, download, or null for the system
     * chooser. shareVideo branches on it, and checkButtonClickAndVerify replays it.
     */
    private var lastSelectedSharingPf: String? = null

    private var mAddTextFields: TextView? = null

    private var mCallback: OnTryAgainListener? = null

    private var mRootView: View? = null

    private var mTexts: TextView? = null

    /**
     * Id of the colour video currently chosen for download. It is set together with each colour
     * URL choice in downloadAllResources and downloadColorFile.
     */
    private var mVideoId: String? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share its selected images,
     * saved titles and asset LiveData.
     */
    var mViewModel: CreateVideoViewModel? = null

    private var nativeAdForProgressBar: NativeAd? = null

    private var notificationManager: NotificationManager? = null

    /**
     * True from onPause until resetPreviewVideo restarts playback. populateNativeAdView destroys
     * the native ad instead of binding it while this is set.
     */
    private var paused: Boolean = false

    /**
     * Index in adlist of the ad type most recently tried. loadNextAd advances it, and
     * renderVideoAgain reloads the interstitial at this index.
     */
    private var pos: Int = 0

    private var progressBar: ProgressBar? = null

    private var progressBarForShare: SavingDialog? = null

    /**
     * Lottie loader built by initAlertDialog in onCreateView. The observers registered in onCreate
     * and the onActivityCreated call use it directly, so it must exist before either runs.
     */
    lateinit var progressDialog: androidx.appcompat.app.AlertDialog

    /**
     * Counts plain try-again taps between interstitials. onClick resets it to 0 each time it
     * reaches AppConstants().interstitialOffset.
     */
    private var quizTryCount: Int = 0

    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null

    /**
     * Parsed remove_watermark remote config. getRcByLang reads it, so
     * getRemoveWatermarkRemoteConfig has to run first, as onCreate does.
     */
    private var remoteConfig: WatermarkRC? = null

    /**
     * Entry for the current language. When present, initViews uses its enable flag and button text
     * to set up removeWmarkBtn.
     */
    private var remoteConfigByLang: WatermarkRcItem? = null

    private var removeImagebyLang: RemoveImagePojo? = null

    private var removeWmarkBtn: TextView? = null

    /**
     * Last request code passed to onActivityResult. performAiLogics compares it with
     * CROP_IMAGE_REQUEST_CODE to choose the single-image path.
     */
    private var requestCode: Int = 0

    var scaleDownAnim: Animation? = null

    var scaleUpAnim: Animation? = null

    private var shareApkCount: Int = 0

    /**
     * Set by each share or download tap. It stops the preview progress bar from moving, and
     * startPreviewScreen reads it to turn off the rewarded ad on the next screen, then clears it.
     */
    var shareButtonClicked: Boolean = false

    /**
     * Sent to the preview screen. It is true only on the first return per video, following
     * isPopUpShown.
     */
    var showShareApkPopup: Boolean = false

    /**
     * True once an export has finished and tempDownloadPath names its file. Share taps then reuse
     * that file instead of exporting again, and resetPreviewVideo clears it.
     */
    var tempDownload: Boolean = false

    /**
     * Reads the instance videoQuizData, which shadows the companion property of the same name.
     */
    val instanceQuizData: Data? get() = videoQuizData

    var fileUri: String = ""

    var aiFileUri: String = ""

    private var removeSuccessfully: Boolean = true

    /**
     * Request codes for startActivityForResult. onActivityResult handles only the texts and audio
     * codes, and passes every other code to the superclass.
     */
    private val AUDIO_REQUEST_CODE = 1002

    val CROP_IMAGE_REQUEST_CODE = 110

    val PICK_IMAGE_REQUEST_CODE = 111

    val PICK_MULTIPLE_IMAGES = 112

    val TEXTS_REQUEST_CODE = 1001

    /**
     * Extra keys sent to AddTextsActivity. The result list is read back under the literal key
     * texts.
     */
    val KEY_TEXTS = "texts"

    private val TAG = "CreateVideoTextFragment"

    val ARG_QUIZ_DETAILS = "quiz_data"

    val IMAGE_KEY_PREFIX = "image_"

    val KEY_TEXTS_COUNT = "texts_count"

    var REQUEST_CODE = 10

    val CHAR_LIMIT = "char_limit"

    var charLimit = 20

    var adlist = ArrayList<String>()

    /**
     * Watermarked colour videos. downloadAllResources uses entry 0, and downloadColorFile drops
     * and reloads entries for try-again.
     */
    private var colorFiles = ArrayList<VideoUrl>()

    /**
     * Watermark-free colour videos, used in place of colorFiles whenever shouldReward is true.
     */
    private var colorFiles2 = ArrayList<NoWaterMarkVideoUrl>()

    /**
     * Request code for the storage permission request made in checkPermissions.
     */
    private val RC_GALLERY = 1222

    /**
     * Last exported or audio-mixed video file. Later shares reuse it, and the preview screen opens
     * it after a share.
     */
    var tempDownloadPath: String = ""

    /**
     * Path returned by the download save, used only for the download notification.
     */
    var videoPathAfterSave: String = ""

    /**
     * Notification channel id. createNotificationChannel and showDownloadNotification must use the
     * same id, or the notification is not shown on API 26 and above.
     */
    private val BroChillVid = "brochill_vid_channel"

    private var isFirstTime = true

    /**
     * Local image files, paired with urlList. downloadImages writes urlList[i] into imageList[i],
     * so both lists must stay indexed in step.
     */
    private var imageList = ArrayList<String>()

    private var urlList = ArrayList<String>()

    /**
     * Records one try when the fragment is created and one share on most share taps.
     */
    private lateinit var rateAppDao: RateAppDao

    /**
     * Activity context set in onAttach; the Glide loads in downloadImages and saveBitmap use it.
     */
    lateinit var mContext: Context

    private var topCustomAdModel: CustomAdModel? = null

    private var bottomCustomAdModel: CustomAdModel? = null

    /**
     * Ad views and the native ad destroyed in onDestroyView when set.
     */
    private var mAdViewBottomMediumRect: com.google.android.gms.ads.AdView? = null

    private var unifiedNativeAdTop: NativeAd? = null

    private var mAdViewTopLargeBanner: com.google.android.gms.ads.AdView? = null

    private var mAdViewTopMediumRect: com.google.android.gms.ads.AdView? = null

    /**
     * Remove-watermark ads. The touch handler on removeWmarkBtn shows the first non-null one, in
     * this order: rewarded, rewarded interstitial, no-watermark interstitial, then the audience
     * network interstitial.
     */
    private var mRewardedAd: RewardedAd? = null

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    private var interstitialAdFAN: InterstitialAd? = null

    /**
     * Shown on try-again taps after interstitialOffset plain retries. When it is null, that tap
     * only logs and neither retries nor shows an ad.
     */
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /**
     * Set from the language config in initViews and cleared by hideRemoveWaterMarkButton.
     * showRemoveWaterMarkButton also needs noWaterMarkVideoExist, so a loaded ad reveals the
     * button only when both hold.
     */
    private var shouldShowRemoveWmBt: Boolean = false

    /**
     * Play overlay. It is visible while the preview is paused and hidden once playback resumes.
     */
    lateinit var mPlay: ImageButton

    private var txtCustomAudName: TextView? = null

    /**
     * Row with the custom audio name and revert button. It is visible only while audioPath is
     * non-empty.
     */
    private var replaceAudConst: ConstraintLayout? = null

    private var replaceAudioTextView: TextView? = null

    private var txtCustomAudRevert: android.widget.Button? = null

    /**
     * Studio details from the arguments, passed on unchanged to the preview screen.
     */
    private var studioDetail: StudioInfo? = null

    /**
     * LanSong composition view that plays the layered preview and runs exports. startAEPreview
     * installs its listeners again on every call.
     */
    var aePreview: AECompositionView? = null

   private var sharelayout: LinearLayout? = null

    /**
     * Called when one image is removed from the preview list. It rewrites that key with
     * uploadBlankImage set, then releases the player and starts the preview again. The !!
     * operators throw if the key, the uri or the quiz size is missing.
     */
    fun onDeleteImage(path: ImagesInAePreview) {
        updateAEassetImage(
            path.key!!,
            path.uri!!,
            instanceQuizData!!.videoWidth!!,
            instanceQuizData!!.videoHeight!!,
            true
        )
        aePreview?.release()
        startAEPreview()
    }

    /**
     * Resets the image slots to the given list and rebuilds the preview. Keys are image_ plus the
     * list index, so a list of three clears and rewrites image_0 to image_2.
     */
    fun onClearImagesTextView(images: List<ImagesInAePreview>) {
        val uri = formatImagesInAePreviewToString(images)

        // Each slot for the list's indices is emptied before the new uris are written.
        // updateAEassetImage returns on a null uri, so such a slot stays empty.
        clearImagesInAeView(uri.toList())
        for (a in images) {
            updateAEassetImage(
                a.key,
                a.uri,
                instanceQuizData!!.videoWidth!!,
                instanceQuizData!!.videoHeight!!,
                true
            )
        }

        // showImages receives the string null for slots without an image, because of
        // formatImagesInAePreviewToString.
        aeAsset?.showImages(context, uri, instanceQuizData!!.videoWidth!!, instanceQuizData!!.videoHeight!!)

        aePreview?.release()
        // setupVideoAssets runs downloadAllResources again. The asset observer is not added a
        // second time because isLoaded is already set.
        setupVideoAssets()
        aePreview?.startPreview()

    }

    // Images without a uri are marked with the string "null"
    private fun formatImagesInAePreviewToString(aeImagesIntoAePreview: List<ImagesInAePreview>): List<String> {
        val uri = ArrayList<String>()
        for (a in aeImagesIntoAePreview) {
            // Null and empty uris both become "null", so there is one entry per slot and the list
            // indices still match the image keys.
            if (a.uri.isNullOrEmpty()) uri.add("null")
            else uri.add(a.uri!!)
        }
        return uri.toList()
    }

    var dialog:Dialog ? = null

    private var   alertDialog: AlertDialog? = null

    /**
     * Reparses the template JSON files and swaps the first composition in as drawable1. It then
     * writes the images and saved texts into it, sizes the draw pad, and starts the preview from
     * the size callback. drawable2 keeps its previous value.
     */
    fun loadNewImagesIntoAeJson(
        json1Path: String?,
        json2Path: String?,
        images: List<String?>
    ) {
        // Parsing is asynchronous, so everything that touches the composition waits for this
        // callback.
        LSOLoadAeJsons.loadAsync(
            context,
            arrayOf(json1Path, json2Path)
        ) { composition ->

            if (composition != null && composition.isNotEmpty()) {
                aeAsset?.drawable1 = null
                aeAsset?.drawable1 = composition[0]
                if (aeAsset != null) {
                    aeAsset?.showImages( context, images,

                        instanceQuizData?.videoWidth!!,  instanceQuizData?.videoHeight!!)
                }
                // updateInputTextLocally reads titles on a disk thread and applies them later on
                // the UI thread, so this call returns before the texts are set.
                updateInputTextLocally()
                aeAsset?.replaceJsonAsset()
                if (aeAsset?.drawable1 != null) {
                    // The preview starts only after the draw pad has the JSON's width and height.
                    // A null drawable1 leaves the preview stopped.
                    aePreview!!.setDrawPadSize(
                        aeAsset?.drawable1?.jsonWidth!!,
                        aeAsset?.drawable1?.jsonHeight!!
                    ) { width, height ->
                        try {
                            Log.e("asdfasdf", "Create text video fragment loadNewImagesIntoAeJson")
                            startAEPreview()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            } else {
                Utils.log("drawable are null")

            }
        }
    }

    /**
     * Cleared in onDestroyView. downloadAllResources and startAEPreview return at once while it is
     * false, so late callbacks do nothing after the view is gone.
     */
    private var attached = true

    /**
     * Drops the activity callback and removes this fragment's observers from the two custom-ad
     * events. The view model is assumed to have been set by onCreate.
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
     * Builds a new fragment with the quiz stored under ARG_QUIZ_DETAILS. It is an instance method,
     * so it needs an existing fragment to call it on.
     */
    fun newInstance(quizData: Data?): CreateVideoTextFragment {

        val args: Bundle = Bundle()
        args.putParcelable(ARG_QUIZ_DETAILS, quizData)
        val fragment: CreateVideoTextFragment = CreateVideoTextFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Loads the asset config and keeps the context. A host that does not implement
     * OnTryAgainListener makes attach fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()

        if (context !is OnTryAgainListener) {
            throw RuntimeException(context.toString() + " must implement " + TAG)
        } else {
            try {
                this.mContext = context
                this.mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
            }
        }

    }

    /**
     * Quiz being rendered, read from the video_data argument. Unqualified uses inside this class
     * refer to this property, not the companion one.
     */
    var videoQuizData: Data? = null

    /**
     * Order matters here. The view model and remote config are read before any view exists, the
     * first remove-watermark ad starts loading so it can be ready when the button appears, and the
     * arguments fill videoQuizData before onCreateView dereferences it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "Normal Video onCreate called")

        // Scoped to the activity, so the asset and image state survive this fragment being
        // recreated.
        mViewModel = ViewModelProviders.of(
            requireActivity(), Injector.createVideoFactory(context)
        )[CreateVideoViewModel::class.java]

        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: ${CreateVideoActivity.pauseAndPlay}")
        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        // Must run before getRcByLang, which returns null while remoteConfig is unset.
        getRemoveWatermarkRemoteConfig()

        val currentLang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $currentLang")
        remoteConfigByLang = getRcByLang(currentLang)


        // Counts one try in the rate-app table each time the fragment is created.
        Utils.updateTriesInDb(rateAppDao)

        // A stored priority list such as rewarded_video followed by interstitial makes the first
        // load a rewarded ad. The interstitial is then the fallback that loadNextAd reaches if
        // that load fails.
        if (AppPreferences.getInstance().getRemoveLogoAdPriority() != null) {
            val gson: RemoveLogoAdPriority =
                Gson().fromJson(
                    AppPreferences.getInstance().getRemoveLogoAdPriority(),
                    RemoveLogoAdPriority::class.java
                )
            gson.priority?.let { adlist.addAll(it) }

            // The first entry of the priority list decides which ad is preloaded
            if (!adlist.isNullOrEmpty()) {
                Utils.log("proirity size:: " + adlist.size)
                // A type that matches no branch loads nothing, and loadNextAd is never reached, so
                // the button stays hidden.
                when (adlist[0]) {
                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark(
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            adlist,
                            0
                        )
                    }

                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd(
                            "YOUR_REWARDED_AD_UNIT_ID",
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


        scaleUpAnim = Utils.getScaleUpAnim(context)
        scaleDownAnim = Utils.getScaleDownAnim(context)

        // let, unlike ?.let, also runs for a null value, so videoQuizData becomes null when the
        // key is missing.
        arguments?.getParcelable<Data>("video_data").let {
            videoQuizData = it
        }
        isFromNotification = arguments?.getString("is_from_notification")
        studioDetail = arguments?.getParcelable("studio_details")
        // With arguments present, getInt gives 0 for an absent key, so the counts are null only
        // without arguments.
        inputImagesCount = arguments?.getInt("inputImagesCount")
        inputTextsCount = arguments?.getInt("inputTextsCount")
        // A missing inputTextData argument throws here, before any view exists.
        inputTextData = arguments?.getParcelableArrayList("inputTextData")!!

        if (videoQuizData != null) {
            // Both colour lists start as the quiz's own lists; downloadAllResources and
            // downloadColorFile read index 0 from them.
            colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>

            sendGoogleAnalytics()
        }

        if (context != null) {
            // Reward dialog, built once. Each ad path installs the close-button listener on
            // imageView13 before showing it.
            dialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

            // Not cancelable, so only the imageView13 handler installed by the ad callbacks closes
            // it.
            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.watermark_removed_layout)

            val window = dialog!!.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)

        }
        // The share observer is owned by this fragment and the AI observer by the activity, so
        // both outlive the fragment view. progressDialog is lateinit and must be assigned before
        // any event arrives.
        mViewModel!!.appShareLiveEvent.observe(this) { responseResource ->

            if (progressDialog.isShowing) progressDialog.dismiss()
            // Every share event ends with the loader closed and its message shown in a dialog.
            showDialog(responseResource.message.toString())

            Log.d("status", " api error : " + responseResource.message)

        }
        mViewModel!!.aiFeatureImages.observe(this) { responseResource ->
            if (responseResource.data != null) {
                // The data is expected to be a BgRemoveResponse; the cast throws otherwise.
                val response = responseResource.data as BgRemoveResponse
                Log.d("status", " BgRemoveResponse : " + Gson().toJson(response))
                if (progressDialog.isShowing) progressDialog.dismiss()
                performAiLogics(response)
            } else {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog.isShowing) progressDialog.dismiss()
            }

        }
    }

    /**
     * Applies a successful AI response. Multi-image results are downloaded one by one into
     * imageList, and a single cropped result is written over aiFileUri as a PNG. A failed status
     * shows the first data entry as the error text.
     */
    private fun performAiLogics(response: BgRemoveResponse) {
        if (response.status == "success" && response.data.isNotEmpty()) {


            // The multi-image path runs when the last result was not a crop or came from the multi
            // picker. The else branch covers exactly the remaining case, a crop from a single
            // selection.
            if (!(requestCode == CROP_IMAGE_REQUEST_CODE) || isFromMultiSelections) {
                for (url in response.data) {
                    Log.d("status", " url $url")
                }
                Log.d("status", " multiple images called")
                urlList.clear()
                // urlList is cleared and refilled, so index i lines up with imageList[i] in
                // downloadImages.
                for (url in response.data) {
                    urlList.add(url)
                }
                if (!progressDialog.isShowing)
                    progressDialog.show()
                Log.d(
                    "status",
                    " start download for imageList : " + imageList.size + ", urlList : " + urlList.size
                )
                // Starts the chain at index 0; each saved file then requests the next.
                downloadImages(0)

            } else if (requestCode == CROP_IMAGE_REQUEST_CODE && !isFromMultiSelections) {
                isFromMultiSelections = false
                val url = response.data[0]
                Log.d("status", " url : $url file path $aiFileUri type ${response.type}")
                // With an empty aiFileUri nothing is written and the preview is not refreshed.
                if (aiFileUri.isNotEmpty()) {
                    val file = File(aiFileUri)
                    if (response.type == "url") {
                        Log.d("status", " called block1")
                        // For url results the image is fetched and saved beside the original with
                        // a .png extension, so /x/a.jpg becomes /x/a.png.
                        saveBitmap(url, changeExtension(file, ".png").absolutePath)
                    } else if (response.type == "base64") {
                        if (progressDialog.isShowing) progressDialog.dismiss()
                        Log.d("status", " called block2")
                        val bitmap = CommonUtils.convertBase64Image(url)
                        try {
                            file.createNewFile()
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            resetImage(file.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog.isShowing)
                                    progressDialog.dismiss()
                            }
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog.isShowing)
                                    progressDialog.dismiss()
                            }
                        }
                    } else {
                        Log.d("status", " called block3")
                        if (progressDialog.isShowing) progressDialog.dismiss()
                        val bitmap = CommonUtils.convertBase64Image(response.data[0])
                        try {
                            file.createNewFile()
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            resetImage(file.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog.isShowing)
                                    progressDialog.dismiss()
                            }
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog.isShowing)
                                    progressDialog.dismiss()
                            }
                        }
                    }

                }
            }
        } else {
            // A failure with an empty data list shows nothing and leaves the loader as it is.
            if (response.data.isNotEmpty()) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                Toast.makeText(
                    requireContext(),
                    "AI error : " + response.data[0],
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Downloads urlList[index] into imageList[index], then continues with the next index
    fun downloadImages(index: Int) {
        // The chain stops when index passes the end of either list. With 3 urls and 2 files, only
        // 2 are saved before applyMultipleImages runs. A failed or cleared load closes the loader
        // and stops the chain without applying anything.
        if (imageList.size > index && urlList.size > index) {
            Glide.with(mContext).load(urlList[index]).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread {
                            if (progressDialog.isShowing)
                                progressDialog.dismiss()
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog.isShowing)
                                progressDialog.dismiss()
                        }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val file = File(imageList[index])
                        // The resource must be a BitmapDrawable. The cast sits outside the try, so
                        // other drawable types throw from this callback.
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            file.createNewFile()
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()

                            // The next index is requested only after this file is written, so
                            // files are saved one after another in list order.
                            downloadImages(index + 1)
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog.isShowing)
                                    progressDialog.dismiss()
                            }
                        }
                    }
                })
        } else {
            // An empty imageList means nothing was queued, and the loader is left as it is.
            if (imageList.isNotEmpty()) {
                isStopForAI = false
                if (progressDialog.isShowing) progressDialog.dismiss()
                Log.d(
                    "status",
                    "downloadImages applied image for : " + imageList.size + ", dialog : " + progressDialog.isShowing
                )
                applyMultipleImages(imageList)
            }
        }
    }

    fun changeExtension(f: File, newExtension: String): File {

        // lastIndexOf keeps earlier dots in the name, so a.b.jpg becomes a.b.png.
        val dotIndex = f.name.lastIndexOf('.')


        // A name with no dot makes dotIndex -1, and substring then throws
        // StringIndexOutOfBoundsException. A null parent yields a path made of the new name alone.
        return File(f.parent, f.name.substring(0, dotIndex) + newExtension)

    }

    /**
     * Downloads url with Glide, writes it as a PNG to imagePath, then refreshes the image and the
     * preview. Success, failure and cleared loads each close the loader on the UI thread.
     */
    fun saveBitmap(url: String, imagePath: String) {
        var image = File(imagePath)

        try {
            // The outer try only catches errors raised while the request is being started; errors
            // inside the callbacks are handled there.
            Glide.with(mContext)
                .load(url).into(object : CustomTarget<Drawable?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread { if (progressDialog.isShowing()) progressDialog.dismiss() }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread { if (progressDialog.isShowing()) progressDialog.dismiss() }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        val bitmap: Bitmap = (resource as BitmapDrawable).getBitmap()
                        try {
                            image.createNewFile()
                            val fOut: OutputStream = FileOutputStream(image)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            resetImage(image.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread { if (progressDialog.isShowing()) progressDialog.dismiss() }
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + image.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread { if (progressDialog.isShowing()) progressDialog.dismiss() }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            val msg: String = e.localizedMessage
            showDialog(msg)
            if (progressDialog.isShowing()) progressDialog.dismiss()
            Log.d("status", " e: " + e.message)
        }
    }

    /**
     * Picks the current language's remove-image and add-or-replace-image options from the assets
     * config. With isOnlyEnglish set the language is english, whatever the selection. Matching
     * ignores case and the first match wins.
     */
    private fun initRemConfig() {
        val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        // the assets response may not have been set yet
        if (::createVideoAssetsResponse.isInitialized) {
            //for remove image
            if (createVideoAssetsResponse.removeImageOption != null) {
                if (createVideoAssetsResponse.removeImageOption
                        ?.byLangs != null
                ) {
                    val images = ArrayList<RemoveImagePojo>()
                    for (model in createVideoAssetsResponse.removeImageOption
                        ?.byLangs!!) {
                        if (model.lang.equals(
                                if (isOnlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(), ignoreCase = true
                            )
                        ) {
                            images.add(model)
                        }
                    }
                    if (images.size > 0) {
                        removeImagebyLang = images[0]
                    }
                }
            }
            // Can only turn clearImageEnable on; a false flag leaves the view model's value
            // unchanged.
            if (createVideoAssetsResponse.removeImageOption?.enable!!) {
                mViewModel?.clearImageEnable = true
            }
            //for replace image
            if (createVideoAssetsResponse.addOrReplaceImageOption != null) {
                if (createVideoAssetsResponse.addOrReplaceImageOption
                        ?.byLangs != null
                ) {
                    val images = ArrayList<AddOrReplaceImages>()
                    for (model in createVideoAssetsResponse.addOrReplaceImageOption
                        ?.byLangs!!) {
                        if (model.lang.equals(
                                if (isOnlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(), ignoreCase = true
                            )
                        ) {
                            images.add(model)
                        }
                    }
                    if (images.size > 0) {
                        addOrReplaceImage = images[0]
                    }
                }
            }
        }
    }

    /**
     * Returns the item whose lang equals lang, ignoring case, or null when the config or its list
     * is missing. The loop does not stop at a match, so the last matching item wins.
     */
    private fun getRcByLang(lang: String?): WatermarkRcItem? {
        var item: WatermarkRcItem? = null
        if (remoteConfig != null) {
            if (remoteConfig == null) {
                return null
            }
            if (remoteConfig!!.listOfWaterMarkRc == null) {
                return null
            }
            for (rc in remoteConfig!!.listOfWaterMarkRc!!) {
                if (rc.lang.equals(lang, ignoreCase = true)) {
                    item = rc
                }
            }
        }
        return item
    }

    /**
     * Builds the views and dialogs in a fixed order. initRemConfig and the language config must
     * run before initViews reads them, and initAlertDialog must run before onActivityCreated. The
     * try-again visibility depends on shouldReward at inflate time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View =
            inflater.inflate(R.layout.create_video_text_fragment, container, false)
        // Keeps the screen on while this window shows the preview.
        requireActivity().window
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Utils.log("CreateVideoFragment onCreateview")

        initializedTryAgainDialog("Not loaded", false)
        initRemConfig()

        setupToolbar(videoQuizData!!.getQuizTitle(), view)
        initViews(view)
        if (videoQuizData != null) {
            quizVideoAssetsDao = AppDatabase.getsInstance(getContext()).quizVideoAssetsDao()
            if (!videoQuizData?.noWaterMarkVideoExist!!) hideRemoveWaterMarkButton()
            toggleReplaceAudio()
            initProgressBarForShare()
            initAlertDialog()
            initClickListeners(view)
            // Only templates with text inputs read the saved titles. The read runs on the disk
            // executor, and the label update is posted back to the UI thread.
            if (videoQuizData!!.getInputTextsCount() > 0) {
                mAddTextFields!!.setVisibility(View.VISIBLE)
                //getting input texts of all langs to change
                AppExecutors.getsInstance().diskIO().execute {
                    val localTitles = mViewModel!!.getLocalTitles()
                    // The activity may be gone by the time the read finishes; the update is then
                    // dropped.
                    getActivity()?.runOnUiThread {
                        toggleChangeTextTitles(
                            localTitles as ArrayList<String>
                        )
                    }
                }
            }
            // ACTION_DOWN shrinks the button, and ACTION_UP restores it and shows the first
            // available ad. Returning true consumes every event, so no click listener on this
            // button would fire.
            removeWmarkBtn?.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    removeWmarkBtn?.startAnimation(scaleUpAnim)

                    // For the rewarded ad, both this earned-reward listener and
                    // RewardedFullScreenCallback's dismiss handler run. The second one sets
                    // shouldReward and calls renderVideoAgain.
                    if (mRewardedAd != null) {
                        mRewardedAd?.show(
                            requireActivity(),
                            object : OnUserEarnedRewardListener {
                                override fun onUserEarnedReward(rewardItem: RewardItem) {
                                    Utils.log("reward ad onUserEarnedReward")
                                    // Handle the reward.
                                    if (mViewModel != null) {
                                        mViewModel!!.userTriedRemoveLogo(videoQuizData?.getQuizId())
                                    }
                                    val imageViewBtn: ImageView =
                                        dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
                                    // The switch to watermark-free waits until the user closes the
                                    // reward dialog. It then sets shouldReward, fetches the
                                    // watermark-free assets and hides the play overlay.
                                    imageViewBtn.setOnClickListener(View.OnClickListener {
                                        shouldReward = true
                                        downloadAllResources()
                                        startAEPreview()
                                        hideRemoveWaterMarkButton()
                                        aePreview?.release()
                                        dialog?.dismiss()
                                        mPlay!!.setVisibility(View.GONE)
                                    })
                                    dialog?.show()
                                }
                            })
                    } else if (rewardedInterstitialAd != null) {
                        val activity: Activity? = getActivity()
                        Utils.log("rewardedlAd is null so looking for rewardedInterstitialAd")
                        if (activity != null) {
                            if (rewardedInterstitialAd != null) rewardedInterstitialAd!!.show(
                                activity,
                                EarnedRewardListener(this)
                            )
                        }
                    } else if (mInterstitialAdNoWatermark != null) {
                        val activity: Activity? = getActivity()
                        if (activity != null) {
                            if (mInterstitialAdNoWatermark != null) {
                                mInterstitialAdNoWatermark!!.show(activity)
                            }
                        }
                    } else {
                        // The audience network interstitial is the last option, used only when it
                        // is loaded and not invalidated.
                        if (interstitialAdFAN != null) {
                            if (interstitialAdFAN!!.isAdInvalidated()) {
                                Utils.log("ad is invalidated.")
                            } else {
                                if (interstitialAdFAN!!.isAdLoaded) {
                                    interstitialAdFAN?.show()
                                } else {
                                    Utils.log("interstitialAdFAN not loaded yet.")
                                }
                            }
                        } else {
                            Utils.log("NONE of the ads are available.")
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    removeWmarkBtn?.startAnimation(scaleDownAnim)
                }
                true
            })
            // With at most one colour video for the active variant there is nothing to retry, so
            // try-again is hidden.
            if (shouldReward) {
                if (videoQuizData!!.getNoWaterMarkVideoUrls().size <= 1) {
                    view.findViewById<View>(R.id.try_again).setVisibility(View.GONE)
                }
            } else {
                if (videoQuizData!!.getVideoUrls().size <= 1) {
                    view.findViewById<View>(R.id.try_again).setVisibility(View.GONE)
                }
            }
        }
        return view
    }

    /**
     * Also clears shouldShowRemoveWmBt, so a later ad load cannot bring the button back.
     */
    fun hideRemoveWaterMarkButton() {
        shouldShowRemoveWmBt = false
        removeWmarkBtn?.visibility = View.GONE
    }

    /**
     * Shows the button only when the quiz has a watermark-free video and the language config
     * enabled it; otherwise it hides it.
     */
    private fun showRemoveWaterMarkButton() {
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            Utils.log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.setVisibility(View.VISIBLE)
        } else {
            removeWmarkBtn?.setVisibility(View.GONE)
            Utils.log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }

    /**
     * Binds the views and applies the language config to the watermark button. Without a config
     * entry, shouldShowRemoveWmBt stays false and the button never appears.
     */
    private fun initViews(view: View) {
        mRootView = view.findViewById(R.id.root)
        aePreview = view.findViewById(R.id.aePreview)
        sharelayout = view.findViewById(R.id.share_layout)
        replaceAudioTextView = view.findViewById(R.id.custom_audio_textview)
        replaceAudConst = view.findViewById(R.id.consCustomAudReplace)
        txtCustomAudName = view.findViewById(R.id.txtCustomAudReplace)
        txtCustomAudRevert = view.findViewById(R.id.txtCustomAudRevert)

        mPlay = view.findViewById(R.id.play)
        mTexts = view.findViewById(R.id.texts)
        mAddTextFields =
            view.findViewById(R.id.add_text_fields)

        removeWmarkBtn = view.findViewById(R.id.removeWmarkBtn)
        progressBar = view.findViewById(R.id.progress_ren)

        mTexts = view.findViewById(R.id.texts)
        mAddTextFields =
            view.findViewById(R.id.add_text_fields)

        Utils.log(" water mark enable rc: " + remoteConfigByLang?.enable)

        if (remoteConfigByLang != null) {
            if (remoteConfigByLang!!.enable)
                shouldShowRemoveWmBt = true
            else
                hideRemoveWaterMarkButton()
            if (removeWmarkBtn != null)
                removeWmarkBtn!!.text = remoteConfigByLang?.btText
        }
    }

    /**
     * Builds progressDialog, the loader used for downloads and rendering.
     */
    private fun initAlertDialog() {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        dialog.setView(dialogView)

        val animAlert =
            dialogView.findViewById<LottieAnimationView>(R.id.lottie)
        val txtAlertMessage = dialogView.findViewById<TextView?>(R.id.img_text)

        val loaderDataRendering = Utils.filterLoaderData(LoaderType.RENDERING)

        // The animation comes from the RENDERING loader URL when it is set, or the bundled default
        // otherwise. With no loader entry at all, the Lottie view keeps whatever its layout sets.
        if (loaderDataRendering != null) {
            if (loaderDataRendering.url.isNotEmpty())
                animAlert.setAnimationFromUrl(loaderDataRendering.url)
            else
                animAlert.setAnimation(R.raw.default_loader)

            txtAlertMessage?.text = "Creating Your Video";
        }

        progressDialog = dialog.create()
        progressDialog!!.window?.decorView?.setBackgroundResource(R.color.transparent)

        // Touching outside does not close it; code dismisses it when loading ends.
        progressDialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Builds both non-cancelable share dialogs, but only while an activity is attached.
     */
    private fun initProgressBarForShare() {
        if (activity != null) {
            progressBarForShare = SavingDialog(
                requireActivity()
            )
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare =
                DownloadDialog(requireActivity())
            downlaodProgressBarForShare!!.setCancelable(false)
        }
    }

    /**
     * Shows the replace-audio entry only when the quiz sets replaceAudio to true. The click
     * listeners are attached either way.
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
     * Logs a screen view named from the title with spaces turned into hyphens, so My Quiz gives
     * My-Quizpreview page - followed by the language.
     */
    private fun sendGoogleAnalytics() {
        if (activity != null) {
            val pageName = videoQuizData!!.quizTitle.replace(' ', '-')
            AnalyticsHelper().logScreenView(
                AppController.defaultTracker,
                this.javaClass.simpleName,
                pageName + "preview page - " + AppPreferences.getInstance()
                    .getString("languageName") + " video quiz results - "
            )
        }
    }

    /**
     * Shows the loader and starts asset setup. The observer registered there needs
     * viewLifecycleOwner, which exists by now.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (videoQuizData != null) {
            Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
            // progressDialog must already be built by initAlertDialog, or this throws.
            progressDialog!!.show()
            setupVideoAssets()
        }
    }

    fun dismissDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Needs initAlertDialog to have run first, because reading the lateinit progressDialog earlier
     * throws.
     */
    fun showDialog() {
        if (progressDialog == null)
            initAlertDialog()
        progressDialog!!.show()
    }

    /**
     * Requests or reuses the template files, then registers the asset observer once. Each asset
     * delivered while the view is resumed closes the loader. A null asset opens the try-again
     * dialog; a real one is parsed by loadAEJson and given the current audio.
     */
    private fun setupVideoAssets() {
        // repeatResult sets the view model's multi-colour mode before any download starts.
        if (videoQuizData!!.repeatResult != null) {
            mViewModel!!.isMultiColor = videoQuizData!!.repeatResult!!
        }

        downloadAllResources()

        if (!isLoaded) {
            isLoaded = true
            mViewModel!!.getmAeAsset().observe(viewLifecycleOwner) { aeAsset: AEAsset? ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    dismissDialog()

                    Utils.log("from aeAssets observer")
                    if (aeAsset == null) {
                        if (alertDialog != null && !alertDialog!!.isShowing && activity != null)
                            alertDialog!!.show()
                        return@observe
                    } else {
                        if (alertDialog != null && alertDialog!!.isShowing && activity != null)
                            alertDialog!!.dismiss()
                    }
                    mRootView!!.visibility = View.VISIBLE

                    this.aeAsset = aeAsset

                    aeAsset.context = requireContext()
                    Log.e("asdfasdf", "1979 loadAEJson")
                    aeAsset.let { loadAEJson(it) }

                    updateAudio()
                }
            }
        }
    }

    /**
     * Error dialog whose Try Again button runs downloadAllResources again; it is not cancelable
     * unless isCancelable is set.
     */
    private fun showTryAgainDialog(msg: String, isCancelable: Boolean) {
        if (activity != null) {
            var dialog: AlertDialog? = null
            dialog = AlertDialog.Builder(activity!!)
                .setPositiveButton(
                    "Try Again"
                ) { _, _ ->
                    downloadAllResources()
                    dialog?.dismiss()
                }
                .create()
            dialog.setTitle("Error")
            dialog.setMessage(msg)
            dialog.setCancelable(isCancelable)
            dialog.show()
        }
    }

    /**
     * Copies the saved titles into inputTextData by position on the UI thread, then pushes them
     * into the asset. With 3 slots and 2 saved titles, slot 2 gets an empty text; titles beyond
     * the slots are ignored.
     */
    private fun updateInputTextLocally() {
        AppExecutors.getsInstance().diskIO().execute {
            val userInputText = mViewModel!!.localTitles

            activity?.runOnUiThread {
                for (i in inputTextData.indices) {
                    if (i < userInputText!!.size) {
                        Log.e(
                            "asdfasdf",
                            "i: " + i + " and item.size: " + userInputText!!.size + " and user text: " + userInputText!![i]
                        )
                        inputTextData[i].user_text = userInputText[i]
                    } else {
                        Log.e(
                            "asdfasdf",
                            "i: " + i + " and item.size: " + userInputText!!.size
                        )
                        inputTextData[i].user_text = ""
                    }
                }
                Log.e("asdfasdf", "input text details list after update: $inputTextData")
                updateAEassetInputText()
            }
        }
    }

    /**
     * Applies audioPath through the view model and shows its file name, so /music/song.mp3 shows
     * song.mp3. With no path, the view model audio is reset and the row is hidden.
     */
    private fun updateAudio() {
        if (audioPath != null && audioPath != "") {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE
            val lastslashIndex = audioPath!!.lastIndexOf("/")
            val audName = audioPath!!.substring(lastslashIndex + 1)
            txtCustomAudName!!.text = audName
        } else {
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility = View.GONE
        }
    }

    /**
     * Parses the asset's JSON files into drawable1 and drawable2, fills in images, saved texts and
     * the earlier text replacements, then starts the preview from the draw pad size callback.
     * Without json1Path, the try-again dialog is shown instead.
     */
    private fun loadAEJson(assets: AEAsset?) {
        if (assets?.json1Path != null) {
            val aeAsset = assets!!
            val jsonPaths = arrayOf(
                aeAsset.json1Path,
                aeAsset.json2Path
            )

            LSOLoadAeJsons.loadAsync(
                context, jsonPaths
            ) { arrayDrawables ->
                if ((arrayDrawables != null)) {
                    // An empty result leaves the preview unstarted and shows no message.
                    if (arrayDrawables.isEmpty()) {
                        // 这里可能需要处理json解析错误的情况。
                    } else {
                        aeAsset.drawable1 = arrayDrawables[0]
                        if (arrayDrawables.size > 1) {
                            aeAsset.drawable2 = arrayDrawables[1]
                        }

                        // Images are written only when the view model already holds a selection.
                        val imageCount = mViewModel?.selectedImages?.size!!

                        if(imageCount > 0) {
                            aeAsset.showImages(
                                context, mViewModel?.selectedImages,
                                videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!
                            )
                        }

                        if (inputTextData.isNotEmpty()
                        ) {
                            Log.e("asdfasdf", "2045 updateInputTextLocally")
                            updateInputTextLocally()
                        }

                        // trimming the string and split by "comma and space"
                        val cutText = mTexts!!.text.toString().trim { it <= ' ' }
                            .split(", ").toTypedArray()
                        // An empty texts label still splits into one empty string, so
                        // showPrevTexts always receives at least one entry.
                        if (cutText != null && cutText.size != 0) {
                            aeAsset.showPrevTexts(
                                videoQuizData!!.replaceTexts,
                                listOf(*cutText)
                            )
                        }
                        // replaceJsonAsset runs after the synchronous text and image edits above,
                        // and before the pad is sized and the preview starts.
                        aeAsset.replaceJsonAsset()

                        if (aeAsset.drawable1 != null) {
                            aePreview!!.setDrawPadSize(
                                aeAsset.drawable1!!.jsonWidth,
                                aeAsset.drawable1!!.jsonHeight
                            ) { width: Int, height: Int ->
                                onDrawPadSizeChanged(
                                    this,
                                    width, height
                                )
                            }
                        }
                    }
                }
            }
        } else {
            if (alertDialog != null && !alertDialog!!.isShowing && activity != null)
                alertDialog!!.show()
        }
    }

    /**
     * Cancel goes back and Try Again repeats the download. Both clear errorAlertDialog, so a new
     * one can be built later.
     */
    private fun initErrorDialog() {
        errorAlertDialog =
                AlertDialog.Builder(context)
                        .setMessage("Error while loading video resources!")
                        .setOnCancelListener { dialog ->
                            dialog.dismiss()
                            activity?.onBackPressed()
                            errorAlertDialog = null
                        }
                        .setPositiveButton("Try Again") { dialog, _ ->
                            dialog.dismiss()
                            downloadAllResources()
                            errorAlertDialog = null
                        }.create()
        errorAlertDialog!!.show()

    }

    /**
     * Starts the preview and prints any exception instead of passing it on.
     */
    private fun loadAEJsonCallback(position: Int, drawerLayoutWidth: Int) {

        try {
            Utils.log("LOADJSON STARTaEPREVIEW")
            startAEPreview()
        } catch (jsonError: Exception) {
            jsonError.printStackTrace()
        }
    }

    private fun updateAEassetText(listInput: List<String>, oldValues: ArrayList<String>) {
        aeAsset?.updateText(listInput, oldValues)
    }

    private fun updateAEassetInputText() {
        aeAsset?.updateInputTextText(inputTextData)
    }

    /**
     * Decides between downloading and reusing the quiz files in the per-quiz folder under the base
     * dir. The active variant is color2 and mask2 when shouldReward is set, or color and mask
     * otherwise, plus data.json. Everything is downloaded through the view model when any file is
     * missing or the font needs fetching; otherwise the local paths go to setOfflineAssets.
     */
    internal fun downloadAllResources() {
        if (attached) {

            // This loop only logs the stored and server dates; the decision is made further down.
            val listOfQuizData = quizVideoAssetsDao?.getItems()
            if (listOfQuizData != null && !listOfQuizData.isEmpty()) {
                Utils.log("Db size : " + listOfQuizData.size)
                for (quizData in listOfQuizData) {
                    Utils.log("from Db quizId:" + quizData.quizId + " date: " + quizData.updatedAt)
                    if (quizData.quizId == videoQuizData?.quizId) {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // Both dates must be in yyyy-MM-dd HH:mm:ss form, or parse throws
                        // ParseException.
                        val newDate = dateFormat.parse(videoQuizData?.lastUpdateAt)
                        val oldDate = dateFormat.parse(quizData.updatedAt)

                        if (newDate.compareTo(oldDate) > 0) {
                            Utils.log("greater....")
                        } else {
                            Utils.log("less.....")
                        }

                        Utils.log("found in DB date is: " + quizData.updatedAt + " response date: " + videoQuizData?.lastUpdateAt)
                    }
                }
            } else {
                Utils.log("DB of quizez is empty.")
            }

            // The cleanup deletes on the disk executor, so its deletions may finish after the
            // existence checks below.
            syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)

            var fontFileName: String? = null
            val dir =
                    File(
                            AppConstants().getBaseDir(
                                    requireContext()
                            ) + videoQuizData?.quizId
                    )
            var fontExist: String? = null
            var fontupated = false
            if (videoQuizData!!.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
                val fontUrl = videoQuizData!!.fontUrl
                // The font file name is the last URL segment, so a URL ending in fonts/Bold.ttf
                // gives Bold.ttf.
                val split = fontUrl!!.split("/".toRegex()).toTypedArray()
                if (!split.equals(null) && !split.isEmpty()) {
                    fontFileName = split[split.size - 1]

                    val dirFont = File(context?.filesDir.toString() + "/BroChill/.Fonts/")
                    if (!dirFont!!.exists()) {
                        dirFont.mkdirs()
                    }
                    val allFiles = dirFont.listFiles()

                    if (allFiles != null && allFiles!!.size > 0) {

                        for (base in allFiles!!) {
                            if (base.name == fontFileName) {
                                Utils.log("font name:" + fontFileName + " is same " + base.absolutePath)
                                fontExist = File(base, fontFileName).absolutePath
                            }
                        }
                    }

                }
            }



            // fontupated is true when no local font was found, including for an empty fontUrl. It
            // is also true when the font exists but the quiz's lastUpdateAt is newer than the
            // stored date. A true value forces the full download even if the video files exist.
            if (videoQuizData!!.fontUrl != null) {
                fontupated = if (fontExist != null) {
                    val shouldDownload = shouldDownloadOrExist(videoQuizData!!, quizVideoAssetsDao!!)
                    if (shouldDownload) {
                        Utils.log("font file exist but not udpated so download the new file.")
                    } else {
                        Utils.log("font file exist and it's udpated")
                    }
                    shouldDownload
                } else {
                    true
                }
            }

            // The watermark-free variant checks color2.mp4 and mask2.mp4; both variants need
            // data.json.
            if (shouldReward) {
                if (fontupated || !(dir.exists() && File("$dir/${"color2.mp4"}").exists() && File(
                                "$dir/${"mask2.mp4"}"
                        ).exists() && File("$dir/${"data.json"}").exists())
                ) {
                    Utils.log("SEToFFLINEaSSEETS  NOT EXIST 1")

                    showDialog()
                    try {
                        val fileUrls = HashMap<String, AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(
                                videoQuizData!!.jsonUrl, videoQuizData!!.quizId
                        )
                        // Always uses the first watermark-free colour video.
                        fileUrls["color2.mp4"] = AssetsClass(
                                colorFiles2[0].vidUrl, videoQuizData!!.quizId
                        )
                        mVideoId = colorFiles2[0].vidId

                        // In this branch the font is fetched only when no local copy was found.
                        // The watermarked branch below adds it whenever a font URL exists.
                        if (fontExist == null && videoQuizData!!.fontUrl != null) {
                            fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl, fontFileName
                            )
                        }

                        fileUrls["mask2.mp4"] = AssetsClass(
                                videoQuizData!!.noWMarkvideoMaskUrl, videoQuizData!!.quizId
                        )

                        Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)

                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    mVideoId = colorFiles[0].videoId
                    mViewModel!!.setOfflineAssets(
                            "$dir/${"color2.mp4"}", "$dir/${"mask2.mp4"}", "$dir/${"data.json"}",
                            fontExist, shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 1")
                }

            } else {
                if (fontupated || !(dir.exists() && File("$dir/${"color.mp4"}").exists() && File(
                                "$dir/${"mask.mp4"}"
                        ).exists() && File("$dir/${"data.json"}").exists())
                ) {
                    Utils.log("SEToFFLINEaSSEETS NOT EXIST 2")
                    showDialog()
                    try {
                        val fileUrls = HashMap<String, AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(
                                videoQuizData!!.jsonUrl, videoQuizData!!.quizId
                        )
                        fileUrls["color.mp4"] = AssetsClass(
                                colorFiles[0].videoUrl, videoQuizData!!.quizId
                        )
                        mVideoId = colorFiles[0].videoId

                        if (videoQuizData!!.fontUrl != null) {
                            fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl, fontFileName
                            )
                        }

                        fileUrls["mask.mp4"] = AssetsClass(
                                videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId
                        )

                        Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)

                        for (mutableEntry in fileUrls) {
                            Utils.log("before downloading resources key: " + mutableEntry.key + " value: " + mutableEntry.value)

                        }


                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Here a setup failure is shown in a dialog; the watermark-free branch
                        // above only prints it.
                        showDialog("" + ex.localizedMessage, false)
                    }
                } else {
                    Utils.log("font and other files exist.")
                    mVideoId = colorFiles[0].videoId
                    mViewModel!!.setOfflineAssets(
                            "$dir/${"color.mp4"}", "$dir/${"mask.mp4"}", "$dir/${"data.json"}",
                            fontExist, shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 2")
                }
            }
        }
    }

    /**
     * Returns whether the quiz's lastUpdateAt is newer than a stored date. It is true when the
     * folder listing or the table is empty, or when no folder matches a row. Each folder whose
     * name equals a row's quizId overwrites the result, so the last matching pair in listing order
     * decides.
     */
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(
            videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao
    ): Boolean {
        var shoulDownload = true
        val allDBList = quizVideoAssetsDao.getItems()
        val dir = File(AppConstants().getBaseDir(requireContext()))
        val list = dir!!.listFiles()
        if (list != null && !list.isEmpty() && allDBList != null && !allDBList.isEmpty()) {
            for (lFile in list) {
                for (dbData in allDBList) {
                    if (dbData.quizId == lFile.name) {
                        //data exist check date from db
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val newData = dateFormat.parse(videoQuizData.lastUpdateAt)
                        val oldData = dateFormat.parse(dbData.updatedAt)
                        shoulDownload = newData.compareTo(oldData) > 0
                    }
                }
            }
        }
        return shoulDownload
    }

    /**
     * Housekeeping for the template cache. When the base dir has more than 5 entries, the disk
     * executor deletes loose files, refreshes this quiz's folder when the server date is newer,
     * and removes one other folder. Then, on the caller's thread, table rows with no matching
     * folder are deleted when both sides have more than 5 entries.
     */
    private fun syncLocalAETemplates(
            videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao
    ) {

        val dir =
                File(AppConstants().getBaseDir(requireContext()))
        val list = dir!!.listFiles()
        // Cleanup starts only above 5 entries; smaller caches are just logged.
        if (list != null && list!!.size > 5) {
            Utils.log("list of files is not null size: " + list!!.size)
            AppExecutors.getsInstance().diskIO().execute(Runnable {
                val allDBList = quizVideoAssetsDao.getItems()
                for (lFile in list) {
                    if (lFile.isFile) {
                        // Loose files at the top level are always deleted.
                        lFile.delete()

                    } else {
                        for (dbData in allDBList) {
                            val path = lFile.absolutePath
                            val folderName = path.split("/".toRegex()).toTypedArray()
                            // The folder name is the last path segment, the same value as
                            // lFile.name. Only the current quiz's folder is compared, and only
                            // against its own row.
                            if (folderName.size > 0 && folderName[folderName.size - 1] == dbData.quizId
                                    && dbData.quizId == videoQuizData.quizId
                            ) {
                                if (videoQuizData.lastUpdateAt != null && dbData.updatedAt != null) {
                                    try {
                                        val dateFormat =
                                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        val newDate = dateFormat.parse(videoQuizData.lastUpdateAt)
                                        val oldDate = dateFormat.parse(dbData.updatedAt)
                                        Utils.log("date: " + videoQuizData.lastUpdateAt + " old: " + oldDate)
                                        if (newDate.compareTo(oldDate) > 0) {
                                            //delete old file and db se update.
                                            val fileDir =
                                                    File(
                                                            AppConstants().getBaseDir(
                                                                    requireContext()
                                                            ) + folderName[folderName.size - 1]
                                                    )
                                            if (fileDir.isDirectory) {
                                                val children = fileDir.list()
                                                if (children != null && !children.isEmpty()) {
                                                    for (child in children) {
                                                        File(fileDir, child).delete()
                                                    }

                                                }
                                            }

                                            fileDir.delete()

                                            Utils.log("from update.")

                                            quizVideoAssetsDao.update(
                                                    dbData.quizId, videoQuizData.lastUpdateAt
                                            )
                                            // Stops checking rows for this folder once it has been
                                            // deleted and its new date stored.
                                            break
                                        }
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                // Walks from the end and deletes only the first entry that is not this quiz, so
                // each call removes at most one other folder. With 7 entries, the seventh goes
                // first unless it is the current quiz.
                for (lFile in list.size - 1 downTo 0) {
                    val absolutePath = list[lFile].absolutePath
                    val folderName = absolutePath.split("/".toRegex()).toTypedArray()
                    if (folderName.isNotEmpty() && folderName[folderName.size - 1] != videoQuizData.quizId
                    ) {
                        val fileDir =
                                File(
                                        AppConstants().getBaseDir(requireContext()) + folderName[folderName.size - 1]
                                )
                        if (fileDir.isDirectory) {
                            val children = fileDir.list()
                            if (children != null && !children.isEmpty()) {
                                for (child1 in children) {
                                    File(fileDir, child1).delete()
                                }

                            }
                        }
                        fileDir.delete()
                        break
                    }
                }
            })

        } else {
            Utils.log("list size: " + list?.size)
            if (list != null && !list.isEmpty()) {
                for (lFile in list) {
                    Utils.log("name: " + lFile.name)
                }
            }
        }

        // Uses the listing taken before the background deletions, so a folder removed above may
        // still count as present here.
        val allDBList = quizVideoAssetsDao.getItems()
        if (list != null && list.size > 5 && allDBList != null && allDBList.size > 5) {
            for (lFile in list) {
                for (dbData in allDBList) {
                    // The outer loop repeats the same check once per folder; any row with no
                    // folder of its quizId is deleted.
                    if (list.none { it.name == dbData.quizId }) {
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(dbData.quizId)
                    }
                }
            }
        }

        if (list != null) {
            for (lFile in list) {
                Utils.log("file has id: " + lFile.name)

            }
        }
        val allDBList1 = quizVideoAssetsDao.items
        for (dbData in allDBList1) {
            Utils.log("db has id: " + dbData.quizId)
        }
    }

    /**
     * Fetches a different colour video for try-again, for the variant chosen by shouldReward. With
     * repeatResult set, a random entry is chosen, so the same video can come back. Otherwise entry
     * 0 is removed, the list is taken again from the quiz data, and its new entry 0 is downloaded.
     */
    private fun downloadColorFile() {
        // Stops the running preview or export before new files arrive.
        aePreview!!.cancel()
        showDialog()

        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    fileUrls["color2.mp4"] =
                        AssetsClass(
                            videoQuizData!!.noWaterMarkVideoUrls[Random().nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)].vidUrl,
                            videoQuizData!!.quizId
                        )
                } else {
                    fileUrls["color.mp4"] = AssetsClass(
                        videoQuizData!!.videoUrls[Random().nextInt(videoQuizData!!.videoUrls.size)].videoUrl,
                        videoQuizData!!.quizId
                    )
                }
                Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            if (shouldReward) {
                if (colorFiles2!!.isNotEmpty()) colorFiles2!!.removeAt(0)
            } else {
                if (colorFiles!!.isNotEmpty()) colorFiles!!.removeAt(0)
            }
            if (shouldReward) {
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    fileUrls["color2.mp4"] =
                        AssetsClass(colorFiles2!![0].vidUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles2!![0].vidId
                } else {
                    fileUrls["color.mp4"] = AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                }
                Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    // Initialize click listeners
    private fun initClickListeners(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again)
            .setOnClickListener(this)
    }

    /**
     * Writes uri into the asset's image key at the given size. It does nothing without an asset, a
     * uri, a non-empty key or an attached activity.
     */
    fun updateAEassetImage(key: String?, uri: String?, width: Int, height: Int, uploadBlankImage: Boolean) {
        Log.e("asdfasdf", "updateAEassetImage in create video text fragment")

        if (aeAsset == null || uri == null) return

        if (key != null && !key.isEmpty()) {
            Utils.log("UPDATE AEASSET IMAGE CVF")
            if (activity == null) return
            aeAsset?.updateImage(activity!!, key, uri, width, height, uploadBlankImage)
        }
    }

    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        if (aeAsset == null) return
        if (key != null && !key.isEmpty()) {
            Utils.log("clearAEassetImage AEASSET IMAGE CVF")
            aeAsset?.emptyImagesFromAeAsset(key, width, height)
        }
    }

    /**
     * After a reward earned from the preview screen, this reloads the remove-watermark ad and
     * reopens the reward dialog. Otherwise resetPreviewVideo restarts the preview or forwards to
     * the preview screen.
     */
    override fun onResume() {
        super.onResume()
        Utils.log("ONRESUME CREATEvIDEOfRAGMENT")
        if (isRewardFromPreview) {
            renderVideoAgain()
            // Setting back to default value.
            isRewardFromPreview = false
        } else {
            resetPreviewVideo()
        }
    }

    /**
     * Loads an audience network interstitial as a remove-watermark option. On dismissal it records
     * the try and shows the reward dialog; a load error hides the button and logs the failure.
     */
    private fun loadFANInterstitialAd(
        adId: String,
        adlist: List<String>?,
        position: Int
    ) {
        interstitialAdFAN = InterstitialAd(activity, adId)
        val loadAdConfig = interstitialAdFAN?.buildLoadAdConfig()
            ?.withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {
                    Utils.log("Interstitial ad displayed.")
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    Utils.log("Interstitial ad dismissed.")
                    val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
                    mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                    imageView13.setOnClickListener {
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

                override fun onAdClicked(ad: Ad?) {
                    Utils.log("Interstitial ad clicked!")
                }

                // A loaded ad reveals the button only while the watermark is still on.
                override fun onAdLoaded(ad: Ad?) {
                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    Utils.log("Interstitial ad is loaded and ready to be displayed!")
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    Utils.log("Interstitial ad failed to load: ${adError?.errorMessage}${adError?.errorCode}")
                    hideRemoveWaterMarkButton()
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "fan", "interstitial", adError?.errorCode.toString(), adError?.errorMessage)
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Utils.log("Interstitial ad impression logged!")
                }
            })?.build()
        interstitialAdFAN?.loadAd(loadAdConfig)
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Loads a Google interstitial for the remove-watermark button. On success it becomes
     * mInterstitialAdNoWatermark with a callback that carries adlist and position. On failure the
     * next type in adlist is tried.
     */
    internal fun loadInterstitialAdForRemoveWaterMark(
        adUnitId: String,
        adlist: List<String>?,
        position: Int
    ) {
        if (activity == null) return
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            requireActivity().getApplicationContext(),
            adUnitId, getAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    super.onAdLoaded(interstitialAd)

                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    mInterstitialAdNoWatermark = interstitialAd
                    Utils.log("mInterstitialAdNoWatermark loaded success ")
                    mInterstitialAdNoWatermark?.fullScreenContentCallback = NoWatermarkFullScreenCallback(adlist, position)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", loadAdError.code.toString(), loadAdError.message)
                    Utils.log("mInterstitialAdNoWatermark failed to load... index: $position ${loadAdError.message} ${loadAdError.code} ")
                    loadNextAd(adlist, position)
                }
            })
    }

    /**
     * Hides the button when the ad is shown and opens the reward dialog after dismissal. If the ad
     * fails to show, it moves on to the next ad type from its own position.
     */
    internal inner class NoWatermarkFullScreenCallback(val adlist: List<String>?, val position: Int) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Utils.log("mInterstitialAdNoWatermark onAdShowedFullScreenContent")
            hideRemoveWaterMarkButton()
        }

        /**
         * Dismissal counts as earning the reward. The try is recorded, and the dialog's close
         * button then switches to the watermark-free assets.
         */
        override fun onAdDismissedFullScreenContent() {
            Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
            val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
            mViewModel?.userTriedRemoveLogo(videoQuizData!!.quizId)
            imageView13.setOnClickListener {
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

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", adError.code.toString(), adError.message)
            Utils.log("onAdFailedToShowFullScreenContent✅ mInterstitialAdNoWatermark ✅ ${adError.message}  ${adError.code}")
            loadNextAd(adlist, position)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Utils.log("onAdImpression✅ mInterstitialAdNoWatermark ✅ ")
        }
    }

    /**
     * Reloads the interstitial at the current pos and opens the reward dialog; its close button
     * switches to the watermark-free assets. When pos has run past adlist, such as pos 2 with a
     * two-entry list, it does nothing.
     */
    fun renderVideoAgain() {
        adlist?.apply {
            if (size > pos) {
                loadInterstitialAdForRemoveWaterMark("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", this, pos)
                Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
                val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                imageView13.setOnClickListener {
                    shouldReward = true
                    downloadAllResources()
                    resetPreviewVideo()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE
                }
                dialog?.show()
            }

        }
    }

    /**
     * Loads a rewarded ad. Success stores it and installs RewardedFullScreenCallback; failure
     * clears it and moves on to the next type. A detached fragment returns without loading and
     * without moving on.
     */
    fun createAndLoadRewardedAd(
        adUnitId: String, adlist: List<String>?, position: Int
    ) {
        val activityContext: Context = context ?: return
        RewardedAd.load(
            activityContext.applicationContext,
            adUnitId,
            getAdRequest(),
            object : RewardedAdLoadCallback() {

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    mRewardedAd = rewardedAd
                    Utils.log("RewardedAd loaded success-- shouldReward: ${CreateVideoFragment.shouldReward} noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}")
                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    mRewardedAd?.fullScreenContentCallback = RewardedFullScreenCallback(adlist, position)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Utils.log("rewardedAd failed to load: $loadAdError")
                    mRewardedAd = null
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", loadAdError.code.toString(), loadAdError.message)
                    loadNextAd(adlist, position)
                }
            })
    }

    /**
     * After the rewarded ad closes, this sets isRewardFromPreview and shouldReward, hides the
     * button and calls renderVideoAgain. If onResume runs afterwards, it sees isRewardFromPreview
     * and calls renderVideoAgain once more before clearing the flag.
     */
    internal inner class RewardedFullScreenCallback(val adlist: List<String>?, val position: Int) :
        FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            Utils.log("onAdShowedFullScreenContent✅ mRewardedAd ✅")
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            isRewardFromPreview = true
            mViewModel?.userTriedRemoveLogo(videoQuizData!!.quizId)
            shouldReward = true
            hideRemoveWaterMarkButton()
            this@CreateVideoTextFragment.renderVideoAgain()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", adError.code.toString(), adError.message)
            Utils.log("onAdFailedToShowFullScreenContent❌ mRewardedAd ❌")
            loadNextAd(adlist, position)
        }
    }

    /**
     * Moves through adlist from position. With rewarded_video, interstitial and
     * rewarded_interstitial, a failure at 0 loads an interstitial at 1, and a failure at 2 stops.
     * An unknown type ends the chain, and a null list throws.
     */
    fun loadNextAd(adlist: List<String>?, position: Int) {
        // Stop when there is no next ad type after the current position
        if (position >= adlist!!.size - 1)
            return
        else {
            Utils.log("position before incc" + position)
            pos = position + 1;
            Utils.log("position after incc" + pos)
            // pos is shared, so renderVideoAgain later uses the index of the latest attempt.
            when (adlist[pos]) {
                "rewarded_video" -> {
                    createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", adlist, pos)
                }
                "interstitial" -> {
                    loadInterstitialAdForRemoveWaterMark("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }

                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd("YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
            }
        }
    }

    /**
     * Loads a rewarded interstitial. On success the button follows shouldReward and a failure to
     * show moves on through the list; on a load failure the next type is tried. The reward itself
     * comes from the EarnedRewardListener passed in the touch handler.
     */
    fun createAndLoadRewardedInterstitialAd(
        adUnitId: String,
        adList: List<String>,
        position: Int
    ) {
        this.context?.let { itx ->
            val adRequest = AdRequest.Builder().build()
            RewardedInterstitialAd.load(itx,
                adUnitId,
                adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                        super.onAdLoaded(rewardedInterstitialAd)
                        // Reads the companion flag by its full name; this is the same value as the
                        // unqualified shouldReward used elsewhere.
                        if (!CreateVideoTextFragment.shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }

                        this@CreateVideoTextFragment.rewardedInterstitialAd =
                            rewardedInterstitialAd
                        this@CreateVideoTextFragment.rewardedInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    this@CreateVideoTextFragment.rewardedInterstitialAd = null
                                    loadNextAd(adList, position)
                                }
                            }

                        Utils.log("RewardedInterstitialAd loaded success")

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("RewardedInterstitialAd failed to load  index: $position" + loadAdError.message + " code:" + loadAdError.code + " trying to load interstitial ads...")
                        AppController.instance.putAdFailureEvent(
                            "CreateVideoTextFragment",
                            "google_admob",
                            "rewarded_ad",
                            loadAdError.code.toString(),
                            loadAdError.message
                        )
                        this@CreateVideoTextFragment.rewardedInterstitialAd = null

                        loadNextAd(adList, position)
                    }
                })
        }

    }

    /**
     * Called from onResume and after AI images are saved. It clears the export flags. If a share
     * was launched it opens the preview screen with the last file; otherwise it waits for the
     * preview view and restarts playback with the current audio.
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
                // The popup request is sent on the first return only; later returns pass false.
                if (!isPopUpShown) {

                    showShareApkPopup = true
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                } else {
                    showShareApkPopup = false
                }
                Utils.log("createvideoFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")
                startPreviewScreen(tempDownloadPath)
            } else {
                if (aePreview != null)
                    // While progressDialog is showing, downloads are pending, and the asset
                    // observer starts the preview instead of this callback.
                    aePreview?.setOnViewAvailable {
                        Utils.log("setonViewAvailable")


                        if (!progressDialog.isShowing) {

                            // The first callback after returning from UpdateAudioActivity is
                            // skipped, because the audio branch of onActivityResult restarts the
                            // preview itself.
                            if (isFromActivityResult) {
                                isFromActivityResult = false
                            } else {
                                if (audioPath != null && audioPath != "") {
                                    // A saved audio file that has since been deleted falls back to
                                    // the template's own sound.
                                    if (File(audioPath!!).exists())
                                        mViewModel?.setAEAudio(audioPath)
                                    else {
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

    /**
     * Releases the preview player on every pause and marks paused; onResume rebuilds it. The share
     * progress dialog is closed too.
     */
    override fun onPause() {
        super.onPause()
        if (aePreview != null) {
            aePreview!!.release()
            paused = true
        }
        downlaodProgressBarForShare?.dismiss()

    }

    /**
     * Adds the preview layers in a fixed order and starts playback: background video, first JSON
     * drawable, a colour and mask pair, second drawable, second colour pair, then audio. It also
     * installs the progress, export, buffering and error listeners. It returns early when
     * detached, or when already playing with the watermark on.
     */
    internal fun startAEPreview() {

        if (!attached) {
            return
        }

        if (aePreview != null) {
            // With shouldReward set it rebuilds even while playing, so a playing preview does not
            // block the switch to the watermark-free variant.
            if (aePreview!!.isPlaying && !shouldReward) {
                Utils.log("isPlaying and $shouldReward")
                return
            }

        }
        if (alertDialog != null && alertDialog!!.isShowing && activity != null) {
            alertDialog!!.dismiss()
        }

        if (aeAsset?.bgVideo != null) {
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)  //add video player
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)

                e.printStackTrace()
            }
        }

        Utils.log("first layer: ${aeAsset?.bgVideo}")

        aePreview?.addSecondLayer(aeAsset?.drawable1)

        // The third layer uses the watermark-free pair when shouldReward is set and the
        // watermarked pair otherwise, each only when both of its paths are known.
        if (shouldReward) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null)
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
        } else {

            if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
                // copy of the MV colour file kept in the external cache
                val file = File(
                    requireContext().externalCacheDir,
                    File(aeAsset?.mvColorPath1!!).name
                )
                // When the colour file exists it is copied to the external cache, and that copy is
                // then written back over the original path.
                Utils.log("add third layer before : ${file.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")

                if (File(aeAsset?.mvColorPath1!!).exists()) {
                    File(aeAsset?.mvColorPath1!!).copyTo(file, overwrite = true)
                } else if (!File(aeAsset?.mvColorPath1!!).exists() && file.exists()) {

                }
                file.copyTo(File(aeAsset?.mvColorPath1!!), overwrite = true)
                Utils.log("add third layer : ${file.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")


                aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1) // add MV player 1
            }
        }

        if (isAIVideo()) {
            getAIFilter("transparent")?.let {
                if (it.aiFeatureType.equals("transparent")) {
                    applyAIBgRemove()

                }

            }
        }

        if (aeAsset?.drawable2 != null) {
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
        }
        // The second colour pair is added whenever both paths are set, whatever shouldReward is.
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
        }
        if (audioPath != null && audioPath != "") {
            if (File(audioPath!!).exists()) {
                setAudioToAEPreview(audioPath!!)
                aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
            } else Log.e(TAG, "startAEPreview: no Audio")
        } else Log.e(TAG, "startAEPreview: no Audio")
        // With max 99, the bar is full at the same percent that triggers the cache export below.
        progressBar?.max = 99
        aePreview?.aeDurationUs
        aePreview?.setPreviewLooping(true)
        mPlay?.visibility = View.GONE
        aePreview?.setOnLanSongSDKCompletedListener { dstVideoPath ->
            onCompleteForNormalVideo(dstVideoPath)

        }
        // The bar update runs only on API 24 and above, where the animated setProgress overload
        // exists.
        aePreview?.setOnLanSongSDKProgressListener { currentTimeUs, percent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // The share tap has already run the share flow, so ticks after it only stop
                // moving the bar.
                if (!shareButtonClicked)
                    progressBar?.setProgress(percent, true)
            }
            // On the first 99 percent tick, playback pauses and transitionMoveCache starts an
            // export. firstProgComp stays false until that export completes, so later 99 ticks
            // call it again, and transitionMoveCache ignores them while the export runs.
            if (percent == 99 && !firstProgComp) {

                if (aePreview != null && aePreview!!.isPlaying) {
                    aePreview?.pausePreview()

                }
                Log.d(TAG, "startAEPreview: starting preview fragment$percent")
                transitionMoveCache()
            }

        }
        // Export progress drives the saving dialog, so 42 fills the bar to 42 and shows 42%.
        aePreview?.setOnLanSongSDKExportProgressListener { currentTimeUs, percent ->
            downlaodProgressBarForShare?.percentageProgressBar?.setProgress(percent)
            downlaodProgressBarForShare?.percentageTextView?.text = "$percent%"
        }

        aePreview?.setOnLanSongSDKPreviewBufferingListener { isBuffering ->
            showBuffering(isBuffering)


        }
        // Any SDK error releases the player and closes both loaders before showing a message.
        aePreview?.setOnLanSongSDKErrorListener {
            aePreview?.release()
            hideProgressDialog()
            downlaodProgressBarForShare?.dismiss()
            showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.");

        }

        // Without a valid layout the preview is not started and the failure message is shown.
        if (aePreview != null && aePreview!!.isLayoutValid) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                Log.e(TAG, " ae preview is running.")
            } else {

                showDialog("AE preview failed to open.");
            }
        } else {
            showDialog("AE preview failed to open.");
        }

        // Tapping a playing preview pauses it and shows the play overlay. A paused preview is
        // resumed only through mPlay.
        aePreview?.setOnClickListener { 
            if (aePreview != null && aePreview?.isPlaying == true) {
                Utils.log("pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else Utils.log("else pause video")
        }

        aePreview?.setOnLanSongSDKRenderProgressListener { _, _ -> }


        // If the reward dialog is open, the new preview is paused at once so it does not play
        // behind the dialog.
        if (dialog != null) {

            if (dialog!!.isShowing) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE

            } else {
                Utils.log("reward dialog not showing.")
            }

        }

    }

    /**
     * Returns the first item of the quiz's AI detail list; a null list throws.
     */
    private fun getAIFilter(type: String): AiFeatureItems? {


        val data = videoQuizData?.aiDetailsItems
        return data!!.get(0)
    }

    /**
     * The draw pad now has the JSON's size, so the preview can start; failures are printed, not
     * rethrown.
     */
    private fun onDrawPadSizeChanged(fragment: CreateVideoTextFragment, width: Int, height: Int) {
        try {
            fragment.startAEPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the end of an export or preview run. During an export the output becomes
     * tempDownloadPath for later shares. The first completion then opens the preview screen if the
     * cache export started it, or shares the file if a share tap did. Without a running export it
     * only reports that the preview finished.
     */
    fun onCompleteForNormalVideo(dstVideo: String) {
        try {
            hideProgressDialog()
            if (aePreview!!.isExportRunning()) {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                // Once firstProgComp is set, further completions only keep the newer file path.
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
                CreateVideoUtil.showDialog(activity, "Preview completed.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the cache export unless one is already running. If startExport throws, the player is
     * cancelled, custom audio is reapplied and the preview restarts.
     */
    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning()) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {
            Log.d(TAG, "startAEPreview: export tester running")

            try {
                fromCache = true
                aePreview!!.startExport()


            } catch (e: Exception) {
                e.printStackTrace()
                aePreview!!.cancel()
                if (audioPath != null && audioPath != "") {
                    mViewModel!!.setAEAudio(audioPath)
                }
                startAEPreview()
            }
        }
    }

    /**
     * Adds drawable1 once more through addDrawableLayer, on top of the layers already set.
     */
    fun applyAIBgRemove() {
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        Utils.log(" Sixth Layer added for TransparentEffect")
    }

    private fun showBuffering(show: Boolean) {
        activity?.let { ProgressDialogUtil.showBufferingHint(it, show) }
    }

    /**
     * Shows text in a message dialog through CreateVideoUtil while an activity is attached;
     * otherwise nothing is shown.
     */
    private fun showDialog(text: String, forceDisable: Boolean = false) {
        activity?.let { CreateVideoUtil.showDialog(it, text) }
    }

    /**
     * Builds the try-again dialog that opens when no asset arrives. Try Again repeats
     * downloadAllResources; Back, or the back key, closes it and leaves the screen.
     */
    private fun initializedTryAgainDialog(text: String, forceDisable: Boolean = false) {
        alertDialog = AlertDialog.Builder(activity as Context)
            .setPositiveButton("Try Again") { dialog, id ->
                downloadAllResources()
                alertDialog?.dismiss()
            }
            .setNegativeButton("Back") { dialog, id ->
                alertDialog?.dismiss()
                requireActivity().onBackPressed()
            }
            .create()
        // Connectivity is checked once, when the dialog is built, not when it is shown later.
        alertDialog?.setMessage(if (Utils.isInternetAvailable(activity as Context)) text else "No Internet available")
        alertDialog?.setTitle("Error")
        // With the default false it is not cancelable, so only the two buttons or the key listener
        // close it.
        alertDialog?.setCancelable(forceDisable)
        alertDialog?.setOnShowListener {
            Log.d("status", "--------- setOnShowListener -----------")
        }
        alertDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d("status", "--------- Do setOnKeyListener -----------$keyCode")
                if (alertDialog?.isShowing == true) {
                    alertDialog?.dismiss()
                    requireActivity().onBackPressed()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Wraps paths as image_0, image_1 and so on, in order, so a and b become image_0 for a and
     * image_1 for b.
     */
    private fun formatImagesInAePreview(images: List<String>): List<ImagesInAePreview> {
        val list = mutableListOf<ImagesInAePreview>()
        images.forEachIndexed { index, image ->
            ImagesInAePreview().apply {
                key = "${IMAGE_KEY_PREFIX}$index"
                uri = image
                list.add(this)
            }
        }
        return list.toList()
    }

    /**
     * Pads images by repeating them from index onward until the size equals inputImagesCount. With
     * a and b and a count of 5, it appends a, b and a, giving five entries. It returns at once
     * when the size already equals the count.
     */
    private fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d("status", "images.size " + images.size + " index : " + index)
        if (videoQuizData?.inputImagesCount != null &&
            videoQuizData?.inputImagesCount == images.size
        ) return
        if (images.size <= index) return
        images.add(images[index])
        fillRequiredCount(index + 1, images)
    }

    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragment")
    }

    /**
     * Releases the preview and reloads the asset's own JSON paths with the new images. Audio is
     * reapplied first when an audio asset exists.
     */
    fun onLoadNewImagesIntoAeJson(json1Path: String?, json2Path: String?, images: List<String?>) {
        aePreview?.release()
        if (audioPath != null && audioPath != "") {
            if (aeAsset?.audioAsset != null) setAudioToAEPreview(audioPath!!)
        }
        loadNewImagesIntoAeJson(aeAsset?.json1Path, aeAsset?.json2Path ?: null, images)
    }

    /**
     * Loads the given images into the AE assets and restarts the preview.
     */
    fun onListChanged(images: List<ImagesInAePreview>) {
        if (images.isNotEmpty()) {
            val list = formatImagesInAePreviewToString(images)
            // Slots for every index are emptied first, so entries with a null uri end up blank
            // after the writes below.
            clearImagesInAeView(list.toList())
            images.forEach { image ->
                updateAEassetImage(
                    image.key,
                    image.uri,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight,
                    true
                )
            }
            aeAsset?.let {
                it.showImages(
                    context,
                    list,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }

            aePreview?.release()
            setupVideoAssets()
            aePreview?.startPreview()
        }
    }

    /**
     * Like onListChanged, but without emptying slots first and with uploadBlankImage false, so
     * entries with a null uri keep their current picture.
     */
    fun onAddLocalSavedImages(images: List<ImagesInAePreview>) {
        if (images.isNotEmpty()) {
            val list = formatImagesInAePreviewToString(images)
            images.forEach { image ->
                updateAEassetImage(
                    image.key,
                    image.uri,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight,
                    false
                )
            }
            aeAsset?.let {
                it.showImages(
                    context,
                    list,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }

            aePreview?.release()
            setupVideoAssets()
            aePreview?.startPreview()
        }
    }

    /**
     * Handles the texts and audio results. Texts are shown, saved on the disk executor, then
     * copied into the asset. Audio updates audioPath and its row, and the preview restarts even if
     * the picker was cancelled.
     */
    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        isStopForAI = false
        // Stored for performAiLogics, which compares it with the crop code.
        requestCode = req
        Log.d("status", "onActivityResult : $requestCode")
        when (requestCode) {
            TEXTS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val texts = data.getStringArrayListExtra("texts")!!
                    this@CreateVideoTextFragment.toggleChangeTextTitles(texts)
                    AppExecutors.getsInstance().diskIO().execute {
                        // updateInputTextLocally is posted only after saveVideoTitle returns, so
                        // the titles it reads include these texts.
                        mViewModel!!.saveVideoTitle(texts)
                        activity?.runOnUiThread { updateInputTextLocally() }
                    }
                }
            }
            AUDIO_REQUEST_CODE -> {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    this.audioPath = data.getStringExtra("AUDIO_PATH")
                    if (audioPath != null && audioPath != "") {
                        replaceAudConst!!.visibility = View.VISIBLE
                        var file_name: String =
                            audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                        txtCustomAudName!!.text = file_name
                    } else {
                        mViewModel!!.resetAEAudio()
                        replaceAudConst!!.visibility = View.GONE
                    }


                }
                // isFromActivityResult stops the surface callback in resetPreviewVideo from
                // starting a second preview after this one.
                if (aePreview != null)
                    startAEPreview()
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * use closes the stream even when compress throws.
     */
    private fun writeBitmap(
        file: File,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath)


    }

    /**
     * Routes taps to text editing, play and pause, audio replace or revert, try again, and the
     * share targets. Each share path shows the saving dialog and sets lastSelectedSharingPf. It
     * reuses tempDownloadPath when an export already finished, or starts one otherwise, and
     * reports the share as with or without watermark.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_text_fields -> {
                val entries = ArrayList<String>()
                if (mTexts!!.text.toString().isNotEmpty()) {
                    // The label is split on commas, so a, b gives a and a second entry that keeps
                    // its leading space.
                    val entries1 = listOf(*mTexts!!.text.toString().split(",".toRegex()).toTypedArray())
                    entries.addAll(entries1)
                }
                val intent = Intent(
                    context,
                    AddTextsActivity::class.java
                )
                intent.putExtra(
                    KEY_TEXTS_COUNT,
                    videoQuizData!!.inputTextsCount
                )
                intent.putStringArrayListExtra(
                    KEY_TEXTS,
                    entries
                )
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }
            R.id.download -> {
                activity?.let {
                    // Without write permission the request is made and the tap ends there; the
                    // user must tap again after granting.
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                        return
                    }
                    // When the memory check fails, the low-memory toast is shown and nothing
                    // starts.
                    if (CommonUtils.getAvailableInternalMemorySize()) {
                        shareButtonClicked = true
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.let { dialog ->
                            dialog.filenameTextView.text = videoQuizData?.quizTitle
                        }
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false")
                            // While fromCache is false, the export's completion reaches
                            // onCompleteForNormalVideo, which calls shareVideo.
                            aePreview!!.startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(
                                videoQuizData!!.quizId,
                                "download"
                            )
                        } else {
                            mViewModel?.sendVideoShareInfo(
                                videoQuizData!!.quizId, "download"
                            )
                        }
                    } else
                        Toast.makeText(
                            it,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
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
                downlaodProgressBarForShare?.msgTextView?.text =
                    resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(
                        videoQuizData!!.quizId, "others"
                    )
                } else {
                    mViewModel?.sendVideoShareInfo(
                        videoQuizData!!.quizId, "others"
                    )
                }
            }
            R.id.facebook -> {
                shareButtonClicked = true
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "facebook"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId,  "facebook"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.facebook_not_found)
                    showToast(facebookNotfoundText)
                }
            }

            // App targets are checked with isPackageInstalled first; when the app is missing, only
            // a toast is shown.
            R.id.instagram -> {
                shareButtonClicked = true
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,  "instagram"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId,  "instagram"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.instagram_not_found)
                    showToast(facebookNotfoundText)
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
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "sharechat"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "sharechat"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.sharechat_not_found)
                    showToast(facebookNotfoundText)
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
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "helo"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "helo"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.helo_not_found)
                    showToast(facebookNotfoundText)
                }
            }
            R.id.whatsapp -> {
                shareButtonClicked = true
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "whatsapp"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "whatsapp"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.whatsapp_not_found)
                    showToast(facebookNotfoundText)
                }
            }
            // Pauses a playing preview and shows the overlay; otherwise it hides the overlay and
            // resumes. aePreview must be set, or the resume throws.
            R.id.play -> {   // play button
                Utils.log("resume play R.id.play")
                if (aePreview != null) {
                    if (aePreview!!.isPlaying) {
                        aePreview?.pausePreview()
                        if (mPlay == null) return
                        mPlay!!.visibility = View.VISIBLE
                        return
                    }
                }
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }
            R.id.custom_audio_textview -> {   //update audio
                // The player is released before leaving, and isFromActivityResult keeps the resume
                // path from restarting it before the result branch does.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                isFromActivityResult = true
                val intent = Intent(context, UpdateAudioActivity::class.java)
                intent.putExtra("duration", videoQuizData!!.duration)
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }
            R.id.txtCustomAudRevert -> {  // revert to the original audio
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.text = "Original Sound"
                // An empty string, not null, marks the original sound; every audio check treats
                // the two the same.
                audioPath = ""
                if (aePreview != null)
                    startAEPreview()
            }
            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    // Plain retries are allowed up to interstitialOffset; the next tap shows the
                    // interstitial and resets the count. With an offset of 2, taps 1 and 2 retry
                    // and tap 3 shows the ad.
                    if (quizTryCount < AppConstants().interstitialOffset) {  // interstitial offset
                        quizTryCount++
                        downloadColorFile()
                    } else {  // show the interstitial ad
                        quizTryCount = 0
                        if (mInterstitialAd != null) {
                            mInterstitialAd?.show(requireActivity())
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                } else downloadColorFile()
            }
        }
    }

    /**
     * Puts the held native ad into the saving dialog's frame, replacing any earlier one, or hides
     * the frame when no ad is held. It throws if the saving dialog was never built.
     */
    private fun checkAndDisplayProgressAd() {
        if (nativeAdForProgressBar!=null){
            val downlaodProgressBar = downlaodProgressBarForShare!!.findViewById<FrameLayout>(R.id.native_saving_ad_framelayout)
            val nativeAdView = layoutInflater.inflate(R.layout.saving_native_ad,null) as NativeAdView
            populateNativeAdView(nativeAdForProgressBar!!,nativeAdView)
            downlaodProgressBar.removeAllViews()
            downlaodProgressBar.addView(nativeAdView)
        }
        else
        {
            val downlaodProgressBar = downlaodProgressBarForShare!!.findViewById<FrameLayout>(R.id.native_saving_ad_framelayout)
            downlaodProgressBar.visibility = View.GONE
        }
    }

    /**
     * Sets the edit button's label from the input count. An empty list with a count of 1 uses the
     * single-field text; other empty cases format the update text with the count. A non-empty list
     * uses the replace text. The list is then shown in mTexts.
     */
    private fun toggleChangeTextTitles(latEditTextList: ArrayList<String>) {
        mAddTextFields!!.visibility = View.VISIBLE

        if(latEditTextList.isEmpty()){
            if(videoQuizData!!.inputTextsCount==1){
                mAddTextFields!!.text =  resources.getString(R.string.update_one_text_field)
            }
            else{
                val updateTextFormat = resources.getString(R.string.update_text_fields)
                val lineNo = videoQuizData!!.inputTextsCount
                val updateText = String.format(updateTextFormat, lineNo)
                mAddTextFields!!.text = updateText
            }
            showTextInputs(latEditTextList)
        }else{
            val updateTextFormat = resources.getString(R.string.replace_text_fields)
            val lineNo = videoQuizData!!.inputTextsCount
            val updateText = String.format(updateTextFormat, lineNo)
            mAddTextFields!!.text = updateText
            showTextInputs(latEditTextList)
        }


    }

    /**
     * Repeats the share for lastSelectedSharingPf. It checks again that the app is installed, or
     * that permission and memory are available, then reuses or exports the video. Unlike the
     * onClick paths, it neither reports analytics nor sets shareButtonClicked.
     */
    fun checkButtonClickAndVerify() {
        if(lastSelectedSharingPf!=null) {

            when (lastSelectedSharingPf) {
                "com.whatsapp" -> {
                    if(isPackageInstalled("com.whatsapp")){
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
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.whatsapp_not_found))
                    }
                }
                "in.mohalla.sharechat" -> {
                    if(isPackageInstalled("in.mohalla.sharechat")){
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
                        lastSelectedSharingPf  = "in.mohalla.sharechat"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.sharechat_not_found))
                    }
                }
                "com.instagram.android" -> {
                    if(isPackageInstalled("com.instagram.android")){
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
                        lastSelectedSharingPf  = "com.instagram.android"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.instagram_not_found))
                    }
                }
                "facebook" -> {
                    if(ShareDialog.canShow(ShareVideoContent::class.java)){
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
                        lastSelectedSharingPf  = "facebook"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.facebook_not_found))
                    }
                }
                "download" -> {
                    val activity: FragmentActivity? = activity
                    activity?.let {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {


                            // Still without permission, it asks again and stops there.
                            checkPermissions()


                        } else {
                            if (CommonUtils.getAvailableInternalMemorySize()){
                                downlaodProgressBarForShare?.show()
                                checkAndDisplayProgressAd()
                                Utils.updateSharesInDb(rateAppDao)
                                downlaodProgressBarForShare?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                                lastSelectedSharingPf = "download"
                                if (tempDownload) {
                                    Utils.log("tempDownload true")
                                    shareVideo(tempDownloadPath)

                                } else {
                                    Utils.log("tempDownload false")
                                    aePreview!!.startExport()
                                }
                            }
                            else{
                                Toast.makeText(activity, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                }
                "app.buzz.share" -> {
                    if(isPackageInstalled("app.buzz.share")){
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
                        lastSelectedSharingPf  = "app.buzz.share"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.helo_not_found))
                    }

                }

            }
        }else{
            // A null target replays the system chooser share.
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
                aePreview!!.startExport()
            }

        }
    }

    /**
     * Joins at most inputTextsCount texts with a comma and space, so a, b and c with a count of 2
     * show a, b. loadAEJson and the edit button split this label again, so the separator matters.
     */
    private fun showTextInputs(texts: List<String>) {
        val textInputBuilder = StringBuilder()

        for (i in texts.indices) {
            if (i >= videoQuizData!!.inputTextsCount) {
                break
            }
            if (i == 0)
                textInputBuilder.append(texts[i])
            else
                textInputBuilder.append(", ${texts[i]}")
        }
        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = "$textInputBuilder"
    }

    /**
     * Writes each non-empty path under image_ plus its list index. Empty entries leave gaps
     * instead of shifting the later images.
     */
    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                if (!images[i].equals(null) && images[i] != "") {
                    Utils.log("SHOWiMAGESINaEVIEW")
                    updateAEassetImage(
                        "$IMAGE_KEY_PREFIX$i",
                        images[i],
                        videoQuizData!!.videoWidth,
                        videoQuizData!!.videoHeight,
                        false
                    )
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    /**
     * Empties image_0 up to image_ plus the last index; the entries' values are not read.
     */
    private fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {
                clearAEassetImage(
                    "$IMAGE_KEY_PREFIX$i",
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    /**
     * 0 when there is no quiz.
     */
    private fun getNoOfImagesRequired(): Int =
        if (videoQuizData == null) 0 else videoQuizData!!.inputImagesCount

    private fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog!!.dismiss()
    }

    /**
     * Releases the preview and the ads tied to this view, then sets attached to false so late
     * download and preview callbacks return early. The held full-screen ads are dropped here, and
     * the interstitials in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The asset observers are tied to viewLifecycleOwner.
        mViewModel?.getmAeAsset()?.removeObservers(viewLifecycleOwner)
        val imagesListEmpty = mViewModel?.selectedImages.isNullOrEmpty()
        if (!imagesListEmpty) {
            Log.d("status", " onDestroyView OnCreateFragment")
        }

        if (aePreview != null)
            aePreview!!.release()

        if (this.unifiedNativeAdTop != null) {
            this.unifiedNativeAdTop!!.destroy()
        }

        if (this.mAdViewTopLargeBanner != null) {
            this.mAdViewTopLargeBanner!!.destroy()
        }

        if (this.mAdViewBottomMediumRect != null)
            this.mAdViewBottomMediumRect!!.destroy()


        if (this.mAdViewTopMediumRect != null) {
            this.mAdViewTopMediumRect!!.destroy()
        }
        if (errorAlertDialog != null) {
            errorAlertDialog = null
        }

        rewardedInterstitialAd = null
        mRewardedAd = null
        attached = false

    }

    /**
     * Returns the path of a copy of the video with the audio replaced. The shareVideo paths fall
     * back to the original video when it returns null.
     */
    private fun replaceAudio(videoPath: String, audioPath: String): String? =
        AudioEditor().executeVideoReplaceAudio(videoPath, audioPath)

    /**
     * Hands an exported file to the target in lastSelectedSharingPf. Facebook goes through
     * ShareDialog with a FileProvider URI. Download saves the file on the disk executor, then
     * opens the preview screen. Any other target goes to the intent-based overload. fromOther
     * makes the next resume open the preview screen.
     */
    private fun shareVideo(videoPath: String) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            if (lastSelectedSharingPf != null && lastSelectedSharingPf == "facebook") {
                val finalPath: String?
                var mvideoUri: Uri
                if (audioPath != null && audioPath != "") {
                    showShareProgressDialog()
                    finalPath = replaceAudio(videoPath, audioPath!!)
                    if (finalPath != null) {
                        mvideoUri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider",
                            File(finalPath)
                        )
                        // The mixed file replaces tempDownloadPath, so later shares reuse it
                        // without mixing again.
                        tempDownloadPath = finalPath
                    } else {
                        mvideoUri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider",
                            File(videoPath)
                        )
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(mvideoUri)
                } else {
                    tempDownloadPath = videoPath
                    mvideoUri = FileProvider.getUriForFile(
                        fragmentActivity,
                        "app.com.brochill.fileprovider",
                        File(videoPath)
                    )
                    fromOther = true
                    setupFacebookShareIntent(mvideoUri)
                }
            } else if (lastSelectedSharingPf != null && lastSelectedSharingPf == "download") {
                // Save on a disk thread, then report back on the UI thread.
                val handler = AppExecutors.getsInstance().diskIO()
                handler.execute {
                    try {
                        Utils.log("from download...")
                        try {
                            // After a NullPointerException here the progress dialog is closed, a
                            // toast is shown, and the rest of this task is skipped.
                            videoPathAfterSave = if (audioPath.isNullOrEmpty()) {
                                QuizResultDownloadUtils.saveVideoQuizResult(
                                    context, videoPath
                                )
                            } else {
                                QuizResultDownloadUtils.saveVideoQuizResult(
                                    context,
                                    replaceAudio(videoPath, audioPath!!)
                                )
                            }
                            Utils.log("from download...success")
                        } catch (e: NullPointerException) {
                            fragmentActivity.runOnUiThread {
                                downlaodProgressBarForShare?.dismiss()
                                if (context != null && isVisible) {
                                    Utils.showShortToast(
                                        requireContext(),
                                        "Unable to download file, please try again."
                                    )
                                }
                            }
                            return@execute
                        }

                        // Back on the UI thread the user is told the file was saved, the export
                        // player is cancelled and firstProgComp is set. startPreviewScreen gets
                        // the unmixed export path and mixes custom audio in itself.
                        fragmentActivity.runOnUiThread {
                            if (downlaodProgressBarForShare != null) {
                                downlaodProgressBarForShare!!.dismiss()
                            }
                            Utils.log("videoPathAfterSave:$videoPathAfterSave")
                            showDownloadNotification(videoPathAfterSave)
                            Toast.makeText(
                                fragmentActivity,
                                "File downloaded!",
                                Toast.LENGTH_LONG
                            ).show()

                            try {
                                aePreview!!.cancel()
                                if (audioPath != null && audioPath != "")
                                    mViewModel!!.setAEAudio(audioPath)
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
                    } catch (e: IOException) {
                        // An IOException from the save reports an error and restarts the preview.
                        // The NullPointerException case above only closes the dialog.
                        e.printStackTrace()
                        fragmentActivity.runOnUiThread {
                            hideShareProgressDialog()
                            Utils.log("EXCEPTION: ${e.message}")
                            Toast.makeText(
                                fragmentActivity,
                                "Error while downloading file, try again!",
                                Toast.LENGTH_LONG
                            ).show()

                            try {
                                aePreview!!.cancel()
                                if (audioPath != null && audioPath != "")
                                    mViewModel!!.setAEAudio(audioPath)
                                startAEPreview()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                fromOther = true
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

    /**
     * Shows the Facebook share dialog in automatic mode with the local video URI.
     */
    private fun setupFacebookShareIntent(videoUri: Uri) {
        val vidContent = ShareVideo.Builder().setLocalUrl(videoUri).build()
        val content = ShareVideoContent.Builder().setVideo(vidContent).build()
        val shareDialog = ShareDialog(this)
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    private fun shareVideo(videoPath: String, appPackage: String?) {
        if (activity != null) {
            val finalPath: String?
            var mvideoUri: Uri
            if (audioPath != null && audioPath != "") {
                showShareProgressDialog()
                finalPath = replaceAudio(videoPath, audioPath!!)
                if (finalPath != null) {
                    mvideoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "app.com.brochill.fileprovider",
                        File(finalPath)
                    )
                    tempDownloadPath = finalPath
                } else {
                    mvideoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "app.com.brochill.fileprovider",
                        File(videoPath)
                    )
                    tempDownloadPath = videoPath
                }
            } else {
                mvideoUri = FileProvider.getUriForFile(
                    requireActivity(),
                    "app.com.brochill.fileprovider",
                    File(videoPath)
                )
            }
            hideShareProgressDialog()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            if (appPackage != null)
                intent.setPackage(appPackage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, mvideoUri)
            startActivity(intent)
        }
    }

    private fun showShareProgressDialog() {
        if (progressBarForShare != null && progressBarForShare != null) {
            progressBarForShare!!.show()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.show()
        }
    }

    private fun hideShareProgressDialog() {
        if (progressBarForShare != null && progressBarForShare != null) {
            progressBarForShare!!.hide()
        }

        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.hide()
        }
    }

    /**
     * True when the package manager knows targetPackage. On API 30 and above the result also
     * depends on the app's package visibility declarations.
     */
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = requireActivity().packageManager
        return try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log(
                "exception: ${
                    e.message
                }"
            )
            false
        }
    }

    /**
     * Cancels the view model's downloads and drops the interstitials; the view model itself
     * belongs to the activity and survives.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.cancelAllDownload()
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : ${mViewModel?.selectedImages?.size}")
    }

    private fun showToast(message: String) {
        if (activity != null)
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Binds the native ad to the saving dialog's ad view. Each optional asset is shown when the ad
     * supplies it and hidden otherwise. While paused, the ad is destroyed instead of bound.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        activity?.let {
            if (paused) {
                nativeAd.destroy()
                return
            }
            val mediaView = adView.findViewById<MediaView>(app.com.brochill.R.id.ad_media)
            adView.mediaView = mediaView
            adView.headlineView = adView.findViewById(app.com.brochill.R.id.ad_headline)
            adView.bodyView = adView.findViewById(app.com.brochill.R.id.ad_body)
            adView.callToActionView = adView.findViewById(app.com.brochill.R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(app.com.brochill.R.id.ad_icon)
            adView.priceView = adView.findViewById(app.com.brochill.R.id.ad_price)
            adView.starRatingView = adView.findViewById(app.com.brochill.R.id.ad_stars)
            adView.storeView = adView.findViewById(app.com.brochill.R.id.ad_store)
            adView.advertiserView = adView.findViewById(app.com.brochill.R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            nativeAd.mediaContent?.let { content -> mediaView?.setMediaContent(content) }

            // Optional assets are checked before being displayed.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }

            val mediaContent = nativeAd.mediaContent
            val videoController = mediaContent!!.videoController

            // Apps can check the VideoController's hasVideoContent property to determine if
            // the NativeAd has a video asset.

            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                })
            }
            mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewRemoved(parent: View?, child: View?) {
                }

                override fun onChildViewAdded(parent: View?, child: View?) {
                }
            })

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Only a permanent denial opens the app settings dialog; a plain denial does nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    // permission check
    private fun checkPermissions()  {
        // Asks for read and write storage through EasyPermissions with RC_GALLERY. The stored
        // message is used unless it is empty or missing, in which case a built-in text is shown.
        val perms = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val activity = activity
        activity?.let {
            if (EasyPermissions.hasPermissions(it, *perms)) {

                isPermissionsGranted = true
            } else {
                var permMessage = AppPreferences.getInstance().getString("storage_perm_message")
                if (permMessage.equals("", true) || permMessage == null) {
                    permMessage = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                }
                EasyPermissions.requestPermissions(
                    this, permMessage,
                    RC_GALLERY, *perms
                )
            }
        }
    }

    /**
     * Posts an auto-cancelling notification, titled with the quiz, that opens the saved video in a
     * viewer. The notification id is fixed, so each download replaces the previous notification.
     */
    private fun showDownloadNotification(mLocalPath: String?) {
        try {
            createNotificationChannel()
            activity?.let {
                notificationManager = it.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager

                // A null path throws here. Like the null quiz title below, that ends in
                // the catch block and no notification is posted.
                val uri = FileProvider.getUriForFile(it, "app.com.brochill.fileprovider", File(mLocalPath!!))
                val videoPlayIntent = Intent(Intent.ACTION_VIEW)
                videoPlayIntent.setDataAndType(uri, "video/*")
                videoPlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // FLAG_IMMUTABLE is added from API 23, the level where it exists.
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
                val contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    videoPlayIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )

                val builder = NotificationCompat.Builder(it, BroChillVid)
                    .setSmallIcon(app.com.brochill.R.drawable.brochill_icon)
                    .setContentTitle(videoQuizData!!.quizTitle)
                    .setContentText("Video Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                val notificationManagerCompat =
                    NotificationManagerCompat.from(it)

                notificationManagerCompat.notify(1, builder.build())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Notification $e")
        }

    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because  the NotificationChannel class is new
        // and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BroChill Download"
            val description = "Video download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel(BroChillVid, name, importance)
            channel.description = description
            channel.enableLights(true)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.createNotificationChannel(channel)

        }
    }

    /**
     * Coming from a notification, it starts Dashboard in a fresh task before finishing, so the
     * user lands there. Otherwise it only finishes the activity.
     */
    private fun backImageClk() {
        activity?.let {
            if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals("notifications", true)) {
                val intent = Intent(context, Dashboard::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val builder = TaskStackBuilder.create(it)
                builder.addNextIntentWithParentStack(intent)
                builder.startActivities()
                it.finish()
            } else {
                it.finish()
            }
        }
    }

    /**
     * Opens PreviewVideoActivity with the quiz, the path to play, and the popup and reward flags.
     * It turns off the rewarded ad there when the quiz has no watermark-free video, a reward was
     * just earned, or a share tap led here. Custom audio is mixed into the path first.
     */
    private fun startPreviewScreen(vidPath: String) {
        var newPath = vidPath
        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview) {
            PreviewVideoActivity.isRewardedAdShow = false
            Log.e("asdfasdf", "inside if ${PreviewVideoActivity.isRewardedAdShow}")
        }
        Log.d(
            "status",
            "shouldShowRemoveWmBt : $shouldShowRemoveWmBt " +
                    ",noWaterMarkVideoExist : ${videoQuizData?.noWaterMarkVideoExist}," +
                    "isRewardFromPreview : $isRewardFromPreview"
        )
        if (aePreview!!.isPlaying) aePreview!!.release()
        if (audioPath != null && audioPath != "") {
            newPath = replaceAudio(newPath, audioPath!!)!!
        }

        if (shareButtonClicked) {
            shareButtonClicked = false
            PreviewVideoActivity.isRewardedAdShow = false
            Log.e("asdfasdf", "inside share button if ${PreviewVideoActivity.isRewardedAdShow}")
        }
        Log.e("asdfasdf", "should reward ${PreviewVideoActivity.isRewardedAdShow}")
        val intent = Intent(activity, PreviewVideoActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("videoQuizData", videoQuizData)
        bundle.putString("quizId", videoQuizData!!.quizId)
        bundle.putParcelable("studioDetail", studioDetail)
        bundle.putString("isFromNotification", isFromNotification)
        bundle.putString("newPath", newPath)
        bundle.putBoolean("showShareApkPopup", showShareApkPopup)
        bundle.putBoolean("isPopUpShown", isPopUpShown)
        bundle.putString("audioPath", audioPath)
        bundle.putBoolean("shouldReward", shouldReward)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Reads the remove_watermark remote config JSON into remoteConfig; the catch branch repeats
     * the same parse.
     */
    private fun getRemoveWatermarkRemoteConfig() {
        try {
            val gson = Gson()
            val json: String? =
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            remoteConfig = gson.fromJson(
                json,
                object : TypeToken<WatermarkRC>() {}.type
            )
            Utils.log("remote config profile info success.")
        } catch (e: JSONException) {
            Utils.log("remote config profile info error.")
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark"),
                object : TypeToken<WatermarkRC>() {}.type
            )
        }
    }

    /**
     * The same share flow as onClick, chosen by a tag compared against string resources; one call
     * runs at most one block when the tags differ. Package names also come from string resources.
     */
    fun shareButtonClickEvent(shareType: String) {

        if (shareType == getString(R.string.whatsapp_tag)) {
            if (isPackageInstalled(getString(R.string.whatsapp_package))) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                lastSelectedSharingPf = getString(R.string.whatsapp_package)
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    aePreview!!.startExport()
                }

                if(shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.whatsapp_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.whatsapp_tag))
                }
            } else {
                showToast(resources.getString(R.string.whatsapp_not_found))
            }
        }

        if (shareType == getString(R.string.facebook_tag)) {

            if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = getString(R.string.facebook_tag)
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    aePreview!!.startExport()
                }
                if(shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.facebook_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.facebook_tag))
                }
            } else {
                showToast(resources.getString(R.string.facebook_not_found))
            }
        }

        if (shareType == getString(R.string.instagram_tag)) {
            if (isPackageInstalled(getString(R.string.instagram_package))) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                lastSelectedSharingPf = getString(R.string.instagram_package)
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    aePreview!!.startExport()
                }
                if(shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.instagram_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.instagram_tag))
                }
            } else {
                showToast(resources.getString(R.string.instagram_not_found))
            }
        }

        // Unlike the app targets in this method, the generic share also counts the share in the
        // rate-app table.
        if (shareType == getString(R.string.share_tag)){
            shareButtonClicked = true
            Utils.updateSharesInDb(rateAppDao)
            downlaodProgressBarForShare?.show()
            checkAndDisplayProgressAd()
            downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
            downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
            lastSelectedSharingPf = null
            if (tempDownload){
                shareVideo(tempDownloadPath)
            }else{
                aePreview!!.startExport()
            }
            if(shouldReward) {
                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
            } else {
                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
            }


        }

        if (shareType == getString(R.string.download_tag)){
            activity?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermissions()
                } else {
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
                        lastSelectedSharingPf = getString(R.string.download_tag)
                        if (tempDownload){
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        }else{
                            Utils.log("tempDownload false")
                            aePreview!!.startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(
                                videoQuizData!!.quizId,
                                getString(R.string.download_tag)
                            )
                        } else {
                            mViewModel?.sendVideoShareInfo(
                                videoQuizData!!.quizId,
                                getString(R.string.download_tag)
                            )
                        }
                    } else {
                        Toast.makeText(it, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun isAIVideo(): Boolean {
        return false
    }

    private fun setupToolbar(toolbarTitle: String, mView: View) {

    }

    class copyImages : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

    }

    fun applyMultipleImages(images: List<String>) {

    }

    fun resetImage(fileUri: String) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    /**
     * State shared by every instance. shouldReward starts true and switches the whole fragment to
     * the watermark-free variant. isRewardFromPreview carries a reward earned on the preview
     * screen into the next onResume.
     */
    companion object {
        var isRewardFromPreview = false

        var videoQuizData: Data? = null

        var shouldReward = true

        /**
         * Builds the fragment with every argument that onCreate reads. The string put under
         * video_data is replaced by the parcelable put under the same key.
         */
        fun newInstance(mVideoId: String?, videoQuizData: Data?, studioDetail: StudioInfo, isFromNotification: String?, inputImagesCount: Int?, inputTextsCount: Int?, inputTextData: ArrayList<FontDetails>): CreateVideoTextFragment {
            val fragment = CreateVideoTextFragment()
            val args = Bundle()
            args.putString("mVideoId", mVideoId)
            args.putString("video_data", mVideoId)
            args.putParcelable("video_data", videoQuizData)
            args.putParcelable("studio_details", studioDetail)
            args.putString("is_from_notification", isFromNotification)
            // Counts are put only when given; onCreate then reads 0 for a missing one.
            if (inputImagesCount != null) {
                args.putInt("inputImagesCount", inputImagesCount)
            }
            if (inputTextsCount != null) {
                args.putInt("inputTextsCount", inputTextsCount)
            }
            args.putParcelableArrayList("inputTextData", inputTextData)
            fragment.arguments = args
            return fragment
        }
    }
}
