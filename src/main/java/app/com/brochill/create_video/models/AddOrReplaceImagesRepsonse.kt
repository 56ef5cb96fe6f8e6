/*
 * Enable flag, false when absent, plus per-language add and replace entries read from the JSON key
 * byLang.
 */
package app.com.brochill.create_video.models

import com.google.gson.annotations.SerializedName

class AddOrReplaceImagesRepsonse {
    @SerializedName("enable")
    var enable:Boolean=false
    @SerializedName("byLang")
    var byLangs: List<AddOrReplaceImages>? = null
}
