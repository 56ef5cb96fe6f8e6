/*
 * Callback contract for an image fetch: completion, cancellation, and delivery of the collected
 * gallery images.
 */
package app.com.brochill.ui.fragments.camera_image_upload.listener

import app.com.brochill.ui.fragments.camera_image_upload.models.GalleryImageData

import java.util.ArrayList

interface FetchImagesListener {
    fun onLoadingFinished()
    fun onLoadingCanceled()
    fun loadedAllImages(allImages: ArrayList<GalleryImageData>)
}
