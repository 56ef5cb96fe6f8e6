/*
 * Models the inputs of a user data section as a closed set of serializable data classes, each
 * decoded from one JSON object whose class discriminator picks the subclass. Decoding fills
 * declared defaults for absent keys, and properties with no default are required unless the Json
 * instance relaxes that for nullable ones. Every subclass carries isAnswer and helperData, and
 * helperData is the only property declared var, so it is the one value that can change after
 * decoding. Height defaults of -2 and of the WRAP_CONTENT constants are the same Android value, so
 * an absent height means wrap content. The three list subclasses nest embedded adapter, config and
 * UI objects, all required and non-null.
 */
package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The base sealed class used in User Data Section.
 * Decoding picks the subclass by the class discriminator, whose value defaults to each subclass's
 * fully qualified name, so moving or renaming these classes changes the JSON they accept.
 */
@Serializable
sealed class UserDataInputs {

    /**
     * Nullable; each subclass defaults it to false when absent (CheckBox has no default).
     */
    abstract val isAnswer: Boolean?

    abstract var helperData: HelperDataStatus?

    @Serializable
    data class Image(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val url: String?,
        val height: Int? = -2,
        val margin: Margin?,
        val padding: Padding?,
        val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
        val redirection: Redirection?,
        val replaceUiData: ReplaceUiData?,
    ) : UserDataInputs()

    /**
     * Text display input: gravity is a non-null list that defaults to empty, and weight defaults
     * to 1f. Only this subclass declares length and notAnswerTill, and every other styling field
     * stays null when absent, so the code that renders it must handle nulls.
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

    /**
     * As a data class, equality covers every field, including mutable helperData, so changing it
     * alters equals and hashCode.
     */
    @Keep
    @Serializable
    data class Animation(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val url: String?,
        val height: Int? = -2,
        val margin: Margin?,
        val padding: Padding?,
        val repeatCount: Int?,
        val progress: Float?,
        val reverseOnRepeat: Boolean?,
        val speed: Float?,
        val redirection: Redirection?,
    ) : UserDataInputs()

    /**
     * Button input: its fields nearly match TextView's. It adds radius and rippleColor and lacks
     * length and notAnswerTill, so JSON meant for one cannot simply be reused for the other.
     */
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

    /**
     * Editable text input: secondaryInput keeps each value as a raw JsonElement, so this class
     * fixes the map's keys but not the shape of its values. Those values must be decoded further
     * wherever they are read.
     */
    @Serializable
    data class TextInput(
        override val isAnswer: Boolean? = false,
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
    ) : UserDataInputs()

    /**
     * Drop-down input: when the JSON omits them, messageRight falls back to "Select an item" and
     * messageWrong to "Previous question Not Answered". Every other field without a default
     * decodes to null only if present as null or if the Json instance allows missing nullable
     * keys.
     */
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

    /**
     * Radio input: the r-prefixed fields configure the radio control itself. rHeight and rWidth
     * default to -2 and therefore wrap content. Unlike TextView, gravity here is nullable and has
     * no default.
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

    /**
     * Check box input: no property has a default, not even isAnswer, so an absent key here is an
     * error or null rather than false, depending on the Json configuration. gravity and rGravity
     * hold non-null strings, so a null element inside either list fails decoding.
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

    // Text list input: the answer flag, the helper data status and the adapter, config and text UI data.
    @Serializable
    data class TextList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val textUi: EmbeddedDataInputs.EmbeddedText
    ) : UserDataInputs()

    /**
     * Image list input: adapterData, configData and imageUi are non-null with no default, so a
     * missing or null value for any of them makes decoding of the whole input fail.
     */
    @Serializable
    data class ImageList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val imageUi: EmbeddedDataInputs.EmbeddedImage,
    ) : UserDataInputs()

    /**
     * Image-and-text list input: it has the same shape as ImageList, except that its UI data is an
     * EmbeddedImageText. The discriminator alone therefore decides which of the three list
     * subclasses a JSON object becomes.
     */
    @Serializable
    data class ImageTextList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val imageTextUi: EmbeddedDataInputs.EmbeddedImageText
    ) : UserDataInputs()
}
