/*
 * Holds one dashboard tab as Gson maps it from JSON: a language string, a count kept as text, and
 * DashboardItem entries.
 */
package app.com.brochill.database.model.dashTabsMain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashMainItem(
    @SerializedName("dashTabLang")
    var dashTabLang: String ="",
    @SerializedName("tabCount")
    var tabCount: String ="",
    @SerializedName("dashboard")
    var dashboard: List<DashboardItem> = mutableListOf()
): Serializable
