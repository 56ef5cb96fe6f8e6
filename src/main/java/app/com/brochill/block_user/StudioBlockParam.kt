/*
 * Holds a single studio_id, the only value this parameter carries.
 */
package app.com.brochill.block_user

data class StudioBlockParam(
    val studio_id: String
)
