/*
 * Serializable record that pairs a view kind with its payload, held as a raw string.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import kotlinx.serialization.Serializable

@Serializable
data class DynamicViewModel(
    val viewType: DynamicViewType,
    val data: String
)
