/*
 * Module-internal serializable body that carries one error message under the JSON key err_data.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorLogBody(
    @SerialName("err_data")
    val message: String
)
