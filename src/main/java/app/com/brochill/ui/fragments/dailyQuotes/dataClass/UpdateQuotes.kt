/*
 * Bundles optional profile name, designation and image with a required AdapterUpdates value, the
 * only field with no default.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates

data class UpdateQuotes(
	var profileName: String? = null,
	var designation: String? = null,
	var application: AdapterUpdates,
	var profileImage: String? = null
)
