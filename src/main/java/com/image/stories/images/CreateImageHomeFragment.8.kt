package com.image.stories.images

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.EditImageActivity
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

/**
 * Downloads item images into the public Downloads directory and shares them as files or as text.
 */
class CreateImageHomeFragment : Fragment(), onCloseFragmentListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, ImageHomeAdapterNew.SavedListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {
    private var isShareIntentStarted = false
    private var notificationManager: NotificationManager? = null
    var notificationId = 0

    // The permission result itself is not acted upon.
    private fun onPermissionResult(success: Boolean){
    }

    /**
     * On one branch the callback's permission goes to the ActivityResult launcher; on the other,
     * EasyPermissions asks for both storage permissions and reports through PermissionCallbacks
     * under requestCode.
     */
    fun requestForPermission(requestCode: Int = 11) {
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { granted, permission ->
            if (granted) {
               requestPermission.launch(permission)
            } else {
                EasyPermissions.requestPermissions(this, "Permission to write file (storage) is required to download/share image. Please go to settings and allow Storage permission.",
                    requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, so the
     * launcher is created in a property initializer, which runs when the fragment is constructed.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    /**
     * WhatsApp fallback that saves and shares the thumbnail after the full image fails to load.
     */
    fun trySendToWhatsappForThumb(item: ImagesModel, shareMessage: String){
        val mediaStorage =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs()
        }

        // JPEG thumbnails keep ".jpg", everything else is stored as PNG
        var ext = ".jpg"
        // A null thumb_url fails both checks and gives ".png"; "a.JPEG" is lowercased first and
        // gives ".jpg".
        if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                ?.endsWith(
                    ".jpeg"
                ) == true) {
            ext = ".jpg"
        } else {
            ext = ".png"
        }

     // The file name is the milliseconds since boot plus ext; for example, 123456789 and ".png"
     // give "123456789.png" inside Downloads.
     val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

        Glide.with(requireContext()).load(item.thumb_url)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    // requireContext() throws if the fragment is detached when Glide reports the
                    // result.
                    Toast.makeText(requireContext(), "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    resource1: Transition<in Drawable>?
                ) {
                    // The directory is checked again because the load finishes asynchronously,
                    // after the check made before the request.
                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs()
                    }
                  // Requires Glide to deliver a BitmapDrawable; any other Drawable subtype throws
                  // ClassCastException here.
                  val downloadedImage = resource as BitmapDrawable
                  if( downloadedImage.bitmap != null ){
                      downloadedImage.bitmap?.let {
                          saveBitmap(
                              it, mPath, ext,
                          )
                      }
                  }



                    // The WhatsApp share runs whether or not a bitmap was saved to mPath.
                    shareWhatsAppImage(mPath, shareMessage)
                }
                // This target keeps no reference to the drawable, so there is nothing to release
                // when the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
    /**
     * Download fallback that saves thumb_url after image_url fails, then notifies only on a
     * successful save.
     */
    fun tryDownlaodForThumb(item: ImagesModel){
        val mediaStorage =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs()
        }

        var ext = ".jpg"
        if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                ?.endsWith(
                    ".jpeg"
                ) == true) {
            ext = ".jpg"
        } else {
            ext = ".png"
        }

        val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

        Glide.with(requireContext()).load(item.thumb_url)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)

