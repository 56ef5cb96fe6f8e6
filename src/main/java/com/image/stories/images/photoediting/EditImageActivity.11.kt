package com.image.stories.images.photoediting

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.gson.Gson
import com.image.stories.R
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.NewImageData
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Utils
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import java.util.Locale
import pub.devrel.easypermissions.EasyPermissions

// This file shows part 11 of 17 of the EditImageActivity class. This part covers
// sharing and download handling, the click handlers of the share buttons, the
// error and no-internet layouts, and the observer of the image details.
// Members used here and declared in other parts:
//   fun getMSaveImageUri(): Uri?
//   fun getLastPlatformSelected(): String?
//   fun updateShare()
//   private fun getUrlBylang(lang: String, type: String): String
//   private fun isPackageInstalled(targetPackage: String): Boolean
//   private fun shareImage()
//   private fun checkPermissions()
//   private fun saveImage()
//   private fun loadImageInfoFrame()
//   fun showDownloadNotification(mLocalPath: String)
class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener, EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener,
    OnDragListener, MultiTouchListener.HandleViewPager {



    private var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null

    private var isImageLoaded: Boolean = false

    private var tryingToDownload: Boolean = false

    private var lastPlatformSelected: String? = null

    private var emptyImage: ImageView? = null

    private var languageName: String? = null
    private lateinit var locale: String

    private var isOnlyEnglish: Boolean = false

    private var whatsapp: LinearLayout? = null
    private var facebook3: LinearLayout? = null
    private var instagram3: LinearLayout? = null
    private var more: LinearLayout? = null
    private var download3: LinearLayout? = null
    internal var lottie: LottieAnimationView? = null

    private var content_not_found: LinearLayout? = null

    private var mainView: ConstraintLayout? = null

    internal var lottieParent: ConstraintLayout? = null

    private var emptyView: ConstraintLayout? = null
    private var backButton: ImageView? = null


    private var isShareIntentStarted: Boolean = false
    var listenerDialog: DownloadDialog.DialogCreateListener?=null
    private var mSaveImageUri: Uri? = null
    private var progressDialog: AlertDialog? = null

    internal var viewModel: EditImageViewModel? = null

    internal var imageId: String? = null

    private var imageData: NewImageData? = null
    private var path: String? = null

    private var createVideoViewModel: CreateVideoViewModel? = null
    private var imagesModel: SingleImageDetailsNew? = null

    private var removeWaterMark: Boolean = false
     var dialog: DownloadDialog? = null
     var finalPath: String? = null

    /**
     * Checks that the chosen app is installed before any ad is shown, so a missing app ends here
     * with a toast and no ad. Platforms other than these three skip the check.
     */
    fun downloadDialog(shareMessage:String)
    {
        if(lastPlatformSelected == "whatsapp")
        {
            if (! isPackageInstalled("com.whatsapp") ) {
                Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show();
                return
            }
        }

        else if(lastPlatformSelected == "instagram") {
            if (! isPackageInstalled("com.instagram.android") ) {
                Toast.makeText(this, "Instagram not found", Toast.LENGTH_SHORT).show();
                return
            }
        }
        else if(lastPlatformSelected == "facebook")
        {
            if (! isPackageInstalled("com.facebook.katana") ) {
                Toast.makeText(this, "Facebook not found", Toast.LENGTH_SHORT).show();
                return
            }
        }

        // Show the download ad first, then finish the selected share or download action
        if (Values.interfaceForParent != null) {
            Values.interfaceForParent!!.loadAds(this,
                LoadAds.DOWNLOAD_POP_UP) { _ ->
                        if(lastPlatformSelected == "download")
                        {
                            // The download click resets finalPath to null, so a path left over
                            // from an earlier save never triggers the notification.
                            if(finalPath != null)
                                showDownloadNotification(finalPath!!)
                        }
                        else if(lastPlatformSelected == "whatsapp")
                        {

                            if (mSaveImageUri != null) {

                                val sharingIntent = Intent(Intent.ACTION_SEND)

                                // This type is replaced on the next line, so the intent goes out
                                // as text/plain.
                                sharingIntent.type = "image/*"


                                sharingIntent.type = "text/plain"
                                sharingIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    shareMessage
                                )

                                // Checked again because the app can be removed while the ad is
                                // showing.
                                if (!isPackageInstalled("com.whatsapp")) {

                                    Toast.makeText(this@EditImageActivity, "WhatsApp not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    // Set before startActivity, so the flag and updateShare()
                                    // already reflect the share when this activity loses focus.
                                    isShareIntentStarted = true
                                    updateShare()


                                    sharingIntent.setPackage("com.whatsapp")

                                    // Lets the receiving app read the content URI in mSaveImageUri
                                    // without holding storage permission itself.
                                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    sharingIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        mSaveImageUri
                                    )

                                    startActivity(sharingIntent)
                                }

                            }
                        }
                        else if(lastPlatformSelected == "instagram")
                        {
                            if (mSaveImageUri != null) {
                                if (!isPackageInstalled("com.instagram.android")) {

                                    Toast.makeText(this@EditImageActivity, "Instagram not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    isShareIntentStarted = true
                                    updateShare()


                                    // Sends a one-element list through ACTION_SEND_MULTIPLE, so
                                    // the extra stream is an ArrayList rather than a single Uri.
                                    val sendIntent = Intent()
                                    sendIntent.action = Intent.ACTION_SEND_MULTIPLE
                                    sendIntent.type = "image/*"


                                    sendIntent.putExtra("android.intent.extra.TEXT", shareMessage)
                                    val dataUri = java.util.ArrayList<Uri>()
                                    dataUri.add(mSaveImageUri!!)
                                    sendIntent.putParcelableArrayListExtra(
                                        "android.intent.extra.STREAM",
                                        dataUri
                                    )
                                    sendIntent.setPackage("com.instagram.android")
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    startActivity(sendIntent)

                                }
                            }

                        }
                        else if(lastPlatformSelected == "facebook")
                        {

                            if (mSaveImageUri != null) {


                                val sharingIntent = Intent(Intent.ACTION_SEND)

                                sharingIntent.type = "image/*"


                                sharingIntent.type = "text/plain"
                                sharingIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    shareMessage
                                )

                                if (!isPackageInstalled("com.facebook.katana")) {

                                    Toast.makeText(this@EditImageActivity, "Facebook not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    isShareIntentStarted = true
                                    updateShare()


                                    sharingIntent.setPackage("com.facebook.katana")

                                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    sharingIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        mSaveImageUri
                                    )

                                    startActivity(sharingIntent)
                                }

                            }
                        }
                        else
                        {
                            // Covers "other" and any unrecognised platform value; it is skipped
                            // when no image has been saved.
                            if (mSaveImageUri != null) {
                                shareImage()
                            }
                        }
                }
        }
    }
    /**
     * Every handler records the target platform first and then either asks for storage permission
     * or saves. The recorded value is what downloadDialog reads later to decide where the image
     * goes.
     */
    fun initShareLayout()
    {

        whatsapp?.setOnClickListener {
            lastPlatformSelected = "whatsapp"
            tryingToDownload = true

            // Without storage permission nothing is saved here. lastPlatformSelected and
            // tryingToDownload stay set for the flow that follows the permission request.
            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                // The watermark is added before saveImage() so it is part of the saved file.
                // mPhotoEditor3ForStickEmojiText must be non-null here, or the click throws.
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()

            }
        }

        facebook3?.setOnClickListener {
            lastPlatformSelected = "facebook"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

        instagram3?.setOnClickListener {
            lastPlatformSelected = "instagram"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

        more?.setOnClickListener {
            lastPlatformSelected = "other"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }
        download3?.setOnClickListener {
            lastPlatformSelected = "download"
            tryingToDownload = true
            // Clears the path from any earlier save, so the notification only uses the file
            // written by this save.
            finalPath = null
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

    }


    /**
     * Always hides the main view. When the device is offline it shows the no-internet layout
     * instead of the error image.
     */
    fun showErrorLayout(msg: String?) {

        if (mainView != null)
            mainView!!.visibility = View.GONE

        if(!NetworkConnectionHelper().connectionStatus(this))
        {
            handleNoInterNet()
        }

        else {
            if (emptyView != null)
                emptyView!!.visibility = View.VISIBLE
            if (backButton != null)
                backButton!!.setImageResource(R.drawable.ic_cancel)
                if (emptyView != null) {
                    emptyView!!.visibility = View.GONE
                }

            if (progressDialog != null && progressDialog!!.isShowing)
                progressDialog!!.dismiss()

            if (content_not_found != null) {
                content_not_found!!.visibility = View.VISIBLE
            }

            if (lottie != null) {
                lottie!!.visibility = View.GONE
            }

            if (lottieParent != null) {
                lottieParent!!.visibility = View.GONE
            }

            // languageName must be non-null when this line runs. With isOnlyEnglish set, the
            // language is forced to "english". Otherwise, for example, "Hindi" becomes "hindi".
            val language = languageName!!.toLowerCase(Locale.getDefault())
            val status =
                if (isOnlyEnglish) "english" else language

            // A null message falls back to "disable", the same key used when the response holds no
            // data.
            val url = getUrlBylang(status, msg ?: "disable")
            Log.d("status", " image url : $url")

            // Caching is disabled, so the error image is fetched again every time this layout is
            // shown.
            if (emptyImage != null)
                Glide.with(this).load(url)
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(emptyImage!!)
        }


    }

    /**
     * Hides the loading animation so it does not show on top of the no-internet layout.
     */
    private fun handleNoInterNet() {
        lottie?.visibility = View.GONE
        lottieParent?.visibility = View.GONE
        findViewById<View>(R.id.constraintLayout12).visibility = View.VISIBLE
        // The retry listener checks the connection again on every tap. The layout stays up until a
        // check succeeds.
        findViewById<View>(R.id.no_internet_tryagain_bt).setOnClickListener {
            if(NetworkConnectionHelper().connectionStatus(applicationContext))
            {
                lottie?.visibility = View.VISIBLE
                lottieParent?.visibility = View.VISIBLE
                findViewById<View>(R.id.constraintLayout12).visibility = View.GONE
                mainView?.visibility = View.VISIBLE
                // Both the image details and the edit data are requested again, so imageId and
                // both view models must be non-null at this point.
                createVideoViewModel!!.getSingleImageDetailsNew(imageId)
                viewModel!!.callImageEdit(imageId!!)
            }
            else
            {
                lottie?.visibility = View.GONE
                lottieParent?.visibility = View.GONE
                Toast.makeText(applicationContext,"internet not available",Toast.LENGTH_LONG).show()

            }
        }
    }

    /**
     * Every failure path ends in showErrorLayout. A missing response body passes "disable", and
     * the other failures pass the server's message.
     */
    private fun subscribeImageDetails() {
        createVideoViewModel!!.getSingleImageDetailsNew().observe(this) { listResponse ->
            if (listResponse.data != null) {
                imagesModel = listResponse.data
                Log.d("status", " image response : ${Gson().toJson(imagesModel)}")
                if (imagesModel != null) {
                    if (imagesModel!!.data != null) {

                        // An is_active value of 0 marks the image as unavailable, even though the
                        // response carries data.
                        if (imagesModel!!.data.is_active == 0) {
                            showErrorLayout(imagesModel!!.message)
                        } else {
                            val imageData = imagesModel!!.data

                            // progressDialog must already exist at this point, or this line
                            // throws.
                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()

                            this.imageData = imageData
                            // The frame loads only if path is already set. Otherwise
                            // loadImageInfoFrame() is not called from here.
                            if (path != null) {
                                loadImageInfoFrame()

                            }

                            Utils.log("edit image succcess")
                            // Set only when an active image is received. Every error path leaves
                            // it unchanged.
                            isImageLoaded = true
                        }
                    } else {
                        showErrorLayout(imagesModel!!.message)

                    }
                } else {
                    showErrorLayout(listResponse.message)
                }
            } else {
                Log.d("status", " image response null")
                showErrorLayout("disable")
            }

        }
    }
}
