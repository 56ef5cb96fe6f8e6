/*
 * Holds one image record as Gson parses it from JSON, with each field bound to the key in its
 * SerializedName annotation. Because the class has a no-argument constructor, a key missing from
 * the JSON keeps the default written here. An explicit JSON null sets the nullable fields to null.
 */
package app.com.brochill.ui.fragments.images

import com.google.gson.annotations.SerializedName

class ImagesModel {
    @SerializedName("edge_image_id")
    var edge_image_id: String? = ""

    @SerializedName("image_url")
    var image_url: String? = ""

    @SerializedName("updated_at")
    var updated_at: String? = ""

    @SerializedName("language_id")
    var language_id: String? = ""

    @SerializedName("is_liked")
    var is_liked: Boolean = false

    @SerializedName("is_active")
    var is_active: String? = ""

    @SerializedName("deleted_at")
    var deleted_at: String? = ""

    @SerializedName("created_at")
    var created_at: String? = ""

    @SerializedName("is_archived")
    var is_archived: String? = ""

    /**
     * total_likes, total_shares and total_comments are nullable Ints, so readers must allow for
     * null as well as the default 0.
     */
    @SerializedName("total_likes")
    var total_likes: Int? = 0

    @SerializedName("dynamic_link")
    var dynamic_link: String? = ""

    @SerializedName("total_shares")
    var total_shares: Int? = 0

    @SerializedName("total_comments")
    var total_comments: Int? = 0

    @SerializedName("isIscommentDisable")
    var isIscommentDisable: Boolean = false

    @SerializedName("isEditable")
    var isEditable: Boolean = false
}
