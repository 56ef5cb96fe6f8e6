package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {
    /**
     * No property has a default, so missing keys fail decoding unless the Json config allows
     * omitted nulls.
     */
    @Serializable
    data class CheckBox(
        override val isAnswer: Boolean?,
        override var helperData: HelperDataStatus?,
        val height: Int?,
        val margin: Margin?,
        val padding: Padding?,
        val gravity: List<String>?,
        val rColorSelected: String?,
        val rColorNotSelected: String?,
        val rHeight: Int?,
        val rWidth: Int?,
        val rMargin: Margin?,
        val rPadding: Padding?,
        val rGravity: List<String>?,
        val isVertical: Boolean?,
        val textColor: String?,
        val textSize: Int?,
        val font: String?,
        val maxCount: Int?
    ): UserDataInputs()
}
