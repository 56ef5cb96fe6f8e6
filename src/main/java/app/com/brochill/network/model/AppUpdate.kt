/*
 * Gson wrapper whose appUpdate key holds a list of per-language update entries.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class AppUpdate {

    @SerializedName("appUpdate")
    var listOfAppUpdateByLang: List<AppUpdateItem>? = null
}
