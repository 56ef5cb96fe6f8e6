/*
 * Holds question metadata, mapped to the questions_meta_data key by kotlinx serialization.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Questions(
    @SerialName("questions_meta_data")
    val questions: List<QuestionMetaData>
)
