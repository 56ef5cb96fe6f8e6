/*
 * Gson root that maps the studioTabs key to a list of tab responses, null if missing.
 */
package app.com.brochill.network.model

import app.com.brochill.database.model.StudioTabResponse
import com.google.gson.annotations.SerializedName

class StudioTabs {


    @SerializedName("studioTabs")
    var listOfTabs: List<StudioTabResponse>? = null

}
