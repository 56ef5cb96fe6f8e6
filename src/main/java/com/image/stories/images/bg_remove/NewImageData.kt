/*
 * Holds one image's record: its URL, list of AI features, timestamps, engagement counts, flags,
 * and optional pixel size and coordinates.
 */
package com.image.stories.images.bg_remove

import com.image.stories.images.models.ImageCoordinates

/**
 * Only total_comments, total_likes and image_coordinates are var, so only they can change after
 * construction; img_width and img_height may be null.
 */
data class NewImageData(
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
    val studio_id: Any,
    var total_comments: Int,
    var total_likes: Int,
    val total_shares: Int,
    val total_tries: Int,
    val total_views: Int,
    val updated_at: String,
    val img_width: Int?,
    val img_height: Int?,
    var image_coordinates: ImageCoordinates? = null
)
