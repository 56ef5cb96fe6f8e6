/*
 * Holds the top-level bottomNavMain JSON array; an absent key leaves an empty list.
 */
package app.com.brochill.database.model.dashBottomNavMain

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BottomNavMain(

	@SerializedName("bottomNavMain")
	val bottomNavMain: List<BottomNavMainItem> = ArrayList()
)
