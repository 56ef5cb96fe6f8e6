/*
 * Gson fills status and listOfImages from JSON; absent keys leave null.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

data class ImagesResponse(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("data")
    var listOfImages: List<ImagesModel>? = null
)
