/*
 * Holds an advertising ID and a device ID, both required strings.
 */
package app.com.brochill.network.model.referral

data class GoogleAdId(
    val AdId: String,
    val DeviceId: String
)
