package app.com.brochill.ui.fragments

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.CreateVideoUtil
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.model.VideoQuizData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.ItemMoveCallback
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private val TAG: String
    private val IMAGE_KEY_PREFIX: String

    private var mImagesListRecyclerView: RecyclerView? = null
    private var clearImagesTextView: TextView? = null
    var imagesAdapter: ImagesAdapter? = null
    var aeAsset: AEAsset? = null
    var aePreview: AECompositionView? = null
    private var isPopUpShown: Boolean = false
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    private var audioPath: String? = null
    var mViewModel: CreateVideoViewModel? = null
    var videoQuizData: Data? = null
    private var firstProgComp: Boolean = false
    private var fromCache: Boolean = false
    private var tempDownload: Boolean = false
    private var tempDownloadPath: String? = null

    private val imagesListListener = object : ImagesListListener {


        override fun onItemDismiss(position: Int) {
            Log.i("status", "canceled pos:$position")
        }

        override fun onItemReleased(position: Int) {
            Log.i("status", "moved pos:$position")
            // The new order is saved on the disk thread, while the export below starts on the
            // calling thread.
            AppExecutors.getsInstance().diskIO().execute {
                val images = imagesAdapter?.getImages()
                mViewModel?.saveQuizVideoFiles(images!!.map { it.getUri() })
                Utils.log("appexec imae size:" + images?.size)
            }
            // An export starts only until fromCache is set. Later reorders save the order without
            // exporting again.
            if (!fromCache) {
                transitionMoveCache()
            }
        }

        override fun getPreviewSize(): Point {
            // This throws if the list view is not yet set.
            return Point(mImagesListRecyclerView?.width!!, mImagesListRecyclerView?.height!!)
        }

        override fun onItemClick(imageInPreview: ImagesInAePreview) {
            Log.i("status", "clicked pos:${imageInPreview.getUri()}")
        }

        override fun onItemRemove(imageInPreview: ImagesInAePreview) {
            Log.i("status", "removed pos:${imageInPreview.getUri()}")
            AppExecutors.getsInstance().diskIO().execute {
                val images = imagesAdapter?.getImages()
                mViewModel?.saveQuizVideoFiles(images!!.map { it.getUri() })
            }
            if (!fromCache) {
                transitionMoveCache()
            }
            // The buttons are refreshed from the adapter count after a removal.
            toggleClearImageAndAddImagesButton(imagesAdapter!!.imagesCount())
        }

        override fun onItemSwap(fromPosition: Int, toPosition: Int) {
            Log.i("status", "swapped from:$fromPosition to:$toPosition")
        }

        override fun loadImagePreview(view: ImageView, uri: Uri) {
            try {
                CreateVideoUtil.loadImage(context!!, view, uri)
            } catch (ex: Exception) {
                Log.e("status", "loadImagePreview: ${ex.message}")
            }

        }
    }

    // Applies the EXIF orientation of the image file to the bitmap.
    @Throws(IOException::class)
    fun modifyOrientation(bitmap: Bitmap, image_absolute_path: String?): Bitmap {
        var result = bitmap
        // A null path leaves orientation null, which fails at the !! below.
        val ei = if (image_absolute_path != null) ExifInterface(image_absolute_path) else null
        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // NORMAL, UNDEFINED, TRANSPOSE and TRANSVERSE fall through and return the input bitmap
        // unchanged.
        when (orientation!!) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> result = flip(result, true, false)!!
            ExifInterface.ORIENTATION_ROTATE_180 -> result = rotate(result, 180f)!!
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> result = flip(result, false, true)!!
            ExifInterface.ORIENTATION_ROTATE_90 -> result = rotate(result, 90f)!!
            ExifInterface.ORIENTATION_ROTATE_270 -> result = rotate(result, 270f)!!
        }
        return result
    }

    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // createBitmap returns a new bitmap, with filtering on. A 90 or 270 degree turn swaps
        // width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        // A scale of -1 mirrors that axis, and 1 keeps it.
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun onCompleteForNormalVideo(dstVideo: String?) {
        try {
            hideProgressDialog()
            // While an export is running, this completion is the exported file. Otherwise only the
            // preview playback finished.
            if (aePreview!!.isExportRunning) {
                tempDownload = true
                tempDownloadPath = dstVideo
                Utils.log("tempDownloadPath:$tempDownloadPath")
                // firstProgComp makes only the first completion of a cache export open the preview
                // screen. Later completions are only logged.
                if (!firstProgComp) {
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
                CreateVideoUtil.showDialog(activity as Activity?, "Preview completed.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyAIBgRemove() {
        // Nothing is added when aePreview is null.
        aePreview?.addDrawableLayer(aeAsset?.drawable1)
        Utils.log(" Sixth Layer added for TransparentEffect")
    }


    private fun setupImagesList() {
        val manager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        mImagesListRecyclerView?.setLayoutManager(manager)
        mImagesListRecyclerView?.setHasFixedSize(true)

        imagesAdapter = ImagesAdapter(imagesListListener, context)
        val callback: ItemTouchHelper.Callback =
            ItemMoveCallback(imagesAdapter as ItemMoveCallback.ItemTouchHelperContract)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)

        // Images already held by the view model are shown directly. Otherwise local files are
        // loaded on the disk thread and the observer below builds the list.
        if (mViewModel?.selectedImages?.size!! > 0) {
            Utils.log("imagesCount: " + imagesAdapter?.imagesCount()+ " selectedImages count: "+mViewModel
                ?.selectedImages?.size)

            val list = formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(list)
            mImagesListRecyclerView?.visibility =
                View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter

            toggleClearImageAndAddImagesButton(
                    imagesAdapter?.imagesCount()!!
            )

        } else {
            try {
                AppExecutors.getsInstance().diskIO()
                    .execute {
                        mViewModel?.getLocalFiles(videoQuizData!!.inputImagesCount)
                    }
                mViewModel?.getmFilesLiveEvent()
                    ?.observe(this, Observer { result ->
                        val list = mutableListOf<String>()
                        if (result.isNotEmpty()) {
                            for (item in result) {
                                // Only stored files whose name contains IMAGE_KEY_PREFIX count as
                                // images for this video.
                                if (item.contains(IMAGE_KEY_PREFIX)) {
                                    list.add(item)
                                }
                            }
                        }
                        Utils.log(
                                "viewmodel listofsize: " + mViewModel?.selectedImages?.size + " List of images in db: " + list.size + " imagesCount:" + imagesAdapter?.imagesCount()
                        )
                        if (list.isNotEmpty() || imagesAdapter?.imagesCount()!! > 0) {
                            // The clear button appears only when the server response enables the
                            // remove option. A null option fails at the !!.
                            if (this.createVideoAssetsResponse.removeImageOption?.enable!!) {
                                clearImagesTextView?.visibility =
                                    View.VISIBLE
                            } else {
                                clearImagesTextView?.visibility =
                                    View.GONE
                            }
                        } else {
                            clearImagesTextView?.visibility =
                                View.GONE
                            mImagesListRecyclerView?.visibility =
                                View.GONE
                        }
                        // Records this quizId and lastUpdateAt off the main thread. It runs each
                        // time the observer fires.
                        AppExecutors.getsInstance().diskIO().execute {
                            val quizVideoDataList = mutableListOf<VideoQuizData>()
                            quizVideoDataList.add(
                                VideoQuizData(
                                    videoQuizData!!.quizId,
                                    videoQuizData!!.lastUpdateAt
                                )
                            )
                            Utils.log("from insert.")
                            quizVideoAssetsDao!!.insert(quizVideoDataList)
                        }
                        val imgList = mutableListOf<String>()
                        imgList.addAll(list)
                        // Runs before the list is padded, so it gets the quiz's count rather than
                        // the padded list.
                        initAddOrReplaceImages(videoQuizData!!.inputImagesCount)
                        Utils.log("iterns from setupImage inputImageCount: " + videoQuizData?.inputImagesCount + " imagesize: " + imgList.size)
                        val required =
                            videoQuizData!!.inputImagesCount - (imgList.size)
                        // required and iters only feed the log line below; fillRequiredCount does
                        // the filling. For example, a count of 5 with 2 images gives required 3
                        // and iters ceil(1.5) = 2. With no images this is a Double division, so it
                        // yields Infinity or NaN instead of throwing.
                        val iters = Math.ceil(required.toDouble() / imgList.size).toInt()
                        Utils.log("requiredCount: $required iters: $iters")
                        fillRequiredCount(0, imgList)

                        // The padded list is both saved and kept as selectedImages, so a later
                        // setup takes the non-empty branch above.
                        mViewModel?.saveQuizVideoFiles(imgList)

                        mViewModel?.selectedImages = imgList

                        imagesAdapter!!.addImages(formatImagesInAePreview(imgList))
                        mImagesListRecyclerView?.visibility =
                            View.VISIBLE
                        mImagesListRecyclerView?.adapter = imagesAdapter
                        toggleClearImageAndAddImagesButton(
                            imagesAdapter?.imagesCount()!!
                        )
                        startAEPreview()
                    })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: " + mViewModel?.selectedImages?.size)
    }

    private fun formatImagesInAePreview(images: List<String>): List<ImagesInAePreview> {
        val imgPreview = mutableListOf<ImagesInAePreview>()
        var imgInPreview: ImagesInAePreview
        var index = 0
        for (image in images) {
            imgInPreview = ImagesInAePreview()
            // Keys follow list position, for example prefix+0 and prefix+1, so they are unique
            // within one call.
            imgInPreview.setKey(IMAGE_KEY_PREFIX + index)
            imgInPreview.setUri(image)
            imgPreview.add(imgInPreview)
            index++
        }
        return imgPreview.toList()
    }


    // Repeats images from the start of the list until it holds the quiz's required count.
    private fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d(
            "status",
            "images.size " + images.size + " index : " + index
        )
        // Checked before appending, so a list that already holds the required count is left as it
        // is.
        if (videoQuizData != null && videoQuizData?.inputImagesCount == images.size) {
            // required count reached
        } else if (images.size > index) {
            images.add(images[index])
            fillRequiredCount(index + 1, images)
        }
    }


    /**
     * This is a no-op while an export is already running.
     */
    private fun transitionMoveCache() {
        if (aePreview!!.isExportRunning) {
            Log.d(TAG, "startAEPreview: export tester")
        } else {
            Log.d(TAG, "startAEPreview: export tester running")
            try {
                // Set before startExport, so its completion takes the preview-screen branch and
                // later edits skip this call.
                fromCache = true
                aePreview!!.startExport()
            } catch (ex: Exception) {
                ex.printStackTrace()
                // If the export fails to start, it is cancelled, the audio is restored when a path
                // is set, and the preview restarts.
                aePreview!!.cancel()

                if (audioPath != null && audioPath != "") {
                    mViewModel!!.setAEAudio(audioPath)
                }
                startAEPreview()
            }
        }
    }


    private fun showBuffering(to_show: Boolean) {
        // This is skipped while the fragment is detached, since there is no activity to host the
        // hint.
        if (activity != null) {
            ProgressDialogUtil.showBufferingHint(
                activity as Activity,
                to_show
            )
        }
    }

    private fun showDialog(text: String) {
        if (activity != null) {
            CreateVideoUtil.showDialog(activity as Activity, text)
        }
    }

}
