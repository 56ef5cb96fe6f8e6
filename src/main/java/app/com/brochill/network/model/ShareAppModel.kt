/*
 * Gson model carrying only a share type string, null when absent.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class ShareAppModel {


    @SerializedName("share_type")
    var shareType : String? = null
}
