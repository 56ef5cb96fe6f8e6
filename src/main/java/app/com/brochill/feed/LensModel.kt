/*
 * Plain data record describing one lens entry. It holds identifiers, titles, creator, cover and
 * icon URLs, an API URL and the like, share and view totals. Every field is a nullable String,
 * including the counts.
 */
package app.com.brochill.feed

data class LensModel(
    val access_type: String?,
    val cover_image_url: String?,
    val creator: String?,
    val english_title: String?,
    val group_id: String?,
    val language_id: String?,
    val lense_api_url: String?,
    val lense_cover_icon_url: String?,
    val lense_id: String?,
    val lense_name: String?,
    val quiz_id: String?,
    val studio_id: String?,
    val thumb_bs2_id: String?,
    val title: String?,
    val total_likes: String?,
    val total_shares: String?,
    val total_views: String?,
)
