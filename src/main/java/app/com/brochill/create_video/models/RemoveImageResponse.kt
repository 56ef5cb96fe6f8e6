/*
 * Enable flag defaulting to false, plus per-language remove entries from the JSON key byLang.
 */
package app.com.brochill.create_video.models

import com.google.gson.annotations.SerializedName

class RemoveImageResponse {
    @SerializedName("enable")
    var enable: Boolean = false
    @SerializedName("byLang")
    var byLangs: List<RemoveImagePojo>? = null
}
