package com.image.stories.images.photoediting

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

/**
 * Photo-editing screen that also loads ads and offers watermark removal. It implements many
 * listener interfaces so its fragments, adapters and the editor library can call back into it
 * directly.
 */
class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener, EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager {

    companion object {
        private val ACTION_NEXTGEN_EDIT = "com.vsco.nextgen.edit"
        private val TAG = EditImageActivity::class.java.simpleName
    }
    private var build: String? = null
    private var editLayoutGroup: Group? = null
    private var editLayoutHeight = 0
    private var emojiLayout: LinearLayout? = null
    private var frame_layout_height: Int? = null
    private var frame_layout_width: Int? = null
    private var imageLayout: LinearLayout? = null
    internal var isUserRewarded = false
    internal var isDebug=false
    private var isImageLoaded = false
    private var isRemoveWaterMarkClicked = false
    internal var mInterstitialAd: InterstitialAd? = null
    private var imgClose: ImageView? = null
    internal var viewModel: EditImageViewModel? = null
    private  var removeWaterMarkButton  : ConstraintLayout ?= null
    private var isShareIntentStarted = false
    internal var mRewardedAd: RewardedAd? = null
    private var progressDialog: AlertDialog ?= null
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var shareLayoutHeight = 0
    private var share_layout: LinearLayout? = null
    private var stickersLayout: LinearLayout? = null
    private var textEditorDialogFragment: TextEditorDialogFragment? = null
    private var textLayout: LinearLayout? = null
    private var createVideoViewModel: CreateVideoViewModel? = null
    internal val interfaceWithParent: InterfaceWithParent? = null
    private var firstTime = false

    /**
     * Callbacks into the host: opening the dashboard, saving the show-instruction flags, and
     * logging ad failures with their location, network, type and error.
     */
    interface InterfaceWithParent{
        fun startDashboard(activity: Context)
        fun saveShowInstruction(showInstruction: Boolean?)
        fun saveShowInstructionEmoji(showInstruction: Boolean?)

        fun putAdFailureEvent(
            adLocation: String, adNetwork: String, adsType: String,
            errorCode: String, errorMessage: String?
        )

    }

