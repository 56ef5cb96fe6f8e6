/*
 * Maps a response holding trending quiz collections plus a status and two titles; every field is
 * nullable and starts null, so readers must check each one.
 */
package app.com.brochill.network.model.search

import app.com.brochill.network.model.QuizCollectionItem

import com.google.gson.annotations.SerializedName

class TrendingCollectionResponse {
    //Trending collection list
    @SerializedName("data")
    var listOfTrendingCollections: List<QuizCollectionItem>? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("native-title")
    var native_title: String? = null

}
