/*
 * Kotlinx-serializable record pairing a native layout name with its Long updated_at value.
 */
package app.com.brochill.feed

import kotlinx.serialization.Serializable

@Serializable
data class IndividualNativeJsonValidation(
    val native_layout_name: String,
    val updated_at: Long,
)
