package com.image.stories.images.photoediting

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.R
import com.image.stories.images.Utils.CommonUtils
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.BgRemoveResponseNew
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.DynamicContent
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.TextData
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions
import tyrantgit.explosionfield.ExplosionField

/**
 * Photo editing screen that also handles rewarded watermark removal, sharing, storage permissions
 * and background-removal results.
 */
class EditImageActivity : BaseActivity(),
    OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener,
    OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener,
    ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    OnDragListener,
    MultiTouchListener.HandleViewPager {

    val interfaceWithParent: InterfaceWithParent?
    private var dialog: DownloadDialog? = null

    // The result is not used further; the save flow continues through EasyPermissions
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            isGranted
        }

    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isUserRewarded: Boolean = false
    /**
     * Gates giveRewardToUser. It is true only between a watch-video tap and the reward.
     */
    private var isRemoveWaterMarkClicked = false
    private var removeWaterMark = false

    private var watermarkImageView: ImageView? = null
    private var removeWaterMarkButton: ConstraintLayout? = null
    private var interstitialAdFAN: InterstitialAd? = null

    private var APPLICATION_ID: String? = null
    private var appLink: String? = null
    private var content_dynamic_link_text: String? = null
    private var link: String? = null
    private var locale: String? = null
    var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null
    private var mSaveImageUri: Uri? = null
    private var path: String? = null
    private var progressDialog: AlertDialog? = null
    var showInstruction: Boolean = false
    var textEditorDialogFragment: TextEditorDialogFragment? = null

    /**
     * Callbacks into the host for instruction flags, navigation and ad failure reporting.
     */
    interface InterfaceWithParent {
        fun saveShowInstruction(showInstruction: Boolean?)
        fun saveShowInstructionEmoji(showInstruction: Boolean?)
        fun startDashboard(context: Context)
        fun putAdFailureEvent(
            from: String,
            subFrom: String,
            network: String,
            adError: String,
            adErrorCode: String
        )
    }

    // Callbacks wired up in initViews()
    private fun onBgRemoveResponse(bgRemoveResponseNewResource: Resource<BgRemoveResponseNew>) {
        // Requires progressDialog to exist before any response arrives. It is closed whatever the
        // outcome.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // A response with null data is ignored without any message.
        if (bgRemoveResponseNewResource.data != null) {
            val data = bgRemoveResponseNewResource.data!!
            // Only the first entry of the list is used.
            if (data.data.size > 0) {
                val s = data.data[0]
                // Only the "base64" type is decoded locally. Any other type passes the string to
                // loadBitmap with the same target path.
                if (data.type != null && data.type == "base64") {
                    try {
                        val bitmap = CommonUtils.convertBase64Image(s)
                        if (bitmap != null) {
                            // The bitmap is written to path before it is shown. A null decode does
                            // nothing.
                            saveBitmap(bitmap, File(path))
                            applyImage(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, " can't parse Base64 ", Toast.LENGTH_LONG).show()
                    }
                } else {
                    loadBitmap(s, path)
                }
            } else {
                Toast.makeText(this, "Empty AI response pls try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onRedoClick(view: View) {
        mPhotoEditor3ForStickEmojiText!!.redo()
    }

    private fun onUndoClick(view: View) {
        mPhotoEditor3ForStickEmojiText!!.undo()
    }

    fun waterMarkRemoveSuccessfullyDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.watermark_remove_logo)

        val lottie: LottieAnimationView = dialog.findViewById(R.id.lottie)
        dialog.show()
        lottie.playAnimation()
        val window = dialog.window
        // The dialog width is 90% of the screen, so 1080 px gives 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()

        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.download_popup_bg
            )
        )

        dialog.setCanceledOnTouchOutside(true)
    }

    private fun showWaterMarkRemoveDialog() {

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.brochill_remove_watermark_layout)

        val no_thanks: TextView = dialog.findViewById(R.id.no_thanks)
        val watch_video: TextView = dialog.findViewById(R.id.watch_video)
        val cancel: ImageView = dialog.findViewById(R.id.cancel)

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        no_thanks.setOnClickListener {
            dialog.dismiss()
        }

        watch_video.setOnClickListener {
            // The flag is set before any ad shows so that giveRewardToUser accepts the reward.
            // Only the two rewarded formats call giveRewardToUser here, and the flag stays set if
            // no ad is shown.
            this.isRemoveWaterMarkClicked = true
            if (this.mRewardedAd != null) {
                this.mRewardedAd!!.show(this) { _ ->
                    Utils.log("RewardedAd onUserEarnedReward.")
                    giveRewardToUser()
                }
            } else if (this.rewardedInterstitialAd != null) {
                this.rewardedInterstitialAd!!.show(this) { _ ->
                    Utils.log("RewardedAd onUserEarnedReward.")
                    giveRewardToUser()
                }
            } else if (this.mInterstitialAd != null) {
                this.mInterstitialAd!!.show(this)
            } else if (this.interstitialAdFAN != null && !this.interstitialAdFAN!!.isAdInvalidated) {
                this.interstitialAdFAN!!.show()
            } else {
                Utils.log("No ad available to display.")
            }
            // The dialog closes whichever ad branch ran.
            dialog.dismiss()
        }



        dialog.show()

        val window = dialog.window
        // The dialog width is 75% of the screen, so 1080 px gives 810 px.
        val width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.download_popup_bg
            )
        )
        // An outside touch does not close this dialog. Only its three controls dismiss it.
        dialog.setCanceledOnTouchOutside(false)
    }

    fun giveRewardToUser() {
        Log.d("status", "giveRewardToUser:" + this.isRemoveWaterMarkClicked)
        // The flag is cleared before the reward is applied, so a repeated reward callback for the
        // same click does nothing.
        if (this.isRemoveWaterMarkClicked) {
            this.isRemoveWaterMarkClicked = false
            this.isUserRewarded = true

            this.removeWaterMark = true
            waterMarkRemoveSuccessfullyDialog()
            // Handler() binds to the calling thread's looper, so this must run on the main thread.
            // The 2000 ms delay lets the success dialog appear before the watermark is exploded
            // and hidden.
            Handler().postDelayed(
                {
                    // The explosion starts while the watermark view is still visible. It is hidden
                    // only afterwards.
                    val explosionField = ExplosionField.attach2Window(this)
                    this.watermarkImageView?.let { explosionField.explode(it) }
                    this.removeWaterMarkButton?.visibility = View.GONE
                    this.watermarkImageView?.visibility = View.GONE
                }, 2000
            )
        }
    }


    //PhotoEditor Listeners
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int,gravity : Int,textData : TextData) {
        Utils.log("onEditTextchange: text$text")
        // Blocks a second editor while one is open. The field is reset to null in onDone and
        // onCancel.
        if (this.textEditorDialogFragment != null) return
        this.textEditorDialogFragment = TextEditorDialogFragment.show(
            this,
            text,
            colorCode,
            gravity,
            textData
        )
        this.textEditorDialogFragment!!.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
            override fun onDone(inputText: String?, colorCode: Int, typeface: Typeface?, gravity: Int) {
                setTextEditorDialogFragment(null)
                // The text instruction is shown once. It is turned off both in the parent's stored
                // setting and locally.
                if (showInstruction) {
                    val dialog = InstructionDialog(this@EditImageActivity, "text", interfaceWithParent!!)
                    dialog.show()
                    dialog.setCancelable(true)
                    val window = dialog.window
                    window!!.setLayout(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    interfaceWithParent!!.saveShowInstruction(false)
                    showInstruction = false
                }
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(colorCode)
                // A null typeface keeps the builder's default font.
                if (typeface != null) styleBuilder.withTextFont(typeface)
                styleBuilder.withGravity(gravity)
                mPhotoEditor3ForStickEmojiText!!.addText(
                    inputText,
                    styleBuilder,
                    deleteViewArea,
                    deleteBin,
                    deleteGroup,
                    deleteImage,
                    deleteText,
                    this@EditImageActivity
                )
            }

            override fun onCancel() {
                setTextEditorDialogFragment(null)
            }
        })
    }

    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            TAG,
            "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        // Any edit clears the saved URI so a stale export is not shared. The same reset is done in
        // the three listeners below.
        mSaveImageUri = null
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            TAG,
            "onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        mSaveImageUri = null
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [$viewType]")
        mSaveImageUri = null
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [$viewType]")
        mSaveImageUri = null
    }

    private var isShareIntentStarted: Boolean = false

    private fun shareImage() {
        try {
            var shareBody = ""
            val dynamicContentTypeToken = object : TypeToken<DynamicContent?>() {}.type
            val dynamicContent =
                Gson().fromJson<DynamicContent>(content_dynamic_link_text, dynamicContentTypeToken)
            // Only entries whose lang equals locale count, and the last matching entry wins. With
            // no match, shareBody stays empty and only the image is sent.
            for (i in 0 until dynamicContent.image.size) {
                if (dynamicContent.image[i].lang == locale) {
                    if (dynamicContent.image[i].share_link_result_image
                        && dynamicContent.image[i].description != null
                    ) {
                        // link is preferred over appLink when both exist.
                        shareBody = if (link != null) {
                            dynamicContent.image[i].description + "\n" + link
                        } else {
                            dynamicContent.image[i].description + "\n" + appLink
                        }
                    }
                }
            }
            // Set on the first share. While it stays true, later calls return before any intent is
            // built, but the JSON is still parsed first.
            if (this.isShareIntentStarted) return
            this.isShareIntentStarted = true
            updateShare()
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_TEXT, shareBody)
            share.putExtra(Intent.EXTRA_STREAM, mSaveImageUri)
            // Lets the receiving app open the stream URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.msg_share_image)
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            hideLoading()
            showSnackbar(e.message!!)
            Log.d("status", " image saving error  :  " + e.message)
        }
    }

    /**
     * The authority is APPLICATION_ID plus ".fileprovider" and must match the provider declared
     * for the app. For example, "app.id" gives "app.id.fileprovider". Only the path of uri is
     * used.
     */
    private fun buildFileProviderUri(uri: Uri?): Uri {
        return FileProvider.getUriForFile(
            this@EditImageActivity,
            APPLICATION_ID + ".fileprovider",
            File(uri?.path)
        )
    }

    /**
     * Only checks the permission and never prompts.
     */
    private fun justCheckPermissions(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(this@EditImageActivity)
    }

    /**
     * When b is true, the permission named by list is requested and its result is ignored.
     * Otherwise the legacy WRITE_EXTERNAL_STORAGE path runs, saving directly if it is granted or
     * asking with request code 111.
     */
    private fun checkPermissions() {
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { b: Boolean, list: String ->
            if (b) {
                requestPermission.launch(list)
            } else {
                val perms = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(this, *perms)) {
                    saveImage()
                } else {
                    EasyPermissions.requestPermissions(
                        this, "Permission to write file (storage) is required " +
                                "to download/share image. Please go to settings and allow Storage permission.", 111, *perms
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions deliver PermissionCallbacks to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
