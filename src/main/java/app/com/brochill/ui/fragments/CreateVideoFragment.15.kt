package app.com.brochill.ui.fragments

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.CreateVideoUtil
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.helpers.SingleLiveEvent
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.SecondRendererAsset
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.ItemMoveCallback
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    internal var aeAsset: AEAsset?=null
      private var shareButtonClicked = false
    private val TAG = "CreateVideoFragmentTag"
    /**
     * When true, the second renderer controls are shown instead of starting the export.
     */
    private val isCrashDevice: Boolean = Build.VERSION.SDK_INT == 24
    private var tempDownload = false
    internal var downlaodProgressBarForShare: DownloadDialog? = null
    internal var imagesAdapter: ImagesAdapter? = null
    private var isPopUpShown = false
    private var mImagesListRecyclerView: RecyclerView? = null
    internal var mPlay: ImageButton? = null
    internal var mViewModel: CreateVideoViewModel? = null
    private var progressBar: ProgressBar? = null
    @JvmField
    var secondRenderer: AECompositionView? = null
    internal var videoQuizData: Data? = null
    private val imagesListListener = object : ImagesListListener {
        override fun imageClearPosition(position: Int) {
            imagesAdapter!!.clearImageAtPosition(position)
            // Adapter and button state update at once. The asset change runs through pauseAndCall.
            toggleClearImageAndAddImagesButton(imagesAdapter!!.imagesCount())
            pauseAndCall {
                aeAsset!!.clearReplace(position)
            }

        }

        override fun imageSwap(fromPosition: Int, toPosition: Int) {
            Utils.log("Swap: from $fromPosition to $toPosition")
            pauseAndCall {
                aeAsset!!.swapImagesOrder(fromPosition, toPosition)
            }
            // The preview restarts only after a swap, so the new order is played. Clearing an
            // image does not restart it.
            startAEPreview()
        }

        override fun imageReplace(bitmap: ImagesInAePreview, position: Int) {
            val bitmap1 = bitmap.bmpInAePreview
            // Orientation is corrected before storing into modifiedImages. A missing preview
            // bitmap stores null at that position.
            val bmp = bitmap1?.let { modifyOrientation(it, bitmap.originalPath) }
            mViewModel?.modifiedImages?.set(position,bmp)
            replaceBitmap(bitmap, position)
        }

        override fun latestPosition(pos: Int) {
            aeAsset!!.latestImagePos = pos
        }
    }

    private var firstProgComp = false
    private var fromCache = false
    private var tempDownloadPath: String? = null

    private fun onAePreviewFinished(fragment: CreateVideoFragment, path: String?) {
        fragment.onCompleteForNormalVideo(path)
    }

    private fun onAePreviewProgress(fragment: CreateVideoFragment, timeUs: Long, progress: Int) {
        // The animated setProgress(int, boolean) overload needs API 24. On lower versions neither
        // the bar nor checkButtonClickAndVerify is reached from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!shareButtonClicked) progressBar?.setProgress(progress, true)
            else checkButtonClickAndVerify()
        }
        // Reaching 99% for the first time pauses the preview and hands over to
        // transitionMoveCache, which starts the export. firstProgComp is set only by the
        // completion path, so a repeat 99 before completion calls transitionMoveCache again, where
        // the running-export check stops a second export.
        if (progress == 99 && !firstProgComp) {
            if (aePreview!=null){
                if(aePreview!!.isPlaying){
                    aePreview?.pausePreview()
                }
            }
            Log.d(TAG, "startAEPreview: starting preview fragment$progress")
            transitionMoveCache()
        }
    }

    private fun onShareDownloadProgress(fragment: CreateVideoFragment, timeUs: Long, progress: Int) {
        downlaodProgressBarForShare?.percentageProgressBar?.progress = progress
        downlaodProgressBarForShare?.percentageTextView?.text = "$progress%"
    }

    private fun onAePreviewBuffering(fragment: CreateVideoFragment, buffering: Boolean) {
        fragment.showBuffering(buffering)
    }

    private fun onAePreviewError(fragment: CreateVideoFragment, errorCode: Int) {
        // The preview is released before the dialogs close and the error message shows.
        aePreview?.release()
        fragment.hideProgressDialog()
        fragment.downlaodProgressBarForShare?.dismiss()
        Utils.vlog("first renderer error $errorCode")
        fragment.showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")
    }

    private fun onAePreviewClick(fragment: CreateVideoFragment, it: View?) {
        if ((aePreview != null) && aePreview!!.isPlaying) {
            Utils.log("pause video")
            aePreview?.pausePreview()
            mPlay?.visibility = View.VISIBLE
        }else{
            Utils.log("else pause video")
        }
    }
    private fun onAePreviewPaused(fragment: CreateVideoFragment) {
        if ((aePreview != null) && aePreview!!.isPlaying) {
            aePreview?.pausePreview()
            mPlay?.visibility = View.VISIBLE
            progressBar?.setProgress(10)
        }
    }
    private fun setUpForEmptyImageList() {
        mImagesListRecyclerView?.visibility = View.GONE
    }

    private fun setUpForAIEmptyImageList() {
        aePreview?.pausePreview()
        // Seeks to 1000 µs (1 ms), showing a frame near the start while paused.
        aePreview?.seekToTimeUs(1000)
        mPlay?.visibility = View.VISIBLE
        mImagesListRecyclerView?.visibility = View.GONE
    }

    /**
     * Returns the first AI detail item whatever type is passed. Throws when the list is null or
     * empty.
     */
    internal fun getAIFilter(type: String?): AiFeatureItems =
        videoQuizData?.aiDetailsItems!![0]



    /**
     * Rotates or flips the bitmap according to the EXIF orientation of the image file.
     */
    @Throws(IOException::class)
    fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
        // A null path leaves orientation null, so the `!!` below throws NullPointerException.
        // Callers must pass a real file path. A bad file surfaces as IOException.
        val ei = if (image_absolute_path != null) ExifInterface(image_absolute_path) else null
        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        var bmp = bitmap
        when (orientation!!) {
            // Rotations start from the untouched input. A 90 or 270 degree turn swaps the
            // dimensions, e.g. 400x300 becomes 300x400.
            ExifInterface.ORIENTATION_ROTATE_90 -> bmp = rotate(bitmap, 90f)!!

            ExifInterface.ORIENTATION_ROTATE_180 -> bmp = rotate(bitmap, 180f)!!

            ExifInterface.ORIENTATION_ROTATE_270 -> bmp = rotate(bitmap, 270f)!!

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bmp = flip(bitmap, true, false)!!

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bmp = flip(bitmap, false, true)!!

            else -> return bmp
        }
        return bmp
    }

    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // filter = true smooths pixels while transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        // A -1 scale mirrors around the origin. createBitmap shifts the transformed bounds back to
        // start at 0,0, so the output keeps the input size.
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
    fun onCompleteForNormalVideo(dstVideo: String?) {
        try {
            hideProgressDialog()
            // With no export running and no second renderer, this is a plain preview ending.
            // Otherwise dstVideo is taken as an exported file and kept in tempDownloadPath.
            if (!aePreview!!.isExportRunning && (null == secondRenderer)) {
                CreateVideoUtil.showDialog(activity, "Preview completed.")
            } else {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                if (!firstProgComp) {
                    // fromCache is set in transitionMoveCache just before startExport. So this
                    // branch handles the export begun at 99% preview progress, and it runs only
                    // once because firstProgComp becomes true.
                    if (fromCache) {
                        firstProgComp = true
                        Utils.log("from LanSDK Completed....")
                        isPopUpShown = false
                        Utils.log("navigating to preview screen with dstVideo:$dstVideo")
                        if (isDeviceInCrashList()) shareVideo(dstVideo)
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun applyAIBgRemove() {
        // The same drawable goes to the preview and the second renderer so both show the
        // transparent-effect layer.
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        SecondRendererAsset.setSixthLayer(aeAsset?.drawable1)
        Utils.vlog("first layer asset available")
        Utils.log(" Sixth Layer added for TransparentEffect")
    }
    private var audioPath: String? = null
    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {

            Log.d(TAG, "startAEPreview: export tester running")
            try {

                // Set before startExport so that onCompleteForNormalVideo routes the finished file
                // to the preview screen instead of sharing.
                fromCache = true
                Utils.vlog("export")
                if (!isCrashDevice) {
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                } else secondRendererControllerView.visibility = View.VISIBLE
            } catch (e: Exception) {
                // On any export failure the export is cancelled, audio is reapplied only when a
                // non-empty path is known, and the preview restarts.
                e.printStackTrace()
                aePreview!!.cancel()
                if (audioPath != null && audioPath != "") mViewModel!!.setAEAudio(
                    audioPath
                )
                startAEPreview()
            }
        }
    }

    internal var aePreview: AECompositionView? = null
    private fun showBuffering(show: Boolean) {
        // Skipped when the fragment has no activity, since the hint needs one.
        if (activity != null) ProgressDialogUtil.showBufferingHint(activity, show)
    }

    private fun showDialog(text: String) {
        activity?.let { CreateVideoUtil.showDialog(it, text) }
    }

    private fun setupImagesList() {
        val layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mImagesListRecyclerView?.layoutManager = layoutManager
        mImagesListRecyclerView?.setHasFixedSize(true)
        imagesAdapter = ImagesAdapter(imagesListListener, context)
        val callback = ItemMoveCallback(imagesAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)
        val size = mViewModel?.selectedImages?.size
        // AI videos take this branch even with no selected images. Their selection is cleared
        // first, so the adapter starts empty for them.
        if (size!! > 0 || isAIVideo()) {
            Utils.log("imagesCount: ${imagesAdapter?.imagesCount()} selectedImages count: ${
                mViewModel?.selectedImages?.size
            }")
            if (isAIVideo()) mViewModel?.selectedImages?.clear()
            val list: List<ImagesInAePreview> =
                formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(list)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)
        } else {
            try {
                val apE = AppExecutors.getsInstance()
                // File loading runs on the disk IO executor. Its result arrives through the
                // observed event below, bound to this fragment's lifecycle.
                apE.diskIO().execute {
                    mViewModel?.getLocalFiles(videoQuizData!!.inputImagesCount)
                }
                val filesBitmapData: SingleLiveEvent<List<String>>? =
                    mViewModel?.getmFilesLiveEvent()
                filesBitmapData?.observe(this, Observer { result ->
                    val list: List<ImagesInAePreview> =
                        formatImagesInAePreview(result)
                    imagesAdapter!!.addImages(list)
                    imagesAdapter!!.notifyDataSetChanged()
                    // AI videos show the paused preview as their empty state
                    if (isAIVideo()) {
                        setUpForAIEmptyImageList()
                    } else {
                        setUpForEmptyImageList()
                    }
                    // Files loaded here are appended to selectedImages, and modifiedImages is
                    // rebuilt from the adapter's list to keep positions aligned.
                    mViewModel?.selectedImages?.addAll(result)
                    toggleClearImageAndAddImagesButton(mViewModel?.selectedImages?.size!!)
                    val selectedImages = imagesAdapter?.getImages()
                    mViewModel?.initModifiedImages(selectedImages!!)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: ${mViewModel?.selectedImages?.size}")
    }
}
