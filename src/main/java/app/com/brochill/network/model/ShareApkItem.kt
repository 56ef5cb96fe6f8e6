/*
 * Image URL, texts and button colors for a share popup, mapped by Gson from snake_case keys to
 * descriptive names.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class ShareApkItem {
    @SerializedName("img_url")
    var imageUrl: String? = null

    @SerializedName("applink_txt")
    var textForAppLinkShared: String? = null

    @SerializedName("cancel_txt")
    var cancelButtonText: String? = null

    @SerializedName("share_link_txt")
    var shareAppLinkButtonText: String? = null


    @SerializedName("share_txt")
    var shareApkButtonText: String? = null

    /**
     * Colors arrive as plain strings, and nothing here checks their format.
     */
    @SerializedName("share_txt_bg")
    var shareApkButtonColor: String? = null


    @SerializedName("share_link_txt_bg")
    var shareAppLinkButtonColor: String? = null
}
