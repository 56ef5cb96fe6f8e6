/*
 * Holds one image entry: a type, a default thumbnail, and per-language disabled and inactive URL
 * lists.
 */
package app.com.brochill.network.model.quiz_details

data class ImageDataQuizz(
    val default_thumbnail_url: String,
    val disabled_images_url: List<DisabledImagesUrl>,
    val inactive_images_url: List<InactiveImagesUrl>,
    val type: String
)
