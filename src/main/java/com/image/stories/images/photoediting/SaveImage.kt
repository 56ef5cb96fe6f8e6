package com.image.stories.images.photoediting

import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveImageToFile(
    activity: EditImageActivity,
    file: File
) {

    // The URI is set before writing, and cleared below if saving fails.
    activity.setMSaveImageUri(FileProvider.getUriForFile(activity.applicationContext, "app.com.brochill.fileprovider", file))

    // Hide the editing controls so they are not captured in the bitmap
    activity.removeBorder?.visibility = View.INVISIBLE
    activity.closeLogo?.visibility = View.INVISIBLE
    val bitmap = EditImageActivity.getBitmapFromView(
        activity.mainFramelayout as View,
        activity.removeBorder,
        activity.closeLogo
    )
    activity.removeBorder?.visibility = View.VISIBLE
    activity.closeLogo?.visibility = View.VISIBLE

    // The view capture stays on the calling thread; only the file write runs on IO.
    withContext(Dispatchers.IO) {
        try {
            activity.saveBitmap(bitmap, file)
        } catch (e: Exception) {
            Log.e("Error: ", e.message ?: e.toString())
        }
    }
    // saveBitmap reports no failure, and a write that fails leaves the new file empty or missing:
    // the caller's IOException handler then shows the error instead of sharing the image.
    if (file.length() == 0L) {
        activity.setMSaveImageUri(null)
        throw IOException("The image could not be written to $file")
    }
}
