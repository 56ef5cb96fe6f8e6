/*
 * Gson root listing per-language share-app settings under the share_apk key.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class ShareApkInfo {
    @SerializedName("share_apk")
    var listOfShareApkInfo: List<ShareApk>? = null
}
