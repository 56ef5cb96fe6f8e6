package app.com.brochill.ui.fragments.createvideo

import android.app.NotificationManager
import android.view.Choreographer
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.com.brochill.create_video.AEAsset
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import java.io.Closeable
import java.io.File
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Being a ViewModel, its fields outlive configuration changes of the owning screen, so state held
 * here survives a rotation and is dropped only when the owner is finished.
 */
class CreateVideoNewViewModel : ViewModel() {

    companion object {
        const val ENGLISH = "english"
        /**
         * If this is passed to FileProvider.getUriForFile, it must match the provider authority
         * declared in the manifest exactly, or the call throws IllegalArgumentException.
         */
        const val authority = "app.com.brochill.fileprovider"
    }

    val videoData = Data()
    private var crashCount = 0
    var filterCompletedWithoutFailing = false
    var timeRemain = false
    var filesDownloadingCount = 0
    lateinit var repo : CreateVideoAnnotationShareRepo
    private var latestExportPercent = 0
    var textAvailable = false
    var customAudioFile:File? = null
    var inputSurface: Surface? = null
    var mFolder:File? = null
    var aeAsset: AEAsset? = null

    private var inputSurfaceUpdateCallback:  Choreographer.FrameCallback? =null
    private var latestTopAdInVisible = false
    private var networkConnection = false
    private var textInputVideoData: List<FontDetails>?=null
    /**
     * getInstance returns the Choreographer of the calling thread and throws if that thread has no
     * Looper, so this ViewModel must be constructed on a Looper thread such as the main thread.
     */
    val choreographer: Choreographer = Choreographer.getInstance()
    var rendererStatusJob:  Job? = null
    val closeOnDestroy = mutableListOf<Closeable>()
    private var notificationManager:NotificationManager?=null
    var fileDownloadingPaths:List<String>?=null
    private var listOfPersonalizedImages: List<ImageUrl>?=null
    private var latestFilteredUri: String? = null
    private var latestFilterAppliedUri: String? = null
    var isSnapFirstTime = false
    val userImageCount : Int =0
    var imagesTextModel: ChangeImageTextModel?=null
    private var textTextModel: ChangeTextTextmodel?=null
    private val filedOfView : Float=0f
    private val lang : String = ""

    private var forcePause = false
    private val isEnglish = false
    private var repeat = false
    private var timerCompleted= false
    private var timerPercent = 0
    private var topAdHeight = 0

    val imagesCropDimension = mutableListOf<ImageDimensions>()
    var latestMatisseData : MatisseData? = null
    var latestShatreIntent : ShareIntentData? = null
    /**
     * None of these LiveData holders gets an initial value, so their value reads null until the
     * first post or set, and observers only ever receive the latest value.
     */
    private val waterMarkStatusLiveData = MutableLiveData<UserVideoType>()
    private val downloadAssetsStateLiveData = MutableLiveData<List<String>>()
    private val checkPermissionLiveData = MutableLiveData<Boolean>()
    private val recursive = MutableLiveData<String>()

    private val aeAssetLiveData = MutableLiveData<AEAsset>()
    private val createVideoImageAdapterLiveData = MutableLiveData<List<CreateVideoImageHolder>>()
    private val lansongLayerLiveData = MutableLiveData<AeAssetData>()
    private val createVideoAdapterItemMoved = MutableLiveData<ReOrder>()
    private val pickImageFromMatisseLiveData = MutableLiveData<MatisseData>()
    private val cropImageLiveData = MutableLiveData<ImageCropData>()
    private val lansongPreviewState = MutableLiveData<PlayerAction>()
    private val imagesForAeBeforeSnap = MutableLiveData<ImagesAndSnapData>()
    private val imageAeAssetLiveDataAfterSnap = MutableLiveData<AEAsset>()
    private val audioAssetLiveData = MutableLiveData<CustomAudioData>()
    private val audioStatusLivedata = MutableLiveData<CustomAudioStatus>()
    private val textInputDataLivedata = MutableLiveData<TextInputData>()
    private val shareIntentLiveData = MutableLiveData<ShareIntentData>()
    private val processedExportdataLiveData = MutableLiveData<ProcessedExportData>()
    private val processedImageListLiveData = MutableLiveData<ApplyFilterData>()
    private val watermarkStateLiveData = MutableLiveData<WaterMarkButtonState>()
    private val setImageRandomDetails = MutableLiveData<ImageUrl>()
    private val noVideoLiveData = MutableLiveData<Boolean>()
    private lateinit var snapData : CreateVideoLensData

