/*
 * Groups leaderboard rows and user details with title, description and picture, which stay
 * reassignable.
 */
package app.com.brochill.network.model.referral

data class ReferralObject(
    val leaderBoard: List<LeaderBoard>,
    val userDetails: UserDetails,
    var title: String,
    var description: String,
    var profilePic: String
)
