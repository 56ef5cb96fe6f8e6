/*
 * Describes a Gson-parsed search result: a status string plus a list of image records under the
 * "data" key. Each nested record maps snake_case JSON keys to camelCase properties through
 * @SerializedName, so a property can be renamed without touching the JSON, while editing an
 * annotation string changes which key is read.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

/**
 * Generated equality and copy cover only data and status.
 */
data class MainSearchImageResponse(
    @SerializedName("data")
    val data: List<MainSearchImageModel>,
    @SerializedName("status")
    val status: String
) {
    /**
     * Fields typed Any? receive whatever Gson builds for that key, such as null, a String, a
     * Double or a map, so callers must check the type before use.
     */
    data class MainSearchImageModel(
        @SerializedName("access_type")
        val accessType: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("deleted_at")
        val deletedAt: Any?,
        @SerializedName("disabled_description")
        val disabledDescription: Any?,
        @SerializedName("dynamic_link")
        val dynamicLink: String,
        @SerializedName("edge_image_id")
        val edgeImageId: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("is_active")
        val isActive: Int,
        @SerializedName("is_archived")
        val isArchived: Int,
        @SerializedName("is_disabled_by_admin")
        val isDisabledByAdmin: Int,
        @SerializedName("language_id")
        val languageId: String,
        @SerializedName("studio_id")
        val studioId: Any?,
        @SerializedName("thumb_url_domain")
        val thumbUrlDomain: String,
        @SerializedName("thumb_url_id")
        val thumbUrlId: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("total_comments")
        val totalComments: Int,
        @SerializedName("total_likes")
        val totalLikes: Int,
        @SerializedName("total_shares")
        val totalShares: Int,
        @SerializedName("total_tries")
        val totalTries: Int,
        @SerializedName("total_views")
        val totalViews: Int,
        @SerializedName("updated_at")
        val updatedAt: String
    )
}
