package com.image.stories.images.photoediting

import com.image.stories.images.models.ImagesModel
import java.io.File

/**
 * Runs after the download pop-up ad: hands the downloaded photo to WhatsApp, to the gallery with a
 * notification, or to the share chooser, as the platform asks.
 */
class DownloadAndShareUncustomizedPhotos2(
    private val item: ImagesModel,
    private val activity: EditImageActivity,
    private val file: File,
    private val from: String,
    private val message: String
) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        when (from) {
            "whatsapp" -> activity.shareWhatsAppImage(file, message)
            "download" -> {
                activity.addToGallery(activity, file.absolutePath)
                activity.showDownloadNotification(file.absolutePath)
            }
            else -> activity.shareImageIntent(file, message)
        }
    }
}
