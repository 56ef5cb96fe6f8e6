package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {
    abstract val isAnswer: Boolean?
    abstract var helperData: HelperDataStatus?

    companion object {
    }

    /**
     * Defaulted fields may be missing from input; nullable fields without defaults, like
     * helperData, must still appear.
     */
    @Serializable
    data class Radio constructor(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val height: Int? = -2,
        val margin: Margin?,
        val padding: Padding?,
        val gravity: List<String?>?,
        val rColorSelected: String?,
        val rColorNotSelected: String?,
        val rHeight: Int? = -2,
        val rWidth: Int? = -2,
        val rMargin: Margin?,
        val rPadding: Padding?,
        val rGravity: List<String?>?,
        val textColor: String?,
        val textSize: Int?,
        val font: String?
    ) : UserDataInputs() {
        companion object {
        }
    }

}
