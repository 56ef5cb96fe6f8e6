/*
 * Pairs a language string with the URL of a disabled image.
 */
package app.com.brochill.network.model.quiz_details

data class DisabledImagesUrl(
    val lang: String,
    val url: String
)
