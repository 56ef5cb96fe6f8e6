package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.widget.FrameLayout
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {
    companion object

    /**
     * Nullable fields without defaults must still appear in the input unless the Json
     * configuration relaxes this.
     */
    @Serializable
    data class TextView(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val gravity: List<String?> = emptyList(),
        val height: Int? = FrameLayout.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val padding: Padding?,

        val weight: Float? = 1f,
        val text: String?,
        val color: String?,
        val backGroundColor: String?,
        val textSize: Float?,
        val lines: Int?,
        val maxLines: Int?,
        val ellipsize: TextUtils.TruncateAt?,
        val length: Int?,
        val gradient: Gradient?,
        val font: String?,
        val redirection: Redirection?,
        val replaceUiData: ReplaceUiData?,
        val notAnswerTill: Long?
    ) : UserDataInputs()

}
