package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateVideoNewViewModel : ViewModel() {

    companion object

    lateinit var latestMatisseData: MatisseData
    val createVideoImageAdapterLiveData =
        MutableLiveData<List<CreateVideoImageHolder>>()

    val imagesCropDimension : MutableList<ImageDimensions> = mutableListOf()

    /**
     * There is one slot per crop dimension.
     */
    val userImageCount : Int
        get() = imagesCropDimension.size

    private val emptyImageAdapterEH = CoroutineExceptionHandler { _, _ ->
        throw Exception("empty image adapter exception.}")
    }

    private val audioEH = CoroutineExceptionHandler { _, _ ->
        throw Exception("audio exception.}")
    }

    val adapterSwipeGesture =
        AdapterSwipeGesture()

    fun processMatisseData(uriList: List<Uri>) {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            latestMatisseData.let { data ->
                when (data.type) {
                    MatisseSelectionType.SINGLE -> {
                        // This runs on Dispatchers.Default, so results are published with
                        // postValue rather than setValue.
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
                        // Repeats the picked URIs until there is one per slot. For example, 2
                        // picks for 5 slots grow 2→4→6 entries, of which the first 5 are used.
                        // uriList must not be empty while any slot exists, or this loop cannot
                        // grow the list.
                        while (newUriList.size < (userImageCount)) {
                            newUriList.addAll(uriList)
                        }
                        val sampleSelectedList = mutableListOf<CreateVideoImageHolder>()
                        for (i in 0 until (userImageCount)) {
                            sampleSelectedList.add(CreateVideoImageHolder(newUriList[i].toString()))
                        }


                        // A single picked image fills every slot, so it goes to the crop screen
                        // starting at slot 0 with the total slot count. Two or more picks go
                        // straight to the adapter.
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
        viewModelScope.launch(Dispatchers.IO + emptyImageAdapterEH) {
            val jsonStringObject = AppPreferences.getInstance().getString("ImageList")
            if (!jsonStringObject.isNullOrBlank()) {
                val savedImageList = Gson().fromJson(jsonStringObject, SavedImageList::class.java)
                    .list.toMutableList().filter { it.imgUrl != null }.toMutableList()
                if (savedImageList.isNotEmpty()) {
                    // Doubles the list until it covers every slot. For example, 3 saved images for
                    // 7 slots grow 3→6→12, then take keeps 7. The isNotEmpty check above is what
                    // lets this loop end.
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
                createVideoImageAdapterLiveData.value?.toList()?.run {
                    val imageUrlList = mutableListOf<String>()
                    forEach { createVideoImageHolder ->
                        imageUrlList.add(createVideoImageHolder.croppedUrl ?: createVideoImageHolder.imgUrl!!)
                    }
                    if (imageUrlList.isNotEmpty()) {
                        // With a filter, the URLs go to the snap observer, and
                        // populateImagesInAeAsset is not called from here.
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
                // Reached when the adapter list is null or empty. The catch still posts the
                // unchanged aeAsset, so the observer proceeds either way.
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
            customAudioData.processCustomAudio(this@CreateVideoNewViewModel)
        }
    }

    fun createBitMap(constraint: ConstraintLayout, context: Context): ImageAssetsUri {
        // Width and height must be above zero, or createBitmap throws. Call this only after the
        // layout has been measured.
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
        // The quoted '.png' is a literal suffix, so names are the prefix, 14 digits and ".png".
        // Two saves within the same second share a name, and FileOutputStream overwrites the
        // earlier file.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss'.png'", Locale.getDefault())
        val imageName = ("BroChill_Images" + dateFormat.format(Date()))
        val imagePath = file.toString() + "/" + imageName
        val myImage = File(imagePath)
        Utils.log(myImage.absolutePath.toString())
        try {
            myImage.createNewFile()
            val out = FileOutputStream(myImage)
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The authority must match a declared FileProvider whose paths cover this directory, or
        // getUriForFile throws IllegalArgumentException.
        val contentUri = FileProvider.getUriForFile(
            context,
            "app.com.brochill.fileprovider",
            myImage
        )
        return ImageAssetsUri(contentUri, myImage.absolutePath)
    }

    fun setAudioFile(context: Context) {
        val dir = context.filesDir
        // Date.toString contains spaces, which are removed below. The name only changes once per
        // second.
        val fileName = Calendar.getInstance().time.toString()
        customAudioFile = File(dir, fileName.removeWhitespaces().plus("audio.txt"))
    }

    fun restartLansongPreview() {
        // Reposting a copy of the current list makes observers run again without changing any
        // images. A null value becomes an empty list.
        val adapterList = createVideoImageAdapterLiveData.value ?: listOf()
        createVideoImageAdapterLiveData.postValue(adapterList.toList())
    }

    fun negateAudio() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any status other than ORIGINAL, including null, switches to ORIGINAL.
            val newStatus = if (audioStatusLivedata.value == CustomAudioStatus.ORIGINAL)
                CustomAudioStatus.CUSTOM_AUDIO
            else
                CustomAudioStatus.ORIGINAL
            audioStatusLivedata.postValue(newStatus)
        }
    }

    fun isPackageInstalled(app: Applications, context: Context): ApplicationStatus {
        return try {
            // A blank id counts as installed, without asking PackageManager.
            if (app.id.isBlank()) return ApplicationStatus.INSTALLED
            val packageManager = context.packageManager
            // Throws NameNotFoundException when the package is absent or not visible to this app.
            // The catch reports that as NOT_INSTALLED.
            packageManager.getPackageInfo(app.id, 0)
            ApplicationStatus.INSTALLED
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in isPackageInstalled ${Unit}")
            ApplicationStatus.NOT_INSTALLED
        }
    }
}
