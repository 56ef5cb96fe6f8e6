/*
 * Holds one image record parsed by Gson, where each @SerializedName key fills the matching
 * property and the "Images" key nests further records of the same type. The response fields sit
 * beside plain, unannotated properties, such as the edit-target flag and the last selected
 * position, which screens can set on the same object.
 */
package com.image.stories.images.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can then leave any key absent from the JSON at its default, null or false. The counts are
 * nullable Ints, so a missing count stays null rather than 0. Equality and copy cover the
 * unannotated UI-state properties as well, so two records with the same server data but a
 * different lastSelectedItemPosition are not equal.
 */
data class ImagesModel(

        @SerializedName("frame_id")
        var frame_id: String? = null,

        @SerializedName("image_url")
        var image_url: String? = null,

        @SerializedName("language_id")
        var language_id: String? = null,

        @SerializedName("is_active")
        var is_active: String? = null,

        @SerializedName("is_following")
        var is_following: Boolean = false,

        @SerializedName("is_liked")
        var is_liked: Boolean = false,

        @SerializedName("is_saved")
        var is_saved: Boolean = false,

        @SerializedName("is_archived")
        var is_archived: String? = null,

        @SerializedName("created_at")
        var created_at: String? = null,

        @SerializedName("updated_at")
        var updated_at: String? = null,

        @SerializedName("deleted_at")
        var deleted_at: String? = null,

        @SerializedName("total_likes")
        var total_likes: Int? = null,

        @SerializedName("total_comments")
        var total_comments: Int? = null,

        @SerializedName("total_shares")
        var total_shares: Int? = null,

        @SerializedName("isIscommentDisable")
        var isIscommentDisable: Boolean = false,

        @SerializedName("are_comments_disabled")
        var commentsDisabled: Boolean = false,

        @SerializedName("isEditable")
        var isEditable: Boolean = false,

        @SerializedName("thumb_url")
        var thumb_url: String? = null,

        @SerializedName("dynamic_link")
        var dynamic_link: String? = null,

        @SerializedName("ai_features")
        @Expose
        val aiFeatureItems: List<AiFeatureItems>? = null,

        @SerializedName("edge_image_id")
        var edge_image_id: String? = null,

        @SerializedName("access_type")
        val accessType: String? = null,

        @SerializedName(value = "studio_info")
        @Expose
        val studio_info: StudioInfo? = null,

        var isTargetEditImage: Boolean = false,

        var isPartOfRequester: Boolean = false,

        @SerializedName("Images")
        val listOfImages: List<ImagesModel>? = null,

        var lastSelectedItemPosition: Int? = null,

        var firstTimeOnPageSelectedIsFalse: Boolean = false
)
