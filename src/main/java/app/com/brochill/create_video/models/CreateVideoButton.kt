/*
 * Three lists of per-language button texts plus a shareDialogClsBt flag; all properties are
 * declared non-nullable.
 */
package app.com.brochill.create_video.models

data class CreateVideoButton(
    val create_video_button: List<CreateVideoButtonX>,
    val personalized_video_button: List<CreateVideoButtonX>,
    val personalized_image_button: List<CreateVideoButtonX>,
    val shareDialogClsBt: Boolean
)
