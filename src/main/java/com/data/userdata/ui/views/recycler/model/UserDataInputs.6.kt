package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.view.ViewGroup
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decoding picks the subclass by the class discriminator, whose value defaults to each subclass's
 * fully qualified name, so moving or renaming these classes changes the JSON they accept.
 */
@Serializable
sealed class UserDataInputs {

    /**
     * Defaults such as isAnswer = false and height = WRAP_CONTENT apply only when the key is
     * absent; an explicit null stays null. Under the default Json settings, properties without a
     * default, even nullable ones, must be present in the input.
     */
    @Serializable
    class Button(
        val isAnswer: Boolean? = false,
        private var helperData: HelperDataStatus?,
        private val gravity: List<String?> = emptyList(),
        private val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        private val margin: Margin?,
        private val padding: Padding?,
        private val weight: Float? = null,
        private val text: String?,
        private val color: String?,
        private val backGroundColor: String?,
        private val textSize: Float?,
        private val lines: Int?,
        private val maxLines: Int?,
        private val ellipsize: TextUtils.TruncateAt?,
        private val font: String?,
        private val radius: Int?,
        private val gradient: Gradient?,
        private val rippleColor: String?,
        private val redirection: Redirection?,
        private val replaceUiData: ReplaceUiData?
    ) : UserDataInputs()

    /**
     * The same rules for missing keys and defaults hold here as for Button, and ellipsize is read
     * by its enum constant name.
     */
    @Serializable
    class TextInput(
        val isAnswer: Boolean? = false,
        private var helperData: HelperDataStatus?,
        private val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        private val margin: Margin?,
        private val padding: Padding?,
        private val hint: String?,
        private val hintColor: String?,
        private val textSize: Int?,
        private val lines: Int?,
        private val maxLines: Int?,
        private val maxCount: Int?,
        private val minCount: Int?,
        private val minCountError: String?,
        private val counterColor: String?,
        private val ellipsize: TextUtils.TruncateAt?,
        private val focusedByDefault: Boolean?,
        private val font: String?,
        private val textColor: String?,
        private val textInputType: List<String>?,
        private val textOutputType: OutputType?,
        private val endIcon: String?,
        private val endIconColor: String?,
        private val endIconMode: String?,
        private val startIcon: String?,
        private val startIconColor: String?,
        private val strokeColor: String?,
        private val strokeWidth: Int?,
        private val strokeWidthFocused: Int?,
        private val radius: Float?,
        private val hintAnimation: Boolean?,
        private val hintExpand: Boolean?,
        private val secondaryInput: Map<SecondaryInput, JsonElement>?,
        private val submitFromKeypad: Boolean?
    ) : UserDataInputs() {
    }
}
