/*
 * Deletes a preview's image from the database and waits for it. Then it passes the preview's key,
 * uri and video size to the listener and sets removeSuccessfully.
 */
package app.com.brochill.ui.fragments.images.photoediting

import app.com.brochill.ui.adapter.ImagesInAePreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ImagePickerFragment.deleteImageTask(item: CoroutineScope,preview: ImagesInAePreview){
    // Awaiting straight away makes the deletion finish before the listener is called.
    val deleteImagesDB = item.async{ deleteImageFromDbTask(preview) }
        deleteImagesDB.await()

        imagePickerListener.onUpdateAEassetImage(
            preview.key!!,
            preview.uri!!,
            videoQuizData?.videoWidth!!.toInt(),
            videoQuizData.videoHeight!!.toInt(), true
        )
    // Reached only when the deletion and every non-null assertion above succeed.
    removeSuccessfully=true
}
