/*
 * Gson model of one sticker with its id, language id, URL and active flag, where every field, the
 * flag included, is a nullable string.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class StickerModel {
    @SerializedName("sticker_id")
    var sticker_id: String? = null

    @SerializedName("language_id")
    var language_id: String? = null

    @SerializedName("sticker_url")
    var sticker_url: String? = null


    @SerializedName("is_active")
    var is_active: String? = null

}
