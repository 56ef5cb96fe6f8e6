/*
 * Share-app settings for one language: popup content plus a flag for showing the popup.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class ShareApk {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("shareapk")
    var shareApkItem: ShareApkItem? = null

    /**
     * Stays false when the key is missing, because Gson keeps the initializer's value.
     */
    @SerializedName("showShareAppPopup")
    var showShareAppPopup: Boolean = false
}
