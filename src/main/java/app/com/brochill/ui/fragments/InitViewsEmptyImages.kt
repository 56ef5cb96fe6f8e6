/*
 * Suspending wrapper that clears the stored images by calling emptyImagesDb.
 */
package app.com.brochill.ui.fragments

suspend fun CreateAIVideoFragment.emptyImages() {
    emptyImagesDb()
}
