/*
 * Holds one broadcast message's seven required strings, none nullable, so every field needs a
 * value at construction.
 */
package app.com.brochill.helpers.update

data class En(
    val broadcast_button_color: String,
    val broadcast_message_button_name: String,
    val broadcast_message_description: String,
    val broadcast_message_heading: String,
    val broadcast_message_image: String,
    val broadcast_message_link_url: String,
    val broadcast_text_color: String
)
