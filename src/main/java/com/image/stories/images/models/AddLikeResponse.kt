package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the image like and unlike calls; data carries the new like total.
 */
class AddLikeResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: LikeResponse? = null
}
