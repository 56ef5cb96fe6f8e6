package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.R
import app.com.brochill.download.AssetExtensions
import app.com.brochill.download.DownloadStatus
import app.com.brochill.download.FileDownloadData
import app.com.brochill.helpers.AppConstants
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import java.io.File
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateVideoNewViewModel(
    private val videoData: Data
) : ViewModel() {

    private var filesDownloadingCount = 0

    private lateinit var mFolder: File

    private var fileDownloadingPaths = mutableListOf<String>()

    private var imagesTextModel = ChangeImageTextModel()

    var textTextModel = ChangeTextTextmodel()

    /**
     * Read once when the view model is built, so a later locale change is not picked up.
     */
    private val lang: String = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)

    val isEnglish = Locale.getDefault().language == "en"

    /**
     * Any failure in the asset job resets the status map and posts an empty list, so observers get
     * no paths instead of a partial set.
     */
    private val emptyAssetEH = CoroutineExceptionHandler { _, throwable ->
        validateAfterDownload = mapOf()
        downloadAssetsStateLiveData.postValue(listOf())
        Utils.vlogException(throwable)
    }

    private val emptyImageAdapterEH = CoroutineExceptionHandler { _, throwable ->
        Utils.vlogException(throwable)
    }

    /**
     * Reading this before validateAssets assigns it throws IllegalStateException.
     */
    private var validateAfterDownload: Map<Int, DownloadStatus> by Delegates.notNull()

    private suspend fun updateChangeImageTextsData() = withContext(Dispatchers.Default) {
        val firebaseCreateVideoAsset = Utils.getCreateVideoAssetsFromRemConfig()
        val firstModel = firebaseCreateVideoAsset.removeImageOption?.byLangs?.firstOrNull {
            // English locales match the entry "english"; others match the locale's language name
            // in English, for example "French", ignoring case. The first match wins, and with no
            // match the current texts stay as they are.
            it.lang.equals(if (isEnglish) "english" else lang, ignoreCase = true)
        }
        firstModel?.let {
            it.removeImage?.let { imagesTextModel.setRemoveImage(it) }
            it.removeImages?.let { imagesTextModel.setRemoveImages(it) }
        }


        val secondModel = firebaseCreateVideoAsset.addOrReplaceImageOption?.byLangs?.firstOrNull {
            it.lang.equals(if (isEnglish) "english" else lang, ignoreCase = true)
        }
        secondModel?.let {
            it.addImage?.let { imagesTextModel.setAddImage(it) }
            it.addImages?.let { imagesTextModel.setAddImages(it) }
            it.replaceImage?.let { imagesTextModel.setReplaceImage(it) }
            it.replaceImages?.let { imagesTextModel.setReplaceimages(it) }
        }
    }

    suspend fun updateChangeTextTextsData(context: Context) = withContext(Dispatchers.Default) {
        textTextModel.setUpdateText(context.resources.getString(R.string.update_one_text_field))
        textTextModel.setUpdateTexts(context.resources.getString(R.string.update_text_fields))
        textTextModel.setReplaceText(context.resources.getString(R.string.replace_one_text_field))
        textTextModel.setReplaceTexts(context.resources.getString(R.string.replace_text_fields))
    }

    // Clears the image at the position; when no image is left the adapter gets an empty list
    private fun removeImage(position: Int) {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            // With no adapter list yet there is nothing to clear. A position out of range throws,
            // and emptyImageAdapterEH only logs it.
            val oldList = createVideoImageAdapterLiveData.value?.toMutableList() ?: return@launch
            oldList[position] = CreateVideoImageHolder()
            val mOldList = if (oldList.isEmpty()) oldList else {
                val emptyImageHolders = oldList.filter { it.imgUrl == null }
                if (emptyImageHolders.size == oldList.size) emptyList() else oldList
            }
            createVideoImageAdapterLiveData.postValue(mOldList.toList())
        }
    }

    // Downloads the required assets only when at least one of them is missing locally
    fun validateAssets() {
        viewModelScope.launch(Dispatchers.IO + emptyAssetEH) {
            val requiredAssets = requiredAssets(videoData.quizId)
            filesDownloadingCount = requiredAssets.size
            validateAfterDownload = emptyMap<Int, DownloadStatus>().toMutableMap()

            // Each quiz gets its own folder under the base directory, and every asset path is that
            // folder plus "/" plus the asset name.
            val baseDirectory =
                AppConstants().getBaseDirNew(AppController.getMInstance().applicationContext) + videoData.quizId
            mFolder = File(baseDirectory)
            requiredAssets.forEach {
                fileDownloadingPaths.add(mFolder.absolutePath + "/" + it)
            }
            // Finds the first asset with no file in the folder. If every file is already there,
            // the full path list is posted and nothing is downloaded or checked against the
            // network.
            val find = requiredAssets.find {
                !File(mFolder, it).exists()
            }
            if (find == null) {
                downloadAssetsStateLiveData.postValue(fileDownloadingPaths)
                return@launch
            }
            Utils.vlogException(networkConnection)
            // The exception goes to emptyAssetEH, which posts the empty list.
            if (!networkConnection) throw Exception("No Internet")

            // The first matching branch wins, so a name that contains more than one extension
            // value takes the earliest branch.
            requiredAssets.forEach {
                val mFileDownloadData =

                    when {

                        it.contains(AssetExtensions.JSON.value) -> FileDownloadData(
                            it,
                            videoData.jsonUrl
                        )

                        // A missing URL here throws NullPointerException, which emptyAssetEH
                        // handles.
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

                withContext(Dispatchers.IO) {
                    mFileDownloadData.downloadAsset(this@CreateVideoNewViewModel)
                }

            }
        }
    }


}
