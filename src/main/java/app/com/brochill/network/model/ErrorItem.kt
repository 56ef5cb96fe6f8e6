package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

/**
 * The error texts of one language (see Eror): a title, a message and the button's text.
 */
class ErrorItem {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("bt_text")
    var bt_text: String? = null
}
