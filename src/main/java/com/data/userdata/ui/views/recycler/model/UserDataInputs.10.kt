package com.data.userdata.ui.views.recycler.model

import android.view.ViewGroup
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    // Properties shared by every input type
    abstract val isAnswer: Boolean?
    abstract var helperData: HelperDataStatus?

    @Serializable
    data class DropDown(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val hint: String?,
        val hintColor: String?,
        val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val padding: Padding?,
        val textInputType: List<String?>?,
        val textSize: Int?,
        val font: String?,
        val textColor: String?,
        val strokeWidthFocused: Int?,
        val radius: Float?,
        val endIcon: String?,
        val endIconColor: String?,
        val endIconMode: String?,
        val startIcon: String?,
        val startIconColor: String?,
        val strokeColor: String?,
        val strokeWidth: Int?,
        val hintAnimation: Boolean?,
        val hintExpand: Boolean?,
        val messageRight: String? = "Select an item",
        val messageWrong: String? = "Previous question Not Answered",
    ) : UserDataInputs()

}
