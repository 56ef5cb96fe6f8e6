/*
 * Glide target that, once an image has loaded, writes it as a bitmap to a file and opens a share
 * intent for that file with the given message.
 */
package app.com.brochill.ui.activity

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

class ImageCollectionDownloadTarget(private val parentDir: File, private val activity: ImageCollectionActivity, private val file: File, private val shareMessage: String) : CustomTarget<Drawable?>() {
    override fun onResourceReady(image: Drawable, transition: Transition<in Drawable?>?) {
        // Creates the destination directory first so saveBitmap has somewhere to write, and mkdirs
        // also creates any missing parents.
        if (!parentDir.exists()) parentDir.mkdirs()
        // Any drawable type is drawn into a bitmap, so animated images are saved too.
        activity.saveBitmap(image.toBitmap(), file)
        activity.shareImageIntent(file, shareMessage)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
