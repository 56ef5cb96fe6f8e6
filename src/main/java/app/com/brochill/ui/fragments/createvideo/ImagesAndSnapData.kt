package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.create_video.AEAsset
import app.com.brochill.network.model.video_quiz.CreateVideoLensData

/**
 * The images for the template, the lens to apply to one of them, and the asset they go into.
 */
data class ImagesAndSnapData(
    val imagesurl: MutableList<String?>,
    val snapData: CreateVideoLensData,
    val aeAsset: AEAsset
)
