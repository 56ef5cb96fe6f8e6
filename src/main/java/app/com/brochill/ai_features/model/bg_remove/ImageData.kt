/*
 * Describes one image record with its attached AiFeatureNew entries, flags and engagement
 * counters; deleted_at and studio_id are typed Any, so readers must cast them.
 */
package app.com.brochill.ai_features.model.bg_remove

import com.image.stories.images.bg_remove.AiFeatureNew

data class ImageData(
    val ai_features: List<AiFeatureNew>,
    val created_at: String,
    val deleted_at: Any,
    val dynamic_link: String,
    val edge_image_id: String,
    val image_url: String,
    val isEditable: Boolean,
    val isIscommentDisable: Boolean,
    val is_active: Int,
    val is_archived: Int,
    val is_liked: Boolean,
    val language_id: String,
    val studio_id:  Any,
    var total_comments: Int,
    var total_likes: Int,
    val total_shares: Int,
    val total_tries: Int,
    val total_views: Int,
    val updated_at: String
)
