/*
 * Serializable answer to one question; @SerialName renames two keys, while is_fully_answered
 * serializes under its own name.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDataAnswer(
    @SerialName("question_id")
    val parentQuestionId: String,
    val is_fully_answered: Boolean,
    @SerialName("answer_value")
    val childAnswers:  Map<String, List<String>>
)
