package app.com.brochill.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

class ImageCollectionDownloadTarget(private val parentDir: File, private val activity: ImageCollectionActivity, private val file: File, private val shareMessage: String) : CustomTarget<Drawable?>() {
    override fun onResourceReady(image: Drawable, transition: Transition<in Drawable?>?) {
        // Directories are created first so that the file written next has a parent.
        if (!parentDir.exists()) parentDir.mkdirs()
        // Only a BitmapDrawable is accepted; any other drawable type makes this cast throw.
        val bitmap = (
                image as BitmapDrawable).bitmap
        if (bitmap != null)
            activity.saveBitmap(bitmap, file)
        activity.shareImageIntent(file, shareMessage)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
