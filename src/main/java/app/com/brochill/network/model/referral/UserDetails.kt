/*
 * Holds one user's referral standing: counts and points for first opens and reopens, plus rank,
 * position, link and picture. Only rank can change after construction.
 */
package app.com.brochill.network.model.referral

import androidx.annotation.Keep

@Keep
data class UserDetails(
    val name: String?,
    val totalFirstOpens: Int?,
    var rank: String?,
    val currentFirstOpens: Int,
    val currentFirstOpenPoints: Int?,
    val currentReopenPoints: Int?,
    val totalFirstOpenPoints: Int?,
    val currentPosition: String?,
    val currentReopens: Int,
    val dynamicLink: String,
    val totalReopens: Int?,
    val totalPoints: Int?,
    val userId: String,
    val profilePic: String?,
)
