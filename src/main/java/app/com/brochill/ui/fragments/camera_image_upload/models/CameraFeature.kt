/*
 * Pairs a collection id string with a list of photo-editor filters.
 */
package app.com.brochill.ui.fragments.camera_image_upload.models

import ja.burhanrashid52.photoeditor.Filter

data class CameraFeature(
    val collection_id: String,
        val filter: List<Filter>
)
