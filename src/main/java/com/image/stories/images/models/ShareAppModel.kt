/*
 * Gson reads the share_type JSON key into a nullable string.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class ShareAppModel {
    @SerializedName("share_type")
    var shareType: String? = null
}
