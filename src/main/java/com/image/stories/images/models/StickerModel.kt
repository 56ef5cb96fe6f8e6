/*
 * Holds one sticker record parsed by Gson, each field taken from the JSON key named in its
 * SerializedName and left null when that key is absent.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class StickerModel
{
    @SerializedName("sticker_id")
    var sticker_id: String? = null

    @SerializedName("sticker_url")
    var sticker_url: String? = null

    @SerializedName("is_active")
    var is_active: String? = null

    @SerializedName("language_id")
    var language_id: String? = null
}
