/*
 * Holds one broadcast message as seven non-null strings: heading, description, image, link URL,
 * button name, and button and text colors.
 */
package app.com.brochill.helpers.update

data class Ml(
    val broadcast_button_color: String,
    val broadcast_message_button_name: String,
    val broadcast_message_description: String,
    val broadcast_message_heading: String,
    val broadcast_message_image: String,
    val broadcast_message_link_url: String,
    val broadcast_text_color: String
)
