/*
 * Binds one item of an embedded list to one of three layouts: text, image, or image with text.
 * Each bind applies the optional styling found in the item's model, then sets an overlay's
 * visibility from isPositionInAnswer. It then installs a click listener that toggles the overlay
 * and reports the new selected state through selectedAction. The overlay's visibility is the only
 * selection state a holder keeps, so the caller must record each reported value for later binds to
 * show it again.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.data.userdata.databinding.ImageListEmbeddedViewBinding
import com.data.userdata.databinding.ImageTextListEmbeddedViewBinding
import com.data.userdata.databinding.TextListEmbeddedViewBinding
import com.data.userdata.ui.views.recycler.model.EmbeddedDataInputs
import com.data.userdata.ui.views.recycler.model.LayoutParamType
import com.data.userdata.util.Utils.setMarginPaddingAndHeight
import com.data.userdata.util.Utils.toColor
import com.data.userdata.util.Utils.toGravity

/**
 * View holder of list UI type
 */
sealed class EmbeddedViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * View holder of text view UI type
     */
    class TextListEmbeddedViewHolder(val binding: TextListEmbeddedViewBinding) :
        EmbeddedViewHolder(binding) {

        /**
         * bind the layout with data
         */
        fun bindEmbeddedText(
            embeddedText: EmbeddedDataInputs.EmbeddedText,
            helperText: String?,
            isPositionInAnswer: () -> Boolean,
            selectedAction: (Boolean) -> Unit
        ) {
            // When helperText is null the whole text block is skipped, so the text view keeps
            // whatever text and styling it had from an item bound earlier.
            helperText?.let {
                binding.textView.apply {
                    // Sizing uses constraint layout params and leaves the dimension-ratio argument
                    // at its default.
                    setMarginPaddingAndHeight(
                        embeddedText.height,
                        embeddedText.margin,
                        embeddedText.padding,
                        layoutParamType = LayoutParamType.CONSTRAINT
                    )
                    text = it
                    // A color string that toColor turns into null is ignored, so any earlier color
                    // stays on the view.
                    embeddedText.color?.let { color ->
                        color.toColor()?.let { safeColor ->
                            setTextColor(safeColor)
                        }
                    }

                    // The one-argument TextView.setTextSize reads the value in scaled pixels (sp).
                    embeddedText.textSize?.let { textSize ->
                        setTextSize(textSize)
                    }
                    embeddedText.backGroundColor?.let { color ->
                        color.toColor()?.let { safeColor ->
                            setBackgroundColor(safeColor)
                        }
                    }
                    embeddedText.maxLines?.let { maxLines ->
                        setMaxLines(maxLines)
                    }
                    // lines only sets the minimum line count, so the view can still grow up to
                    // maxLines.
                    embeddedText.lines?.let { lines ->
                        setMinLines(lines)
                    }

                    embeddedText.ellipsize?.let { ellipsize ->
                        setEllipsize(ellipsize)
                    }
                    // font is read as an asset path, and a new Typeface is loaded from assets on
                    // every bind.
                    embeddedText.font?.let { font ->
                        val typeface = Typeface.createFromAsset(context.assets, font)
                        setTypeface(typeface)
                    }
                    embeddedText.gravity?.let { gravity ->
                        setGravity(gravity.toGravity())
                    }
                }
            }
            // A recycled holder still shows the overlay of its last item, so the overlay is reset
            // here from the caller's answer state for this position.
            if (isPositionInAnswer.invoke()) {
                binding.overlayView.visibility = View.VISIBLE
            } else {
                binding.overlayView.visibility = View.GONE
            }
            // setOnClickListener replaces any earlier listener, so each bind installs the
            // callbacks for the current item. A visible overlay means selected. Tapping a selected
            // item hides the overlay and reports false, and tapping an unselected item shows it
            // and reports true.
            binding.root.setOnClickListener {
                if (binding.overlayView.visibility == View.VISIBLE) {
                    binding.overlayView.visibility = View.GONE
                    selectedAction.invoke(false)
                } else {
                    binding.overlayView.visibility = View.VISIBLE
                    selectedAction.invoke(true)
                }
            }
        }
    }

    /**
     * View holder of image view UI type
     */
    class ImageListEmbeddedViewHolder(val binding: ImageListEmbeddedViewBinding) :
        EmbeddedViewHolder(binding) {

        /**
         * bind the layout with data
         */
        fun bindEmbeddedImage(
            embeddedImage: EmbeddedDataInputs.EmbeddedImage,
            isPositionInAnswer: () -> Boolean,
            selectedAction: (Boolean) -> Unit,
        ) {
            // Unlike the text holder, this call passes dimensionRatio, so the image size can
            // follow a ratio inside the constraint layout.
            binding.imageView.apply {
                setMarginPaddingAndHeight(
                    embeddedImage.height,
                    embeddedImage.margin,
                    embeddedImage.padding,
                    embeddedImage.dimensionRatio,
                    LayoutParamType.CONSTRAINT
                )
                // scaleType is applied only when given; otherwise the view keeps its current scale
                // type.
                embeddedImage.scaleType?.let {
                    scaleType = it
                }
            }
            // The overlay is reset from the answer state on every bind, for the same recycling
            // reason as in the text holder.
            if (isPositionInAnswer.invoke()) {
                binding.overlayView.visibility = View.VISIBLE
            } else {
                binding.overlayView.visibility = View.GONE
            }

            // This uses the same toggle rule as the text holder: the overlay's visibility before
            // the tap decides whether false or true is reported.
            binding.root.setOnClickListener {
                if (binding.overlayView.visibility == View.VISIBLE) {
                    binding.overlayView.visibility = View.GONE
                    selectedAction.invoke(false)
                } else {
                    binding.overlayView.visibility = View.VISIBLE
                    selectedAction.invoke(true)
                }
            }
        }
    }

    /**
     * View holder of image view with text UI type
     */
    class ImageTextListEmbeddedViewHolder(val binding: ImageTextListEmbeddedViewBinding) :
        EmbeddedViewHolder(binding) {

        /**
         * bind the layout with data
         */
        fun bindEmbeddedImageText(
            embeddedImageText: EmbeddedDataInputs.EmbeddedImageText,
            helperText: String?,
            isPositionInAnswer: () -> Boolean,
            selectedAction: (Boolean) -> Unit,
        ) {
            // The text uses textHeight, textMargin and textPadding, which are kept apart from the
            // height, margin and padding that size the image below.
            helperText?.let {
                binding.textView.apply {
                    text = it
                    setMarginPaddingAndHeight(
                        embeddedImageText.textHeight,
                        embeddedImageText.textMargin,
                        embeddedImageText.textPadding,
                        layoutParamType = LayoutParamType.CONSTRAINT
                    )
                    embeddedImageText.color?.let { color ->
                        color.toColor()?.let { safeColor ->
                            setTextColor(safeColor)
                        }
                    }
                    embeddedImageText.textSize?.let { textSize ->
                        setTextSize(textSize)
                    }
                    embeddedImageText.backGroundColor?.let { color ->
                        color.toColor()?.let { safeColor ->
                            setBackgroundColor(safeColor)
                        }
                    }
                    embeddedImageText.maxLines?.let { maxLines ->
                        setMaxLines(maxLines)
                    }
                    embeddedImageText.lines?.let { lines ->
                        setMinLines(lines)
                    }

                    embeddedImageText.ellipsize?.let { ellipsize ->
                        setEllipsize(ellipsize)
                    }
                    embeddedImageText.font?.let { font ->
                        val typeface = Typeface.createFromAsset(context.assets, font)
                        setTypeface(typeface)
                    }
                    embeddedImageText.gravity?.let { gravity ->
                        setGravity(gravity.toGravity())
                    }
                }
            }


            // The image is sized even when helperText is null, because this block sits outside the
            // helperText check.
            binding.imageView.apply {
                setMarginPaddingAndHeight(
                    embeddedImageText.height,
                    embeddedImageText.margin,
                    embeddedImageText.padding,
                    embeddedImageText.dimensionRatio,
                    LayoutParamType.CONSTRAINT
                )
                embeddedImageText.scaleType?.let {
                    scaleType = it
                }
            }
            // The overlay is reset from the caller's answer state so that a reused holder does not
            // keep the selection of an item bound earlier.
            if (isPositionInAnswer.invoke()) {
                binding.overlayView.visibility = View.VISIBLE
            } else {
                binding.overlayView.visibility = View.GONE
            }

            // The toggle covers the whole row, both the image and its text, because the listener
            // is set on the root view.
            binding.root.setOnClickListener {
                if (binding.overlayView.visibility == View.VISIBLE) {
                    binding.overlayView.visibility = View.GONE
                    selectedAction.invoke(false)
                } else {
                    binding.overlayView.visibility = View.VISIBLE
                    selectedAction.invoke(true)
                }
            }
        }
    }

}
