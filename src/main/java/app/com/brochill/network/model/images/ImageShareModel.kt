package app.com.brochill.network.model.images

import com.google.gson.annotations.SerializedName

/**
 * The image share text for one language, from the image share remote config.
 */
class ImageShareModel {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("text")
    var text: String? = null
}
