/*
 * One leaderboard row; rank is text, while counts, points and picture may be null.
 */
package app.com.brochill.network.model.referral

data class LeaderBoard(
    val name: String,
    val rank: String,
    val reopens: String?,
    val userId: String,
    val firstOpens: String?,
    val currentFirstOpenPoints: Int?,
    val profilePic: String?
)
