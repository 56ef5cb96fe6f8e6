package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET stickers: one page of stickers.
 */
class StickerResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var listOfStickers: MutableList<StickerModel>? = null
}
