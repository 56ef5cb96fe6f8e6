/*
 * Describes one AI feature as parsed by Gson. Each SerializedName maps a snake_case JSON key to
 * its field, and the minimum and maximum app versions arrive as integers.
 */
package app.com.brochill.feed

import com.google.gson.annotations.SerializedName

data class AiFeatureItemsNew(
    @SerializedName("ai_feature_id")
    val aiFeatureId: String,
    @SerializedName("ai_feature_name")
    val aiFeatureName: String,
    @SerializedName("ai_feature_min_app_version")
    val ai_feature_min_app_version: Int,
    @SerializedName("ai_feature_max_app_version")
    val ai_feature_max_app_version: Int,
    @SerializedName("ai_feature_type")
    val aiFeatureType: String,
    @SerializedName("ai_feature_api_url")
    val aiFeatureApiUrl: String
)
