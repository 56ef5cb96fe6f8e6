/*
 * Suspending wrapper that deletes a preview's image from the database by its uri.
 */
package app.com.brochill.ui.fragments.images.photoediting

import app.com.brochill.ui.adapter.ImagesInAePreview

suspend fun ImagePickerFragment.deleteImageFromDbTask(preview: ImagesInAePreview){
    deleteImageFromDb(preview.uri!!)
}
