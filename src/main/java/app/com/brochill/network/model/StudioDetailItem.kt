/*
 * Describes one studio, filled by Gson from a JSON object whose keys differ from the property
 * names. @SerializedName maps each key, for example "name" to studioName and "total_followers" to
 * studioFollowersCount. The class has a no-argument constructor, so a missing key leaves the
 * initial value. Strings stay null, and counts and isVerified stay 0. The explicit getters return
 * the stored field unchanged.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class StudioDetailItem {

    @SerializedName(value = "studio_creator")
    var studioCreator: String? = null

    @SerializedName(value = "status")
    var studioStatus: String? = null

    @SerializedName(value = "studio_id")
    var studioId: String? = null

    @SerializedName(value = "name")
    var studioName: String? = null
        get() = field

    @SerializedName(value = "roles")
    var studioRoles: String? = null
        get() = field

    @SerializedName(value = "user_id")
    var userId: String? = null

    @SerializedName(value = "description")
    var studioDescription: String? = null
        get() = field

    @SerializedName(value = "cover_image_bs2_url")
    var studioCoverImage: String? = null
        get() = field

    @SerializedName(value = "total_following")
    var studioTotalFollowingCount: Int = 0
        get() = field

    @SerializedName(value = "total_followers")
    var studioFollowersCount: Int = 0
        get() = field

    /**
     * "thumb_url" lands in studioUrl. The bs2 thumbnail key goes to studioThumbUrl instead.
     */
    @SerializedName(value = "thumb_url")
    var studioUrl: String? = null
        get() = field

    @SerializedName(value = "thumb_image_bs2_url")
    var studioThumbUrl: String? = null
        get() = field

    @SerializedName(value = "thumb_image_url_domain")
    var studioThumbUrlDomain: String? = null
        get() = field

    /**
     * Verification arrives as a number here, while following state below is kept as a string.
     */
    @SerializedName(value = "is_verified")
    var isVerified: Int = 0
        get() = field

    @SerializedName(value = "is_following")
    var isFollowingStudio: String? = null
        get() = field

    @SerializedName(value = "language_id")
    var langId: String? = null
        get() = field

    @SerializedName(value = "language_name")
    var langName: String? = null
        get() = field

    @SerializedName(value = "created_at")
    var createdAt: String? = null
        get() = field

    @SerializedName(value = "updated_at")
    var updatedAt: String? = null
        get() = field

    @SerializedName(value = "dynamic_link")
    var dynamic_link: String? = null
        get() = field

}
