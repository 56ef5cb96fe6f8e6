/*
 * Pairs a trending search id with its search term; both default to null, so it can be built with
 * no arguments.
 */
package app.com.brochill.network.model.search

import com.google.gson.annotations.SerializedName

data class TrendingSearchModel(
    @SerializedName("trending_search_id")
    var trending_search_id: String? = null,
    @SerializedName("search_term")
    var search_term: String? = null

)
