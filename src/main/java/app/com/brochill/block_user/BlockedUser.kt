/*
 * Holds one blocked-studio record; deleted_at and description are typed Any, so their values need
 * a type check before specific use.
 */
package app.com.brochill.block_user

data class BlockedUser(
    val blocked_studio_id: String,
    val created_at: String,
    val deleted_at: Any,
    val description: Any,
    val primary: String,
    val studio_id: String,
    val studio_name: String,
    val studio_thumb_url: String,
    val updated_at: String,
    val user_id: String
)
