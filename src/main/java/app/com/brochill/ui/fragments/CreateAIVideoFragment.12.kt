package app.com.brochill.ui.fragments

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import java.io.File
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    var mViewModel: CreateVideoViewModel? = null
    var imagesAdapter: ImagesAdapter? = null
    private  var addOrReplaceImage: AddOrReplaceImages? = null
    private var mAddImages: TextView? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    var videoQuizData: Data? = null
    private val IMAGE_KEY_PREFIX: String
    private var isFromMultiSelections = false
    var requestCode = 0
    var imageList: ArrayList<String> = ArrayList()
    var urlList: ArrayList<String> = ArrayList()

    /**
     * An empty adapter shows the add-images label. Otherwise the label is chosen by whether
     * replace texts are loaded and whether the quiz takes exactly one image. Only the multi-image
     * texts receive count.
     */
    private fun initAddOrReplaceImages(count: Int) {
        if (imagesAdapter != null && imagesAdapter!!.imagesCount() == 0) {
            initAddImagesTextView()
        } else if (addOrReplaceImage != null) {
            if (videoQuizData?.inputImagesCount != null && videoQuizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = addOrReplaceImage!!.replaceImage
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = String.format(
                    addOrReplaceImage!!.replaceImages!!,
                    count
                )
            }
        } else {
            if (videoQuizData?.inputImagesCount != null && videoQuizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = resources.getString(R.string.upload_one_photo)
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                mAddImages!!.text = String.format(getString(R.string.upload_no_photos), count)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragmentAI")
    }

    var isStopForAI = false
    private val imagesListListener: ImagesListListener
    var isAddedFile = false

    fun resetImage(fileUri: String) {
        // Multi-selection mode, or an existing non-empty selection, keeps the current list instead
        // of replacing it.
        if (mViewModel?.selectedImages != null && (mViewModel?.selectedImages?.size != 0 || isFromMultiSelections)) {
            // Only start a fresh selection when nothing has been selected yet
            if (mViewModel?.selectedImages == null || mViewModel?.selectedImages?.size == 0) {
                mViewModel?.selectedImages = ArrayList()
                mViewModel?.selectedImages?.add(fileUri)
                applyMultipleImages(imageList)
            }
        } else {
            // With no selection yet, the single image starts a new list, and the list view is
            // shown and given the adapter.
            mViewModel?.selectedImages = ArrayList()
            mViewModel?.selectedImages?.add(fileUri)
            val images: List<ImagesInAePreview> =
                formatImagesInAePreview(mViewModel?.selectedImages!!)
            imagesAdapter!!.addImages(images)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
        }
        if (!TextUtils.isEmpty(fileUri)) {
            val preview = ImagesInAePreview()
            preview.uri = fileUri
            // The key is IMAGE_KEY_PREFIX plus the slot position, e.g. position 2 gives prefix +
            // "2". The adapter entry and the preview asset get the same key, so the preview frame
            // matches the list slot.
            preview.key = IMAGE_KEY_PREFIX + imagesListListener.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener.itemPosition)
        }
        // An empty URI still resets the selection but updates neither the adapter slot nor the
        // preview asset.
        if (fileUri.isNotEmpty() && fileUri != "") {
            updateAEassetImage(
                IMAGE_KEY_PREFIX + imagesListListener.itemPosition,
                fileUri,
                videoQuizData!!.videoWidth,
                videoQuizData!!.videoHeight,
                false
            )
        }
    }
    fun replaceImage(path: String) {
        if (path.isNotEmpty() && path != "") {
            val preview = ImagesInAePreview()
            preview.uri = path
            preview.key = IMAGE_KEY_PREFIX + imagesListListener.itemPosition
            imagesAdapter!!.replaceImage(preview, imagesListListener.itemPosition)
          // selectedImages is indexed by the same slot position, so that slot must already exist
          // in the list before a replacement.
          if( mViewModel?.selectedImages!=null) mViewModel?.selectedImages!![imagesListListener.itemPosition] = path

            updateAEassetImage(
                IMAGE_KEY_PREFIX + imagesListListener.itemPosition,
                path,
                videoQuizData!!.videoWidth,
                videoQuizData!!.videoHeight,
                false
            )
            // Refresh the clear and add buttons before restarting the preview, so both reflect the
            // new image.
            imagesAdapter?.let { toggleClearImageAndAddImagesButton(it.imagesCount()) }
            startAEPreview()
        }
    }

    /**
     * Returns the app's external "images" folder, creating it when it does not exist yet.
     */
    fun getExternalImagePath(): File {
        val file = requireContext().getExternalFilesDir("images")
        if (!file?.exists()!!) {
            file!!.mkdirs()
        }
        return file!!
    }
}
