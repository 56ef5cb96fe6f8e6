/*
 * Pairs one lang value with one url; GifButton keeps a list of these.
 */
package app.com.brochill.create_video.models.gif_button

data class NoVideosUrl(
    val lang: String,
    val url: String
)
