/*
 * Mirrors the tab record for the top section and carries DashboardTopItems; itemCount stays a
 * string, so readers must parse it.
 */
package app.com.brochill.database.model.dashTabsMain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashMainTopItem(
    @SerializedName("dashItemLang")
    var dashItemLang: String = "",
    @SerializedName("itemCount")
    var itemCount: String ="",
    @SerializedName("dashboard")
    var dashboard: List<DashboardTopItems> = mutableListOf()
): Serializable
