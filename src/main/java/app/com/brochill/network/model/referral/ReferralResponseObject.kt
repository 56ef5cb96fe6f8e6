package app.com.brochill.network.model.referral

/**
 * Answer of the referral page endpoint: a status and the page data.
 */
data class ReferralResponseObject(
    val status: String?,
    val data: ReferralObject?
)
