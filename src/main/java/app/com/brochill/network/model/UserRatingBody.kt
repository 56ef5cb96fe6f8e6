/*
 * Gson maps langId to the languageId key; rating starts at 0 rather than null.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class UserRatingBody {
    @SerializedName("languageId")
    var langId: String? = null

    @SerializedName("rating")
    var rating: Float? = 0f
}
