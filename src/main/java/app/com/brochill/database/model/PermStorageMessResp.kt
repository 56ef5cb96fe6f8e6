/*
 * Gson wrapper holding the permStorMes list of PermStorMesItem entries, empty by default.
 */
package app.com.brochill.database.model

import com.google.gson.annotations.SerializedName

data class PermStorageMessResp (
    @SerializedName("permStorMes")
    val permStorMes: List<PermStorMesItem> = ArrayList()
        )
