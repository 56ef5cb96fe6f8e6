/*
 * Holds an optional list of SearchModel entries, null until set; being Serializable lets it pass
 * through Java serialization.
 */
package app.com.brochill.network.model.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SearchRemoteCofig : Serializable {
    @SerializedName("list_of_search_model")
    var listOfSearchModel: List<SearchModel>? = null
}
