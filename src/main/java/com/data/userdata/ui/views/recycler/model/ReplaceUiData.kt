/*
 * Serializable record tying an original string to a child question id, default value, answer
 * indices and optional combineHelper.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class ReplaceUiData(
    val originalString: String,
    val childQuestionId: String,
    val defaultValue: String,
    val answerIndices: List<Int>,
    val combineHelper: String?
)
