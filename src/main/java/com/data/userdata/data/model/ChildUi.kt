/*
 * Serializable screen model: a list of questions plus an optional button, background, margin and
 * scale type.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.recycler.model.Margin
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key submitButtonData maps to childButtonData.
 */
@Serializable
data class ChildUi(
    val questionUi: List<QuestionUi>,
    @SerialName("submitButtonData")
    val childButtonData: SubmitButton?,
    val backGroundUrl: String?,
    val recyclerMargin: Margin?,
    val scaleType: Int?
)
