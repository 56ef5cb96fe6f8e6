/*
 * Passes each adapter preview to the listener with the video size. It then clears the preview
 * list, refreshes the adapter and starts emptying the database.
 */
package app.com.brochill.ui.fragments.images.photoediting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ImagePickerFragment.initViewTask(item: CoroutineScope) {
    imagesAdapter.imagesInAePreview?.forEach {
        imagePickerListener.onUpdateAEassetImage(
            it.key!!, it.uri!!,
            videoQuizData?.videoWidth!!.toInt(),
            videoQuizData?.videoHeight!!.toInt(), true
        )
    }
    imagesAdapter.imagesInAePreview?.clear()
    imagesAdapter.notifyDataSetChanged()
    // This is not awaited, so the database may still be clearing after this function returns.
    item.async { emptyImagesDbTask() }

}
