/*
 * Gson-mapped low-memory toast entry: a message text and its language value, both defaulting to
 * empty.
 */
package app.com.brochill.database.model

import com.google.gson.annotations.SerializedName

data class LowMemToastItem (
    @SerializedName("message")
    val message: String = "",

    @SerializedName("lowMemToastLang")
    val lowMemToastLang: String =""
        )
