/*
 * Data model for a question that has child questions, read and written with kotlinx.serialization,
 * where SerialName maps the JSON keys questionKey, metaKeys, metaDataKeys, keyAnswers and data
 * onto differently named properties.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.customView.view.ContainerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming a Kotlin property here leaves its JSON key unchanged as long as the SerialName
 * annotation stays.
 */
@Serializable
data class ParentQuestion(
    @SerialName("questionKey")
    val parentQuestionId: String,
    @SerialName("metaKeys")
    val childQuestionIds: List<String>,

    @SerialName("metaDataKeys")
    val childHelperQuestionIds: List<String>?,
    @SerialName("keyAnswers")
    val answers: Map<String, List<String>>,

    @SerialName("data")
    val childQuestions: List<ChildQuestion>,
    val ui: Map<ContainerType?, ParentUi?>?,

    val containerType: ContainerType?,
)
