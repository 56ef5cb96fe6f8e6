/*
 * Holds the total_followers value as a nullable string rather than a number.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class StudioFollowItem {

    @SerializedName("total_followers")
    var totalFollowers: String? = null
}
