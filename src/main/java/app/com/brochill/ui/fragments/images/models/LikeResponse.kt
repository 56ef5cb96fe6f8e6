/*
 * Gson model for a like count, which arrives as the string field total_likes.
 */
package app.com.brochill.ui.fragments.images.models

import com.google.gson.annotations.SerializedName

class LikeResponse {
    @SerializedName("total_likes")
    var total_likes:String?=null
}
