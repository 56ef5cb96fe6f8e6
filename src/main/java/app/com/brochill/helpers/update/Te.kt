/*
 * Holds a broadcast message's heading, description, image, link, button name and colors, all as
 * required strings.
 */
package app.com.brochill.helpers.update

data class Te(
    val broadcast_button_color: String,
    val broadcast_message_button_name: String,
    val broadcast_message_description: String,
    val broadcast_message_heading: String,
    val broadcast_message_image: String,
    val broadcast_message_link_url: String,
    val broadcast_text_color: String
)
