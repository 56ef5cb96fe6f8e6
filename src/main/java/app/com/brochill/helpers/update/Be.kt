/*
 * Holds one broadcast message's heading, description, image, link URL, button label, and button
 * and text colors as seven required strings.
 */
package app.com.brochill.helpers.update

data class Be(
    val broadcast_button_color: String,
    val broadcast_message_button_name: String,
    val broadcast_message_description: String,
    val broadcast_message_heading: String,
    val broadcast_message_image: String,
    val broadcast_message_link_url: String,
    val broadcast_text_color: String
)
