/*
 * Studio summary that VideosCollectionsConverter stores in lists as JSON text.
 */
package app.com.brochill.feed

data class StudioModel(
    val is_verified: String?,
    val name: String?,
    val studio_id: String?,
    val thumb_url:String?,
    val total_followers: Int?,
    val total_following: String?
)
