/*
 * Java-serializable Gson model for a tab response: a nullable language, tabCount kept as a string
 * rather than a number, and a DashboardItem list.
 */
package app.com.brochill.database.model

import app.com.brochill.database.model.dashTabsMain.DashboardItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StudioTabResponse : Serializable {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("tabCount")
    var tabCount: String = ""

    @SerializedName("dashboard")
    var dashboard: List<DashboardItem> = ArrayList()
}
