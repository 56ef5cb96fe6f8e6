/*
 * Gson-mapped record of an app share, holding its share type, user id and share id.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class AppShareModel {
    @SerializedName("share_type")
    var share_type: String? = null

    @SerializedName("user_id")
    var user_id: String? = null

    @SerializedName("app_share_id")
    var app_share_id: String? = null
}
