/*
 * Holds one item's record as immutable values: timestamps are kept as strings, several flags are
 * Int rather than Boolean, counters are Int, and two fields are untyped Any.
 */
package app.com.brochill

/**
 * Being a data class, its equality, hashing and copy use all 26 fields, and every field is
 * non-nullable.
 */
data class Data(
    val access_type: String,
    val ai_features: List<Any>,
    val created_at: String,
    val deleted_at: Any,
    val disabled_description: Any,
    val dynamic_link: String,
    val edge_image_id: String,
    val image_url: String,
    val isEditable: Boolean,
    val isIscommentDisable: Boolean,
    val is_active: Int,
    val is_archived: Int,
    val is_disabled_by_admin: Int,
    val is_liked: Boolean,
    val language_id: String,
    val studio_id: String,
    val thumb_url: String,
    val thumb_url_domain: String,
    val thumb_url_id: String,
    val title: String,
    val total_comments: Int,
    val total_likes: Int,
    val total_shares: Int,
    val total_tries: Int,
    val total_views: Int,
    val updated_at: String
)
