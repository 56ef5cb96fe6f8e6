package app.com.brochill.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    var mViewModel: CreateVideoViewModel? = null

    private var imageList: ArrayList<String> = ArrayList()
    var imagesAdapter: ImagesAdapter? = null
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    var videoQuizData: Data? = null

    private val PICK_IMAGE_REQUEST_CODE: Int
    private val PICK_MULTIPLE_IMAGES: Int
    private val CROP_IMAGE_REQUEST_CODE: Int
    private val TEXTS_REQUEST_CODE: Int
    private val AUDIO_REQUEST_CODE: Int

    private var fileUri: String = ""
    private var aiFileUri: String = ""

    var aePreview: AECompositionView? = null
    private var requestCode: Int = 0

    private var txtCustomAudName: TextView? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var clearImagesTextView: TextView? = null
    private var audioPath: String? = null
    private var isInit = false
    private var isStopForAI: Boolean = false
    private var isFromMultiSelections: Boolean = false
    private var isAddedFile: Boolean = false
    private var mImagesListRecyclerView: RecyclerView? = null

    /**
     * The alert dialog is built lazily, on the first result this fragment receives, so later
     * branches can call showDialog.
     */
    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }

        // Cleared on every result; only the multi-image pick sets it again, while background
        // removal runs.
        isStopForAI = false
        requestCode = req
        Log.d("status", "onActivityResult : " + requestCode)
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            isAddedFile = false
            Log.d("status", "fileUri : PICK_IMAGE_REQUEST_CODE")
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    // Only the first picked item is used, even if the picker returned several.
                    val p = FileUtilities.getRealPath(context, Matisse.obtainResult(data).get(0))
                    val originalFile = File(p)
                    val file: File = File(
                        getExternalImagePath(),
                        "ai_" + originalFile.name
                    )

                    // The copy is named "ai_" plus the original name and overwrites any earlier
                    // copy, so the crop screen works on a copy and the source file is left as it
                    // was.
                    originalFile.copyTo(
                        file,
                        true
                    )

                    startImageCropActivity(file.absolutePath)

                }
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            Log.d("status", "fileUri : CROP_IMAGE_REQUEST_CODE")
            // Only result code 2000 is handled here; RESULT_OK from the crop screen is ignored.
            if (resultCode == 2000) {
                if (data == null) {
                    showDialog("Failed to select image")
                } else {
                    val p = data?.getStringExtra("fileUri")
                    if (File(p!!).exists()) {
                        fileUri = data?.getStringExtra("fileUri")!!
                        aiFileUri = data?.getStringExtra("fileUri")!!
                        // A crop always replaces the working list with the single cropped file.
                        imageList = ArrayList()
                        imageList.add(aiFileUri)

                        // With the flag set, the cropped image is swapped into the preview without
                        // background removal; the flag is cleared so the next crop takes the AI
                        // path.
                        if (isAddedFile) {
                            isAddedFile = false
                            resetImage(aiFileUri)
                            aePreview?.release()
                            resetPreviewVideo()
                        } else {

                            if (isFromMultiSelections) {
                                handaleMultipleImageForAI()
                            } else {
                                handleSingleImageForAI(fileUri)
                                Log.d(
                                    "status",
                                    "fileUri : " + fileUri + " , ai url : " + getAIFilter("transparent")?.aiFeatureApiUrl
                                )
                            }
                        }


                    }

                }
            }
        } else if (requestCode == PICK_MULTIPLE_IMAGES) {
            isAddedFile = false
            Log.d("status", "fileUri : PICK_MULTIPLE_IMAGES : " + isAIVideo())
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    showDialog("Failed to load image")
                } else {

                    // Throws if the list view has not been bound before a result arrives.
                    mImagesListRecyclerView!!.visibility = View.VISIBLE

                    isStopForAI = true
                    imageList.clear()
                    val uris = Matisse.obtainResult(data)
                    for (i in 0 until uris.size) {
                        val f = uris.get(i)
                        val p = FileUtilities.getRealPath(context, f)
                        val originalFile = File(p)
                        val file: File = File(
                            getExternalImagePath(),
                            "ai_" + originalFile.name
                        )
                        originalFile.copyTo(
                            file,
                            true
                        )
                        imageList.add(file.absolutePath)
                    }
                    if (isAIVideo()) {
                        if (uris.size == 1) {
                            // With one picked image, aiFileUri holds the source path, not the
                            // "ai_" copy added to imageList.
                            aiFileUri = FileUtilities.getRealPath(context, uris.get(0))
                        }
                        handaleMultipleImageForAI()


                    } else {
                        Log.d("status", " applyMultipleImages for normal video")
                        applyMultipleImages(imageList)
                    }
                }
            }
        } else if (requestCode == TEXTS_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                val texts = data.getStringArrayListExtra("texts")!!

                toggleChangeTextTitles(texts)
                // Titles are shown at once and saved on the disk executor, so the save may finish
                // after the UI has changed.
                AppExecutors.getsInstance().diskIO().execute {
                    mViewModel!!.saveVideoTitle(texts)
                }
            }

        } else if (requestCode == AUDIO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                audioPath = data.getStringExtra("AUDIO_PATH")
                // A missing or empty path resets the effects audio to its default and hides the
                // custom-audio row.
                if (audioPath != null && audioPath != "") {
                    replaceAudConst!!.visibility = View.VISIBLE
                    // The shown name is the text after the last "/", e.g. "/music/song.mp3" gives
                    // "song.mp3".
                    val audName = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                    txtCustomAudName!!.text = audName
                } else {
                    mViewModel!!.resetAEAudio()
                    replaceAudConst!!.visibility = View.GONE
                }
            }
            // The preview restarts whenever it exists, even if the audio screen was cancelled.
            if (aePreview != null) {
                startAEPreview()
            }
            super.onActivityResult(this.requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Throws(IOException::class)
    private fun writeBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        // use closes the stream even when compress or flush throws; the IOException still reaches
        // the caller.
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    fun handleSingleImageForAI(item: String) {
        Log.d(
            "status",
            " remove api called for " + imageList.size + " ,url: " + this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl
        )
        // The URL of the "transparent" filter may be null if that filter is absent; the progress
        // dialog is shown after the request starts.
        mViewModel?.removeSingleImageBg(
            this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl, item
        )
        this@CreateAIVideoFragment.getProgressDialog1().show()
    }

    fun handaleMultipleImageForAI() {
        // Here the progress dialog is shown before the request, unlike the single-image path.
        this@CreateAIVideoFragment.getProgressDialog1().show()

        Log.d(
            "status",
            " remove api called for " + imageList.size + " ,url: " + this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl
        )
        mViewModel?.removeMultipleImageBg(
            this@CreateAIVideoFragment.getAIFilter(
                "transparent"
            )?.aiFeatureApiUrl,
            imageList
        )
    }

    fun applyMultipleImages(images: List<String>) {
        mViewModel?.selectedImages = images

        Log.d(
            "status",
            "applyMultipleImages called " + mViewModel?.selectedImages?.size
        )

        // Requires videoQuizData; throws if it is null.
        if (images.size < videoQuizData!!.inputImagesCount) {
            Log.d("status", "applyMultipleImages 1.")
            // Example: 5 required and 2 picked gives ceil(3 / 2) = 2. With an empty list the
            // division gives Infinity and toInt() yields Int.MAX_VALUE.
            val iterns: Int =
                Math.ceil(((videoQuizData!!.inputImagesCount - images.size).toDouble()) / images.size).toInt()
            Utils.log("itersiterns from select_multiple_images: " + iterns)
            var n: Int = 0
            fillRequiredCount((n), images)
            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        } else {
            Log.d("status", "applyMultipleImages 2.")
            imagesAdapter!!.addImages(formatImagesInAePreview(images))
        }
        if (mViewModel?.selectedImages?.isNotEmpty() == true && mViewModel!!.selectedImages?.size!! > 0) {
            showImagesInAeView(images)
            Log.d("status", "applyMultipleImages 3.")
            // Throws if the assets response has no removeImageOption or its enable flag is null.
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

        // Background removal is treated as done once the images are applied.
        if (isAIVideo()) {
            isStopForAI = false
        }
        // The old composition is released before a new preview starts with the updated images.
        aePreview?.release()
        startAEPreview()

    }


    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath);
    }
}
