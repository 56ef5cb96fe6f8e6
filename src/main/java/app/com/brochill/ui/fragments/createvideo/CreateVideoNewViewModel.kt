/*
 * Drives a screen that turns a quiz's downloadable video template into a personalised video or
 * image and then shares or saves it. validateAssets works out which template files are needed for
 * the current watermark mode and downloads any that are missing. Download results flow through the
 * observable validateAfterDownload map, which posts the local paths once every file has succeeded.
 * populateAeAssetData loads those paths into an AEAsset, and addImagesToAeAsset fills it with the
 * user's images. When the lens data asks for it, the images first pass through a Camera Kit lens
 * via applyFilter and processCameraKitOutput. The shared image list lives in
 * createVideoImageAdapterLiveData, and sharing runs from shareVia through initializeIntent to
 * processExportIntent.
 */
package app.com.brochill.ui.fragments.createvideo

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Choreographer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.download.AssetExtensions
import app.com.brochill.download.DownloadStatus
import app.com.brochill.download.FileDownloadData
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.dynamic_content.Quotes
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.video_quiz.CreateVideoLens
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.network.model.video_quiz.LensData
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkRemConfig
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.ui.fragments.createvideo.applyCropDimensions as runCropDimensionCheck
import app.com.brochill.ui.fragments.createvideo.assignLansongLayers as runAssignLansongLayers
import app.com.brochill.ui.fragments.createvideo.checkForShareLayoutVariants as loadShareLayoutVariants
import app.com.brochill.ui.fragments.createvideo.postEvents as handlePostEvent
import app.com.brochill.ui.fragments.createvideo.processAudioAsset as processCustomAudio
import com.snap.camerakit.ImageProcessors
import com.snap.camerakit.Session
import com.snap.camerakit.invoke
import com.snap.camerakit.lenses.LensesComponent
import com.snap.camerakit.lenses.observe
import com.snap.camerakit.lenses.whenHasFirst
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * videoCollections may be null, and then the collections are built from videoData's URL lists.
 * latestWMStatus seeds waterMarkStatusLiveData, which picks the asset names in requiredAssets.
 * textAvailable decides whether init posts a text-input request at all.
 */
