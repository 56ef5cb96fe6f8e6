/*
 * Holds one AI feature's id, name, type and API URL as immutable values.
 */
package app.com.brochill.ai_features.model.bg_remove

data class AiFeature(
    val ai_feature_api_url: String,
    val ai_feature_id: String,
    val ai_feature_name: String,
    val ai_feature_type: String
)
