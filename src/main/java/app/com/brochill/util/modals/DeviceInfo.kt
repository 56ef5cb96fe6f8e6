/*
 * Groups device details as strings: brand name and model, two OS name and version pairs, and an IP
 * address.
 */
package app.com.brochill.util.modals

data class DeviceInfo(
    val brand_name: String,
    val brand_model: String,
    val os: String,
    val os_version: String,
    val device_os: String,
    val device_os_version: String,
    val ip_address: String,
)
