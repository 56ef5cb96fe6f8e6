package app.com.brochill.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private val PICK_IMAGE_REQUEST_CODE: Int
    private val CROP_IMAGE_REQUEST_CODE: Int
    private val TEXTS_REQUEST_CODE: Int
    private val AUDIO_REQUEST_CODE: Int
    private val PICK_MULTIPLE_IMAGES: Int
    private var txtCustomAudName: TextView? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var clearImagesTextView: TextView? = null
    private var isAddedFile: Boolean = false
    private var isFromMultiSelections = false

    private var requestCode: Int = 0
    private var audioPath: String? = null
    var videoQuizData: Data? = null
    private var fileUri: String
    private var aiFileUri: String
    var imagesAdapter: ImagesAdapter? = null
    private var imageList: ArrayList<String>
    var mViewModel: CreateVideoViewModel? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var isStopForAI: Boolean = false
    var aePreview: AECompositionView? = null
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    private var progressDialog1: androidx.appcompat.app.AlertDialog? = null

    /**
     * Returns the app-specific external "images" directory, creating it if absent.
     * getExternalFilesDir can return null when storage is unavailable, and the !! then throws.
     */
    fun getExternalImagePath(): File {

        val picturesDir = requireContext().getExternalFilesDir("images")
        if (!picturesDir?.exists()!!) {
            picturesDir.mkdirs()
        }
        return picturesDir
    }

    /**
     * Every result resets isStopForAI and stores the code in requestCode before dispatching on it.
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
                    // The copy keeps the source file name and overwrites, so two picks with the
                    // same name end up as the same file.
                    val destinationFile = File(getExternalImagePath(), "${File(imageAbsolutePath).name}")
                    sourceFile.copyTo(destinationFile, true)
                    startImageCropActivity(destinationFile.absolutePath)
                }
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            AppController.getInstance().putEvent(FirebaseEvents.adding_images_success.name)
            Log.d("status", "fileUri : CROP_IMAGE_REQUEST_CODE")

            // The crop screen reports success with 2000 rather than RESULT_OK; any other result is
            // ignored.
            if (resultCode == 2000) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    // Both fields take the same extra, and a missing extra throws.
                    fileUri = data.getStringExtra("fileUri")!!
                    aiFileUri = data.getStringExtra("fileUri")!!
                    // Branch order matters. An AI video not marked as added goes to the
                    // single-image path before isFromMultiSelections is checked, and that flag is
                    // reset only in the non-AI branch.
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
                        // A missing cropped file leaves imageList empty, and the empty list is
                        // still applied.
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
                    // Each pick is copied into the images directory and listed by its copy's path,
                    // in selection order.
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
                        // With exactly one pick, aiFileUri holds the original real path, not the
                        // copy.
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
                    // The title is saved on the disk thread. The local text refresh is posted back
                    // to the UI thread, and is skipped if the fragment has no activity by then.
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
                    // A null or empty path resets the audio and hides the replace row.
                    if (audioPath != null && audioPath!! != "") {
                        replaceAudConst!!.visibility = View.VISIBLE
                        // Takes the text after the last '/', e.g. "/a/b/song.mp3" gives
                        // "song.mp3". With no '/', lastIndexOf is -1, so the whole string is kept.
                        val name = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                        txtCustomAudName!!.text = name

                    } else {
                        mViewModel!!.resetAEAudio()
                        replaceAudConst!!.visibility = View.GONE
                    }
                }
            }
            // The preview restarts whatever the result code was. This branch returns early, after
            // passing the result to super.
            if (aePreview != null) {
                startAEPreview()
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    @Throws(IOException::class)
    private fun File.writeBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        // use closes the stream even if compress throws.
        FileOutputStream(this).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    fun handleSingleImageForAI(item: String) {

        progressDialog1?.let { wrapDialog(it) }
        // Decoding and scaling run off the main thread. onComplete runs on the main thread after
        // the block finishes.
        doAsync {
            val imageAbsolutePath = item
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            setStopForAI(true)
            var bitmap: Bitmap = BitmapFactory.decodeFile(imageAbsolutePath)
            bitmap = modifyOrientation(bitmap, imageAbsolutePath)
            Log.d(
                "status",
                " $imageAbsolutePath width : ${bitmap.width} , height : ${bitmap.height}"
            )
            // Images wider than the screen are scaled down and written back over the file as PNG
            if (bitmap.width > screenWidth || bitmap.width > screenWidth) {
                val ratioBitmap = bitmap.width.toFloat() / bitmap.height.toFloat()
                // screenWidth is divided by itself, so this is 1. The branch therefore depends
                // only on whether the image is wider than it is tall.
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
                // This overwrites the picked file in place. PNG is lossless, so the quality of 85
                // has no effect.
                File(imageAbsolutePath).writeBitmap(scaledBitmap, Bitmap.CompressFormat.PNG, 85)
            }
            onComplete {
                // Uploads aiFileUri, which onActivityResult sets to the same path as item before
                // calling here.
                mViewModel?.removeMultipleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, arrayListOf(aiFileUri))
            }


        }
    }

    fun handaleMultipleImageForAI() {
        progressDialog1?.let { wrapDialog(it) }
        // The flag is set before the upload starts. applyMultipleImages clears it again for AI
        // videos.
        isStopForAI = true
        mViewModel?.removeMultipleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, imageList)
    }

    fun applyMultipleImages(images: List<String>) {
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
            // Repeats needed to reach the required count, e.g. 5 required with 2 picked gives
            // ceil(3 / 2) = 2. The value is only logged. With no images the division gives
            // infinity, which toInt turns into Int.MAX_VALUE.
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

        // The AE view and list are shown only when at least one image was selected.
        if (!mViewModel?.selectedImages.isNullOrEmpty() && mViewModel!!.selectedImages.size > 0) {
            showImagesInAeView(images)
            Log.d(
                "status",
                "applyMultipleImages 3."
            )
            // createVideoAssetsResponse is lateinit and throws here if it was never assigned.
            if (createVideoAssetsResponse.removeImageOption?.enable!!) {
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
        // A preview that is already playing is left running rather than restarted.
        if (aePreview?.isPlaying == true) {
            return
        }
        Log.d(
            "status",
            "startAEPreview applyMultipleImages."
        )
        startAEPreview()
    }

    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath)
    }

}
