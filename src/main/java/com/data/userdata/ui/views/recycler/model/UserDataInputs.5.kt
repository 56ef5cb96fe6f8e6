package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    /**
     * Nullable here; Button defaults it to false when the field is absent.
     */
    abstract val isAnswer: Boolean?

    abstract var helperData: HelperDataStatus?

    @Serializable
    data class Button(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val gravity: List<String?> = emptyList(),
        val height: Int? = WRAP_CONTENT,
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
        val font: String?,
        val radius: Int?,
        val gradient: Gradient?,
        val rippleColor: String?,
        val redirection: Redirection?,
        val replaceUiData: ReplaceUiData?
    ) : UserDataInputs()
}
