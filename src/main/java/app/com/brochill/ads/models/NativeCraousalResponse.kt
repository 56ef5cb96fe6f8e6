/*
 * Gson fills the list from the JSON "data" field and leaves it null when that field is absent.
 */
package app.com.brochill.ads.models

import com.google.gson.annotations.SerializedName

class NativeCraousalResponse {
    @SerializedName("data")
    var data: List<NativeCraousalAds>? = null
}
