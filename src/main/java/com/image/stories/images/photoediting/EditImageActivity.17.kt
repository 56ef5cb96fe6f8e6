package com.image.stories.images.photoediting

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.image.stories.R
import com.image.stories.images.CropImageActivity
import com.image.stories.images.Utils.FileUtilities
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesUri
import com.image.stories.images.models.VideoTexts
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.zhihu.matisse.Matisse
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import java.io.File

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Editor screen that receives callbacks from the photo editor, its bottom sheets, ads, permissions
 * and the pager; much of the state below is shared across those callbacks.
 */
class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks,
    EditingToolsAdapter.OnItemSelected, ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener, OnDragListener,
    MultiTouchListener.HandleViewPager {

    var notificationId = 0

    private var removeWaterMark = false

    private var notificationManager: NotificationManager? = null

    private var deleteImage: ImageView? = null

    private var mRootView: ConstraintLayout? = null

    private var mIsFilterVisible = false
    private val mConstraintSet = ConstraintSet()

    /**
     * Registered while the activity is being constructed, since AndroidX only accepts launchers
     * registered before the activity reaches STARTED.
     */
    lateinit var pickerLauncher: ActivityResultLauncher<Intent>

    // Picks an image with Matisse and opens it in the crop screen
    var pickerSelectImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    try {
                        // Only the first selected item is used; an empty result throws here and is
                        // only logged by the catch below.
                        val uris = Matisse.obtainResult(data)
                        val filePath: String = FileUtilities.getRealPath(this, uris[0])
                        Log.d("status", "path : $filePath")
                        val resultIntent = Intent(this, CropImageActivity::class.java)
                        resultIntent.putExtra("uri", filePath)
                        // The cropped result comes back through request code 2000, not through
                        // this launcher.
                        startActivityForResult(resultIntent, 2000)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("status", " error : ${e.message}")
                    }
                }
            }
        }

    private var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null

    private var tryingToDownload = false

    /**
     * Both must be assigned before chooseImage or requestReadPermission runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var requestPermission: ActivityResultLauncher<String>


    fun showFilter(isVisible: Boolean) {
        mIsFilterVisible = isVisible
        // mRootView must already be set; the !! on the transition call throws otherwise. The
        // transition animates bounds over 350 ms with an overshoot tension of 1.0.
        mConstraintSet.clone(mRootView)

        val changeBounds = ChangeBounds()
        changeBounds.duration = 350

        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        TransitionManager.beginDelayedTransition(mRootView!!, changeBounds)

        mConstraintSet.applyTo(mRootView)
    }


    /**
     * super is never called, so back either closes the filter or shows the save dialog and does
     * not finish the activity here.
     */
    override fun onBackPressed() {
        if (mIsFilterVisible) {
            Log.d("status", " 1")
            Utils.log("1")
            showFilter(false)
        } else {
            Utils.log("2")
            Log.d("status", " 2")
            showSaveDialog()
        }
    }


    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Utils.log("onUserEarnedReward from RewardedInterstitialAd")
        giveRewardToUser()
    }

    fun chooseImage() {
        pickMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /**
     * The request code is only used on the EasyPermissions path, where onPermissionsGranted uses
     * it to decide between picking and saving or sharing.
     */
    fun requestReadPermission(requestCode: Int = 11) {
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { canRead, perms ->
            if (canRead) {
                requestPermission.launch(perms)
            } else {
                val perms = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // If the legacy pair is already held, this only logs and nothing further happens.
                if (!EasyPermissions.hasPermissions(this, *perms)) {
                    EasyPermissions.requestPermissions(
                        this,
                        "",
                        requestCode,
                        *perms
                    )
                } else {
                    Log.e("brochill", "Read/Write permission not given")
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // PICK_IMAGES opens the picker. Any other code saves or shares, adding the watermark first
        // unless removeWaterMark is set, so it ends up in the exported image.
        // mPhotoEditor3ForStickEmojiText must be non-null.
        if (requestCode == PICK_IMAGES) {
            chooseImage()
        } else {
            if (tryingToDownload) {
                if (!removeWaterMark) mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            } else {
                if (!removeWaterMark) mPhotoEditor3ForStickEmojiText!!.addWatermark()
                shareImage()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A plain denial is silent; only a permanent denial sends the user to app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    fun showDownloadNotification(mLocalPath: String) {

        val intent: Intent
        val pendingIntent: PendingIntent?
        try {
            // Incremented before use, so the first id is 1 and each download posts a separate
            // notification instead of replacing the previous one.
            notificationId++
            createNotificationChannel()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                // Below API 26 the viewer is given a plain file URI.
                val uri = Uri.parse("file://$mLocalPath")

                // Create the intent for opening the file on click
                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "image/*")
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

                // In this branch API 23–25 gets FLAG_IMMUTABLE and anything older gets
                // FLAG_CANCEL_CURRENT.
                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
                val nmc = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager = nmc

                val notificationBuilder = NotificationCompat.Builder(
                    this,
                    BroChillVid
                ).apply {

                    setSmallIcon(R.drawable.brochill_icon)
                    setContentTitle("BroChill")
                    setContentText("Photo Downloaded")
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                }

                val notificationManager1 = NotificationManagerCompat.from(this)
                notificationManager1.notify(notificationId, notificationBuilder.build())
            } else {

                val mLocalPathFile: File = File(mLocalPath)

                // The authority must match the FileProvider declared in the manifest and the file
                // must lie under one of its configured paths; otherwise this throws
                // IllegalArgumentException, which the catch below logs.
                val uri: Uri = FileProvider.getUriForFile(this, "app.com.brochill.fileprovider",
                    mLocalPathFile)

                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "image/*")
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                // Lets the app that opens the content URI read it without holding storage
                // permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // This branch only runs on API 26+, so FLAG_IMMUTABLE is always chosen.
                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationManager1 = getSystemService(
                    NotificationManager::class.java
                )

                val notificationBuilder = Notification.Builder(this,
                    BroChillVid
                ).apply {
                    setSmallIcon(R.drawable.brochill_icon)
                    setContentTitle("BroChill")
                    setContentText("Photo Downloaded")
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setPriority(Notification.PRIORITY_DEFAULT)
                }
                notificationManager1?.notify(notificationId, notificationBuilder.build())

                // The toast is only shown on API 26+.
                Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // A failure here is only logged; the saved file is not affected.
            Log.e(Utils.TAG, "Notification $e")
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BroChill Download"
            val descriptionText = "Photo download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(BroChillVid, name, importance).apply {
                description = descriptionText
            }
            channel.enableLights(true)
            notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    override fun isDragging(isDragging: Boolean?, viewPager: Boolean) {
        // A null value is ignored. While dragging, editLayout's bottom is pinned to share_layout's
        // bottom. When dragging ends, it sits above share_layout again and is tied to the parent's
        // top. Pager input follows viewPager in both cases.
        isDragging?.let {
            if (it) {
                viewPager2.isUserInputEnabled = viewPager
                val set = ConstraintSet()
                set.clone(mRootView)
                set.connect(R.id.editLayout, ConstraintSet.BOTTOM, R.id.share_layout, ConstraintSet.BOTTOM)
                set.applyTo(mRootView)
            } else {
                viewPager2.isUserInputEnabled = viewPager
                val set = ConstraintSet()
                set.clone(mRootView)
                set.connect(R.id.editLayout, ConstraintSet.BOTTOM, R.id.share_layout, ConstraintSet.TOP)
                set.connect(R.id.editLayout, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP)
                set.applyTo(mRootView)
            }
        }
    }

    override fun handleViewPager(state: Boolean) {
        viewPager2.isUserInputEnabled = state
    }

    private fun enableAndDisableViewPager(editLayout: ConstraintLayout) {}

    private fun logScreen() {}

    override fun onClick(view: View?) {}

    companion object {
        /**
         * These must be assigned before use; BroChillVid in particular is needed by the channel
         * and by both notification builders.
         */
        lateinit var BroChillVid: String
        lateinit var ACTION_NEXTGEN_EDIT: String
        private val PICK_IMAGES = 7056


        private fun galleryAddPic(context: Context, imagePath: String?) {

            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // A null path makes the File constructor throw NullPointerException.
            val f = File(imagePath)
            val contentUri: Uri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            // Asks the media scanner to index the file so that it shows up in gallery apps.
            context.sendBroadcast(mediaScanIntent)

        }

        fun getBitmapFromView(
            view: View?,
            removeBorder: LinearLayout?,
            closeLogo: ImageView?
        ): Bitmap {

            // The view must already be laid out; a width or height of 0 makes createBitmap throw.
            // At 4 bytes per ARGB_8888 pixel, a 1080x1920 view needs 1080*1920*4 = 8,294,400
            // bytes.
            val returnedBitmap = Bitmap.createBitmap(
                view!!.width, view.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(returnedBitmap)
            // The background is drawn first so that it ends up beneath the view's own drawing.
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }

            view.draw(canvas)
            return returnedBitmap
        }

        lateinit var FILE_PROVIDER_AUTHORITY: String
    }

    override fun onClose() {}

    override fun update(width: Int, height: Int, status: String?, position: Int) {}

    interface InterfaceWithParent {
        fun saveShowInstructionEmoji(save: Boolean?)

        fun saveShowInstruction(save: Boolean?)

        fun startDashboard(context: Context)

        fun putAdFailureEvent(
            activity: String,
            network: String,
            placement: String,
            errorCode: String,
            errorMessage: String,
        )
    }

    interface OnQuizVideoTextDao {
        fun insertTitle(items: List<VideoTexts>)

        fun clear()

        fun getTitles(): List<VideoTexts>
    }

    interface OnQuizVideoFilesDao {
        fun insertFile(images: List<ImagesUri>)

        fun deleteAllFiles(oldImage: ImagesUri)

        fun deleteImage(uri: String)

        fun getQuizVideoFiles(): MutableList<ImagesUri>
    }

}
