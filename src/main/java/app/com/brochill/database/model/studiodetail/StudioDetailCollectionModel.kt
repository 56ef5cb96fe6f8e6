/*
 * Gson target for one studio collection, mapping snake_case JSON keys onto differently named
 * properties. Missing keys leave fields null.
 */
package app.com.brochill.database.model.studiodetail

import com.google.gson.annotations.SerializedName

class StudioDetailCollectionModel{


    @SerializedName("title")
    var collectionTitle: String? = null

    @SerializedName("english_title")
     var collectionTitleEnglish:String? = null

    @SerializedName("thumb_url")
    var collectionThumbnail: String? = null

    @SerializedName("studio_collection_id")
     var collection_id: String? = null

    /**
     * Holds CollectionModel from this same package, as nothing is imported for it. It stays null
     * when the videos key is absent.
     */
    @SerializedName("videos")
    var collection_videos: List<CollectionModel>? = null

    @SerializedName("created_at")
    var collectionCreatedAt: String? = null

}
