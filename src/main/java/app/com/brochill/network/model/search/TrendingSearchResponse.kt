/*
 * Wraps trending search results with a status and titles; both the list and each entry in it may
 * be null.
 */
package app.com.brochill.network.model.search

import com.google.gson.annotations.SerializedName

data class TrendingSearchResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("native-title")
    var native_title: String? = null,
    @SerializedName("data")
    var listOfSearch: List<TrendingSearchModel?>? = null,

)
