package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Sealed and serializable, so kotlinx.serialization can decode any subclass polymorphically from a
 * type discriminator.
 */
@Serializable
sealed class UserDataInputs {

    /**
     * Both are nullable so every subclass can leave them unset. Callers must treat null as "not
     * given".
     */
    abstract val isAnswer: Boolean?
    abstract val helperData: HelperDataStatus?

    @Serializable
    data class TextInput(
        override val isAnswer: Boolean? = null,
        override val helperData: HelperDataStatus?,
        private val height: Int? = null,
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
        private val textInputType: List<String?>?,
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
        private val secondaryInput: Map<SecondaryInput?, JsonElement>?,
        private val submitFromKeypad: Boolean?
    ) : UserDataInputs() {
        // These hand-written overrides replace the data-class ones, so a new constructor property
        // must be added here, to hashCode() and to toString() by hand. Otherwise copies differing
        // only in that property compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextInput) return false

            if (isAnswer != other.isAnswer) return false
            if (helperData != other.helperData) return false
            if (height != other.height) return false
            if (margin != other.margin) return false
            if (padding != other.padding) return false
            if (hint != other.hint) return false
            if (hintColor != other.hintColor) return false
            if (textSize != other.textSize) return false
            if (lines != other.lines) return false
            if (maxLines != other.maxLines) return false
            if (maxCount != other.maxCount) return false
            if (minCount != other.minCount) return false
            if (minCountError != other.minCountError) return false
            if (counterColor != other.counterColor) return false
            if (ellipsize != other.ellipsize) return false
            if (focusedByDefault != other.focusedByDefault) return false
            if (font != other.font) return false
            if (textColor != other.textColor) return false
            // List equality compares elements in order, so the same types listed in a different
            // order make the inputs unequal.
            if (textInputType != other.textInputType) return false
            if (textOutputType != other.textOutputType) return false
            if (endIcon != other.endIcon) return false
            if (endIconColor != other.endIconColor) return false
            if (endIconMode != other.endIconMode) return false
            if (startIcon != other.startIcon) return false
            if (startIconColor != other.startIconColor) return false
            if (strokeColor != other.strokeColor) return false
            if (strokeWidth != other.strokeWidth) return false
            if (strokeWidthFocused != other.strokeWidthFocused) return false
            // Compared as objects, so equals() semantics apply rather than IEEE comparison
            if ((radius as Any?) != (other.radius as Any?)) return false
            if (hintAnimation != other.hintAnimation) return false
            if (hintExpand != other.hintExpand) return false
            // Map equality compares entries, so two maps with the same keys and values match
            // regardless of insertion order. A null SecondaryInput key is a legal entry and is
            // compared like any other.
            if (secondaryInput != other.secondaryInput) return false
            if (submitFromKeypad != other.submitFromKeypad) return false

            return true
        }

        // Must hash exactly the fields equals() compares, or equal inputs could land in different
        // hash buckets. A null field adds 0. With only isAnswer = true, result starts at 1231 and
        // is multiplied by 31 for each of the 32 later fields, wrapping silently on Int overflow.
        override fun hashCode(): Int {
            var result = isAnswer?.hashCode() ?: 0
            result = 31 * result + (helperData?.hashCode() ?: 0)
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + (margin?.hashCode() ?: 0)
            result = 31 * result + (padding?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            result = 31 * result + (hintColor?.hashCode() ?: 0)
            result = 31 * result + (textSize?.hashCode() ?: 0)
            result = 31 * result + (lines?.hashCode() ?: 0)
            result = 31 * result + (maxLines?.hashCode() ?: 0)
            result = 31 * result + (maxCount?.hashCode() ?: 0)
            result = 31 * result + (minCount?.hashCode() ?: 0)
            result = 31 * result + (minCountError?.hashCode() ?: 0)
            result = 31 * result + (counterColor?.hashCode() ?: 0)
            result = 31 * result + (ellipsize?.hashCode() ?: 0)
            result = 31 * result + (focusedByDefault?.hashCode() ?: 0)
            result = 31 * result + (font?.hashCode() ?: 0)
            result = 31 * result + (textColor?.hashCode() ?: 0)
            result = 31 * result + (textInputType?.hashCode() ?: 0)
            result = 31 * result + (textOutputType?.hashCode() ?: 0)
            result = 31 * result + (endIcon?.hashCode() ?: 0)
            result = 31 * result + (endIconColor?.hashCode() ?: 0)
            result = 31 * result + (endIconMode?.hashCode() ?: 0)
            result = 31 * result + (startIcon?.hashCode() ?: 0)
            result = 31 * result + (startIconColor?.hashCode() ?: 0)
            result = 31 * result + (strokeColor?.hashCode() ?: 0)
            result = 31 * result + (strokeWidth?.hashCode() ?: 0)
            result = 31 * result + (strokeWidthFocused?.hashCode() ?: 0)
            // Float.hashCode() is based on the bit pattern, so it agrees with the boxed comparison
            // in equals(): every NaN hashes alike, while 0.0f and -0.0f hash apart.
            result = 31 * result + (radius?.hashCode() ?: 0)
            result = 31 * result + (hintAnimation?.hashCode() ?: 0)
            result = 31 * result + (hintExpand?.hashCode() ?: 0)
            result = 31 * result + (secondaryInput?.hashCode() ?: 0)
            result = 31 * result + (submitFromKeypad?.hashCode() ?: 0)
            return result
        }

        // Prints private properties too, so any hint or error text reaches whatever log receives
        // this string.
        override fun toString(): String {
            return "TextInput(" +
                "isAnswer=$isAnswer, " +
                "helperData=$helperData, " +
                "height=$height, " +
                "margin=$margin, " +
                "padding=$padding, " +
                "hint=$hint, " +
                "hintColor=$hintColor, " +
                "textSize=$textSize, " +
                "lines=$lines, " +
                "maxLines=$maxLines, " +
                "maxCount=$maxCount, " +
                "minCount=$minCount, " +
                "minCountError=$minCountError, " +
                "counterColor=$counterColor, " +
                "ellipsize=$ellipsize, " +
                "focusedByDefault=$focusedByDefault, " +
                "font=$font, " +
                "textColor=$textColor, " +
                "textInputType=$textInputType, " +
                "textOutputType=$textOutputType, " +
                "endIcon=$endIcon, " +
                "endIconColor=$endIconColor, " +
                "endIconMode=$endIconMode, " +
                "startIcon=$startIcon, " +
                "startIconColor=$startIconColor, " +
                "strokeColor=$strokeColor, " +
                "strokeWidth=$strokeWidth, " +
                "strokeWidthFocused=$strokeWidthFocused, " +
                "radius=$radius, " +
                "hintAnimation=$hintAnimation, " +
                "hintExpand=$hintExpand, " +
                "secondaryInput=$secondaryInput, " +
                "submitFromKeypad=$submitFromKeypad" +
                ")"
        }
    }

}
