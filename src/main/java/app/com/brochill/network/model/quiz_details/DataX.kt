/*
 * Holds one video entry: a type, a default thumbnail, and per-language disabled and inactive URL
 * lists.
 */
package app.com.brochill.network.model.quiz_details

data class DataX(
    val default_thumbnail_url: String,
    val disabled_videos_url: List<DisabledVideosUrl>,
    val inactive_videos_url: List<InactiveVideosUrl>,
    val type: String
)
