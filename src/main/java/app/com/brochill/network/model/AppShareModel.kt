/*
 * Gson-mapped holder for a user id, an app-share id and a share type, each a nullable string.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class AppShareModel {


    @SerializedName("user_id")
    var user_id: String? = null

    @SerializedName("app_share_id")
    var app_share_id: String? = null

    @SerializedName("share_type")
    var share_type: String? = null

}
