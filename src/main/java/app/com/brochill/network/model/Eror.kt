/*
 * One error entry tagged with a language, read by Gson from the lang and errorItem keys.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class Eror {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("errorItem")
    var erroritem: ErrorItem? = null

}
