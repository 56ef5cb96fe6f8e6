/*
 * Immutable pair of a non-null name and designation, both required at construction.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

data class UserDetailsQuotes(
	val name: String,
	val designation: String
)
