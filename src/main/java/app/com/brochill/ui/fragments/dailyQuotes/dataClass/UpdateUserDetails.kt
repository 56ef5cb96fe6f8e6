/*
 * Immutable holder of nullable profile fields, keeping the picture and its domain as separate
 * values.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

data class UpdateUserDetails (
	val profile_pic:String?,
	val profile_pic_domain:String?,
	val name:String?,
	val designation:String?
)
