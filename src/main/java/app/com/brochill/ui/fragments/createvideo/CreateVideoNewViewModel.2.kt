package app.com.brochill.ui.fragments.createvideo

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.AEAsset
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.download.DownloadStatus
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.google.gson.Gson
import java.io.Closeable
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreateVideoNewViewModel constructor(
    private val videoData: Data,
    private val repo: CreateVideoAnnotationShareRepo,
    videoCollections: VideosCollection?,
    latestWMStatus: UserVideoType,
    var textAvailable: Boolean
) : ViewModel() {

    companion object

    private var networkConnection = true
    private var listOfPersonalizedImages: List<ImageUrl> = ArrayList()
    private val waterMarkStatusLiveData = MutableLiveData(latestWMStatus)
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
    private val snapData: CreateVideoLensData = processLensData(videoData)
    private val exportPercentLiveData = MutableLiveData<Int>()
    private val renderProgressLiveData = MutableLiveData<RenderProgressData>()
    private var adViewVisibilityFlow = MutableSharedFlow<AdVisibilityData>()
    private val replaceTopAdLiveData = MutableLiveData<Boolean>()
    private val scrollToTopAdStr: String =
        AppPreferences.getInstance().getString("scroll_to_ad_top_quiz_top")
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    /**
     * Any exception while parsing the stored string falls back to a default QuizTopData.
     */
    private val scrollToTopAd: QuizTopData = try {
        Gson().fromJson(scrollToTopAdStr, QuizTopData::class.java)
    } catch (e: Exception) {
        QuizTopData()
    }
    /**
     * Gson returns null for an empty stored string, and the elvis operator covers that case.
     * Malformed JSON is covered by the catch. Either way the default display_time is used.
     */
    private val popupDelayTime: Long = (try {
        Gson().fromJson(
            AppPreferences.getInstance().getString(AppConstants.download_popup_display_time),
            DownDelayData::class.java
        )
    } catch (e: Exception) {
        DownDelayData()
    } ?: DownDelayData()).display_time
    private val timer = CustomTimer()
    private val renderingStatusLiveData = MutableLiveData<RenderingStatus>()
    private val crashLiveData = MutableLiveData<Boolean>()
    private val processedExportPercentLiveData = MutableLiveData<Int>()
    private val exportPercentWithDelayLiveData = MutableLiveData<DelayAndProgressModel>()
    private val imageTextViewLiveData = MutableLiveData<AddReplaceRemoveTextData>()
    private val textTextViewLiveData = MutableLiveData<TextInputViewData>()
    private val rateAppDao: RateAppDao =
        AppDatabase.getsInstance(AppController.mInstance.applicationContext).rateAppDao()
    /**
     * The collection passed in is used when present. Otherwise one is built here.
     */
    private val videosCollection: VideosCollection = videoCollections ?: initVideoCollection()
    var fileDownloadingPaths: List<String> = ArrayList()
    private val imagesCropDimension = mutableListOf<ImageDimensions?>()
    /**
     * Zero when the template gives no user image count.
     */
    val userImageCount = videoData.userImageCount ?: 0
    private val filedOfView = 50.0f
    val choreographer: Choreographer = Choreographer.getInstance()
    val closeOnDestroy: MutableList<Closeable> = ArrayList()
    private var imagesTextModel = ChangeImageTextModel()
    private var textTextModel = ChangeTextTextmodel()
    private var latestFilteredUri = ""
    private var latestFilterAppliedUri = ""

    var isSnapFirstTime = true

    private val lang = AppPreferences.getInstance().getString("languageName")
    private val isEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
    private var repeat = true
    private val dialogStateLiveData = MutableLiveData(
        DialogState(
            loaderType = LoaderType.RENDERING,
            isVisible = false
        )
    )

    private val createVideoAdapterItemAction: (CreateVideoAdapterItemAction, Int) -> Unit =
        { action, position ->
            when (action) {
                CreateVideoAdapterItemAction.ADD_IMAGE ->
                    pickImageFromMatisseLiveData.postValue(MatisseData(MatisseSelectionType.SINGLE, position))

                CreateVideoAdapterItemAction.REMOVE_IMAGE -> removeImage(position)

                // Requires the adapter list to have been posted at least once, because a null
                // value fails the !! here.
                CreateVideoAdapterItemAction.CROP_IMAGE -> {
                    cropImageLiveData.postValue(
                        ImageCropData(
                            createVideoImageAdapterLiveData.value!!.toList(),
                            position,
                            imagesCropDimension[position]
                        )
                    )
                }

                else -> {}
            }
        }

    /**
     * Each handler logs and swallows an uncaught failure of the coroutine it is attached to.
     * Because viewModelScope uses a SupervisorJob, that failure does not cancel sibling jobs.
     */
    private val setVideoEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in setVideoEH ${throwable.message}")
    }
    val emptyAssetEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in emptyAssetEH ${throwable.message}")
    }
    private val emptyImageAdapterEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in emptyImageAdapterEH ${throwable.message}")
    }
    private val imageTextEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in imageTextEH ${throwable.message}")
    }
    private val populateAeAssetDataEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in populateAeAssetDataEH ${throwable.message}")
    }
    private val cropDimensionEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in cropDimensionEH ${throwable.message}")
    }
    private val assignAeLayerEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in assignAeLayerEH ${throwable.message}")
    }
    private val audioEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in audioEH ${throwable.message}")
    }

    /**
     * Members declared below this block are still unassigned while it runs, so nothing here may
     * touch them synchronously.
     */
    init {
        try {
            // Templates that don't replace audio start with no custom-audio status.
            if (videoData.replaceAudio.not()) audioStatusLivedata.postValue(CustomAudioStatus.NONE)
            if (textAvailable) {
                // A missing or unparsable stored text list yields an empty list rather than
                // failing construction.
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
                        isTextPresent = true,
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
                // collect handles every export percent in order, without dropping intermediate
                // values.
                exportPercentLiveData.asFlow().collect(exportPercentCollector(this@CreateVideoNewViewModel))
            }
            viewModelScope.launch {
                // collectLatest cancels an unfinished handler run when a newer adapter list
                // arrives, so only the latest list is fully processed.
                createVideoImageAdapterLiveData.asFlow()
                    .collectLatest(createVideoImageAdapterHandler(this@CreateVideoNewViewModel))
            }
            viewModelScope.launch {
                textInputDataLivedata.asFlow().collectLatest(
                    textInputDataHandler(this@CreateVideoNewViewModel)
                )
            }
            viewModelScope.launch {
                renderingStatusLiveData.asFlow().collect(renderingStatusCollector(this@CreateVideoNewViewModel))
            }
            viewModelScope.launch {
                renderProgressLiveData.asFlow().collectLatest(renderProgressHandler(this@CreateVideoNewViewModel))
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in init ${e.printStackTrace()}")
        }
    }

    private val downloadListener = object : OnDownloadListener {
        // The listener is shared by all downloads and gets no id, so each tracked id is checked
        // against PRDownloader and only COMPLETED ones are marked SUCCESS.
        override fun onDownloadComplete() {
            try {
                validateAfterDownload.keys.forEach { id ->
                    if (PRDownloader.getStatus(id) == Status.COMPLETED) {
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
                // The error carries no id, so one failed download marks every tracked id FAILED.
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
    var validateAfterDownload: MutableMap<Int, DownloadStatus> by Delegates.observable(mutableMapOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue.isNotEmpty()) {
                val allSuccess = newValue.values.all { it == DownloadStatus.SUCCESS }
                val anyFailed = newValue.values.any { it == DownloadStatus.FAILED }

                // Failure path: the loader is hidden first, then after popupDelayTime the crop
                // slots, the share-layout job and the export state are reset and the download
                // content state is posted.
                if (anyFailed) {
                    dialogStateLiveData.postValue(
                        DialogState(
                            isVisible = false,
                            loaderType = null
                        )
                    )
                    // Clearing repeat stops any later partial update from showing the resources
                    // loader again once a final state is reached.
                    repeat = false
                    val progressHandler = Handler(Looper.getMainLooper())
                    progressHandler.postDelayed({
                        // The handler is created for this one post, so this only drops its own
                        // pending messages.
                        progressHandler.removeCallbacksAndMessages(null)
                        try {
                            imagesCropDimension.clear()
                            checkForShareLayoutVariants.cancel()
                            setViewTimerCompletedState()
                            viewModelScope.launch {
                                postEvent(Event(ContentState.Download))
                                clearExportData()
                            }
                            clearData()
                        } catch (e: Exception) {
                            Utils.vlogException("exception in validateAfterDownload ${e.printStackTrace()}")
                        }
                    }, popupDelayTime)
                } else {
                    if (allSuccess) {
                        dialogStateLiveData.postValue(
                            DialogState(
                                isVisible = false,
                                loaderType = null
                            )
                        )
                        repeat = false
                        // Default audio is switched to playing only when the template replaces
                        // audio and the default track is already available.
                        if (videoData.replaceAudio && audioStatusLivedata.value == CustomAudioStatus.DEFAULT_AVAILABLE) {
                            audioStatusLivedata.postValue(CustomAudioStatus.DEFAULT_PLAYING)
                        }
                        lansongPreviewState.postValue(PlayerAction.PLAY)
                    } else {
                        // Mixed or pending statuses keep the resources loader visible until a
                        // final state clears repeat.
                        if (repeat) {
                            dialogStateLiveData.postValue(
                                DialogState(
                                    isVisible = true,
                                    loaderType = LoaderType.RESOURCES
                                )
                            )
                        }
                    }
                }
            }
        }
    }
        /**
         * Only this class can reassign the map. Callers can still read it and mutate its entries.
         */
        private set

    private val createVideoImageOrderFlow = MutableSharedFlow<ReOrder>()
    private var reOrderedList = mutableListOf<CreateVideoImageHolder>()

    /**
     * Starts eagerly on Default when the ViewModel is built. The download failure path cancels it.
     */
    private val checkForShareLayoutVariants: Deferred<ShareLayoutVarients> =
        viewModelScope.async(context = Dispatchers.Default) {
            loadShareLayoutVariants()
        }

    private val adapterSwipeGesture: AdapterSwipeGesture =
        object : AdapterSwipeGesture() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                viewModelScope.launch {
                    adapterMoveHandler(viewHolder, target)
                }
                // Returning false tells ItemTouchHelper that the adapter has not moved the item
                // yet. The move itself is applied later by adapterMoveHandler.
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // IDLE means the dragged item was released, so the final order is handled once per
                // drag instead of on every move.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewModelScope.launch {
                        adapterSelectedChangedHandler()
                    }
                }
            }
        }

    private val shareViaEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in shareViaEH ${throwable.message}")
    }
    private val postEventException = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Utils.vlogException("exception in postEventException ${throwable.message}")
    }
}
