/*
 * Serializable pair of question id and shown count, mapped to snake_case JSON keys.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShownCountExceeded(
        @SerialName("question_id")
        val questionId: String,
        @SerialName("shown_count")
        val shownCount: Int
)
