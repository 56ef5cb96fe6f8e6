package app.com.brochill.network.model.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One search-page section, from the search remote config or built by the search screens. It is
 * passed between fragments as a Serializable argument.
 */
class SearchModel : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("endpoint")
    var endpoint: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("enable")
    var enable: Boolean? = null

    /** True only for a home collection's list (openListFragmentHome); a search row's "view all" is not one. */
    @SerializedName("home")
    var home: Boolean? = false
}
