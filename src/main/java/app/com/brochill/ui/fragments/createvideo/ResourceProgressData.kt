/*
 * Serializable options for a progress display: visibility, extra show conditions, a delay, and
 * cancellability.
 */
package app.com.brochill.ui.fragments.createvideo

import kotlinx.serialization.Serializable

@Serializable
data class ResourceProgressData(
    val show: Boolean,
    val showIfFromNotification: Boolean? = false,
    val showOnlyIfSplashAdNotShown: Boolean? = false,
    val delay: Long,
    val cancellable: Boolean? = true
)