    private val renderProgressLiveData = MutableLiveData<RenderProgressData>()
    private val exportPercentLiveData = MutableLiveData<Int>()

    private  var adViewVisibilityFlow :   MutableSharedFlow<AdVisibilityData>? =null
    private val replaceTopAdLiveData = MutableLiveData<Boolean>()
    private lateinit var scrollToTopAdStr : String
    private lateinit var adPagesData :  LoadAdPagewiseData
    private lateinit var scrollToTopAd : QuizTopData
    private var popupDelayTime : Long = 0
    private lateinit var timer : CustomTimer

    private val renderingStatusLiveData = MutableLiveData<RenderingStatus>()
    private val crashLiveData = MutableLiveData<Boolean>()

    private val processedExportPercentLiveData = MutableLiveData<Int>()

    private val exportPercentWithDelayLiveData = MutableLiveData<DelayAndProgressModel>()

    private val imageTextViewLiveData = MutableLiveData<AddReplaceRemoveTextData>()
    private val textTextViewLiveData = MutableLiveData<TextInputViewData>()

    private lateinit var rateAppDao : RateAppDao

    private lateinit var videosCollection : VideosCollection

    /**
     * A ChillViewException goes to both firebaseException and setVideoLinkException. Any other
     * throwable only goes to setVideoExceptionFirebase.
     */
    private val setVideoEH = CoroutineExceptionHandler { _, throwable ->
            when(throwable){
                is ChillViewException ->  {
                    firebaseException(throwable,"setVideoEH ${throwable.message}")
                    setVideoLinkException(throwable)
                }
                else -> {
                    setVideoExceptionFirebase(throwable,"setVideoEH ${throwable.message}")
                }
        }
    }

    /**
     * Reading any lateinit property below before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyAssetEH: CoroutineExceptionHandler

    private lateinit var assignAeLayerEH: CoroutineExceptionHandler
    private lateinit var audioEH : CoroutineExceptionHandler
    private lateinit var downloadListener: DownloadListener
    /**
     * Reading this before the first assignment throws IllegalStateException, because
     * Delegates.notNull has no default value.
     */
    private var validateAfterDownload: Map<File, Boolean> by Delegates.notNull()

    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * value, and a value emitted while nothing collects is lost.
     */
    private val createVideoImageOrderFlow = MutableSharedFlow<ReOrder>()


    private var reOrderedList: List<CreateVideoImageHolder>? = null

    private lateinit var checkForShareLayoutVariants: Deferred<ShareLayoutVarients>


    private lateinit var adapterSwipeGesture : AdapterSwipeGesture

    private lateinit var shareViaEH : CoroutineExceptionHandler
    private val dialogStateLiveData = MutableLiveData<DialogState>()

    /**
     * Callback that takes an adapter action together with an Int. It must be assigned before the
     * first item action is dispatched.
     */
    private lateinit var createVideoAdapterItemAction : (CreateVideoAdapterItemAction,Int) -> Unit

    private lateinit var emptyImageAdapterEH: CoroutineExceptionHandler

    private lateinit var imageTextEH: CoroutineExceptionHandler

    private lateinit var populateAeAssetDataEH: CoroutineExceptionHandler

    private lateinit var postEventException: CoroutineExceptionHandler

    private lateinit var cropDimensionEH: CoroutineExceptionHandler

}
