/*
 * Serializable with kotlinx.serialization, and every field defaults to null, so any of them may be
 * left out when decoding.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import kotlinx.serialization.Serializable

@Serializable
data class UserDetails(
	var profile: String? = null,
	var name: String? = null,
	var designation: String? = null
)
