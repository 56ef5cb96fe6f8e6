/*
 * Groups four required strings describing one AI feature, compared by value.
 */
package com.image.stories.images.bg_remove

data class AiFeatureNew(
    val ai_feature_api_url: String,
    val ai_feature_id: String,
    val ai_feature_name: String,
    val ai_feature_type: String
)
