package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    /** Check box input; the "r" properties describe its inner row layout. */
    @Serializable
    data class CheckBox(
        val isAnswer: Boolean? = null,
        val helperData: HelperDataStatus?,
        val height: Int? = null,
        val margin: Margin?,
        val padding: Padding?,
        val gravity: List<String?>?,
        val rColorSelected: String?,
        val rColorNotSelected: String?,
        val rHeight: Int? = null,
        val rWidth: Int? = null,
        val rMargin: Margin?,
        val rPadding: Padding?,
        val rGravity: List<String?>?,
        val isVertical: Boolean?,
        val textColor: String?,
        val textSize: Int?,
        val font: String?,
        val maxCount: Int?
    ) : UserDataInputs()

}
