/*
 * Pairs a list of BlockedUser records with a status string.
 */
package app.com.brochill.block_user

data class BlockedUserList(
    val data: List<BlockedUser>,
    val status: String
)
