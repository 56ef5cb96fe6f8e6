/*
 * Suspending wrapper that clears the image database through emptyImagesDb.
 */
package app.com.brochill.ui.fragments.images.photoediting

suspend fun ImagePickerFragment.emptyImagesDbTask(){
    emptyImagesDb()
}
