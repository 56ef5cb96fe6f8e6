/*
 * Gson wrapper holding the lowMemToast list of LowMemToastItem entries, empty by default.
 */
package app.com.brochill.database.model

import com.google.gson.annotations.SerializedName

data class LowMemToastResp (
    @SerializedName("lowMemToast")
    val lowMemToast: List<LowMemToastItem> = ArrayList()
)
