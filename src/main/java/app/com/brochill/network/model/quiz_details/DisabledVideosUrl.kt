/*
 * Pairs a language string with the URL of a disabled video.
 */
package app.com.brochill.network.model.quiz_details

data class DisabledVideosUrl(
    val lang: String,
    val url: String
)
