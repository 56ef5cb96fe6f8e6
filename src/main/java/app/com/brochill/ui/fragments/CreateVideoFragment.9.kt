package app.com.brochill.ui.fragments

import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Set only when the remote watermark config is enabled. It is never reset to false here.
     */
    private var shouldShowRemoveWmBt: Boolean = false
    var mPlay:ImageButton?=null
    var videoQuizData: Data?=null
    var aePreview: AECompositionView?=null
    var mViewModel: CreateVideoViewModel?=null

    var imagesAdapter: ImagesAdapter?=null

    private var txtCustomAudName: TextView?=null
    private var txtCustomAudRevert: Button?=null

    private var remoteConfigByLang: WatermarkRcItem?=null

      private lateinit var addOrReplaceImage: AddOrReplaceImages



    private lateinit var filterTextureView: TextureView

      private var share_layout2: LinearLayout?= null


    private lateinit var bc_customAd_Top: LinearLayout


    private var mTexts:TextView? = null

     private var removeWmarkBtn: TextView?=null






    private fun loadCustomTopBannerAd(root: View) {
        mViewModel!!.getTopQuizCustomBannerAds()
    }

    private fun loadCustomBottomBannerAd(root: View) {
        mViewModel!!.getBottomQuizCustomBannerAds()
    }

    private fun changeAddImagesContent() {

        // The button is shown only for quizzes that take input images, but its click listener is
        // attached in every case.
        if (videoQuizData!!.inputImagesCount > 0) {
            mAddImages!!.visibility = View.VISIBLE //VISIBLE
            initAddImagesTextView()
        }
        mAddImages!!.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            Log.d("status"," setOnClickListener : selectMultipleImagesFromGallery")
            selectMultipleImagesFromGallery()

        }
    }

    private fun initAddImagesTextView() {
        mAddImages?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_photo_size_select_actual_black_24,0,R.drawable.baseline_add_circle_black_24,0)
        // Any count other than 1 uses the format string with the count, so a count of 3 fills "%d"
        // with 3. The text from addOrReplaceImage is preferred when it has been set, and the
        // string resource is the fallback.
        if (videoQuizData!!.inputImagesCount!= 1) { //multiple add photoss
            mAddImages!!.text = if (::addOrReplaceImage.isInitialized)
                String.format(addOrReplaceImage.addImages!!, videoQuizData!!.inputImagesCount)
            else
                String.format(getString(R.string.upload_no_photos), videoQuizData!!.inputImagesCount)
        } else {
            mAddImages!!.text = if (::addOrReplaceImage.isInitialized) addOrReplaceImage.addImage!!
            else resources.getString(R.string.upload_one_photo)
        }




    }

      private fun initViews(root: View) {
          // Must run before any method that dereferences these views with !! or reads the lateinit
          // ones, or those calls throw.
          mRootView = root.findViewById(R.id.root)
          aePreview = root.findViewById(R.id.aePreview)
          filterTextureView = root.findViewById<TextureView>(R.id.camerakit_output_preview)
          mImagesListRecyclerView = root.findViewById<RecyclerView>(R.id.rvImages)
          mAddImages = root.findViewById(R.id.addImages)
          clearImagesTextView = root.findViewById(R.id.clearImages)
          sharelayout = root.findViewById(R.id.share_layout)
          sharelayout3 = root.findViewById(R.id.share_layout_3)
          share_layout2 = root.findViewById(R.id.sharebutton_layout)
          card_share=root.findViewById(R.id.card_share_2)




          sharebutton = root.findViewById(R.id.share_button)
          replaceAudioTextView = root.findViewById(R.id.custom_audio_textview)
          replaceAudConst = root.findViewById(R.id.consCustomAudReplace)
          txtCustomAudName = root.findViewById(R.id.txtCustomAudReplace)
          txtCustomAudRevert = root.findViewById(R.id.txtCustomAudRevert)
          mPlay = root.findViewById(R.id.play)
          mTexts = root.findViewById(R.id.texts)
          mAddTextFields = root.findViewById(R.id.add_text_fields)
          removeWmarkBtn=root.findViewById(R.id.removeWmarkBtn)
          progressBar = root.findViewById(R.id.progress_ren)
          mTexts=root.findViewById(R.id.texts)
          mAddTextFields=root.findViewById(R.id.add_text_fields)
          topAdPlaceHolder=root.findViewById(R.id.ad_unified_top)
          bottomAdPlaceHolder=root.findViewById(R.id.ad_native_bottom)
          bc_customAd_Top=root.findViewById(R.id.bc_customAd_Top)
          secondRendererControllerView=root.findViewById(R.id.second_renderer_controller)
          secondRendererWhatsApp=root.findViewById(R.id.dwnload_on_whatsapp)
          secondRendererDownload=root.findViewById(R.id.download_video)
          secondRendererPlayAgain=root.findViewById(R.id.replay_video)

          Utils.log(" water mark enable rc: ${remoteConfigByLang?.enable}")



          // A null enable flag leaves the button's visibility and text as they are. Only true sets
          // shouldShowRemoveWmBt.
          if(remoteConfigByLang?.enable!=null){
              if(remoteConfigByLang!!.enable){
                  shouldShowRemoveWmBt=true
                  showRemoveWaterMarkButton()}else
                      hideRemoveWaterMarkButton()
              removeWmarkBtn?.text=remoteConfigByLang?.btText

          }
          initClearImagesTextView()
          clearImagesTextView?.setOnClickListener {
              clickClearImageTextView(it as TextView)}

      }


    fun clickClearImageTextView(view:TextView){
        AppController.getInstance()
            .putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
        view.visibility = View.GONE
        mViewModel?.selectedImages?.clear()
        // Runs only when the adapter already holds images. The selection list above is cleared
        // either way.
        if(!imagesAdapter?.images?.isEmpty()!!) {
            // reset the images already placed in the AE preview
            if(!imagesAdapter?.imagesInAePreview.isNullOrEmpty()) {
                // Asset resets and adapter updates touch views, so they run on Main. Each step is
                // sequential, so the database is emptied only after the preview has been restored.
                CoroutineScope(Dispatchers.Main).launch {

                    // toList() takes a snapshot, so clearing the adapter's collections below
                    // cannot change what is passed here.
                    clearImagesInAeView(imagesAdapter?.images?.toList()!!)
                    imagesAdapter?.imagesInAePreview?.apply {
                        forEach {
                            // Each image placed in the AE preview is pushed back to its asset key
                            // at the quiz video size. The final true marks this as a reset, not a
                            // user replacement.
                            updateAEassetImage(
                                it.key,
                                it.uri,
                                videoQuizData!!.videoWidth,
                                videoQuizData!!.videoHeight,
                                true
                            )
                        }
                    }

                    // Cleared only after the loop, because the loop reads the keys and uris from
                    // this map.
                    imagesAdapter?.imagesInAePreview?.clear()
                    imagesAdapter?.notifyDataSetChanged()

                    // Awaited so that the reload below sees the emptied database and not the old
                    // rows.
                    async {
                        emptyImagesDb()
                    }.await()
                    val list = async { loadImagesFromDb() }.await()
                    if (list.isNullOrEmpty()) {
                        Utils.log("images db is empty/null")
                        // The fragment may have been detached while the database calls were
                        // suspended, so the callback is skipped unless it is still added.
                        launch(Dispatchers.Main) {
                            if(isAdded)
                                notifyImagesDbEmpty()
                        }
                    } else Utils.log("images db is not empty size: ${list.size}")

                    // Restores the "add" label now that no images are selected.
                    initAddImagesTextView()
                }
            }
        }


    }


    private var mAddTextFields: TextView? = null
    private var mRootView: View? = null
    private var sharelayout: LinearLayout? = null
    private var sharelayout3: LinearLayout? = null
    private var card_share:CardView? = null
    private var sharebutton: LinearLayout? = null
    private lateinit var topAdPlaceHolder: FrameLayout
    private lateinit var bottomAdPlaceHolder: FrameLayout
    private var progressBar: ProgressBar? = null
    private var replaceAudioTextView: TextView? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var mAddImages: TextView? = null
    private var clearImagesTextView: TextView? = null
}
