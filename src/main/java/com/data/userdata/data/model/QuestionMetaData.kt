/*
 * Holds per-question display rules for kotlinx.serialization; the JSON key
 * show_limit_until_answered fills repeatTime, and the three Long limits accept null.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionMetaData(
    @SerialName(value = "question_id")
    val questionId: String,
    val priority: Int,
    @SerialName(value = "show_limit_until_answered")
    val repeatTime: Int,
    val minimumTimeDifference: Long?,
    val resetQuestionAfter: Long?,
    val showTill :Long?
)
