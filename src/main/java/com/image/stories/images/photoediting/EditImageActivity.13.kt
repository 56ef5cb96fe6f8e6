package com.image.stories.images.photoediting

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.R
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity itself acts as the listener for the editors, the bottom sheets, the adapters, the
 * permissions and the rewarded ads.
 */
class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager {

    /**
     * This selects the first ad unit id in setEditImageViews instead of the release id.
     */
    var isDebug = false

    private var mWonderFont: Typeface? = null
    private var mPhotoEditor: PhotoEditor? = null
    private var mPhotoEditor2: PhotoEditor? = null
    private var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    private var mPropertiesBSFragment: PropertiesBSFragment? = null
    private var mEmojiBSFragment: EmojiBSFragment? = null

    private var selectedTheme: String? = null

    private var textLayout: LinearLayout? = null
    private var imageLayout: LinearLayout? = null
    private var share_layout: LinearLayout? = null

    private var emojiLayout: LinearLayout? = null
    private var stickersLayout: LinearLayout? = null

    private var deleteViewArea: FrameLayout? = null

    private var mRootView: ConstraintLayout? = null
    var childConstraint: ConstraintLayout? = null
    private var mainView: ConstraintLayout? = null
    var mainFramelayout: ConstraintLayout? = null
    private var emptyView: ConstraintLayout? = null


    private var editLayout: ConstraintLayout? = null

    private var removeWaterMarkButton: ConstraintLayout? = null
    private var remove_logo_edit_image_bt: ConstraintLayout? = null

    private var watermarkImageView: ImageView? = null

    private var redoButton: ImageView? = null
    private var undoButton: ImageView? = null

    private var deleteImage: ImageView? = null
    private var deleteText: TextView? = null
    private var deleteBin: ImageView? = null

    private var editLayoutGroup: Group? = null
    private var deleteGroup: Group? = null

    private var backButton: ImageView? = null

    private var progressDialog: AlertDialog? = null

    private var whatsapp: LinearLayout? = null
    private var facebook3: LinearLayout? = null
    private var instagram3: LinearLayout? = null
    private var more: LinearLayout? = null
    var removeBorder: LinearLayout? = null
    var closeLogo: ImageView? = null
    private var download3: LinearLayout? = null
    var imgBlur: ImageView? = null
    private var targetImageModel: ImagesModel? = null
    var imageId: String? = null
    private var frame_layout_height: Int? = null
    private var frame_layout_width: Int? = null
    var viewModel: EditImageViewModel? = null
    var lottie: LottieAnimationView? = null
    var lottieParent: ConstraintLayout? = null

    private var editLayoutHeight = 0
    private var shareLayoutHeight = 0


    private var textEditorDialogFragment: TextEditorDialogFragment? = null


    private var currentItem: Int? = null

    var previous = 0
    var current = 0
    private var firstTime = true






    private var createVideoViewModel: CreateVideoViewModel? = null
    private var showRewardedAdInEditImageScreen = false

    private var content_not_found: LinearLayout? = null


