package com.image.stories.images.photoediting

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.image.stories.images.models.ImagesModel
import java.io.File

/**
 * Glide target of an uncustomised photo's download: writes the loaded image into file. When the
 * full image can't be had, the empty file is removed and the thumbnail is shared instead.
 */
class DownloadAndShareUncustomizedPhotos1(
    private val activity: EditImageActivity,
    private val item: ImagesModel,
    private val message: String,
    private val file: File,
    private val fileExtension: String
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bitmap = (resource as BitmapDrawable).bitmap
        if (bitmap != null) {
            activity.saveBitmap(bitmap, file, fileExtension)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        file.delete()
        Toast.makeText(activity, "Failed to loading image ", Toast.LENGTH_SHORT).show()
        activity.trySendForThumb(item, message)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
