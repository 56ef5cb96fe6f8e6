/*
 * Bundles a referrer ID, a hash and a device ID, all required.
 */
package app.com.brochill.network.model.referral

data class NewInstallObject(
    val referrerId: String,
    val hash: String,
    val deviceId: String
)