                    Toast.makeText(requireContext(), "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    resource1: Transition<in Drawable>?
                ) {
                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs()
                    }
                    val finallink: String?
                    val downloadedImage = resource as BitmapDrawable
                    if( downloadedImage.bitmap != null ){
                        finallink = downloadedImage.bitmap?.let {
                            saveBitmap(
                                it, mPath, ext,
                            )
                        }

                        // The notification and toast appear only when saveBitmap returns a
                        // non-null path.
                        if (finallink != null) {
                            showDownloadNotification(finallink)
                            Toast.makeText(
                                requireContext(),
                                "Image Saved Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }


                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
    /**
     * Downloads image_url when the storage check passes; otherwise asks for permission and does
     * nothing else on this call.
     */
    private fun downloadUncustomizedPhotos(

        item: ImagesModel,
    ) {
        if(checkPermissions()){
            getShareMessage(item, "download")
            val mediaStorage =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs()
            }

            var ext = ".jpg"
            // The extension always comes from thumb_url, including in the paths that load
            // image_url.
            if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                    ?.endsWith(
                        ".jpeg"
                    ) == true) {
                ext = ".jpg"
            } else {
                ext = ".png"
            }

            val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

            if (!mPath.exists()) {
                mPath.createNewFile()
            }

            Glide.with(requireContext()).load(item.image_url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        // If image_url fails, the thumbnail is tried once; if that also fails,
                        // only a toast is shown.
                        tryDownlaodForThumb(item)
                    }
                    override fun onResourceReady(
                        resource: Drawable,
                        resource1: Transition<in Drawable>?
                    ) {
                        if (!mediaStorage.exists()) {
                            mediaStorage.mkdirs()
                        }
                        val finallink: String?
                      val downloadedImage = resource as BitmapDrawable
                      if( downloadedImage.bitmap != null ){
                          finallink = downloadedImage.bitmap?.let {
                              saveBitmap(
                                  it, mPath, ext
                              )
                          }

                          if (finallink != null) {
                              showDownloadNotification(finallink)
                              Toast.makeText(
                                  requireContext(),
                                  "Image Saved Successfully",
                                  Toast.LENGTH_SHORT
                              ).show()
                          }
                      }

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        else{
            requestForPermission()
         }

    }


    /**
     * Shares a downloaded image for non-editable items and only the text message for editable
     * ones.
     */
    private fun downloadAndShareUncustomizedPhotos(

        item: ImagesModel,
        editable: Boolean,
    ) {

        val shareMessage = getShareMessage(item, "others")

        Log.e("viva","inside")
        // Editable items share only the message text, so no storage permission or download is
        // needed on that branch.
        if (!editable) {
            if(checkPermissions()){
                val mediaStorage =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs()
                }

                var ext = ".jpg"
                if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                        ?.endsWith(
                            ".jpeg"
                        ) == true) {
                    ext = ".jpg"
                } else {
                    ext = ".png"
                }

                // The name is new for each call, so this file exists only if a file with the same
                // millisecond name was already there.
                val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

                if (mPath.exists()) {
                    shareImageIntent(mPath, shareMessage)
                } else {
                    Glide.with(requireContext()).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                trySendForThumb(item,shareMessage)

                            }
                            override fun onResourceReady(
                                resource: Drawable,
                                resource1: Transition<in Drawable>?
                            ) {
                                if (!mediaStorage.exists()) {
                                    mediaStorage.mkdirs()
                                }
                                val downloadedImage = resource as BitmapDrawable
                                if( downloadedImage.bitmap != null ){
                                    downloadedImage.bitmap?.let {
                                        saveBitmap(
                                            it, mPath, ext
                                        )
                                    }
                                }

                                // The share intent runs whether or not a bitmap was saved to
                                // mPath.
                                shareImageIntent(mPath, shareMessage)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
            else{
                requestForPermission()
            }
        }
        else {

            // While this flag is true, further text-only shares return without opening a second
            // chooser.
            if (isShareIntentStarted) {
                return
            }
            isShareIntentStarted = true
            updateShare()
            val share = Intent(Intent.ACTION_SEND)

            share.putExtra(Intent.EXTRA_TEXT, shareMessage)
            share.type = "text/plain"
            startActivity(Intent.createChooser(share, "Share using.."))

        }

    }
    /**
     * Same flow as the general share, but the file goes to shareWhatsAppImage and the message is
     * built for the given platform.
     */
    private fun downloadAndShareUncustomizedPhotosToWhatsapp(
        item: ImagesModel,
        platform: String,
    ) {
        val shareMessage = getShareMessage(item, platform)

        if (!item.isEditable()) {
            if(checkPermissions()){

                val mediaStorage =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs()
                }

                var ext = ".jpg"
                if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true || item.thumb_url?.lowercase()
                        ?.endsWith(
                            ".jpeg"
                        ) == true) {
                    ext = ".jpg"
                } else {
                    ext = ".png"
                }

                val mPath = File(mediaStorage.toString(),  SystemClock.elapsedRealtime().toString() + ext)

                if (mPath.exists()) {
                    shareWhatsAppImage(mPath, shareMessage)
                } else {
                    Glide.with(requireContext()).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                trySendToWhatsappForThumb(item,shareMessage)
                            }
                            override fun onResourceReady(
                                resource: Drawable,
                                resource1: Transition<in Drawable>?
                            ) {
                                if (!mediaStorage.exists()) {
                                    mediaStorage.mkdirs()
                                }
                               val downloadedImage = resource as BitmapDrawable
                                if( downloadedImage.bitmap != null ){
                                    downloadedImage.bitmap?.let {
                                        saveBitmap(
                                            it, mPath, ext
                                        )
                                    }
                                }

                                shareWhatsAppImage(mPath, shareMessage)


                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
            else{
                requestForPermission()
            }
        }
        else {
            if (isShareIntentStarted) {
                return
            }
            isShareIntentStarted = true
            updateShare()
            val share = Intent(Intent.ACTION_SEND)

            share.putExtra(Intent.EXTRA_TEXT, shareMessage)
            share.type = "text/plain"

            startActivity(Intent.createChooser(share, "Share using.."))
        }
    }

    /**
     * Registers the download channel that showDownloadNotification posts to.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so below that notificationManager stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Picmoda Download"
            val description = "Photo download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                EditImageActivity.broChillVid,
                name,
                importance
            )
            channel.description = description
            channel.enableLights(true)

            notificationManager =
                requireContext().getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not change its importance, so
            // calling this again is harmless.
            notificationManager!!.createNotificationChannel(channel)
        }
    }
}
