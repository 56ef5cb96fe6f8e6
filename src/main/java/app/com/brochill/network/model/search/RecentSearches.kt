/*
 * Wraps the recent-search list with a status string.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RecentSearches {

    @SerializedName("status")
    var status: String? = null


    @SerializedName("data")
    var listOfSearch: List<RecentSearchItem>? = null

    /**
     * Has no SerializedName, so Gson would match a JSON key native_title by field name; otherwise
     * this heading stays.
     */
    var native_title = "Recent Searches"
}
