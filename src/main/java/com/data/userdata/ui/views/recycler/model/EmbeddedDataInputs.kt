/*
 * Describes, as serializable data, the styling of an embedded recycler item in one of three
 * variants: text, image, or image with text. Most fields are nullable or have defaults.
 */
package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, a payload decodes to exactly one of the three
 * variants, chosen by the class discriminator in the input.
 */
@Serializable
sealed class EmbeddedDataInputs {
    /**
     * Height defaults to WRAP_CONTENT, the constant -2, not a pixel size, and gravity defaults to
     * an empty list.
     */
    @Serializable
    data class EmbeddedText(
        val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val padding: Padding?,
        val gravity: List<String?>? = listOf(),
        val color: String?,
        val backGroundColor: String?,
        val textSize: Float?,
        val lines: Int?,
        val maxLines: Int?,
        val ellipsize: TextUtils.TruncateAt?,
        val font: String?
    ) : EmbeddedDataInputs()

    /**
     * Here scaleType defaults to CENTER_CROP, while in the image-text variant it has no default.
     */
    @Serializable
    data class EmbeddedImage(
        val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val padding: Padding?,
        val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
        val dimensionRatio: DimensionRatio?,
    ) : EmbeddedDataInputs()

    /**
     * Has a second height, margin and padding with a text prefix, kept separate from the first
     * set.
     */
    @Serializable
    data class EmbeddedImageText(
        val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val margin: Margin?,
        val textHeight: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
        val textMargin: Margin?,
        val padding: Padding?,
        val textPadding: Padding?,
        val scaleType: ImageView.ScaleType?,
        val gravity: List<String?>? = listOf(),
        val color: String?,
        val backGroundColor: String?,
        val textSize: Float?,
        val lines: Int?,
        val maxLines: Int?,
        val ellipsize: TextUtils.TruncateAt?,
        val font: String?,
        val dimensionRatio: DimensionRatio?,
    ) : EmbeddedDataInputs()
}
