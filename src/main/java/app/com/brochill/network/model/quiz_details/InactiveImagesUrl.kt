/*
 * Pairs a language string with the URL of an inactive image.
 */
package app.com.brochill.network.model.quiz_details

data class InactiveImagesUrl(
    val lang: String,
    val url: String
)
