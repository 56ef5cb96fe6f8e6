/*
 * Gson-mapped entry pairing a permStorMesLang value with its message text, both empty by default.
 */
package app.com.brochill.database.model

import com.google.gson.annotations.SerializedName

data class PermStorMesItem (
    @SerializedName("permStorMesLang")
    val permStorMesLang: String =  "",

    @SerializedName("message")
    val message: String =  ""
)
