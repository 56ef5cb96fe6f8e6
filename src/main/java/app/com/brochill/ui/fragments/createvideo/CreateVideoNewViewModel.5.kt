package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.create_video.AEAsset
import app.com.brochill.download.FileDownloadData
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.util.Utils
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect

class CreateVideoNewViewModel : ViewModel() {

    //ae assets data
    private val populateAeAssetDataEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    private val cropDimensionEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    private val assignAeLayerEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private var aeAsset: AEAsset? = null

    var textInputVideoData: List<FontDetails>? = null

    lateinit var videoData: Data
    private lateinit var listOfPersonalizedImages: MutableList<ImageUrl>
    private val setImageRandomDetails = MutableLiveData<ImageUrl>()
    private var repeat = false

    /**
     * When repeat is on and videoData.repeatResult is false, images are drawn without replacement
     * from a pool that refills from imageUrls once empty, so each image appears once per cycle.
     * Otherwise each call picks with replacement. imageUrls must be non-empty, because random()
     * throws NoSuchElementException on an empty list.
     */
    fun setImageDetails(imageUrls: List<ImageUrl>) {
        if (repeat) {
            if (!videoData.repeatResult) {
                if (listOfPersonalizedImages.size == 0) listOfPersonalizedImages.addAll(imageUrls)
                val randomImage = listOfPersonalizedImages.random()
                // remove() drops only the first equal element, so duplicate entries in imageUrls
                // stay in the pool until drawn again.
                listOfPersonalizedImages.remove(randomImage)
                setImageRandomDetails.postValue(randomImage)
            } else
                setImageRandomDetails.postValue(imageUrls.random())
        }
    }

    val createVideoImageOrderFlow = MutableSharedFlow<ReOrder?>()
    private lateinit var reOrderedList: MutableList<CreateVideoImageHolder>

    val checkForShareLayoutVariants: Deferred<ShareLayoutVarients>

    //Asset Downloader
    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
        }

        override fun onError(error: com.downloader.Error?) {
        }
    }

    /**
     * Returns the PRDownloader download id, or 0 if starting the download throws.
     */
    fun downloadFile(fileDownloadData: FileDownloadData, mFolder: File): Int {
        return try {
            PRDownloader.download(fileDownloadData.url, mFolder.absolutePath, fileDownloadData.fileName).build().start(downloadListener)
        } catch (e: Exception) {
            Utils.vlogException("exception in validateAssets ${e.printStackTrace()}")
            0
        }
    }

    private suspend fun requiredAssets(quizId: String): List<String> {
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            val list: ArrayList<String> = ArrayList()
            try {
                when (waterMarkStatusLiveData.value) {
                    UserVideoType.VIDEO_WITH_WATER_MARK -> {
                        // Names are quizId plus asset type, and only the colour video also gets
                        // the watermark suffix, e.g. quizId "42", waterMark "w", "color1.mp4"
                        // gives "42wcolor1.mp4".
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
                    // not handle it and it reaches the caller.
                    null -> throw NotImplementedError()
                }
                list
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun populateAeAssetData(context: Context, assetPath: List<String>) {
        viewModelScope.launch(Dispatchers.Default + populateAeAssetDataEH) {
            aeAsset = AEAsset()
            aeAsset?.let {
                for (path in assetPath) {
                    // The first matching substring wins, and any path that matches none is
                    // ignored.
                    when {
                        path.contains("json.json") -> {
                            it.json1Path = path
                            // The crop check runs in its own coroutine, concurrently with the rest
                            // of this setup.
                            processJsonForCropFunctionality(path)
                        }
                        path.contains("color1.mp4") -> it.mvColorPath1 = path
                        path.contains("color2.mp4") -> it.mvColorPath2 = path
                        path.contains("mask1.mp4") -> it.mvMaskPath1 = path
                        path.contains("mask2.mp4") -> it.mvMaskPath2 = path
                    }
                }

                when (audioStatusLivedata.value) {
                    // ORIGINAL clears the audio. A null or other status leaves it as AEAsset
                    // created it.
                    CustomAudioStatus.ORIGINAL -> it.audioAsset = null
                    CustomAudioStatus.CUSTOM_AUDIO -> {
                        if (!customAudioFile.exists())
                            setAudioFile(context)
                        it.setAudioPath(customAudioFile.absolutePath)
                    }
                    else -> {}
                }

                LSOLoadAeJsons.loadAsync(
                    context, arrayOf(it.json1Path, it.json2Path)
                ) { drawables ->
                    if (!drawables.isNullOrEmpty()) {
                        drawables[0]?.let { drawable -> it.drawable1 = drawable }
                        // The second drawable is used only when exactly two results come back.
                        if (drawables.size == 2) {
                            drawables[1]?.let { drawable -> it.drawable2 = drawable }
                        }
                    }

                    textInputVideoData?.let { text ->
                        it.context = context
                        it.updateInputTextText(text)
                    }

                    // Posted from the load callback, after the drawables and text are set, so
                    // observers receive a fully populated asset.
                    aeAssetLiveData.postValue(it)
                }
            }
        }
    }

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

    suspend fun collectCreateVideoImageOrderFlow() {
        // A non-null order swaps two positions in reOrderedList, and both indices must be in
        // range. A null order publishes the result, but only when it differs from the adapter's
        // list. reOrderedList must already be set by notifyCreateVideoImageListChanged.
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

    fun notifyCreateVideoImageListChanged(list: List<CreateVideoImageHolder>) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // A copy, so later swaps never change the caller's list.
                reOrderedList = list.toMutableList()
                AppPreferences.getInstance().saveString("ImageList",Gson().toJson(SavedImageList(list.toList())))
            } catch (e: Exception) {
                Utils.vlogException("exception in notifyCreateVideoImageListChanged ${e.printStackTrace()}")
            }
        }
    }

    companion object
}
