/*
 * A Gson-mapped holder for a nullable list of strings read from the "priority" key.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class RemoveLogoAdPriority {

    @SerializedName("priority")
    var priority: List<String>? = null


}
