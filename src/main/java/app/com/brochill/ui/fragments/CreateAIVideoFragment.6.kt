package app.com.brochill.ui.fragments

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var mRootView: View? = null
    var aePreview: AECompositionView? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    var imagesAdapter: ImagesAdapter? = null
    private var mAddImages: TextView? = null
    private var sharelayout: LinearLayout? = null
    private var sharebutton: LinearLayout? = null
    private var removeWmarkBtn: TextView? = null
    private var shouldShowRemoveWmBt = false
    private var share_layout2: LinearLayout? = null
    private var clearImagesTextView: TextView? = null
    private var card_share: CardView? = null

    private var custom_adLayout: LinearLayout? = null
    private var custom_adLayout1: LinearLayout? = null

    private var replaceAudioTextView: TextView? = null

    private var replaceAudConst: ConstraintLayout? = null
    private var txtCustomAudName: TextView? = null
    private var txtCustomAudRevert: Button? = null

    private var progressBar: ProgressBar? = null
    private var mPlay: ImageButton? = null
    private var mTexts: TextView? = null
    private var mAddTextFields: TextView? = null

    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var removeImagebyLang: RemoveImagePojo? = null

    private lateinit var topAdPlaceHolder: FrameLayout
    private lateinit var bottomAdPlaceHolder: FrameLayout

    private var remoteConfigByLang: WatermarkRcItem? = null

    var videoQuizData: Data? = null

    var mViewModel: CreateVideoViewModel? = null

    private var topCustomAdModel: CustomAdModel? = null
    private var bottomCustomAdModel: CustomAdModel? = null

    private  fun populateBottomCustomAd(responseResource: Resource<CustomAdModel?>) {
        // A null ad hides the bottom slot, so a failed or empty response leaves no blank space.
        if ((responseResource.data != null)) {
            Log.d("status"," bottom : "+ Gson().toJson(responseResource.data))

            bottomCustomAdModel=responseResource.data
            custom_adLayout1!!.visibility= View.VISIBLE

            // Populate the custom ad with the appropriate data
            BrochillAdController.getInstance().populateCustomAd(bottomCustomAdModel,custom_adLayout1)

        }
        else{
            Log.d("status"," getmBottomQuizCustomAdLiveEvent : null")

            custom_adLayout1!!.visibility= View.GONE

        }
    }


    private fun loadCustomBottomBannerAd(view: View) {

        mViewModel!!.getBottomQuizCustomBannerAds()

        // Check if the Activity is not null
        this.activity?.let { activity ->
            mViewModel!!.getmTopQuizCustomAdLiveEvent().observe(activity as LifecycleOwner) { responseResource ->
                // Check if the custom ad data is available
                if ((responseResource.data != null)) {
                    Log.d("status"," top : "+ Gson().toJson(responseResource.data))

                    topCustomAdModel=responseResource.data
                    custom_adLayout!!.visibility= View.VISIBLE

                    // Populate the custom ad with the appropriate data
                    BrochillAdController.getInstance().populateCustomAd(topCustomAdModel,custom_adLayout)
                }
                else{
                    Log.d("status"," getmTopQuizCustomAdLiveEvent : null")

                    custom_adLayout!!.visibility= View.GONE

                }


            }
        }

    }

    private fun changeAddImagesContent() {
        val inputImagesCount = videoQuizData!!.inputImagesCount
        // Throws if videoQuizData or its count is null. For zero or less the button keeps its
        // layout visibility, but the click listener below is still set.
        if (inputImagesCount!! > 0) {
            mAddImages!!.visibility=View.VISIBLE
            initAddImagesTextView()
        }
        mAddImages!!.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
                Log.d("status"," setOnClickListener : selectMultipleImagesFromGallery")

                selectMultipleImagesFromGallery()
        }
    }

    fun initAddImagesTextView() {
        mAddImages?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_photo_size_select_actual_black_24,
            0, R.drawable.baseline_add_circle_black_24,0)

        // Any count other than exactly 1, including null, takes the plural branch, which formats
        // the count into the text.
        if (videoQuizData!!.inputImagesCount?.toInt() != 1)
            // Language-specific text from addOrReplaceImage wins over the string resource. Its
            // field is force-unwrapped, so a null field throws.
            mAddImages!!.text= if (addOrReplaceImage != null) {addOrReplaceImage!!.addImages!!.format(videoQuizData!!.inputImagesCount)
            } else getString(R.string.upload_no_photos).format(videoQuizData!!.inputImagesCount)
        else
            mAddImages!!.text= if (addOrReplaceImage != null) {addOrReplaceImage!!.addImage!!
            } else resources.getString(R.string.upload_one_photo)

    }

    private fun initViews(view: View) {
        mRootView = view.findViewById(R.id.root)

        aePreview = view.findViewById(R.id.aePreview)

        mImagesListRecyclerView = view.findViewById(R.id.images)
        mAddImages = view.findViewById(R.id.addImages)
        clearImagesTextView = view.findViewById(R.id.clearImages)
        sharelayout = view.findViewById(R.id.share_layout)
        share_layout2=view.findViewById(R.id.sharebutton_layout)
        card_share = view.findViewById(R.id.card_share_2)
        sharebutton = view.findViewById(R.id.share_button)
        replaceAudioTextView = view.findViewById(R.id.custom_audio_textview)

        replaceAudConst = view.findViewById(R.id.consCustomAudReplace)
        txtCustomAudName = view.findViewById(R.id.txtCustomAudReplace)
        txtCustomAudRevert = view.findViewById(R.id.txtCustomAudRevert)

        mPlay = view.findViewById(R.id.play)
        mTexts = view.findViewById(R.id.texts)
        mAddTextFields = view.findViewById(R.id.add_text_fields)
        removeWmarkBtn = view.findViewById(R.id.removeWmarkBtn)
        progressBar = view.findViewById(R.id.progress_ren)
        mTexts=view.findViewById(R.id.texts)
        mAddTextFields=view.findViewById(R.id.add_text_fields)

        // These lateinit holders must be set here before any access, or access throws.
        topAdPlaceHolder = view.findViewById(R.id.ad_unified_top)
        bottomAdPlaceHolder = view.findViewById(R.id.ad_native_bottom)

        Utils.log(" water mark enable rc: ${remoteConfigByLang?.enable}")

        // With no config, shouldShowRemoveWmBt stays false and the button's visibility and text
        // are left as laid out.
        if(remoteConfigByLang != null) {
            if (remoteConfigByLang!!.enable)
                shouldShowRemoveWmBt = true
            else {
                hideRemoveWaterMarkButton()
            }
            removeWmarkBtn?.text = remoteConfigByLang?.btText
        }

        // The label reads videoQuizData, so it reflects whatever is set at this point.
        initClearImagesTextView()


        clearImagesTextView?.setOnClickListener {

            AppController.getInstance().putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)


                // The clear button hides itself before the images are replaced.
                it.visibility = View.GONE

            // The view model's selection is cleared even when the adapter branch below is skipped.
            mViewModel?.selectedImages?.clear()

            // The swap to local images happens only when the adapter holds images and the preview
            // set is non-empty. The !! throws if the adapter or its list is null.
            if (imagesAdapter?.images?.isNotEmpty()!! && !imagesAdapter?.imagesInAePreview.isNullOrEmpty()) {
                // Replace the picked images with the local ones
                CoroutineScope(Dispatchers.Main).launch {
                    imagesAdapter?.imagesInAePreview?.clear()
                    imagesAdapter?.images?.clear()
                    // A null result, which happens when mViewModel is null, leaves the adapter
                    // list empty after the clear above.
                    fetchLocalImages(videoQuizData!!.inputImagesCount)?.let { imagesAdapter?.images?.addAll(it) }
                    imagesAdapter?.notifyDataSetChanged()
                    initAddImagesTextView()
                }
            }

        }
    }

    private fun initClearImagesTextView() {

        clearImagesTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_hide_image_black_24,
            0, R.drawable.baseline_delete_black_24,0)

        // Singular text only when the count is non-null and equals 1.
        if (videoQuizData?.inputImagesCount !=null && videoQuizData?.inputImagesCount!!.toInt() == 1) {
            clearImagesTextView?.text = if (removeImagebyLang != null) {
                removeImagebyLang?.removeImage
            } else getString(R.string.remove_one_photo)
        }
        else
        clearImagesTextView?.text = if (removeImagebyLang != null) {
            removeImagebyLang!!.removeImages!!.format(videoQuizData?.inputImagesCount)
        } else getString(R.string.remove_multiple_photo).format(videoQuizData?.inputImagesCount)

    }

    /**
     * Runs on the IO dispatcher. Returns null when mViewModel is null. Throws if videoQuizData or
     * its image count is null.
     */
    private suspend fun fetchLocalImages(inputImagesCount: Int?): List<String>? = withContext(Dispatchers.IO) {
        mViewModel?.getlocalImages(videoQuizData!!.inputImagesCount!!.toInt())
    }

}
