/*
 * Holds the title, description, button labels, image url and enable flag for a rewarded pop-up,
 * plus a Float display_popup_after value.
 */
package app.com.brochill.create_video.models

data class RewardedPopUpModel(
    val btn_cancel: String,
    val btn_yes: String,
    val description: String,
    val enable: Boolean,
    val image_url: String,
    val display_popup_after: Float,
    val title: String
)