class CreateVideoNewViewModel constructor(
    val videoData: Data,
    val repo: CreateVideoAnnotationShareRepo,
    videoCollections: VideosCollection?,
    latestWMStatus: UserVideoType,
    var textAvailable: Boolean
) : ViewModel() {

    /**
     * authority is the same string that createBitMap and processExportIntent pass to FileProvider.
     * channelId is shared by createNotificationChannel and both notification builders, so a
     * notification lands in the channel this class creates.
     */
    companion object {
        const val ENGLISH = "english"
        const val authority = "app.com.brochill.fileprovider"
        private const val channelId = "brochill_vid_channel"
    }

    var crashCount = 0
    var filterCompletedWithoutFailing = false
    var timeRemain = false
    /**
     * Expected number of downloads for the current asset set; the download-map observer compares
     * the map's size with it before it treats the downloads as all done.
     */
    var filesDownloadingCount = 0
    var latestExportPercent: Int = 0
    /**
     * Assigned only by setAudioFile; populateAeAssetData reads it when the audio status is
     * CUSTOM_AUDIO.
     */
    lateinit var customAudioFile: File
    /**
     * Wraps the SurfaceTexture that feeds the lens input in applyFilter; closeSnap releases it
     * only if applyFilter has assigned it.
     */
    lateinit var inputSurface: Surface
    /**
     * Set by validateAssets to the per-quiz asset folder; changeVideo deletes this folder, so
     * validateAssets must have run first or the lateinit read throws.
     */
    lateinit var mFolder: File
    /**
     * Replaced with a fresh AEAsset on every populateAeAssetData call, so earlier paths and
     * drawables are not carried over.
     */
    var aeAsset: AEAsset? = null

    /**
     * Set in applyFilter and removed from the choreographer in closeSnap; the isInitialized check
     * there covers a session closed before any callback was posted.
     */
    private lateinit var inputSurfaceUpdateCallback: Choreographer.FrameCallback
    /**
     * Latch set when the top ad is almost hidden; collectAdViewFlow only replaces the ad after
     * this latch has been set and the ad becomes well visible again.
     */
    private var latestTopAdInVisible = false
    var networkConnection = true
    /**
     * When non-null, it is applied to the AEAsset inside the JSON-load callback of
     * populateAeAssetData, after the drawables are set.
     */
    var textInputVideoData: List<FontDetails>? = null
    var rendererStatusJob:  Job? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Both lateinit values must be assigned before processMatisseData or the processExport methods
     * read them, or Kotlin throws UninitializedPropertyAccessException inside the coroutine.
     */
    lateinit var latestMatisseData: MatisseData
    lateinit var latestShatreIntent: ShareIntentData
    var forcePause: Boolean = false
    var timerPercent = 0
    var topAdHeight = 0
    var timerCompleted = false

    /**
     * Pool for drawing images without repeats: setImageDetails refills it from the given list only
     * when it is empty, then removes each image it picks.
     */
    private var listOfPersonalizedImages: MutableList<ImageUrl> = ArrayList()
    /**
     * None of these LiveData holders but the watermark status gets an initial value, so their
     * value reads null until the first post or set, and observers only ever receive the latest
     * value.
     */
    val waterMarkStatusLiveData = MutableLiveData(latestWMStatus)
    val downloadAssetsStateLiveData = MutableLiveData<List<String>>()
    val checkPermissionLiveData = MutableLiveData<Boolean>()
    val recursive = MutableLiveData<String>()
    val aeAssetLiveData = MutableLiveData<AEAsset>()
    val createVideoImageAdapterLiveData = MutableLiveData<List<CreateVideoImageHolder>>()
    val lansongLayerLiveData = MutableLiveData<AeAssetData>()
    val createVideoAdapterItemMoved = MutableLiveData<ReOrder>()
    val pickImageFromMatisseLiveData = MutableLiveData<MatisseData>()
    val cropImageLiveData = MutableLiveData<ImageCropData>()
    val lansongPreviewState = MutableLiveData<PlayerAction>()
    val imagesForAeBeforeSnap = MutableLiveData<ImagesAndSnapData>()
    val imageAeAssetLiveDataAfterSnap = MutableLiveData<AEAsset>()
    val audioAssetLiveData = MutableLiveData<CustomAudioData>()
    val audioStatusLivedata = MutableLiveData<CustomAudioStatus>()
    val textInputDataLivedata = MutableLiveData<TextInputData>()
    val shareIntentLiveData = MutableLiveData<ShareIntentData>()
    /**
     * Points to the same holder object as Utils.finalShatreIntentLiveData, so a post here reaches
     * observers of that holder as well.
     */
    val processedExportdataLiveData: MutableLiveData<ProcessedExportData> = Utils.finalShatreIntentLiveData
    val processedImageListLiveData = MutableLiveData<ApplyFilterData>()
    val watermarkStateLiveData = MutableLiveData<WaterMarkButtonState>()
    val setImageRandomDetails = MutableLiveData<ImageUrl>()
    val noVideoLiveData = MutableLiveData<Boolean>()
    /**
     * Computed once during construction from videoData; addImagesToAeAsset uses its applyFilter
     * flag to choose between the lens path and the direct path.
     */
    val snapData: CreateVideoLensData = processLensData(videoData)
    val exportPercentLiveData = MutableLiveData<Int>()
    val renderProgressLiveData = MutableLiveData<RenderProgressData>()
    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer, so an emit suspends
     * until collectAdViewFlow takes the value, and an emit with no collector is dropped.
     */
    var adViewVisibilityFlow = MutableSharedFlow<AdVisibilityData>()
    val replaceTopAdLiveData = MutableLiveData<Boolean>()
    private val scrollToTopAdStr: String =
        AppPreferences.getInstance().getString("scroll_to_ad_top_quiz_top")
    val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    /**
     * Any parse failure of the saved preference string gives a default QuizTopData rather than
     * failing construction.
     */
    val scrollToTopAd: QuizTopData = try {
        Gson().fromJson(scrollToTopAdStr, QuizTopData::class.java)
    } catch (e: Exception) {
        QuizTopData()
    }
    /**
     * Delay, read from preferences, before the failure branch of the download observer clears
     * state. A parse exception or a null result from Gson both fall back to a default
     * DownDelayData.
     */
    val popupDelayTime: Long = (try {
        Gson().fromJson(
            AppPreferences.getInstance().getString(AppConstants.download_popup_display_time),
            DownDelayData::class.java
        )
    } catch (e: Exception) {
        DownDelayData()
    } ?: DownDelayData()).display_time
    val timer = CustomTimer()
    val renderingStatusLiveData = MutableLiveData<RenderingStatus>()
    val crashLiveData = MutableLiveData<Boolean>()
    val processedExportPercentLiveData = MutableLiveData<Int>()
    val exportPercentWithDelayLiveData = MutableLiveData<DelayAndProgressModel>()
    val imageTextViewLiveData = MutableLiveData<AddReplaceRemoveTextData>()
    val textTextViewLiveData = MutableLiveData<TextInputViewData>()
    /**
     * Passed to Utils.updateSharesInDb on every export, video or image.
     */
    private val rateAppDao: RateAppDao =
        AppDatabase.getsInstance(AppController.mInstance.applicationContext).rateAppDao()
    val videosCollection: VideosCollection = videoCollections ?: initVideoCollection()
    var fileDownloadingPaths: MutableList<String> = ArrayList()
    /**
     * One slot per input image, indexed by adapter position. init fills it with nulls so that
     * lookups by position return null until a crop is stored; the download failure branch clears
     * it.
     */
    val imagesCropDimension = mutableListOf<ImageDimensions?>()
    /**
     * A null count becomes 0, and then processMatisseData and checkForSavedImages build empty
     * lists.
     */
    val userImageCount = videoData.userImageCount ?: 0
    /**
     * Passed as both field-of-view arguments of the lens input in applyFilter.
     */
    private val filedOfView = 50.0f
    private var activeSession: Session? = null
    val choreographer: Choreographer = Choreographer.getInstance()
    /**
     * Collects the Closeable returned when the lens input is connected; closeSnap closes each
     * entry.
     */
    val closeOnDestroy: MutableList<Closeable> = ArrayList()
    var imagesTextModel = ChangeImageTextModel()
    var textTextModel = ChangeTextTextmodel()
    /**
     * latestFilteredUri holds the image string that processCameraKitOutput replaced, and
     * latestFilterAppliedUri holds the filtered file that took its place.
     */
    var latestFilteredUri = ""
    var latestFilterAppliedUri: String? = ""

    var isSnapFirstTime = true

    private val lang = AppPreferences.getInstance().getString("languageName")
    private val isEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
    /**
     * Stays true while downloads are pending. It gates the loading dialog in the download observer
     * and the random image details in setImageDetails, and both the success and the failure branch
     * turn it off.
     */
    var repeat = true
    /**
     * Starts hidden, with the RENDERING loader type already chosen for when it is shown.
     */
    val dialogStateLiveData = MutableLiveData(
        DialogState(
            loaderType = LoaderType.RENDERING,
            isVisible = false
        )
    )

    /**
     * Called by the image adapter with an action and a position. ADD_IMAGE asks the picker for a
     * single image at that slot, and REMOVE_IMAGE clears the slot. CROP_IMAGE needs a current
     * list, because the non-null assertion throws when none has been posted. getOrNull gives a
     * null crop dimension for a position outside imagesCropDimension.
     */
    val createVideoAdapterItemAction: (CreateVideoAdapterItemAction, Int) -> Unit =
        { action, position ->
            when (action) {
                CreateVideoAdapterItemAction.ADD_IMAGE ->
                    pickImageFromMatisseLiveData.postValue(MatisseData(MatisseSelectionType.SINGLE, position))

                CreateVideoAdapterItemAction.REMOVE_IMAGE -> removeImage(position)

                CreateVideoAdapterItemAction.CROP_IMAGE -> {
                    cropImageLiveData.postValue(
                        ImageCropData(
                            createVideoImageAdapterLiveData.value!!.toList(),
                            position,
                            imagesCropDimension.getOrNull(position)
                        )
                    )
                }

                else -> {}
            }
        }

    /**
     * Each handler logs an uncaught failure of the coroutine it is attached to and puts back a
     * state the screen can go on from. Because viewModelScope uses a SupervisorJob, that failure
     * does not cancel sibling jobs.
     */
    private val setVideoEH: CoroutineExceptionHandler = SetVideoExceptionHandler(CoroutineExceptionHandler, this)
    val emptyAssetEH: CoroutineExceptionHandler = EmptyAssetExceptionHandler(CoroutineExceptionHandler, this)
    val emptyImageAdapterEH: CoroutineExceptionHandler = EmptyImageAdapterExceptionHandler(CoroutineExceptionHandler, this)
    private val imageTextEH: CoroutineExceptionHandler = ImageTextExceptionHandler(CoroutineExceptionHandler, this)
    /**
     * Unlike the other handlers, this one only prints and logs the failure and posts nothing back
     * to the screen.
     */
    private val populateAeAssetDataEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in populateAeAssetDataEH ${throwable.message}")
    }
    private val cropDimensionEH: CoroutineExceptionHandler = CropFunctionalityExceptionHandler(CoroutineExceptionHandler, this)
    private val assignAeLayerEH: CoroutineExceptionHandler = LansongLayersExceptionHandler(CoroutineExceptionHandler, this)
    private val audioEH: CoroutineExceptionHandler = AudioAssetExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Everything here runs during construction, before the properties declared below init are set.
     * Its coroutines are only launched, and the collectors run on viewModelScope's main dispatcher
     * for as long as the ViewModel lives.
     */
    init {
        try {
            // A template that cannot replace audio gets the NONE status at once, which
            // populateAeAssetData's audio switch ignores.
            if (videoData.replaceAudio.not()) audioStatusLivedata.postValue(CustomAudioStatus.NONE)
            if (textAvailable) {
                // A missing or malformed saved text list gives null here, and the input request is
                // then posted with an empty list.
                val texts = try {
                    Gson().fromJson(
                        AppPreferences.getInstance().getString("textList"),
                        TextListModel::class.java
                    ).data
                } catch (e: Exception) {
                    null
                }
                textInputDataLivedata.postValue(
                    TextInputData(
                        showInputText = true,
                        textCount = videoData.inputTextsCount,
                        textList = texts ?: listOf()
                    )
                )
            }
            viewModelScope.launch(Dispatchers.Default + setVideoEH) {
                loadVideoCollections(videoCollections)
            }
            viewModelScope.launch(Dispatchers.IO + imageTextEH) { updateChangeImageTextsData() }
            (0 until videoData.inputImagesCount).forEach {
                imagesCropDimension.add(null)
            }
            viewModelScope.launch {
                exportPercentLiveData.asFlow().collect { emitExportPercent(it) }
            }
            viewModelScope.launch {
                // collectLatest cancels a createImageText still running for an older list as soon
                // as a new list is posted, so only the latest list finishes.
                createVideoImageAdapterLiveData.asFlow()
                    .collectLatest { createImageText(it) }
            }
            viewModelScope.launch {
                textInputDataLivedata.asFlow().collectLatest {
                    handleTextInput(it)
                }
            }
            viewModelScope.launch {
                // collect, not collectLatest, so every rendering status is handled in full and in
                // order.
                renderingStatusLiveData.asFlow().collect { handleRenderingStatus(it) }
            }
            viewModelScope.launch {
                renderProgressLiveData.asFlow().collectLatest { RenderProgressCollector(this@CreateVideoNewViewModel)(it) }
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in init ${e.printStackTrace()}")
        }
    }

    /**
     * Shared by every download started through downloadFile. It does not look at which download
     * finished. On completion it marks each tracked id that PRDownloader reports COMPLETED as
     * SUCCESS, and on any error it marks every tracked id FAILED.
     */
    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            try {
                validateAfterDownload.keys.forEach { id ->
                    if (PRDownloader.getStatus(id) == Status.COMPLETED) {
                        // Mutating the map alone would not notify the observable delegate.
                        // Reassigning it, even to the same map, runs the observer on each pass.
                        validateAfterDownload = validateAfterDownload.apply {
                            put(id, DownloadStatus.SUCCESS)
                        }
                    }
                }
            } catch (e: Exception) {
                Utils.vlogException("exception in onDownloadComplete ${e.printStackTrace()}")
            }
        }

        override fun onError(error: com.downloader.Error?) {
            try {
                // One failed download is enough to mark all tracked ids FAILED, which sends the
                // observer down its failure branch.
                validateAfterDownload.keys.forEach { id ->
                    validateAfterDownload = validateAfterDownload.apply {
                        put(id, DownloadStatus.FAILED)
                    }
                }
            } catch (e: Exception) {
                Utils.vlogException("exception in onError ${e.printStackTrace()}")
            }
        }
    }

    // Download status of each asset, keyed by download id
    var validateAfterDownload: MutableMap<Int, DownloadStatus> by Delegates.observable(mutableMapOf()) { _, _, newValue ->
        run {
            // An empty map, as set by validateAssets and changeVideo, triggers nothing. For
            // example, with filesDownloadingCount 5 and four SUCCESS entries, allSuccess is false,
            // so the loading dialog is shown while repeat is still true.
            if (newValue.isNotEmpty()) {
                val allSuccess = newValue.size == filesDownloadingCount && newValue.values.all { it == DownloadStatus.SUCCESS }
                val anyFailed = newValue.values.any { it == DownloadStatus.FAILED }

                // A failure takes priority over success. The dialog is hidden at once, and after
                // popupDelayTime the crop slots are cleared, the share-layout lookup is cancelled
                // and an empty path list is posted.
                if (anyFailed) {
                    dialogStateLiveData.postValue(
                        DialogState(
                            isVisible = false,
                            loaderType = null
                        )
                    )
                    repeat = false
                    val progressHandler = Handler(Looper.getMainLooper())
                    progressHandler.postDelayed({
                        // Removing every callback on this new Handler before the work keeps a
                        // single pass through the cleanup.
                        progressHandler.removeCallbacksAndMessages(null)
                        try {
                            imagesCropDimension.clear()
                            checkForShareLayoutVariants.cancel()
                            downloadAssetsStateLiveData.postValue(listOf())
                        } catch (e: Exception) {
                            Utils.vlogException("exception in validateAfterDownload ${e.printStackTrace()}")
                        }
                    }, popupDelayTime)
                } else {
                    // All expected files have succeeded, so the full path list is posted and the
                    // preview told to play.
                    if (allSuccess) {
                        dialogStateLiveData.postValue(
                            DialogState(
                                isVisible = false,
                                loaderType = null
                            )
                        )
                        repeat = false
                        downloadAssetsStateLiveData.postValue(fileDownloadingPaths)
                        lansongPreviewState.postValue(PlayerAction.PLAY)
                    } else {
                        if (repeat) {
                            dialogStateLiveData.postValue(
                                DialogState(
                                    isVisible = true,
                                    loaderType = LoaderType.LOADING
                                )
                            )
                        }
                    }
                }
            }
        }
    }
        /**
         * The setter is private, so only this class can replace the map and trigger the observer.
         */
        private set

    /**
     * Carries swap events, and a null value meaning the reorder is done;
     * collectCreateVideoImageOrderFlow consumes it.
     */
    val createVideoImageOrderFlow = MutableSharedFlow<ReOrder?>()
    private var reOrderedList = mutableListOf<CreateVideoImageHolder>()

    /**
     * async starts at once on Dispatchers.Default when the ViewModel is built. The download
     * failure branch cancels it.
     */
    val checkForShareLayoutVariants: Deferred<ShareLayoutVarients> =
        viewModelScope.async(context = Dispatchers.Default) {
            loadShareLayoutVariants()
        }

    /**
     * Each move and each return to idle is handed to a separate action object in its own
     * coroutine, so the gesture callbacks return without waiting for that work.
     */
    val adapterSwipeGesture: AdapterSwipeGesture =
        object : AdapterSwipeGesture() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                viewModelScope.launch {
                    SwipeMoveAction(viewHolder, target, this@CreateVideoNewViewModel)()
                }
                // false tells ItemTouchHelper that the move was not applied here; the list changes
                // only through the actions and the order flow.
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewModelScope.launch {
                        SwipeSelectedChangedAction(this@CreateVideoNewViewModel)()
                    }
                }
            }
        }

    val shareViaEH: CoroutineExceptionHandler = ShareViaExceptionHandler(CoroutineExceptionHandler)
    val postEventException: CoroutineExceptionHandler = PostEventsExceptionHandler(CoroutineExceptionHandler)

    // Splits the video data into watermarked and no-watermark collections;
    // falls back to an empty collection on any failure.
    private fun initVideoCollection()= try {
        val mainHits = videoData.videoUrls.map { it.videoUrl }
        val nwmHits = videoData.noWaterMarkVideoUrls.map { it.vidUrl!! }
        VideosCollection().apply {
            mainHits.forEach {
                wmCollection.add(VideoCollectionItem(
                    videoUrl = it,
                ))
            }
            nwmHits.forEach {noWaterMarkUrl->
                nwmCollection.add(VideoCollectionItem(
                    videoUrl = noWaterMarkUrl
                ))
            }
        }
    }catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in initVideoCollection $e")
        VideosCollection()
    }

    /**
     * Runs on Dispatchers.Default under setVideoEH, so a failure there goes to that handler
     * instead of the caller.
     */
    internal suspend fun setVideos (type: ChangeVideoType) {
        withContext (Dispatchers.Default + setVideoEH){
            applyVideoSelection(type)
        }
    }


    /**
     * Dispatchers.Unconfined starts postTextInputViewData on the calling thread, up to its first
     * suspension.
     */
    suspend fun processTextInputData(data: TextInputData) {
        withContext(Dispatchers.Unconfined){
            postTextInputViewData(data)
        }
    }

    /**
     * Picks the first remote-config entry whose lang matches "english" when the English-only flag
     * is set, and the saved language otherwise. Only fields present in that entry overwrite the
     * defaults in imagesTextModel.
     */
    private suspend fun updateChangeImageTextsData() = withContext(Dispatchers.Default) {
        val firebaseCreateVideoAsset = Utils.getCreateVideoAssetsFromRemConfig()
        val firstModel = firebaseCreateVideoAsset.removeImageOption?.byLangs?.firstOrNull {
            it.lang.equals(if (isEnglish) "english" else lang, ignoreCase = true)
        }
        firstModel?.let {
            it.removeImage?.let { imagesTextModel.removeImage = it }
            it.removeImages?.let { imagesTextModel.removeImages = it }
        }


        val secondModel = firebaseCreateVideoAsset.addOrReplaceImageOption?.byLangs?.firstOrNull {
            it.lang.equals(if (isEnglish) "english" else lang, ignoreCase = true)
        }
        secondModel?.let {
            it.addImage?.let { imagesTextModel.addImage = it }
            it.addImages?.let { imagesTextModel.addImages = it }
            it.replaceImage?.let { imagesTextModel.replaceImage = it }
            it.replaceImages?.let { imagesTextModel.replaceimages = it }
        }
    }

    /**
     * Must be called with a context before textTextModel holds localised strings; until then it
     * keeps its own defaults.
     */
    suspend fun updateChangeTextTextsData(context: Context) = withContext(Dispatchers.Default) {
        textTextModel.updateText = context.resources.getString(R.string.update_one_text_field)
        textTextModel.updateTexts = context.resources.getString(R.string.update_text_fields)
        textTextModel.replaceText = context.resources.getString(R.string.replace_one_text_field)
        textTextModel.replaceTexts = context.resources.getString(R.string.replace_text_fields)
    }

    // Clears the image at the position; when no image is left the adapter gets an empty list
    private fun removeImage(position: Int) {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            // With no list posted yet, it returns without doing anything.
            val oldList = createVideoImageAdapterLiveData.value?.toMutableList() ?: return@launch
            oldList[position] = CreateVideoImageHolder()
            // If every slot is now empty, an empty list is posted instead. For example, a list of
            // three with one image, after removing that image, has three null imgUrls and becomes
            // an empty list.
            val mOldList = if (oldList.isEmpty()) oldList else {
                val emptyImageHolders = oldList.filter { it.imgUrl == null }
                if (emptyImageHolders.size == oldList.size) emptyList() else oldList
            }
            createVideoImageAdapterLiveData.postValue(mOldList.toList())
        }
    }

    // Downloads the required assets only when at least one of them is missing locally
    fun validateAssets() {
        // Order matters here. The expected count is set and the map reset before any download can
        // report back, so the observer measures against this asset set.
        viewModelScope.launch(Dispatchers.IO + emptyAssetEH) {
            val requiredAssets = requiredAssets(videoData.quizId)
            filesDownloadingCount = requiredAssets.size
            validateAfterDownload = emptyMap<Int, DownloadStatus>().toMutableMap()

            val baseDirectory =
                AppConstants().getBaseDirNew(AppController.getMInstance().applicationContext) + videoData.quizId
            mFolder = File(baseDirectory)
            // Paths are added for every required file, missing or not. The list is not cleared
            // here, only replaced in changeVideo.
            requiredAssets.forEach {
                fileDownloadingPaths.add(mFolder.absolutePath + "/" + it)
            }
            // If every file is already on disk, the paths are posted straight away. The download
            // map stays empty, so the loader logic never runs.
            val missingAsset = requiredAssets.find {
                !File(mFolder, it).exists()
            }
            if (missingAsset == null) {
                downloadAssetsStateLiveData.postValue(fileDownloadingPaths)
                return@launch
            }
            Utils.vlogException(networkConnection)
            // The exception goes to emptyAssetEH, and no download starts.
            if (!networkConnection) throw Exception("No Internet")

            requiredAssets.forEach {
                val mFileDownloadData =

                    when {

                        // Each asset name is matched by substring against the extension values in
                        // order, and the first match picks the URL. A name that matches none gives
                        // null, which is still passed to validateAssetDownload.
                        it.contains(AssetExtensions.JSON.value) -> FileDownloadData(
                            it,
                            videoData.jsonUrl
                        )

                        it.contains(AssetExtensions.COLOR_WITH_WM.value) -> FileDownloadData(
                            it,
                            videosCollection.currentVideos.waterMark!!
                        )


                        it.contains(AssetExtensions.MASK_WITH_WM.value) -> FileDownloadData(
                            it,
                            videoData.videoMaskUrl
                        )

                        it.contains(AssetExtensions.COLOR_WITHOUT_WM.value) -> FileDownloadData(
                            it,
                            videosCollection.currentVideos.noWaterMark!!
                        )

                        it.contains(AssetExtensions.MASK_WITHOUT_WM.value) -> FileDownloadData(
                            it,
                            videoData.noWMarkvideoMaskUrl
                        )


                        else -> null

                    }

                // Each file is handled in turn, because the loop waits for one
                // validateAssetDownload call before starting the next.
                withContext(Dispatchers.IO) {
                    validateAssetDownload(mFileDownloadData)
                }

            }
        }
    }




    fun setImageDetails(imageUrls: List<ImageUrl>) {
        // Nothing is posted once repeat is false. Without repeatResult, images are drawn from the
        // pool without replacement: with three URLs, each appears once before the pool refills and
        // any repeats. With repeatResult, each call is an independent random pick.
        if (repeat) {
            if (!videoData.repeatResult) {
                if (listOfPersonalizedImages.size == 0) listOfPersonalizedImages.addAll(imageUrls)
                val randomImage = listOfPersonalizedImages.random()
                listOfPersonalizedImages.remove(randomImage)
                setImageRandomDetails.postValue(randomImage)
            } else
                setImageRandomDetails.postValue(imageUrls.random())
        }
    }

    //Asset Downloader
    fun downloadFile(fileDownloadData: FileDownloadData, mFolder: File): Int {
        // Returns the id PRDownloader assigns, or 0 when building or starting the request throws.
        return try {
            PRDownloader.download(fileDownloadData.url, mFolder.absolutePath, fileDownloadData.fileName).build().start(downloadListener)
        } catch (e: Exception) {
            Utils.vlogException("exception in validateAssets ${e.printStackTrace()}")
            0
        }
    }

    private suspend fun requiredAssets(quizId: String): List<String> {
        // Uses viewModelScope's context, so the call ends if the ViewModel is cleared. Only the
        // colour file's name includes the current video value. For example, with quizId "q7" and a
        // waterMark value of "3", the colour asset is "q73color1.mp4", and every other type is
        // just "q7" followed by the type.
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            val list: ArrayList<String> = ArrayList()
            try {
                when (waterMarkStatusLiveData.value) {
                    UserVideoType.VIDEO_WITH_WATER_MARK -> {
                        AppConstants.ASSET_TYPES_WITH_WM.forEach { assetType ->
                            list.add((if (assetType == "color1.mp4") "$quizId${videosCollection.currentVideos.waterMark}" else quizId) + assetType)
                        }
                    }
                    UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {
                        AppConstants.ASSET_TYPES_WITHOUT_WM.forEach { assetType ->
                            list.add((if (assetType == "color2.mp4") "$quizId${videosCollection.currentVideos.noWaterMark}" else quizId) + assetType)
                        }
                    }
                    // NotImplementedError is an Error, not an Exception, so the catch below does
                    // not turn it into an empty list; it reaches the caller's handler.
                    null -> throw NotImplementedError()
                }
                list
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun populateAeAssetData(context: Context, assetPath: List<String>) {
        // Each path is matched by substring. A JSON path also starts the crop-dimension check in a
        // separate coroutine, which runs alongside the rest of this setup.
        viewModelScope.launch(Dispatchers.Default + populateAeAssetDataEH) {
            aeAsset = AEAsset()
            aeAsset?.let {
                for (path in assetPath) {
                    when {
                        path.contains("json.json") -> {
                            it.json1Path = path
                            processJsonForCropFunctionality(path)
                        }
                        path.contains("color1.mp4") -> it.mvColorPath1 = path
                        path.contains("color2.mp4") -> it.mvColorPath2 = path
                        path.contains("mask1.mp4") -> it.mvMaskPath1 = path
                        path.contains("mask2.mp4") -> it.mvMaskPath2 = path
                    }
                }

                // ORIGINAL clears any audio. CUSTOM_AUDIO creates the file handle first if the
                // file does not exist, then points the asset at it. NONE and null leave the audio
                // untouched.
                when (audioStatusLivedata.value) {
                    CustomAudioStatus.ORIGINAL -> it.audioAsset = null
                    CustomAudioStatus.CUSTOM_AUDIO -> {
                        if (!customAudioFile.exists())
                            setAudioFile(context)
                        it.setAudioPath(customAudioFile.absolutePath)
                    }
                    else -> {}
                }

                // Loading is asynchronous. The drawables, the text and the post to aeAssetLiveData
                // happen in the callback, after this coroutine has moved on. The second drawable
                // is used only when exactly two come back.
                LSOLoadAeJsons.loadAsync(
                    context, arrayOf(it.json1Path, it.json2Path)
                ) { drawables ->
                    if (!drawables.isNullOrEmpty()) {
                        drawables[0]?.let { drawable -> it.drawable1 = drawable }
                        if (drawables.size == 2) {
                            drawables[1]?.let { drawable -> it.drawable2 = drawable }
                        }
                    }

                    textInputVideoData?.let { text ->
                        it.context = context
                        it.updateInputTextText(text)
                    }

                    aeAssetLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * Launched separately under cropDimensionEH, so a failure in the crop check does not stop the
     * asset load that started it.
     */
    private fun processJsonForCropFunctionality(assetPath: String) {
        viewModelScope.launch(Dispatchers.Default + cropDimensionEH) {
            runCropDimensionCheck(assetPath)
        }
    }

    fun assignLansongLayers(aeAsset: AEAsset) {
        viewModelScope.launch(Dispatchers.Default + assignAeLayerEH) {
            runAssignLansongLayers(aeAsset)
        }
    }

    /**
     * A non-null event swaps two positions in reOrderedList. A null event commits the change, and
     * the list is posted only if it differs from the current adapter list, which avoids a needless
     * rebuild. buffer() keeps swaps arriving quickly from suspending the emitter.
     */
    suspend fun collectCreateVideoImageOrderFlow() {
        createVideoImageOrderFlow.buffer().collect { order ->
            order?.let { Collections.swap(reOrderedList, it.from, it.to) }
                ?: run {
                    createVideoImageAdapterLiveData.value?.toList()?.let {
                        if (reOrderedList.toList() != it) {
                            createVideoImageAdapterLiveData.postValue(reOrderedList.toList())
                        }
                    }
                }
        }
    }

    /**
     * Seeds reOrderedList with the shown list and saves it under "ImageList", which
     * checkForSavedImages reads back.
     */
    fun notifyCreateVideoImageListChanged(list: List<CreateVideoImageHolder>) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                reOrderedList = list.toMutableList()
                AppPreferences.getInstance().saveString("ImageList",Gson().toJson(SavedImageList(list.toList())))
            } catch (e: Exception) {
                Utils.vlogException("exception in notifyCreateVideoImageListChanged ${e.printStackTrace()}")
            }
        }
    }

    fun processMatisseData(uriList: List<Uri>) {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            // SINGLE replaces one slot and goes to the crop screen when the selection type asks
            // for it; otherwise it posts the list. It needs an existing list and a non-null
            // position.
            latestMatisseData.let { data ->
                when (data.type) {
                    MatisseSelectionType.SINGLE -> {
                        createVideoImageAdapterLiveData.value?.toMutableList()
                            ?.let { currentList ->
                                currentList[data.position!!] =
                                    CreateVideoImageHolder(uriList[0].toString())
                                if (data.type.showCropScreen) {
                                    cropImageLiveData.postValue(
                                        ImageCropData(
                                            currentList.toList(),
                                            data.position!!,
                                            imagesCropDimension[data.position!!]
                                        )
                                    )
                                } else {
                                    createVideoImageAdapterLiveData.postValue(currentList.toList())
                                }
                            }
                    }
                    MatisseSelectionType.MULTIPLE -> {
                        val newUriList: MutableList<Uri> = uriList.toMutableList()
                        val listSize = newUriList.size
                        // The picked URIs repeat until there are enough. For example, two URIs
                        // with userImageCount 5 grow to four and then six, and the first five are
                        // used: u0, u1, u0, u1, u0.
                        while (newUriList.size < (userImageCount)) {
                            newUriList.addAll(uriList)
                        }
                        val sampleSelectedList = mutableListOf<CreateVideoImageHolder>()
                        for (i in 0 until (userImageCount)) {
                            sampleSelectedList.add(CreateVideoImageHolder(newUriList[i].toString()))
                        }


                        // A single picked image fills every slot and opens the crop screen at
                        // position 0, passing userImageCount along with it.
                        if (listSize == 1) {
                            cropImageLiveData.postValue(
                                ImageCropData(
                                    sampleSelectedList.toList(),
                                    0,
                                    imagesCropDimension[0],
                                    userImageCount
                                )
                            )
                        } else {
                            createVideoImageAdapterLiveData.postValue(sampleSelectedList.toList())
                        }
                    }
                    else -> return@launch
                }
            }
        }
    }

    fun checkForSavedImages() {
        // Blank preferences or a saved list with no images throws, and emptyImageAdapterEH handles
        // that case.
        viewModelScope.launch(Dispatchers.IO + emptyImageAdapterEH) {
            val jsonStringObject = AppPreferences.getInstance().getString("ImageList")
            if (!jsonStringObject.isNullOrBlank()) {
                val savedImageList = Gson().fromJson(jsonStringObject, SavedImageList::class.java)
                    .list.toMutableList().filter { it.imgUrl != null }.toMutableList()
                if (savedImageList.isNotEmpty()) {
                    // The list doubles until it is long enough. For example, two saved images with
                    // userImageCount 5 become four and then eight, and the first five are posted.
                    while (savedImageList.size < userImageCount) {
                        savedImageList.addAll(savedImageList)
                    }
                    createVideoImageAdapterLiveData.postValue(savedImageList.take(userImageCount).toList())
                }else{
                    throw Exception("empty list")
                }
            }else{
                throw Exception("empty list")
            }
        }
    }

    fun addImagesToAeAsset(context: Context, aeAsset: AEAsset) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each slot gives its cropped image when there is one and the original otherwise.
                // A slot with neither throws through the non-null assertion.
                createVideoImageAdapterLiveData.value?.toList()?.run {
                    val imageUrlList = mutableListOf<String?>()
                    forEach { createVideoImageHolder ->
                        imageUrlList.add(createVideoImageHolder.croppedUrl ?: createVideoImageHolder.imgUrl!!)
                    }
                    if (imageUrlList.isNotEmpty()) {
                        // With a lens filter, the images go to the filter path, which ends in
                        // populateImagesInAeAsset. Otherwise they go into the asset straight away.
                        if (snapData.applyFilter) {
                            imagesForAeBeforeSnap.postValue(
                                ImagesAndSnapData(
                                    imageUrlList,
                                    snapData, aeAsset
                                )
                            )
                            return@launch
                        }
                        populateImagesInAeAsset(imageUrlList, context, aeAsset)
                        return@launch
                    }
                }
                // Reached when no list has been posted or it is empty. The catch below then posts
                // the asset without images so the screen can go on.
                throw Exception("empty images for ae asset")
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.vlogException("exception in addImagesToAeAsset ${Unit} :-: msg ${e.message}")
                imageAeAssetLiveDataAfterSnap.postValue(aeAsset)
            }
        }
    }

    fun processAudioAsset(customAudioData: CustomAudioData) {
        viewModelScope.launch(Dispatchers.IO + audioEH) {
            processCustomAudio(customAudioData)
        }
    }

    fun createBitMap(constraint: ConstraintLayout, context: Context): ImageAssetsUri {
        // Renders the layout at its current size, so it must already be laid out.
        // Bitmap.createBitmap throws for a width or height of 0.
        val bitmap = Bitmap.createBitmap(
            constraint.width,
            constraint.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        constraint.draw(canvas)
        //this folder is not deleted even when the app is deleted
        val directory =
            Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images"
        val file = File(directory)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The name uses a timestamp accurate to the second, so two captures within one second
        // share a file; createNewFile then leaves the existing file, and the stream overwrites it.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss'.png'", Locale.getDefault())
        val imageName = ("BroChill_Images" + dateFormat.format(Date()))
        val imagePath = file.toString() + "/" + imageName
        val myImage = File(imagePath)
        Utils.log(myImage.absolutePath.toString())
        try {
            myImage.createNewFile()
            val out = FileOutputStream(myImage)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A write failure is only printed, so the content URI is still built and returned for that
        // path.
        val contentUri = FileProvider.getUriForFile(
            context,
            "app.com.brochill.fileprovider",
            myImage
        )
        return ImageAssetsUri(contentUri, myImage.absolutePath)
    }

    fun setAudioFile(context: Context) {
        // Only builds the File handle from the current time with spaces removed; nothing is
        // written to disk here.
        val dir = context.filesDir
        val fileName = Calendar.getInstance().time.toString()
        customAudioFile = File(dir, removeWhitespaces(fileName).plus("audio.txt"))
    }

    fun restartLansongPreview() {
        // Posting a copy of the same list re-runs the createImageText collector, which restarts
        // the preview with the same images.
        val adapterList = createVideoImageAdapterLiveData.value ?: listOf()
        createVideoImageAdapterLiveData.postValue(adapterList.toList())
    }

    fun negateAudio() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only ORIGINAL switches to CUSTOM_AUDIO; CUSTOM_AUDIO, NONE and null all become
            // ORIGINAL.
            val newStatus = if (audioStatusLivedata.value == CustomAudioStatus.ORIGINAL)
                CustomAudioStatus.CUSTOM_AUDIO
            else
                CustomAudioStatus.ORIGINAL
            audioStatusLivedata.postValue(newStatus)
        }
    }

    fun isPackageInstalled(app: Applications, context: Context): ApplicationStatus {
        return try {
            // A blank package id counts as installed. For any other id, getPackageInfo throws when
            // the package is absent, and the catch maps that to NOT_INSTALLED.
            if (app.id.isBlank()) return ApplicationStatus.INSTALLED
            val packageManager = context.packageManager
            packageManager.getPackageInfo(app.id, 0)
            ApplicationStatus.INSTALLED
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in isPackageInstalled ${Unit}")
            ApplicationStatus.NOT_INSTALLED
        }
    }

    fun shareVia(app: Applications, requireContext: Context) {
        viewModelScope.launch(Dispatchers.IO + shareViaEH) {
            // The checks run in this order: storage permission, then free internal memory, then
            // whether the target app is installed. Only the last step builds an intent.
            if (!permissionAvailable(requireContext)) {
                checkPermissionLiveData.postValue(true)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext,
                        "Storage permission is required to share",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (CommonUtils.getAvailableInternalMemorySize()) {
                when (isPackageInstalled(app, requireContext)) {
                    ApplicationStatus.INSTALLED -> initializeIntent(app)
                    ApplicationStatus.NOT_INSTALLED -> showPackageNotInstalledToast(app, requireContext)
                    else -> Unit
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext,
                        "Not enough storage space",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun permissionAvailable(requireContext: Context): Boolean {
        return PermissionHandling.storagePermissionAvailable(requireContext)
    }

    private fun showPackageNotInstalledToast(applications: Applications, requireContext: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireContext,
                    "${applications.name} is not installed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun initializeIntent(applications: Applications) {
        // A null or empty image_urls gives VIDEO, because null != false and true != false are both
        // true. A non-empty list gives false, so the share type is Image.
        val auxCode: ShareType =
            if (videoData.image_urls?.isNullOrEmpty() != false) ShareType.VIDEO else ShareType.Image
        try {
            // DOWNLOAD and NEXT post no intent; the export step then sees a null intent.
            if (applications == Applications.DOWNLOAD || applications == Applications.NEXT) {
                shareIntentLiveData.postValue(ShareIntentData(applications, null, auxCode))
            } else {
                val result: Intent = Intent(Intent.ACTION_SEND)
                result.type = auxCode.type
                // SHARE leaves the package unset so any app that accepts the type can receive it;
                // every other target is bound to its own package.
                if (applications != Applications.SHARE) {
                    result.setPackage(applications.id)
                }
                try {
                    // A missing saved link falls back to the app link. Note that when no locale
                    // matches, the text is the bare app link, not this saved link.
                    val link = AppPreferences.getInstance()
                        .getString("video_dynamic_content_")
                        ?: AppConstants.appLink
                    val content: DynamicContent = Gson().fromJson(
                        AppPreferences.getInstance().getString("content_dynamic_link_text"),
                        DynamicContent::class.java
                    )
                    val locale = AppPreferences.getInstance().getString("locale") ?: "en"
                    // Personalized quizzes have their own share texts; other videos use the customized ones
                    val quotes: List<Quotes>? = when (videoData.accessKey) {
                        "personalized_image" -> content.personalized_quiz_image
                        "personalized_video" -> content.personalized_quiz_video
                        else -> null
                    }
                    // Quotes are chosen only for the two personalised access keys; any other key
                    // uses the customised-video texts. The first entry whose lang equals the saved
                    // locale supplies the text, followed by a newline and the link.
                    if (quotes != null) {
                        result.putExtra(
                            Intent.EXTRA_TEXT,
                            quotes.firstOrNull { it.lang == locale }
                                ?.let { it.description + "\n" + link }
                                ?: AppConstants.appLink
                        )
                    } else {
                        result.putExtra(
                            Intent.EXTRA_TEXT,
                            content.customized_video.firstOrNull { it.lang == locale }
                                ?.let { it.description + "\n" + link }
                                ?: AppConstants.appLink
                        )
                    }
                } catch (e: Exception) {
                    // Any failure while building the text falls back to the default app link.
                    result.putExtra(Intent.EXTRA_TEXT, AppConstants.appLink)
                }

                // Lets the receiving app read the content URI that the export step adds as
                // EXTRA_STREAM.
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntentLiveData.postValue(ShareIntentData(applications, result, auxCode))
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in initializeIntent ${e.printStackTrace()}")
            shareIntentLiveData.postValue(ShareIntentData(applications, null, null))
        }
    }

    fun processExportIntent(videoUri: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The share count is recorded before the intent is checked, so it is counted even
                // when the export ends in the catch branch.
                Utils.updateSharesInDb(rateAppDao)
                if (latestShatreIntent.app === Applications.DOWNLOAD) {
                    Utils.vlogException("save video in local")
                    // saveVideoInLocal launches its own coroutine, so the copy and the gallery
                    // scan run alongside the rest of this method without being awaited.
                    saveVideoInLocal(context, videoUri)
                }
                // A null intent, as initializeIntent posts for DOWNLOAD and NEXT, throws here, and
                // the catch posts the path with no intent.
                val result = latestShatreIntent.intent
                    ?: throw Exception("null export intent exception")

                result.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        context,
                        "app.com.brochill.fileprovider",
                        File(videoUri)
                    )
                )

                processedExportdataLiveData.postValue(ProcessedExportData(result, videoUri))
            } catch (e: Exception) {
                Utils.vlogException("exception in processExportIntent ${e.printStackTrace()}")
                processedExportdataLiveData.postValue(ProcessedExportData(null, videoUri))
            }
        }
    }

    fun processExportIntentImages(uri: ImageAssetsUri, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Utils.updateSharesInDb(rateAppDao)
                if (latestShatreIntent.app === Applications.DOWNLOAD) {
                    // The image is already on disk from createBitMap, so a gallery scan is all a
                    // download needs.
                    addToGallery(uri.path, context)
                }
                val result = latestShatreIntent.intent
                    ?: throw Exception("null export intent exception")

                result.putExtra(
                    Intent.EXTRA_STREAM,
                    uri.uri
                )

                result.setType("image/*")
                processedExportdataLiveData.postValue(
                    uri.path?.let {
                        ProcessedExportData(
                            result,
                            it
                        )
                    }
                )
            } catch (e: Exception) {
                Utils.vlogException("exception in processExportIntent ${e.printStackTrace()}")
                processedExportdataLiveData.postValue(uri.path?.let {
                    ProcessedExportData(null,
                        it
                    )
                })
            }
        }
    }

    private fun addToGallery(videoUri: String, context: Context) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // Asks the media scanner to index the file at this path so gallery apps can list it.
        intent.data = Uri.fromFile(File(videoUri))
        context.sendBroadcast(intent)
    }

    private fun saveVideoInLocal(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            saveVideoLocally(context, path)
            addToGallery(path, context)
        }
    }

    fun changeVideo() {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            // The new video is chosen and awaited first, so the reposted list below runs against
            // the new current videos. The old asset folder is then deleted, and the download state
            // and paths are reset.
            if (videoData.repeatResult) setVideos(ChangeVideoType.RANDOM) else setVideos(
                ChangeVideoType.DONT_REPEAT
            )
            Utils.deleteDirectory(mFolder)
            validateAfterDownload = LinkedHashMap()
            fileDownloadingPaths = ArrayList<String>()
            createVideoImageAdapterLiveData.postValue(
                createVideoImageAdapterLiveData.value.orEmpty().toList()
            )
        }
    }

    private fun processLensData(videoQuizDetails: Data): CreateVideoLensData {
        return try {
            // Only the first lens feature and its first lens detail are used. An empty detail list
            // throws here, and the catch returns data with the filter turned off.
            val lensData: CreateVideoLensData = if (videoQuizDetails.lenseFeatures?.isNotEmpty() == true) {
                val lenseFeatures = videoQuizDetails.lenseFeatures[0]
                val createVideoLens = CreateVideoLens(
                    lenseFeatures.image_num,
                    lenseFeatures.duplicated_num,
                    lenseFeatures.lense_details[0]
                )
                CreateVideoLensData(
                    true,
                    videoQuizDetails.inputImagesCount,
                    videoQuizDetails.userImageCount,
                    createVideoLens
                )
            } else {
                CreateVideoLensData(
                    false,
                    videoQuizDetails.inputImagesCount,
                    videoQuizDetails.userImageCount,
                    null
                )
            }
            lensData
        } catch (e: Exception) {
            Utils.vlogException("exception in processLensData ${e.printStackTrace()}")
            CreateVideoLensData(
                false,
                videoQuizDetails.inputImagesCount ?: 0,
                videoQuizDetails.userImageCount ?: 0,
                null
            )
        }

    }

    private fun removeWhitespaces(input: String): String {
        // Only plain spaces are removed, which turns the time string into part of a file name.
        return input.replace(" ", "")
    }

    suspend fun applyFilter(
        texture: TextureView,
        data: ApplyFilterData,
        context: Context
    ) {
        // The method only launches work and returns at once. The handler hands the images on
        // unfiltered if anything in the block throws.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            // on failure the images are handed on without the filter
            exception.printStackTrace()
            populateImagesInAeAsset(data.uriList, context, data.aeAsset)
        }) {
            kotlin.run {
                // Frees memory before the lens session and bitmaps are created.
                freeMemory()
                texture.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                filterCompletedWithoutFailing=false
                dialogStateLiveData.postValue(DialogState(LoaderType.LENSES, true))
                // Stored in activeSession so that onCleared can close the latest session.
                val session = Session(context)
                activeSession = session
                // The lens is applied only if the lookup returns at least one result. If none is
                // found, nothing is applied here, and the failure_time timer is what hands on the
                // unfiltered images.
                session.lenses.repository.get(
                    LensesComponent.Repository.QueryCriteria.ById(
                        data.lensData.lense_id, data.lensData.group_id
                    )
                ) { result ->
                    result.whenHasFirst { lens ->
                        session.lenses.processor.apply(lens)
                    }
                }
                // Runs on the main dispatcher after this block. The unfiltered fallback happens
                // only if no filtered output has set the flag within failure_time.
                viewModelScope.launch {
                    delay(data.lensData.failure_time)
                    if (!filterCompletedWithoutFailing) {
                        closeSnap(session)
                        populateImagesInAeAsset(data.uriList, context, data.aeAsset)
                    }
                }

                // Fixed size of the lens input canvas; the input image is fitted inside it below.
                val canvasSize = Size(1080, 1920)
                val surfaceTexture = SurfaceTexture(0)
                surfaceTexture.setDefaultBufferSize(canvasSize.width, canvasSize.height)
                // Detaching leaves the texture free for its consumer to attach to its own GL
                // context.
                surfaceTexture.detachFromGLContext()

                val input = ImageProcessors.inputFrom(
                    surfaceTexture,
                    canvasSize.width,
                    canvasSize.height,
                    0,
                    false,
                    filedOfView,
                    filedOfView
                )
                // The returned Closeable is kept so that closeSnap disconnects the input;
                // inputSurface wraps the same texture, so drawing on it feeds the lens.
                closeOnDestroy.add(session.processor.connectInput(input))
                inputSurface = Surface(surfaceTexture)

                // content URIs are opened through the ContentResolver.
                // Every other string is decoded as a file path.
                val inputImage =
                    if (data.uriList[data.snapPosition]!!.contains("content:/")) {
                        val contentResolver = context.contentResolver
                        val stream = contentResolver.openInputStream(
                            Uri.parse(
                                data.uriList[data.snapPosition]!!
                            )
                        )
                        val bitmap = BitmapFactory.decodeStream(stream)
                        stream?.close()
                        bitmap
                    } else {
                        BitmapFactory.decodeFile(data.uriList[data.snapPosition]!!)
                    }
                // An image that cannot be decoded skips the lens: the images are handed on
                // unfiltered and the session is closed.
                if (inputImage == null) {
                    populateImagesInAeAsset(data.uriList, context, data.aeAsset)
                    closeSnap(session)
                    return@launch
                }
                // The image is fitted inside the canvas and keeps its aspect ratio. For example, a
                // 2160 by 2160 image gives min(0.5, 0.889) = 0.5, so it is drawn at 1080 by 1080.
                val scale =
                    minOf(
                        canvasSize.width.toFloat() / inputImage.width,
                        canvasSize.height.toFloat() / inputImage.height
                    )
                val snapMetrics = SnapMetrics(
                    inputImage.width * scale,
                    inputImage.height * scale,
                    canvasSize.width.toFloat(),
                    canvasSize.height.toFloat()
                )
                // Places the fitted image on the canvas according to the lens gravity; the same
                // rectangle is used for drawing input frames and for cropping the output.
                val scaleFactorMatrix = Utils.getRectF(data.lensData.gravity, snapMetrics)
                // Once the lens has processed its first frame, the session's output is connected to
                // the TextureView and the filtered frame read from it after the lens's start time.
                val filterEventListener = FilterEventListener(
                    this@CreateVideoNewViewModel, session, texture, data, snapMetrics.imgWidth, snapMetrics.imgHeight,
                    snapMetrics.canvasWidth, snapMetrics.canvasHeight, scaleFactorMatrix, inputImage, context
                )
                session.lenses.processor.observe { event -> filterEventListener(event) }
                // draws the input image into the lens input on every frame, while the input surface is valid
                inputSurfaceUpdateCallback = InputSurfaceFrameCallback(this@CreateVideoNewViewModel, inputImage, scaleFactorMatrix)
                choreographer.postFrameCallback(inputSurfaceUpdateCallback)
            }
        }
    }

    /**
     * cameraKit output
     */
    internal fun processCameraKitOutput(
        bitmap: Bitmap,
        metrics: SnapMetrics,
        uriList: MutableList<String?>,
        lensData: LensData,
        destrect: RectF,
        inputImage: Bitmap,
        context: Context,
        aeAsset: AEAsset,
        position: Int
    ) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                // on failure the images are handed on without the filter
                exception.printStackTrace()
                populateImagesInAeAsset(uriList, context, aeAsset)
            }
        ) {
            // Set first, so the failure timer in applyFilter does not also hand on unfiltered
            // images once output has arrived.
            filterCompletedWithoutFailing=true
            val filename =
                File(
                    context.filesDir,
                    "${removeWhitespaces(Calendar.getInstance().time.toString())}snap.jpg"
                )
            val fos = FileOutputStream(filename)
            // use closes the stream whether the compress succeeds or throws.
            val status = fos.use { if (lensData.isFullscreen == 0) {
                // A non-fullscreen lens has its image area cropped out and scaled back to the
                // input image size. Canvas coordinates are mapped to the output bitmap's: for a
                // 540-wide output and a 1080-wide canvas the scale is 0.5, so a rect at left 0,
                // top 420, right 1080, bottom 1500 crops x 0, y 210, 540 by 540.
                val scale: Float = bitmap.width / metrics.canvasWidth
                val croppedScaledBitmap = Bitmap.createScaledBitmap(
                    Bitmap.createBitmap(
                        bitmap,
                        (destrect.left * scale).toInt(),
                        (destrect.top * scale).toInt(),
                        ((destrect.right - destrect.left) * scale).toInt(),
                        ((destrect.bottom - destrect.top) * scale).toInt()
                    ),
                    inputImage.width,
                    inputImage.height,
                    false
                )
                croppedScaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } else {
                // A fullscreen lens keeps the whole frame, scaled to the canvas size.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap, metrics.canvasWidth.toInt(),
                    metrics.canvasHeight.toInt(), false
                )
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } }
            // A failed compress hands on the images without the filter.
            if (status.not()) {
                populateImagesInAeAsset(uriList, context, aeAsset)
                return@launch
            }
            // Only the slot at position is swapped for the filtered file; the replaced and the new
            // values are both remembered before the list goes into the asset.
            latestFilteredUri = uriList[position]!!
            uriList[position] = filename.absolutePath
            latestFilterAppliedUri = uriList[position]!!
            populateImagesInAeAsset(uriList, context, aeAsset)
        }
    }


    fun closeSnap(session: Session) = try {
        // Frame drawing stops and the surface is released before the session closes, so no frame
        // is drawn into a released surface. Any exception is logged, not thrown.
        if (::inputSurfaceUpdateCallback.isInitialized) choreographer.removeFrameCallback(inputSurfaceUpdateCallback)
        if (::inputSurface.isInitialized) inputSurface.release()
        closeOnDestroy.forEach(Closeable::close)
        session.close()
        choreographer.removeFrameCallback(inputSurfaceUpdateCallback)
    } catch (e: Exception) {
        Utils.vlogException("exception in closeSnap ${e.printStackTrace()}")
    }

    override fun onCleared() {
        // The ViewModel is going away, so the last lens session and the resources it holds are
        // closed.
        activeSession?.let { closeSnap(it) }
        super.onCleared()
    }

    fun populateImagesInAeAsset(
        list: List<String?>, context: Context, aeAsset: AEAsset
    ) = try {
        // The asset is posted whether or not showImages succeeds, so observers always receive it
        // from this method.
        aeAsset.showImages(context, list.toList(), videoData.videoWidth, videoData.videoHeight)
        imageAeAssetLiveDataAfterSnap.postValue(aeAsset)
    } catch (e: Exception) {
        Utils.vlogException("exception in populateImagesInAeAsset ${e.printStackTrace()}")
        imageAeAssetLiveDataAfterSnap.postValue(aeAsset)
    }

    fun showDownloadNotification(mLocalPath: ImageAssetsUri, type: String) {
        try {
            createNotificationChannel()
            val context: Context = AppController.getInstance()

            // An image has a content URI. A video has only a path, which is parsed into a URI, and
            // the message text follows from which of the two is present.
            val contentUri = mLocalPath.uri ?: Uri.parse(mLocalPath.path)
            val messageBody = if (mLocalPath.uri != null) "Image Downloaded" else "Video Downloaded"

            // Both branches build the same notification; only API 26 and up also grants read
            // access to the opened URI.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                val openIntent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, type)
                openIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // Request code 0 and FLAG_CANCEL_CURRENT replace any earlier pending intent for
                // this action. FLAG_IMMUTABLE is added from API 23 up, and Android 12 requires the
                // mutability flag.
                val resultPendingIntent = PendingIntent.getActivity(
                    AppController.getInstance().applicationContext, 0,
                    openIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.brochill_icon)
                    .setContentTitle(videoData.quizTitle).setContentText(messageBody).setAutoCancel(true)
                    .setContentIntent(resultPendingIntent).setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // From API 33, posting needs the runtime POST_NOTIFICATIONS permission; without
                // it, nothing is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(
                        AppController.getInstance(), Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 1 means each new download notification replaces the previous
                    // one.
                    notificationManager!!.notify(1, notificationBuilder.build())
                }
            } else {
                val openIntent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, type)
                openIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val resultPendingIntent = PendingIntent.getActivity(
                    AppController.getInstance().applicationContext, 0,
                    openIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.brochill_icon)
                    .setContentTitle(videoData.quizTitle).setContentText(messageBody).setAutoCancel(true)
                    .setContentIntent(resultPendingIntent).setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager = context.getSystemService(NotificationManager::class.java)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(
                        AppController.getInstance(), Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    notificationManager!!.notify(1, notificationBuilder.build())
                }
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in showDownloadNotification ${e.printStackTrace()}")
        }
    }

    private fun createNotificationChannel() {
        try {
            // Channels exist only from API 26. Creating a channel that already exists with the
            // same id does not reset its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val context: Context = AppController.getInstance()
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val name = "BroChill Download"
                val descriptionText = "Video download"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = descriptionText
                mChannel.enableLights(true)
                notificationManager!!.createNotificationChannel(mChannel)
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in createNotificationChannel ${e.printStackTrace()}")
        }
    }

    fun postEvents(event: CreateVideoPostEvents) {
        viewModelScope.launch(Dispatchers.IO + postEventException) {
            handlePostEvent(event)
        }
    }

    suspend fun getRemoveWatermarkRemoteConfig() = withContext(Dispatchers.Default) {
        // The remote-config entry is matched against the saved language only, ignoring the
        // English-only flag. A missing entry gives the default state, and a missing button text
        // keeps the state's default text. Only the two JSON parse exception types are caught here.
        val remWaterMarkConfigItem = try {
            Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark"),
                WaterMarkRemConfig::class.java
            )?.remove_watermark
                ?.firstOrNull { it.lang.equals(lang, true) }
                ?.let { remWaterMarkConfig ->
                    remWaterMarkConfig.btText?.let { btText ->
                        WaterMarkButtonState(remWaterMarkConfig.enable, btText)
                    } ?: WaterMarkButtonState(remWaterMarkConfig.enable)
                } ?: WaterMarkButtonState()
        } catch (e: JSONException) {
            WaterMarkButtonState()
        } catch (e: JsonParseException) {
            WaterMarkButtonState()
        }

        // The remove-watermark button is enabled only if the user is not already on the
        // no-watermark video, a no-watermark video exists and the config enables it. The config
        // text is used in both cases.
        val waterMarkButtonState = if (waterMarkStatusLiveData.value != UserVideoType.VIDEO_WITHOUT_WATER_MARK
            && videosCollection.currentVideos.noWaterMark != null && remWaterMarkConfigItem.enable
        ) WaterMarkButtonState(true, remWaterMarkConfigItem.text)
        else WaterMarkButtonState(false, remWaterMarkConfigItem.text)
        watermarkStateLiveData.postValue(waterMarkButtonState)
    }

    fun processTextList(textInputData: TextInputData) {
        viewModelScope.launch(Dispatchers.IO + emptyImageAdapterEH) {
            updateTextList(textInputData)
        }
    }

    fun freeMemory() = try {
        // These calls only ask the runtime to run finalizers and collect garbage; the JVM may
        // ignore them.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    } catch (e: Exception) {
        Utils.vlogException("exception in freeMemory ${e.printStackTrace()}")
    }

    suspend fun collectAdViewFlow() {
        adViewVisibilityFlow.collect { adViewVisibilityData ->
            try {
                // The ad view's bottom edge is stored as the top ad height, and it resets to 0
                // after any failure.
                val topAdHeight = adViewVisibilityData.bottom
                this.topAdHeight = topAdHeight

                // The share of the ad that is visible. For example, rect top 100, bottom 140 and
                // height 200 give 20, which sets the hidden latch; a later top 0, bottom 160 gives
                // 80, which is above 35, so the replacement check passes.
                val visibilityPercentage =
                    (adViewVisibilityData.rect.bottom - adViewVisibilityData.rect.top).toFloat() / adViewVisibilityData.height * 100

                val timeStartCheck =
                    (adViewVisibilityData.rect.bottom >= 0 && adViewVisibilityData.rect.top >= 0 && visibilityPercentage > 35 && visibilityPercentage <= 100)

                if (adViewVisibilityData.rect.bottom >= 0 && adViewVisibilityData.rect.top >= 0 && visibilityPercentage <= 20 && visibilityPercentage >= 0) {
                    latestTopAdInVisible = true
                }

                // Replace the top ad once it becomes mostly visible again after having been almost hidden
                if (latestTopAdInVisible && timeStartCheck) {
                    latestTopAdInVisible = false
                    // timeRemain blocks more replacements until resetTimeRemainAfterDelay clears
                    // it, so at most one replacement happens per reset period.
                    if (!timeRemain) {
                        timeRemain = true
                        viewModelScope.launch {
                            resetTimeRemainAfterDelay()
                        }
                        replaceTopAdLiveData.postValue(true)
                    }
                }
            } catch (e: Exception) {
                Utils.vlogException("exception in collectAdViewFlow ${e.printStackTrace()}")
                this.topAdHeight = 0
            }
        }
    }

    fun recursiveCall(image_url: String) {
        // Posts the URL to recursive for its observers; this method does nothing else with it.
        recursive.postValue(image_url)
    }
}
