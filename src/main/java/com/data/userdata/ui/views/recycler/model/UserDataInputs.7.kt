package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.view.ViewGroup
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Sealed and serializable, so each subclass marked serializable can be decoded from a polymorphic
 * payload, told apart by a class discriminator.
 */
@Serializable
sealed class UserDataInputs {

    /**
     * Only isAnswer and height have defaults; a missing height becomes WRAP_CONTENT. The other
     * fields must be present, even as null, unless the decoder config allows omission.
     */
    @Serializable
    data class TextInput(
        private val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val padding: Padding?,
        val hint: String?,
        val hintColor: String?,
        val textSize: Int?,
        val lines: Int?,
        val maxLines: Int?,
        val maxCount: Int?,
        val minCount: Int?,
        val minCountError: String?,
        val counterColor: String?,
        val ellipsize: TextUtils.TruncateAt?,
        val focusedByDefault: Boolean?,
        val font: String?,
        val textColor: String?,
        val textInputType: List<String?>?,
        val textOutputType: OutputType?,
        val endIcon: String?,
        val endIconColor: String?,
        val endIconMode: String?,
        val startIcon: String?,
        val startIconColor: String?,
        val strokeColor: String?,
        val strokeWidth: Int?,
        val strokeWidthFocused: Int?,
        val radius: Float?,
        val hintAnimation: Boolean?,
        val hintExpand: Boolean?,
        val secondaryInput: Map<SecondaryInput?, JsonElement>?,
        val submitFromKeypad: Boolean?
    ) : UserDataInputs() {

        /**
         * An explicit null in the input overrides the false default, so this can return null.
         */
        override fun isAnswer(): Boolean? = isAnswer
    }
}
