/*
 * Models a JSON payload, read through the SerializedName keys, that groups search tabs by
 * language, with one nested class for each level.
 */
package app.com.brochill.network.model.search

import com.google.gson.annotations.SerializedName

data class SearchRemConfigResponse(
    @SerializedName("search_results_data")
    val searchResultsData: List<SearchResultsData>
){
    data class SearchResultsData(
        @SerializedName("language")
        val language: String,
        @SerializedName("search_tabs")
        val searchTabs: List<SearchTab>
    ){
        /**
         * Each tab pairs a feed endpoint with a display title and an English title.
         */
        data class SearchTab(
            @SerializedName("feed_end_point")
            val feedEndPoint: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("title_en")
            val titleEn: String
        )
    }
}
