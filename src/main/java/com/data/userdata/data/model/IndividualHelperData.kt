/*
 * Serializes an answer id as JSON "key" and its answer strings as "value".
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IndividualHelperData(
    @SerialName("key")
    val answerId: String,
    @SerialName("value")
    val answer:List<String>
)
