package app.com.brochill.create_video

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var aeAsset: AEAsset? = null
    private var audioPath: String? = null
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var errorAlertDialog: AlertDialog? = null
    var firstProgComp: Boolean = false
    var fromCache: Boolean = false
    var fromOther: Boolean = false
    private var inputImagesCount: Int? = null
    private var inputTextData: ArrayList<FontDetails>? = null
    private var inputTextsCount: Int? = null
    private var isAddedFile: Boolean = false
    private var isFromActivityResult: Boolean = false
    var isFromMultiSelections: Boolean = false
    private var isFromNotification: String? = null
    private var isLoaded: Boolean = false
    private var isPermissionsGranted: Boolean = false
    var isPopUpShown: Boolean = false
    private var isStopForAI: Boolean = false
    private var lastSelectedSharingPf: String? = null
    private var mAddTextFields: TextView? = null
    private var mCallback: OnTryAgainListener? = null
    private var mRootView: View? = null
    private var mTexts: TextView? = null
    private var mVideoId: String? = null
    var mViewModel: CreateVideoViewModel? = null
    private var nativeAdForProgressBar: NativeAd? = null
    private var notificationManager: NotificationManager? = null
    private var paused: Boolean = false
    private var pos: Int = 0
    private var progressBar: ProgressBar? = null
    private var progressBarForShare: SavingDialog? = null
    lateinit var progressDialog1: androidx.appcompat.app.AlertDialog
    private var quizTryCount: Int = 0
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var remoteConfig: WatermarkRC? = null
    private var remoteConfigByLang: WatermarkRcItem? = null
    private var removeImagebyLang: RemoveImagePojo? = null
    private var removeWmarkBtn: TextView? = null
    private var requestCode: Int = 0
    var scaleDownAnim: Animation? = null
    var scaleUpAnim: Animation? = null
    private var shareApkCount: Int = 0
    var shareButtonClicked: Boolean = false
    var showShareApkPopup: Boolean = false
    var tempDownload: Boolean = false
    var instanceQuizData: Data? = null
    var fileUri: String = ""
    var aiFileUri: String = ""
    private var removeSuccessfully: Boolean = true
    /**
     * Request codes must stay distinct so results can be told apart.
     */
    private val AUDIO_REQUEST_CODE = 1002
    val CROP_IMAGE_REQUEST_CODE = 110
    val PICK_IMAGE_REQUEST_CODE = 111
    val PICK_MULTIPLE_IMAGES = 112
    val TEXTS_REQUEST_CODE = 1001
    val KEY_TEXTS = "texts"
    private val TAG = "CreateVideoTextFragment"
    val ARG_QUIZ_DETAILS = "quiz_data"
    val IMAGE_KEY_PREFIX = "image_"
    val KEY_TEXTS_COUNT = "texts_count"
    var REQUEST_CODE = 10
    val CHAR_LIMIT = "char_limit"
    /**
     * Default text length limit, used until one is supplied under CHAR_LIMIT.
     */
    var charLimit = 20
    var adlist = ArrayList<String>()
    private var colorFiles = ArrayList<VideoUrl>()
    private var colorFiles2 = ArrayList<NoWaterMarkVideoUrl>()
    private val RC_GALLERY = 1222
    var tempDownloadPath: String? = ""
    var videoPathAfterSave: String = ""
    private val BroChillVid = "brochill_vid_channel"
    private var isFirstTime = true
    private var imageList = ArrayList<String>()
    private var urlList = ArrayList<String>()

    private var rateAppDao: RateAppDao? = null
    lateinit var mContext: Context


    private var topCustomAdModel: CustomAdModel? = null
    private var bottomCustomAdModel: CustomAdModel? = null


    private var mAdViewBottomMediumRect: com.google.android.gms.ads.AdView? = null

    private var unifiedNativeAdTop: NativeAd? = null
    private var mAdViewTopLargeBanner: com.google.android.gms.ads.AdView? = null
    private var mAdViewTopMediumRect: com.google.android.gms.ads.AdView? = null

    private var mRewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var interstitialAdFAN: InterstitialAd? = null
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    private var shouldShowRemoveWmBt: Boolean = false
    lateinit var mPlay: ImageButton



    private var txtCustomAudName: TextView? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var replaceAudioTextView: TextView? = null
    private var txtCustomAudRevert: android.widget.Button? = null
    private var studioDetail: StudioInfo? = null

    var aePreview: AECompositionView? = null
   private var sharelayout: LinearLayout? = null

    /**
     * Rewrites the deleted image's slot, then releases and restarts the preview so the composition
     * is rebuilt with the new asset.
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
     * Clears every shown image and rebuilds the preview; instanceQuizData must already carry the
     * video width and height.
     */
    fun onClearImagesTextView(images: List<ImagesInAePreview>) {
        // One entry per image, so positions in this list line up with the images' order.
        val uri = formatImagesInAePreviewToString(images)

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

        // Receives the full list, including "null" markers, so each image keeps its slot.
        aeAsset?.showImages(context, uri, instanceQuizData!!.videoWidth!!, instanceQuizData!!.videoHeight!!)

        // The old preview is released before the assets are set up again and the preview
        // restarted.
        aePreview?.release()
        setupVideoAssets()
        aePreview?.startPreview()

    }

    // Images without a uri are marked with the string "null"
    private fun formatImagesInAePreviewToString(aeImagesIntoAePreview: List<ImagesInAePreview>): List<String> {
        val uri = ArrayList<String>()
        for (a in aeImagesIntoAePreview) {
            if (a.uri.isNullOrEmpty()) uri.add("null")
            else uri.add(a.uri!!)
        }
        return uri.toList()
    }
    var dialog:Dialog ? = null

    private var   alertDialog: AlertDialog? = null

    /**
     * Shared by every instance of this fragment and kept when a fragment is recreated.
     */
    companion object {
        private var isRewardFromPreview = false
        private var videoQuizData: Data? = null
        private var shouldReward = true
    }

    /**
     * Loads both JSON files asynchronously; only the first composition returned becomes drawable1.
     */
    fun loadNewImagesIntoAeJson(
        json1Path: String?,
        json2Path: String?,
        images: List<String>
    ) {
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
                // Texts are reapplied after the images so the new composition shows both.
                updateInputTextLocally()
                aeAsset?.replaceJsonAsset()
                if (aeAsset?.drawable1 != null) {
                    // The draw pad is sized to the JSON's own dimensions, and the preview starts
                    // only once sizing completes; failures there are logged, not thrown.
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

    private var attached = true
    /**
     * Dropping the callback keeps this fragment from calling into an activity it no longer belongs
     * to.
     */
    override fun onDetach() {
        super.onDetach()
        mCallback = null
        Utils.log("onDetach")
        // Only observers owned by this fragment are removed; observers from other owners stay on
        // the shared live events.
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)

        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
    }

    /**
     * Builds a separate fragment; the data goes in the arguments bundle so the framework restores
     * it when the fragment is recreated.
     */
    fun newInstance(quizData: Data?): CreateVideoTextFragment {

        val args: Bundle = Bundle()
        args.putParcelable(ARG_QUIZ_DETAILS, quizData)
        val fragment: CreateVideoTextFragment = CreateVideoTextFragment()
        fragment.arguments = args
        return fragment
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Remote config is read again on every attach.
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()

        // The host must implement OnTryAgainListener, otherwise attaching fails with a
        // RuntimeException.
        if (context !is OnTryAgainListener) {
            throw RuntimeException(context.toString() + " must implement " + TAG)
        } else {
            try {
                this.mContext = context
                // The listener is taken from the activity, not from the context checked above; a
                // failed cast is only logged and leaves mCallback null.
                this.mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
            }
        }

    }

}
