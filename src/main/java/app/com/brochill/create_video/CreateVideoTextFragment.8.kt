package app.com.brochill.create_video

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.FileOutputStream
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {


    internal var videoQuizData: Data? = null
    internal var mViewModel: CreateVideoViewModel? = null
    private var isPopUpShown = false
    internal var aePreview: AECompositionView? = null
    private var alertDialog: AlertDialog? = null
    private val TEXTS_REQUEST_CODE: Int
    private val AUDIO_REQUEST_CODE: Int
    private val TAG: String
    private var aeAsset: AEAsset? = null
    private val IMAGE_KEY_PREFIX: String
    private var audioPath: String? = null
    private var txtCustomAudName: TextView? = null
    private var tempDownloadPath: String? = null
    private var firstProgComp: Boolean = false
    private var replaceAudConst: ConstraintLayout? = null
    var isAddedFile = false
    private var tempDownload = false
    var requestCode: Int = -1
    private var fromCache: Boolean = false
    var urlList: ArrayList<String> = ArrayList()
    var imageList: ArrayList<String> = ArrayList()
    var isStopForAI: Boolean = false
    private var inputImagesCount: Int? = null

    /**
     * Completion callback for a render. Only an export in progress is treated as a finished video,
     * and only the first such completion acts on it; later ones just log because firstProgComp
     * stays true.
     */
    fun onCompleteForNormalVideo(dstVideo: String?) {
        // Any failure here, including a null aePreview, is caught and printed so the callback
        // never throws.
        try {
            hideProgressDialog()
            if (aePreview!!.isExportRunning()) {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                if (!firstProgComp) {
                    // fromCache is set by transitionMoveCache before it starts the export, so that
                    // path opens the preview screen, while any other export is shared.
                    if (fromCache) {
                        firstProgComp = true
                        Utils.log("from LanSDK Completed....")
                        isPopUpShown = false
                        Utils.log("navigating to preview screen with dstVideo:$dstVideo")
                        startPreviewScreen(dstVideo)
                    } else {
                        Utils.log("startAEPreview: share$dstVideo")
                        Log.d(TAG, "startAEPreview: share$dstVideo")
                        shareVideo(dstVideo)
                    }
                } else {
                    Utils.log("startAEPreview: else first prog comp")
                    Log.d(TAG, "startAEPreview: else first prog comp")
                }
            } else {
                CreateVideoUtil.showDialog(activity, "Preview completed.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts an export unless one is already running. If starting fails, the export is cancelled,
     * the chosen audio is applied again and the preview restarts.
     */
    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning()) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {
            Log.d(TAG, "startAEPreview: export tester running")

            try {
                // Set before startExport so the completion callback routes the result to the
                // preview screen.
                fromCache = true
                aePreview!!.startExport()


            } catch (e: Exception) {
                e.printStackTrace()
                aePreview!!.cancel()
                if (audioPath != null && audioPath != "") {
                    mViewModel!!.setAEAudio(audioPath)
                }
                startAEPreview()
            }
        }
    }

    fun applyAIBgRemove() {
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        Utils.log(" Sixth Layer added for TransparentEffect")
    }


    private fun showBuffering(show: Boolean) {
        activity?.let { ProgressDialogUtil.showBufferingHint(it, show) }
    }

    private fun showDialog(text: String, forceDisable: Boolean = false) {
        activity?.let { CreateVideoUtil.showDialog(it, text) }
    }


    /**
     * Builds the error dialog without showing it. "Try Again" retries every download, and "Back"
     * leaves the screen.
     */
    private fun initializedTryAgainDialog(text: String, forceDisable: Boolean = false) {
        alertDialog = AlertDialog.Builder(activity as Context)
            .setPositiveButton("Try Again") { dialog, id ->
                downloadAllResources()
                alertDialog?.dismiss()
            }
            .setNegativeButton("Back") { dialog, id ->
                alertDialog?.dismiss()
                requireActivity().onBackPressed()
            }
            .create()
        alertDialog?.setMessage(if (Utils.isInternetAvailable(activity as Context)) text else "No Internet available")
        alertDialog?.setTitle("Error")
        alertDialog?.setMessage(text)
        alertDialog?.setCancelable(forceDisable)
        alertDialog?.setOnShowListener {
            Log.d("status", "--------- setOnShowListener -----------")
        }
        // Back is consumed (returns true) so the dialog's own handling doesn't run; the dialog
        // closes and the back press goes to the activity.
        alertDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d("status", "--------- Do setOnKeyListener -----------$keyCode")
                if (alertDialog?.isShowing == true) {
                    alertDialog?.dismiss()
                    requireActivity().onBackPressed()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Keys follow list position, e.g. three images get IMAGE_KEY_PREFIX plus "0", "1" and "2".
     */
    private fun formatImagesInAePreview(images: List<String>): List<ImagesInAePreview> {
        val list = mutableListOf<ImagesInAePreview>()
        images.forEachIndexed { index, image ->
            ImagesInAePreview().apply {
                key = "${IMAGE_KEY_PREFIX}$index"
                uri = image
                list.add(this)
            }
        }
        return list.toList()
    }


    /**
     * Pads the list by repeating earlier entries in order until it holds inputImagesCount items.
     * For example, [a, b] with a count of 5 becomes [a, b, a, b, a].
     */
    private fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d("status", "images.size " + images.size + " index : " + index)
        if (videoQuizData?.inputImagesCount != null &&
            videoQuizData?.inputImagesCount == images.size
        ) return
        if (images.size <= index) return
        images.add(images[index])
        fillRequiredCount(index + 1, images)
    }


    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragment")
    }

    fun onLoadNewImagesIntoAeJson(json1Path: String?, json2Path: String?, images: List<String>) {
        // The old preview is released before the images are reloaded; audio is applied again only
        // when the asset has an audio track.
        aePreview?.release()
        if (audioPath != null && audioPath != "") {
            if (aeAsset?.audioAsset != null) setAudioToAEPreview(audioPath!!)
        }
        loadNewImagesIntoAeJson(aeAsset?.json1Path, aeAsset?.json2Path ?: null, images)
    }

    /**
     * Loads the given images into the AE assets and restarts the preview.
     */
    fun onListChanged(images: List<ImagesInAePreview>) {
        if (images.isNotEmpty()) {
            val list = formatImagesInAePreviewToString(images)
            // Existing images are cleared first so the new list replaces them;
            // onAddLocalSavedImages skips this and passes false instead.
            clearImagesInAeView(list.toList())
            images.forEach { image ->
                updateAEassetImage(
                    image.key,
                    image.uri,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight,
                    true
                )
            }
            aeAsset?.let {
                it.showImages(
                    context,
                    list,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }

            // Release, rebuild the assets, then start, so the preview picks up the updated images.
            aePreview?.release()
            setupVideoAssets()
            aePreview?.startPreview()
        }
    }

    fun onAddLocalSavedImages(images: List<ImagesInAePreview>) {
        if (images.isNotEmpty()) {
            val list = formatImagesInAePreviewToString(images)
            images.forEach { image ->
                updateAEassetImage(
                    image.key,
                    image.uri,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight,
                    false
                )
            }
            aeAsset?.let {
                it.showImages(
                    context,
                    list,
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }

            aePreview?.release()
            setupVideoAssets()
            aePreview?.startPreview()
        }
    }

    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        // Every returning result resets isStopForAI and records the request code.
        isStopForAI = false
        requestCode = req
        Log.d("status", "onActivityResult : $requestCode")
        when (requestCode) {
            TEXTS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // On RESULT_OK the "texts" extra must be present or this throws.
                    val texts = data.getStringArrayListExtra("texts")!!
                    this@CreateVideoTextFragment.toggleChangeTextTitles(texts)
                    // Titles are saved on the disk thread; the local text refresh then goes back
                    // to the UI thread.
                    AppExecutors.getsInstance().diskIO().execute {
                        mViewModel!!.saveVideoTitle(texts)
                        activity?.runOnUiThread { updateInputTextLocally() }
                    }
                }
            }
            AUDIO_REQUEST_CODE -> {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    this.audioPath = data.getStringExtra("AUDIO_PATH")
                    // An empty or missing path clears the custom audio and hides its row.
                    if (audioPath != null && audioPath != "") {
                        replaceAudConst!!.visibility = View.VISIBLE
                        // Shows only the part after the last "/", e.g. "/a/b/song.mp3" shows
                        // "song.mp3".
                        var file_name: String =
                            audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
                        txtCustomAudName!!.text = file_name
                    } else {
                        mViewModel!!.resetAEAudio()
                        replaceAudConst!!.visibility = View.GONE
                    }


                }
                // The preview restarts whatever the result, so a cancelled pick still resumes it.
                if (aePreview != null)
                    startAEPreview()
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun writeBitmap(
        file: File,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        // use closes the stream even when compress or flush throws.
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }


    private fun setAudioToAEPreview(audioPath: String) {
        mViewModel!!.setAEAudio(audioPath)


    }
}
