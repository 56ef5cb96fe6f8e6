package app.com.brochill.database.model.studiodetail

import com.google.gson.annotations.SerializedName

/**
 * One page of a studio's collections.
 */
class StudioDetailCollectionResponse {

    @SerializedName("data")
    var listOfCollections: List<StudioDetailCollectionModel>? = null
}
