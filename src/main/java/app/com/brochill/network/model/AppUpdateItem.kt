/*
 * Pairs a lang value with its update data; Gson leaves either null when its key is absent.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class AppUpdateItem {

    @SerializedName("appUpdate")
    var appUpdateData: AppUpdateData? = null

    @SerializedName("lang")
    var lang: String? = null


}