    fun setEditImageViews(itemView: View) {
        childConstraint = itemView.findViewById(R.id.params)
        lottie = itemView.findViewById(R.id.stories_thumbnail_lottie)
        lottieParent = itemView.findViewById(R.id.lottie_view)
        try {
            // The views are bound only once; later calls just resize the edit layout
            if (firstTime) {
                editLayout = itemView.findViewById(R.id.editLayout)
                imgBlur = itemView.findViewById(R.id.image)
                // This reads the height at bind time, so it is 0 if the layout has not been
                // measured yet. If editLayout is missing, the exception is caught below, firstTime
                // stays true and the whole binding runs again on the next call.
                editLayoutHeight = editLayout?.height!!
                mRootView = itemView.findViewById(R.id.rootView)
                mainView = itemView.findViewById(R.id.main_view)
                mainFramelayout = itemView.findViewById(R.id.save_frame)
                removeBorder = itemView.findViewById(R.id.remove_logo_border)
                closeLogo = itemView.findViewById(R.id.remove_watermark)
                mPhotoEditorView = itemView.findViewById(R.id.photoEditorView)
                share_layout = itemView.findViewById(R.id.share_layout)
                // This is captured before layout, so it may be 0. The delete area below uses this
                // captured value, not the height read in the posted block.
                shareLayoutHeight = share_layout?.height!!
                // Frame size is the screen minus the share layout, known once it is laid out
                share_layout?.apply {
                    post {
                        // For example, a device height of 2000 and a share layout of 300 give a
                        // frame height of 1700. The width is the full device width.
                        frame_layout_height =
                            getDeviceHeight(this@EditImageActivity) - share_layout?.height!!
                        frame_layout_width = getDeviceWidth(this@EditImageActivity)
                    }
                }
                watermarkImageView = itemView.findViewById(R.id.watermark_textview)
                removeWaterMarkButton = itemView.findViewById(R.id.remove_logo_edit_image_bt)
                // This is the same view id as removeWaterMarkButton, and the click listener in
                // initViews is set through this field.
                remove_logo_edit_image_bt = itemView.findViewById(R.id.remove_logo_edit_image_bt)
                deleteViewArea = itemView.findViewById(R.id.delte_imageIv)
                deleteBin = itemView.findViewById(R.id.edit_image_recycle_bin)
                deleteImage = itemView.findViewById(R.id.binImage)
                deleteText = itemView.findViewById(R.id.binText)
                deleteGroup = itemView.findViewById(R.id.group2)
                deleteGroup?.visibility = View.GONE

                textLayout = itemView.findViewById(R.id.textLayout)
                emojiLayout = itemView.findViewById(R.id.emojiLayout)
                stickersLayout = itemView.findViewById(R.id.stickersLayout)
                undoButton = itemView.findViewById(R.id.undoButton)
                redoButton = itemView.findViewById(R.id.redoButton)
                imageLayout = itemView.findViewById(R.id.imageLayout)
                editLayoutGroup = itemView.findViewById(R.id.edit_layout_group)


                itemView.findViewById<ImageView>(R.id.img_back).setOnClickListener {
                    onBackPressed()
                }

                content_not_found = itemView.findViewById(R.id.litho_container)
                val retryBt: AppCompatButton = itemView.findViewById(R.id.feed_retry_bt)
                retryBt.setOnClickListener {
                    onBackPressed()
                }

                whatsapp = itemView.findViewById(R.id.whatsapp)
                facebook3 = itemView.findViewById(R.id.facebook3)
                instagram3 = itemView.findViewById(R.id.instagram3)
                more = itemView.findViewById(R.id.more)
                download3 = itemView.findViewById(R.id.download3)

                // The delete area takes the height of the share layout
                val layoutParams = deleteViewArea?.layoutParams
                // The delete area is sized once, from the height captured at bind time.
                layoutParams?.height = shareLayoutHeight
                deleteViewArea?.layoutParams = layoutParams




                imageLayout?.setOnClickListener {
                    if (PermissionHandleImages.storagePermissionAvailable(this@EditImageActivity)) {
                        chooseImage()
                    } else {
                        requestReadPermission(PICK_IMAGES)
                    }
                }

                textLayout?.setOnClickListener {
                    // Once the fragment reference is set, later taps do nothing while it stays
                    // non-null, so only one text editor is opened.
                    if (textEditorDialogFragment != null)
                        return@setOnClickListener
                    textEditorDialogFragment = TextEditorDialogFragment.show(this)
                    textEditorDialogFragment!!.setOnTextEditorListener(TextEditorListener(this))
                }

                emojiLayout?.setOnClickListener {
                    showBottomSheetDialogFragment(mEmojiBSFragment)
                }

                stickersLayout?.setOnClickListener {
                    showBottomSheetDialogFragment(
                        EditImageActivityStickerBottomSheetDialog.newInstance(
                            "",
                            this@EditImageActivity,
                            Injector.imageApiClient!!, Values.appPrefernceForImage?.language!!
                        )
                    )
                }
                // initViews hides editLayoutGroup, and the image branch below makes it visible
                // again, so initViews must run before that branch.
                initViews()

                // The flag picks rewarded versus rewarded interstitial, and isDebug picks the
                // first unit id over the release one.
                if (showRewardedAdInEditImageScreen) {
                    if (isDebug) createAndLoadRewardedAd("ca-app-pub-3940256099942544/5224354917")
                    else createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID")
                } else {
                    if (isDebug) createAndLoadRewardedInterstitialAd("ca-app-pub-3940256099942544/5354046379")
                    else createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
                }

                // Wonder Font
                mWonderFont = Typeface.createFromAsset(assets, "beyond_wonderland.ttf")
                mPropertiesBSFragment = PropertiesBSFragment()
                mEmojiBSFragment = EmojiBSFragment()
                mEmojiBSFragment!!.setEmojiListener(this)
                mPropertiesBSFragment!!.setPropertiesChangeListener(this)
                // All three editors share mPhotoEditorView and this listener. Undo and redo in
                // initViews act on all three together.
                mPhotoEditor = PhotoEditor.Builder(this, mPhotoEditorView, false)
                    .setPinchTextScalable(true)
                    .build()

                mPhotoEditor2 = PhotoEditor.Builder(this, mPhotoEditorView, true)
                    .setPinchTextScalable(false)
                    .build()

                mPhotoEditor3ForStickEmojiText = PhotoEditor.Builder(this, mPhotoEditorView, true)
                    .setPinchTextScalable(true)
                    .build()

                mPhotoEditor!!.setOnPhotoEditorListener(this)
                mPhotoEditor2!!.setOnPhotoEditorListener(this)
                mPhotoEditor3ForStickEmojiText!!.setOnPhotoEditorListener(this)

                // A model with its own image_url is a single image. Otherwise the entry at
                // currentItem in listOfImages is used, so currentItem must be non-null and in
                // range, or binding aborts into the catch.
                if (targetImageModel?.image_url != null) {
                    val imageUrl = targetImageModel?.image_url
                    val edgeImageId = targetImageModel?.edge_image_id
                    imageId = edgeImageId
                    editLayoutGroup?.visibility = View.VISIBLE
                    selectedTheme = imageUrl
                } else {
                    val theme: String? = targetImageModel?.listOfImages?.get(currentItem!!)?.image_url
                    val edgeImageId = targetImageModel?.listOfImages?.get(currentItem!!)?.edge_image_id
                    imageId = edgeImageId
                    editLayoutGroup?.visibility = View.VISIBLE
                    selectedTheme = theme
                }
                // The observers are attached before the requests below are issued.
                subscribeToImageDownload()
                subscribeToImageShare()
                subscribeToImageEdit()
                subscribeImageDetails()

                if (imageId != null) {
                    // The details request is skipped while the progress dialog is showing, but the
                    // edit call is made either way. progressDialog must already be set at this
                    // point.
                    if (!progressDialog!!.isShowing) {
                        createVideoViewModel!!.getSingleImageDetailsNew(imageId)
                    }
                    viewModel!!.callImageEdit(imageId!!)
                } else {
                    // With no image id, neither the details request nor the edit request is made.
                    Utils.log("Image id is null to call share api in images.")
                }

                initShareLayout()

                // This is cleared only after every step above has succeeded, so any exception
                // earlier in the block leaves firstTime true and the next call repeats the
                // binding.
                firstTime = false
            }
            // This runs on every call, including the first, after the views have been bound.
            enableAndDisableViewPager(editLayout)

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun initViews() {
        initAlertDialog()

        editLayoutGroup?.visibility = View.GONE
        remove_logo_edit_image_bt?.setOnClickListener{
            showWaterMarkRemoveDialog()
        }
        // Non-null data opens NoImageFoundDownloadSheet. Otherwise the error is shown in a
        // snackbar, unless the activity is finishing. A null resource throws at listResource!!.
        createVideoViewModel!!.getAiFeatureImages().observe(this) { listResource ->
            if (listResource?.data != null) {
                NoImageFoundDownloadSheet()
                    .show(this@EditImageActivity.supportFragmentManager, "")
            } else {
                if (!isFinishing) {
                    Utils.showExceptionErrorInSnackbar(mainView!!, listResource!!.error)
                }
            }
        }
        mainView?.visibility=View.VISIBLE
        emptyView?.visibility=View.GONE
        backButton?.setOnClickListener{ v: View? ->  onBackPressed() }
        // Redo is applied to each editor in a fixed order, and undo below uses the same order.
        redoButton?.setOnClickListener{ v: View? ->
            mPhotoEditor!!.redo()
            mPhotoEditor2!!.redo()
            mPhotoEditor3ForStickEmojiText!!.redo()
        }
        undoButton ?.setOnClickListener{ v: View? ->
            mPhotoEditor!!.undo()
            mPhotoEditor2!!.undo()
            mPhotoEditor3ForStickEmojiText!!.undo()
        }
    }

}
