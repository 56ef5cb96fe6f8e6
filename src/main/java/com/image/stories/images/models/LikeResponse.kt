/*
 * Gson reads the total_likes JSON key as a nullable string.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class LikeResponse {
    @SerializedName("total_likes")
    var total_likes: String? = null
}
