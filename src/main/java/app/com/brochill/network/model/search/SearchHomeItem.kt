/*
 * Holds one entry of the search home results as Gson deserializes it from JSON, with one mutable
 * property per JSON key named in its SerializedName annotation. A single type carries both quiz
 * fields and studio fields, so any entry may have only some of them filled while the rest keep
 * their defaults.
 */
package app.com.brochill.network.model.search

import app.com.brochill.network.model.StudioInfo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults. The keys isLiked and is_liked fill two separate
 * properties, total_shares is read as a string while the other totals are integers, and
 * studio_name is filled from the key name.
 */
data class SearchHomeItem(
    @SerializedName("title") var title: String? = null,
    @SerializedName("quiz_id") var quizId: String? = null,

    @SerializedName("thumb_image_bs2_url") var thumb_image_bs2_url: String? = null,
    @SerializedName("thumb_video_bs2_url") var thumb_video_bs2_url: String? = null,
    @SerializedName("total_likes") var total_likes: Int? = 0,
    @SerializedName("total_views")    var total_views: Int? = 0,
    @SerializedName("total_comments") var total_comments: Int? = 0,
    @SerializedName("total_shares") var total_shares: String? = null,
    @SerializedName("isLiked") var isLiked: Boolean? = false,
    @SerializedName("isSaved") var isSaved: Boolean? = false,


    @SerializedName("studio_info") var studio_info: StudioInfo? = null,
    @SerializedName("quiz_type") var quiz_type: String? = null,
    @SerializedName("access_type") var access_type: String? = null,
    @SerializedName("studio_id") var studio_id: String? = null,
    @SerializedName("name") var studio_name: String? = null,
    @SerializedName("isFollowing") var isFollowing: Boolean=false,
    @SerializedName("is_verified") var is_verified: String? = null,
    @SerializedName("total_followers") var total_followers: Int = 0,
    @SerializedName("edge_image_id") var edge_image_id: String? = null,
    @SerializedName("image_url") var image_url: String? = null,
    @SerializedName("language_id") var language_id: String? = null,
    @SerializedName("is_active") var is_active: String? = null,
    @SerializedName("is_liked") var is_liked: Boolean = false,
    @SerializedName("is_archived") var is_archived: String? = null,
    @SerializedName("created_at") var created_at: String? = null,
    @SerializedName("updated_at")  var updated_at: String? = null,
    @SerializedName("deleted_at")  var deleted_at: String? = null,
    @SerializedName("isIscommentDisable") var  isIscommentDisable: Boolean = false,
    @SerializedName("isEditable") var  isEditable: Boolean = false,
    @SerializedName("dynamic_link") var dynamic_link: String? = null,

    )
