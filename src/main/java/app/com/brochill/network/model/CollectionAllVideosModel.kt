/*
 * Gson model of a studio collection: its id, English and plain titles, thumbnail URL and the video
 * entries it contains.
 */
package app.com.brochill.network.model

import app.com.brochill.database.model.studiodetail.CollectionModel
import com.google.gson.annotations.SerializedName

class CollectionAllVideosModel {

    /**
     * Stays null, not empty, when the JSON has no videos key.
     */
    @SerializedName("videos")
    var listOfCollectionVideos: List<CollectionModel>? = null

    @SerializedName("english_title")
    var english_title: String? = null

    @SerializedName("thumb_url")
    var thumb_url: String? = null

    @SerializedName("studio_collection_id")
    var studioCollectionId: String? = null

    @SerializedName("title")
    var title: String? = null
}
