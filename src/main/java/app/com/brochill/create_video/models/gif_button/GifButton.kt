/*
 * Pairs a nullable String isShow flag, which is null when omitted, with a list of per-lang urls.
 */
package app.com.brochill.create_video.models.gif_button

data class GifButton(
    val isShow: String? = null,
    val no_videos_url: List<NoVideosUrl>
)
