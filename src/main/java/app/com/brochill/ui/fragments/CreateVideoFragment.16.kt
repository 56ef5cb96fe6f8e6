package app.com.brochill.ui.fragments

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.database.model.VideoQuizData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import kotlin.math.ceil
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var mViewModel: CreateVideoViewModel? = null
    var requestCode = 0
    private var quizData: Data? = null
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private lateinit var IMAGE_KEY_PREFIX: String
    private var mImagesListRecyclerView: RecyclerView? = null
    var imagesAdapter: ImagesAdapter? = null
    private var clearImagesTextView: TextView? = null
    private var imagesListListener: ImagesListListener? = null

    private var mAddImages: TextView? = null
    lateinit var imageList: ArrayList<String>
    lateinit var urlList: ArrayList<String>

    var isStopForAI = false
    var isAddedFile = false


    private fun onImagesListLoaded(result: List<String>) {
        val list = ArrayList<String>()
        if (result.isNotEmpty()) {
            for (url in result) {
                // URLs containing "ai_" are dropped, so they count neither toward shown images nor
                // toward padding.
                if (!url.contains("ai_")) {
                    list.add(url)
                }
            }
        }

        Utils.log("viewmodel listofsize: " + mViewModel?.selectedImages?.size + " List of images in db: " + list.size + " imagesCount:" + imagesAdapter?.imagesCount())

        // The clear option and the list are hidden only when nothing was loaded and the adapter is
        // also empty.
        if (list.size <= 0 && imagesAdapter?.imagesCount()!! <= 0) {
            clearImagesTextView?.visibility = View.GONE
            mImagesListRecyclerView?.visibility = View.GONE
        } else {
            // The clear option also depends on the server flag, even when images exist.
            if (createVideoAssetsResponse!!.removeImageOption?.enable!!) {
                clearImagesTextView?.visibility = View.VISIBLE
            } else {
                clearImagesTextView?.visibility = View.GONE
            }
        }


        // The DAO insert runs on the disk IO executor, keeping it off the main thread.
        AppExecutors.getsInstance().diskIO().execute{

            insertQuizVideoData()
        }

        val imagesList: MutableList<String> = ArrayList()
        imagesList.addAll(list)
        val inputImagesCount = quizData!!.inputImagesCount

        initAddOrReplaceImages(inputImagesCount!!)

        Utils.log("iterns from setupImage inputImageCount: " + quizData?.inputImagesCount + " imagesize: " + imagesList.size)

        // Only logged. With 5 required images and 2 loaded, ceil((5 - 2) / 2.0) = 2 passes of
        // repetition.
        val iterns = (ceil(((quizData!!.inputImagesCount!! - imagesList.size).toDouble() / imagesList.size).toDouble())).toInt()

        Utils.log("requiredCount: " + (quizData!!.inputImagesCount!! - imagesList.size) + " iters: " + iterns)
        // Pads imagesList in place to the quiz's inputImagesCount, so everything below sees the
        // padded list. For example, [a, b] with 5 required becomes [a, b, a, b, a].
        fillRequiredCount(0, imagesList)

        mViewModel?.saveQuizVideoFiles(imagesList)

        mViewModel?.selectedImages = imagesList

        val imagesInAePreviews = formatImagesInAePreview(imagesList)

        imagesAdapter!!.addImages(imagesInAePreviews)

        // display the saved images:
        mImagesListRecyclerView?.visibility = View.VISIBLE

        mImagesListRecyclerView?.adapter = imagesAdapter

        toggleClearImageAndAddImagesButton(imagesAdapter?.imagesCount()!!)

    }

    private fun insertQuizVideoData() {
        val videoQuizDataList = ArrayList<VideoQuizData>()
        val quizVideoData = VideoQuizData(quizData!!.quizId, quizData!!.lastUpdateAt)
        videoQuizDataList.add(quizVideoData)
        Utils.log("from insert.")
        quizVideoAssetsDao!!.insert(videoQuizDataList)

    }

    private fun formatImagesInAePreview(imagesList: MutableList<String>): List<ImagesInAePreview> {
        val imagesInAePreviews = ArrayList<ImagesInAePreview>()
        var index = 0
        imagesList.forEach { uri ->
            val imagesInAePreview = ImagesInAePreview()
            // The key suffix is the list position. resetImage and replaceImage rebuild the same
            // key from the listener's item position, so both must follow the adapter's order.
            imagesInAePreview.key = "$IMAGE_KEY_PREFIX$index"
            imagesInAePreview.uri = uri

            imagesInAePreviews.add(imagesInAePreview)
            index++
        }
        return imagesInAePreviews.toList()
    }

    // Repeats the existing images until the list holds the quiz's required number of images
    private fun fillRequiredCount(count: Int, imagesList: MutableList<String>) {
        Log.d("status", "images.size " + imagesList.size + " index : " + count)
        // Stops once the list size equals inputImagesCount, or when the list is empty, since size
        // 0 is never greater than index 0. Each append grows the list by one, so list[count] is
        // always an existing element.
        if (!(quizData != null && quizData!!.inputImagesCount != null && quizData!!.inputImagesCount == imagesList.size) && imagesList.size > count) {
            imagesList.add(imagesList[count])
            fillRequiredCount(count + 1, imagesList)
        }
    }

    private fun initAddOrReplaceImages(inputImagesCount: Int = 1) {
        // An empty adapter gets the add-images label, and the replace labels below are skipped.
        if (imagesAdapter != null && imagesAdapter?.imagesCount() == 0) {
            initAddImagesTextView()
            return
        }

        if (addOrReplaceImage != null) {
            // A single-image quiz uses a label with no count. Otherwise the label is formatted
            // with inputImagesCount.
            if (quizData?.inputImagesCount != null && quizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = addOrReplaceImage!!.replaceImage
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = String.format(addOrReplaceImage!!.replaceImages!!, inputImagesCount)
            }
        } else {
            if (quizData?.inputImagesCount != null && quizData?.inputImagesCount == 1) {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = resources.getString(R.string.upload_one_photo)
            } else {
                mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24, 0, R.drawable.baseline_change_circle_black_18, 0)
                mAddImages!!.text = String.format(getString(R.string.upload_no_photos), inputImagesCount)
            }
        }
    }


    override fun onStop() {
        super.onStop()
        Utils.log("onStop createVideoFragment")
    }


    fun resetImage(fileUri: String) {
        if (!TextUtils.isEmpty(fileUri)) {
            val preview = ImagesInAePreview()
            preview.uri = fileUri
            preview.key = IMAGE_KEY_PREFIX + imagesListListener?.getItemPosition()
            imagesAdapter!!.replaceImage(preview, imagesListListener?.getItemPosition()!!)
        }

        // The AE asset is updated only for a non-empty URI, matching the preview replacement
        // above.
        if (fileUri.isNotEmpty() && fileUri != "") {
            updateAEassetImage(
                key = IMAGE_KEY_PREFIX + imagesListListener?.getItemPosition()!!,
                uri = fileUri, quizData?.videoWidth!!, quizData?.videoHeight!!, false
            )
        }
    }

    fun replaceImage(path: String) {
        if (path.isNotEmpty() && path != "") {
            val preview = ImagesInAePreview()
            preview.uri = path
            preview.key = IMAGE_KEY_PREFIX + imagesListListener?.getItemPosition()
            imagesAdapter!!.replaceImage(preview, imagesListListener?.getItemPosition()!!)
            // Overwrites the selected image at the tapped position when it exists, and appends
            // otherwise, keeping selectedImages aligned with adapter positions.
            if (mViewModel?.selectedImages?.size!! > imagesListListener!!.getItemPosition()) {
                mViewModel?.selectedImages?.set(imagesListListener!!.getItemPosition(), path)
            } else {
                mViewModel?.selectedImages?.add(path)
            }

            updateAEassetImage(
                key = IMAGE_KEY_PREFIX + imagesListListener?.getItemPosition()!!,
                uri = path, quizData?.videoWidth!!, quizData?.videoHeight!!, false
            )
            imagesAdapter?.let { toggleClearImageAndAddImagesButton(it.imagesCount()) }
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance of this fragment and lasts as long as the
         * process.
         */
        private var videoQuizData: Data? = null
        private var isRewardFromPreview: Boolean = false
        private var shouldReward: Boolean = false

        fun getVideoQuizData(): Data? {
            return videoQuizData
        }

        fun setVideoQuizData(videoQuizData: Data?) {
            Companion.videoQuizData = videoQuizData
        }

        fun isRewardFromPreview(): Boolean {
            return isRewardFromPreview
        }

        fun setRewardFromPreview(isRewardFromPreview: Boolean) {
            Companion.isRewardFromPreview = isRewardFromPreview
        }

        fun getShouldReward(): Boolean {
            return shouldReward
        }

        fun setShouldReward(shouldReward: Boolean) {
            Companion.shouldReward = shouldReward
        }

    }
}
