/*
 * One button's title and subtitle for a language, with an enable flag.
 */
package app.com.brochill.create_video.models

data class CreateVideoButtonX(
    val enable: Boolean,
    val lang: String,
    val title: String,
    val subtitle: String
)
