/*
 * Serializable model of a child question: an id, optional helper question ids and helper data,
 * per-container UI settings, an exit animation and submit-related flags.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.customView.view.ContainerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "metaKey" and "metaDataKeys" fill childQuestionId and childHelperQuestionIds;
 * childQuestionId is the only non-nullable property.
 */
@Serializable
data class ChildQuestion(
    val helperNeeded:Boolean?,
    @SerialName("metaKey")
    val childQuestionId:String,
    @SerialName("metaDataKeys")
    val childHelperQuestionIds:List<String>?,
    val helperData:List<IndividualHelperData>?,
    val fetchDirectHelper:Boolean?,
    val ui: Map<ContainerType?, ChildUi>?,
    val exitAnimData: ExitAnimData?,
    val autoScrollWhenSubmitted:Boolean?,
    val hideSubmitButton:Boolean?
)
