package app.com.brochill.ui.fragments.createvideo

import android.app.NotificationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.com.brochill.create_video.AEAsset
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import app.com.brochill.util.Utils
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class CreateVideoNewViewModel(
    data: Data,
    private val repo: CreateVideoAnnotationShareRepo,
    val videosCollection: VideosCollection? = null,
    type: UserVideoType,
    val isEnglish: Boolean,
) : ViewModel() {

    private val videoData: Data
    // live data variables
    val exportPercentLiveData: MutableLiveData<Int> = MutableLiveData()

    val dialogStateLiveData: MutableLiveData<DialogState> = MutableLiveData()

    private val setVideoEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    // Splits the video data into watermarked and no-watermark collections;
    // falls back to an empty collection on any failure.
    private fun initVideoCollection()= try {
        val mainHits = videoData.videoUrls.map { it.videoUrl }
        // A single null vidUrl throws here, and the catch below then drops both lists, not only
        // that entry.
        val nwmHits = videoData.noWaterMarkVideoUrls.map { it.vidUrl!! }
        VideosCollection().apply {
            mainHits.forEach {
                wmCollection.add(VideoCollectionItem(
                    videoUrl = it,
                ))
            }
            nwmHits.forEach {nwv->
                nwmCollection.add(VideoCollectionItem(
                    videoUrl = nwv
                ))
            }
        }
    }catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in initVideoCollection $e")
        // An empty collection is returned for any exception, so callers cannot tell failed input
        // from input with no videos.
        VideosCollection()
    }

    private suspend fun setVideos (type: ChangeVideoType) {
        // The block runs on the Default pool, off the main thread, and setVideosBlock receives
        // this view model to work on.
        withContext (Dispatchers.Default + setVideoEH){
            setVideosBlock(type, this@CreateVideoNewViewModel)
        }
    }


    var networkConnection = false

    var latestExportPercent: Int = 0
    var forcePause: Boolean = false


    var timerPercent = 0
    var topAdHeight = 0
    var timerCompleted = false

    var crashCount = 0
    var textInputVideoData: List<FontDetails>? = null


    init {
        // Kotlin runs property initializers and init blocks in declaration order, so no
        // initializer above this block can read videoData.
        videoData = data
    }
    val renderingStatusLiveData: MutableLiveData<RenderingStatus> = MutableLiveData()
    var repeat = false
    var notificationManager: NotificationManager? = null
    var latestFilteredUri: String = ""
    var latestFilterAppliedUri: String? = null
    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var latestMatisseData: MatisseData
    lateinit var latestShatreIntent: ShareIntentData
    lateinit var customAudioFile: File
    var textTextModel: ChangeTextTextmodel = ChangeTextTextmodel()
    var listOfPersonalizedImages: List<ImageUrl> = emptyList()

    /**
     * Only CHANGE_IMAGE uses position. ADD_IMAGE ignores it, and every other action does nothing.
     */
    val createVideoAdapterItemAction: (CreateVideoAdapterItemAction, Int) -> Unit = { action, position ->
        when (action) {
            CreateVideoAdapterItemAction.CHANGE_IMAGE -> {
                // The flag is set only when videoEditLogData is non-null, and before the gallery
                // request is posted.
                GraphsLoggingData.videoEditLogData?.isCurrentEditPersonalisedImage?.value = true
                changeImage(position)
            }
            CreateVideoAdapterItemAction.ADD_IMAGE -> {
                pickImagesFromGallery()
            }
            else -> {}
        }
    }

    private fun pickImagesFromGallery() {
        // postValue can be called from any thread. If it is posted again before the main thread
        // runs, only the latest value is delivered.
        dialogStateLiveData.postValue(
            DialogState.Gallery(
                MatisseData(
                    true,
                    requestCode = RequestCodes.REQUEST_CODE_PICK_GALLERY_PICTURES_PORTRAIT,
                    Constants.maxImages
                )
            )
        )
    }
    /**
     * imagePos carries the adapter position so the picked image replaces that slot instead of
     * being appended.
     */
    private fun changeImage(position: Int) {
        dialogStateLiveData.postValue(
            DialogState.Gallery(
                MatisseData(
                    true,
                    requestCode = RequestCodes.REQUEST_CODE_PICK_GALLERY_REPLACE_IMAGE,
                    Constants.maxImages,
                    imagePos = position
                )
            )
        )
    }

    val processedImageListLiveData: MutableLiveData<ApplyFilterData> = MutableLiveData()
    val imagesForAeBeforeSnap: MutableLiveData<ImagesAndSnapData> = MutableLiveData()
    val imageAeAssetLiveDataAfterSnap: MutableLiveData<AEAsset> = MutableLiveData()

    val createVideoImageAdapterLiveData: MutableLiveData<List<CreateVideoImageHolder>> = MutableLiveData()
    val watermarkStateLiveData: MutableLiveData<WaterMarkButtonState> = MutableLiveData()
    val setImageRandomDetails: MutableLiveData<ImageUrl> = MutableLiveData()
    val noVideoLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val snapData: CreateVideoLensData = CreateVideoLensData()
    /**
     * With no replay or buffer, a value emitted while nothing collects is lost, and emit suspends
     * until every active collector has taken it.
     */
    var adViewVisibilityFlow: MutableSharedFlow<AdVisibilityData> = MutableSharedFlow()
    val adPagesData: LoadAdPagewiseData = LoadAdPagewiseData()
    val popupDelayTime = 0L
    val scrollToTopAd: QuizTopData = QuizTopData()

    val replaceTopAdLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val timer: CustomTimer = CustomTimer()
    val renderProgressLiveData: MutableLiveData<RenderProgressData> = MutableLiveData()
    val crashLiveData: MutableLiveData<Boolean> = MutableLiveData()


    val processedExportdataLiveData: MutableLiveData<ProcessedExportData> = MutableLiveData()
    val processedExportPercentLiveData: MutableLiveData<Int> = MutableLiveData()
    val exportPercentWithDelayLiveData: MutableLiveData<DelayAndProgressModel> = MutableLiveData()

    val imageTextViewLiveData: MutableLiveData<AddReplaceRemoveTextData> = MutableLiveData()
    val textTextViewLiveData: MutableLiveData<TextInputViewData> = MutableLiveData()
    val recursive: MutableLiveData<String> = MutableLiveData()

    val lansongLayerLiveData: MutableLiveData<AeAssetData> = MutableLiveData()
    val lansongPreviewState: MutableLiveData<PlayerAction> = MutableLiveData()
    val aeAssetLiveData: MutableLiveData<AEAsset> = MutableLiveData()
    val audioStatusLivedata: MutableLiveData<CustomAudioStatus> = MutableLiveData()
    val audioAssetLiveData: MutableLiveData<CustomAudioData> = MutableLiveData()
    val textInputDataLivedata: MutableLiveData<TextInputData> = MutableLiveData()
    val shareIntentLiveData: MutableLiveData<ShareIntentData> = MutableLiveData()
    val downloadAssetsStateLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val waterMarkStatusLiveData: MutableLiveData<UserVideoType> = MutableLiveData()
    val pickImageFromMatisseLiveData: MutableLiveData<MatisseData> = MutableLiveData()
    val checkPermissionLiveData: MutableLiveData<Boolean> = MutableLiveData()


    val createVideoAdapterItemMoved: MutableLiveData<ReOrder> = MutableLiveData()
    val cropImageLiveData: MutableLiveData<ImageCropData> = MutableLiveData()

    suspend fun processTextInputData(data: TextInputData) {
        // Unconfined starts the block in the caller's thread and keeps it there until its first
        // suspension point.
        withContext(Dispatchers.Unconfined){
            processTextInputDataBlock(data,this@CreateVideoNewViewModel)
        }
    }
}