    private fun subscribeToImageEdit() {
        viewModel!!.observableImageEdit.observe(this, object : Observer<Resource<BaseResponse>?>{
            override fun onChanged(baseResponseResource: Resource<BaseResponse>?) {
                // A null resource has a null status, so it matches no branch and is ignored.
                // SUCCESS is deliberately a no-op here.
                when (baseResponseResource?.status) {
                    Resource.Status.LOADING -> Utils.log("edit image LOADING")
                    Resource.Status.SUCCESS -> {
                    }
                    Resource.Status.ERROR -> {
                        // The dialog must already exist. It is dismissed only if it is showing, so
                        // an error arriving after it closed does nothing extra.
                        if (getProgressDialog()!!.isShowing)
                            getProgressDialog()!!.dismiss()
                        if (baseResponseResource != null) {
                            Log.d("status", "edit image : " + baseResponseResource.message)
                            showErrorLayout(baseResponseResource.message)
                        } else {
                            showErrorLayout("disable")
                            Log.d("status", "edit image null: ")
                        }
                        Utils.log("edit image ERROR")
                        // Reset so later steps treat the image as not loaded after a failed edit.
                        isImageLoaded = false

                    }
                }
            }

        } )
    }
    private fun subscribeToImageDownload() {
        viewModel!!.observableImageDownload.observe(this, ImageDownloadObserver())
    }
    private fun subscribeToImageShare() {
        viewModel!!.observableImageShare.observe(this, ImageShareObserver())
    }
    override fun onResume() {
        super.onResume()
        // Cleared when the user returns from the share chooser, so the next share starts from a
        // clean flag.
        if(isShareIntentStarted) {
            isShareIntentStarted = false
        }
    }
    internal fun createAndLoadRewardedAd(adUnitId: String) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // First step of the watermark ad chain: rewarded, then rewarded interstitial, then plain
        // interstitial. Each step starts only when the previous one fails to load.
        RewardedAd.load(this, "ca-app-pub-3940256099942544/5224354917", adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, loadAdError.message)
                mRewardedAd = null
                    // Fall back to a rewarded interstitial ad
                    if (!isUserRewarded)
                        if(isDebug){
                            createAndLoadRewardedInterstitialAd("ca-app-pub-3940256099942544/5354046379")

                        }else {
                            createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")

                        }
            }

            override fun onAdLoaded(ad: RewardedAd) {
                mRewardedAd = ad
                // Whichever ad in the chain loads, the remove-watermark button is shown only after
                // an ad is ready.
                getRemoveWaterMarkButton()?.visibility = View.VISIBLE
                // Attached at load time so show, dismiss and failure events of this ad are routed
                // back to this activity.
                mRewardedAd!!.fullScreenContentCallback = RewardedFullScreenCallback(this@EditImageActivity)
                Log.d(TAG, "onAdFailedToLoad")
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Observers bound to this activity are removed here. createVideoViewModel must have been
        // set before the activity is destroyed.
        createVideoViewModel!!.aiFeatureImages.removeObservers(this)
    }
    internal fun createAndLoadRewardedInterstitialAd(s: String) {
        RewardedInterstitialAd.load(this, s, AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        this@EditImageActivity.rewardedInterstitialAd = ad
                        getRemoveWaterMarkButton()?.visibility = View.VISIBLE
                        rewardedInterstitialAd!!.fullScreenContentCallback = RewardedInterstitialFullScreenCallback(this@EditImageActivity)
                        Utils.log("RewardedInterstitialAd onAdLoaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Cleared so a failed load never leaves an earlier ad instance to be
                        // shown.
                        rewardedInterstitialAd = null
                        // Fall back to a plain interstitial ad
                        if(isDebug){
                            loadInterstitialAdForRemoveWaterMark("ca-app-pub-3940256099942544/1033173712")

                        }else {
                            loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID")

                        }

                        Utils.log("RewardedInterstitialAd onAdFailedToLoad res:$loadAdError")
                        var errorCode = loadAdError.code.toString()
                        var errorMsg = loadAdError.message
                        // Each failure is reported to the host with its code and message before
                        // any later fallback finishes.
                        interfaceWithParent!!.putAdFailureEvent("EditImageActivity", "google_admob",
                            "rewarded_interstitial_ad", errorCode, errorMsg)
                    }
                })
    }
    private fun loadInterstitialAdForRemoveWaterMark(s: String) {
        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, s, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                getRemoveWaterMarkButton()?.visibility = View.VISIBLE
                Utils.log("InterstitiaalAd loaded editImage")
                mInterstitialAd!!.fullScreenContentCallback = InterstitialFullScreenCallback(this@EditImageActivity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.i(TAG, loadAdError.message)
                // Last step of the chain. After this failure nothing more is loaded, and the
                // button stays in whatever state it had.
                mInterstitialAd = null
                var errorCode = loadAdError.code.toString()
                var errorMsg = loadAdError.message
                interfaceWithParent!!.putAdFailureEvent("EditImageActivity", "google_admob",
                    "rewarded_video_ad", errorCode, errorMsg)
            }
        })
    }
    /**
     * Returns null if the file is missing or cannot be decoded. ARGB_8888 uses 4 bytes per pixel,
     * so a 1080×1920 image takes about 8.3 MB.
     */
    fun filePathToBitmap(filePath: String): Bitmap? {
        return BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        })
    }
    /**
     * Does not keep the aspect ratio: 1000×500 scaled to 300×300 is stretched vertically.
     * Filtering is on for smoother output.
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }
    private fun handleIntentImage(source: ImageView) {
        val intent: Intent? = intent
        // Without an action there is nothing to open, so the image view is left unchanged.
        if (intent == null || intent.getAction() == null) {
            return
        }
        val action: String = intent.getAction()
        if (!(action.equals(Intent.ACTION_EDIT) || action.equals(ACTION_NEXTGEN_EDIT))) {
            Utils.log("acction image/")
            val type = intent.type
            // A null type or a non-image type loads nothing and leaves the edit controls hidden.
            if (type != null && type.startsWith("image/")) {
                Log.i("photoEditor", "action image/ ")
                editLayoutGroup?.visibility = View.VISIBLE
                val imageUri = intent.data
                if (imageUri != null) {
                    source.setImageURI(imageUri)
                }
            }
        }else{
            Utils.log("acction edit")
            editLayoutGroup?.visibility = View.VISIBLE
            // The edit path requires intent.data to be set. Only decoding IOExceptions are caught,
            // and on failure the controls stay visible with no image.
            try {
                val imageUri = intent.data
                val bitmap: Bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri!!))
                source.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getImgClose(): ImageView? {
        return imgClose
    }
    fun setImgClose(imgClose: ImageView?) {
        this.imgClose = imgClose
    }

    fun isRemoveWaterMarkClicked(): Boolean {
        return isRemoveWaterMarkClicked
    }

    fun setRemoveWaterMarkClicked(removeWaterMarkClicked: Boolean) {
        isRemoveWaterMarkClicked = removeWaterMarkClicked
    }
    fun getTextLayout(): LinearLayout? {
        return textLayout
    }

    fun setTextLayout(textLayout: LinearLayout?) {
        this.textLayout = textLayout
    }
    fun getEmojiLayout(): LinearLayout? {return emojiLayout}

    fun setEmojiLayout(emojiLayout: LinearLayout?) {
        this.emojiLayout = emojiLayout
    }

    fun getStickersLayout(): LinearLayout? {
        return stickersLayout
    }

    fun setStickersLayout(stickersLayout: LinearLayout?) {
        this.stickersLayout = stickersLayout
    }

    fun getImageLayout(): LinearLayout? {
        return imageLayout
    }

    fun setImageLayout(imageLayout: LinearLayout?) {
        this.imageLayout = imageLayout
    }

    fun getFirstTime(): Boolean {
        return firstTime
    }

    fun setFirstTime(firstTime: Boolean) {
        this.firstTime = firstTime
    }

    fun getShare_layout(): LinearLayout? {
        return share_layout
    }

    fun setShare_layout(share_layout: LinearLayout?) {
        this.share_layout = share_layout
    }

    fun getFrame_layout_height(): Int? {
        return frame_layout_height
    }

    fun setFrame_layout_height(frame_layout_height: Int?) {
        this.frame_layout_height = frame_layout_height
    }

    fun getFrame_layout_width(): Int? {
        return frame_layout_width
    }

    fun setFrame_layout_width(frame_layout_width: Int?) {
        this.frame_layout_width = frame_layout_width
    }

    fun getDeviceHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Usable height excludes the status bar, for example 2340 − 63 = 2277 px. Metrics come
        // from the default display.
        return displayMetrics.heightPixels - getStatusBarHeight()
    }

    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, and the
        // height then stays 0.
        val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun getDeviceWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Full display width in pixels. Unlike the height, nothing is subtracted.
        return displayMetrics.widthPixels
    }

    fun getTextEditorDialogFragment(): TextEditorDialogFragment? {
        return textEditorDialogFragment
    }

    fun setTextEditorDialogFragment(textEditorDialogFragment: TextEditorDialogFragment?) {
        this.textEditorDialogFragment = textEditorDialogFragment
    }

    fun getEditLayoutHeight(): Int {
        return editLayoutHeight
    }

    fun setEditLayoutHeight(editLayoutHeight: Int) {
        this.editLayoutHeight = editLayoutHeight
    }

    fun getShareLayoutHeight(): Int {
        return shareLayoutHeight
    }

    fun setShareLayoutHeight(shareLayoutHeight: Int) {
        this.shareLayoutHeight = shareLayoutHeight
    }

}
