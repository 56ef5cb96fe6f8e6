/*
 * Root of the dashboard tabs data, pairing the main tab list with the top-section list; both lists
 * start empty by default.
 */
package app.com.brochill.database.model.dashTabsMain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashTabsMain(
    @SerializedName("dashMain")
    val dashMain: List<DashMainItem> = mutableListOf(),
    @SerializedName("dashMainTop")
    val dashMainTop: List<DashMainTopItem> = mutableListOf()
): Serializable
