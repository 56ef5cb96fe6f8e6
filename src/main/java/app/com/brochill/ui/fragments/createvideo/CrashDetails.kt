/*
 * Bundles a try count and video id with nullable device info and free memory.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.modals.DeviceInfo

data class CrashDetails(
    val tryCount: Int,
    val deviceInfo: DeviceInfo?,
    val videoId: String,
    val freeMemory: Long?
)
