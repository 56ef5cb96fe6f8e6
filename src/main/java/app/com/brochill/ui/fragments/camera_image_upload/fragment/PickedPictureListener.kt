/*
 * Lets a camera screen report a saved photo, exit, or gallery request.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment

import java.io.File

interface PickedPictureListener {
    fun onPicked(imageFile: File)
    fun closeScreen()
    fun  openedGallery()
}
