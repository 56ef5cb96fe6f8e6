/*
 * Deletes a preview image by uri, updates the asset entry for its key, restarts the preview and
 * sets removeSuccessfully.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.ui.adapter.ImagesInAePreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CreateVideoFragment.deleteImage(
    coroutineScope: CoroutineScope,
    imageModel: ImagesInAePreview
) {
    // The result is awaited at once, so the delete finishes before the asset update runs.
    coroutineScope.async {
        deleteImageFromDb(imageModel.uri!!)
    }.await()
    updateAEassetImage(imageModel.key!!, imageModel.uri!!, videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!, true)

    aePreview?.release()
    startAEPreview()
    removeSuccessfully = true
}
