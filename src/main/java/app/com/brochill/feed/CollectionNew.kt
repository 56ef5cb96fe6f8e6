/*
 * Models one collection from JSON. Gson maps snake_case keys through SerializedName, while kotlinx
 * serialization, which ignores SerializedName, uses the property names.
 */
package app.com.brochill.feed

import app.com.brochill.network.model.WebviewDataCen
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only collectionId, thumbUrl, thumbUrlRectangle and webView may be null, and webView alone has a
 * default and can be reassigned.
 */
@Serializable
data class CollectionNew(
    @SerializedName("collection_id")
    val collectionId: String?,
    val name: String,
    @SerializedName("english_title")
    val englishName: String,
    @SerializedName("access_type")
    val accessType: String,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("rectangle_image_url")
    val thumbUrlRectangle: String?,
    @SerializedName("webview_data")
    var webView: WebviewDataCen? = null,
)
