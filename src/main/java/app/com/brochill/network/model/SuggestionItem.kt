/*
 * One search suggestion: Gson maps user_search_id to searchId and search_term to suggestion.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class SuggestionItem {

    @SerializedName("user_search_id")
    var searchId: String? = null

    @SerializedName("search_term")
    var suggestion: String? = null
}
