/*
 * Serializable wrapper holding the list of per-layout native JSON validation entries.
 */
package app.com.brochill.feed

import kotlinx.serialization.Serializable

@Serializable
data class DynamicNativeAdsValidation(
    val data : List<IndividualNativeJsonValidation>
)
