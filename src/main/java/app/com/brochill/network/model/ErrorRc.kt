/*
 * Gson root object holding the list of error entries under the error key.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class ErrorRc {

    @SerializedName("error")
    var error: List<Eror>? = null
}
