package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the image collection list calls: one page of collections.
 */
class ImageCategoriesResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var listOfCollections: MutableList<ImagesCategoryModel>? = null
}
