/*
 * Pairs a list of BottomNavItem entries with bottomNavLang and botNavCount, both kept as strings
 * that default to empty.
 */
package app.com.brochill.database.model.dashBottomNavMain

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BottomNavMainItem(

	@SerializedName("bottomNav")
	val bottomNav: List<BottomNavItem> = ArrayList(),

	@SerializedName("bottomNavLang")
    val bottomNavLang: String="",

	@SerializedName("botNavCount")
	val botNavCount: String ="",

)
