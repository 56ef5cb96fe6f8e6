/*
 * Pairs a language string with the URL of an inactive video.
 */
package app.com.brochill.network.model.quiz_details

data class InactiveVideosUrl(
    val lang: String,
    val url: String
)
