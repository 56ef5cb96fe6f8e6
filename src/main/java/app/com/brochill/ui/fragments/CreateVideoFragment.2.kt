package app.com.brochill.ui.fragments

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment that shows the video creation screen.
 */
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    var charLimit: Int
    private val args: CreateVideoFragmentArgs by navArgs()
    private var imagesAdapter: ImagesAdapter? = null
    var fileUri: String
    var aiFileUri: String
    private var mAddImages: TextView? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var videoQuizData: Data? = null
    private var mViewModel: CreateVideoViewModel? = null
    private var clearImagesTextView: TextView? = null
    private lateinit var removeImagebyLang: RemoveImagePojo
    private lateinit var addOrReplaceImage: AddOrReplaceImages

    val CROP_IMAGE_REQUEST_CODE: Int
    val PICK_IMAGE_REQUEST_CODE: Int
    val PICK_MULTIPLE_IMAGES: Int
    val TEXTS_REQUEST_CODE: Int
    val KEY_TEXTS: String
    val ARG_QUIZ_DETAILS: String
    val IMAGE_KEY_PREFIX: String
    val KEY_TEXTS_COUNT: String
    val CHAR_LIMIT: String
    var REQUEST_CODE: Int

    var btnCustomAd:MaterialButton? = null
    var btnCustomAd1:MaterialButton? = null
    var btnCustomDisAd:MaterialButton? = null
    var txtCustomAdHeader: TextView? = null
    var txtCustomAdHeader1: TextView? = null
    var txtCustomAdDescri: TextView? = null
    var txtCustomAdDescri1: TextView? = null
    var imgCustom:SimpleDraweeView? = null
    var imgCustom1:SimpleDraweeView? = null
    var custom_adLayout: LinearLayout? = null
    var custom_adLayout1: LinearLayout? = null

    var isPopUpShown = false
    lateinit var lensData: CreateVideoLensData
    var showShareApkPopup = false

    var firstProgComp : Boolean = false
    var scaleUpAnim: Animation? = null
    var scaleDownAnim: Animation? = null

    var videotitle: TextView? = null
    var linearLayout: LinearLayout? = null

    lateinit var secondRendererWhatsApp: ConstraintLayout
    lateinit var secondRendererDownload: ConstraintLayout
    lateinit var secondRendererControllerView: ConstraintLayout

    var tempDownload = false
    var tempDownloadPath: String? = null
    var videoPathAfterSave: String

    var shareButtonClicked = false
    var isFromMultiSelections = false
    var backImage: ImageView? = null

    lateinit var secondRendererPlayAgain: LinearLayoutCompat

    var fromOther = false
    var fromCache = false

    var inputTextData:List<FontDetails>? = null

    /**
     * Picks the labels by image count: zero resets both views and hides the list, one uses the
     * singular texts, and anything more uses the plural texts.
     */
    private fun toggleClearImageAndAddImagesButton(imagesCount: Int) {
        if (imagesCount != 0) {
            if (imagesCount != 1) {
                // The language-specific texts from addOrReplaceImage win once set, otherwise the
                // string resource is used. Both are format strings filled with the quiz's required
                // image count, not the number already picked.
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    String.format(
                        addOrReplaceImage.replaceImages!!, videoQuizData?.inputImagesCount
                    )
                } else {
                    String.format(getString(R.string.upload_no_photos), videoQuizData?.inputImagesCount)
                }

                // Requires mViewModel and its clearImageEnable flag to be set, or the !! throws.
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.let {
                        it.visibility = View.VISIBLE
                        // removeImagebyLang is lateinit with no isInitialized check here, so it
                        // must be set before this runs with clearing enabled.
                        it.text =
                            String.format(removeImagebyLang.removeImages!!, imagesAdapter?.imagesCount())
                    }
                } else {
                    // The text is still set while the view is hidden, using the adapter's actual
                    // image count.
                    clearImagesTextView?.let {
                        it.visibility = View.GONE
                        it.text = String.format(
                            getString(R.string.remove_multiple_photo),
                            imagesAdapter?.images!!.size
                        )
                    }
                }
            } else {
                // Same preference as the plural case: the language-specific text if set, otherwise
                // the resource string.
                mAddImages!!.text =
                    if (::addOrReplaceImage.isInitialized) addOrReplaceImage.replaceImage!!
                    else resources.getString(R.string.upload_one_photo)
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = removeImagebyLang.removeImage!!
                    }
                } else {
                    clearImagesTextView?.let {
                        it.visibility = View.GONE
                        it.text = resources.getString(R.string.remove_one_photo)
                    }
                }
            }
        } else {
            Log.d("status", " add images called : $imagesCount ")
            // Restores both views to their initial state before hiding the clear view and the
            // list.
            initAddImagesTextView()
            initClearImagesTextView()
            clearImagesTextView?.let {
                it.visibility = View.GONE
            }
            mImagesListRecyclerView?.let {
                it.visibility = View.GONE
            }
        }
    }


    /**
     * Keeps exactly one entry per image, in order, so positions stay aligned with the input list.
     * Null or empty uris become null, for example ["a", "", null] gives ["a", null, null].
     */
    private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String?> {
        val list = arrayListOf<String?>()
        images.forEach {
            if (it.uri.isNullOrEmpty()) {
                list.add(null)
            } else {
                list.add(it.uri!!)
            }
        }
        // Returns a read-only copy, so callers cannot add to the working list.
        return list.toList()
    }

}
