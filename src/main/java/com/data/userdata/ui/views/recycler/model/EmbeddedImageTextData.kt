/*
 * Describes, as a kotlinx-serializable value, how an image with an optional overlay URL and colour
 * is laid out, and how the text drawn with it is styled.
 */
package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import android.widget.ImageView
import kotlinx.serialization.Serializable

/**
 * Callers must pass the first five properties, even if null, while the text-styling ones may be
 * left out, falling back to null or an empty gravity list.
 */
@Serializable
data class EmbeddedImageTextData(
        val imageMargin: Margin?,
        val height: Int?,
        val scaleType: ImageView.ScaleType,
        val overlayUrl: String?,
        val overlayColor: String?,
        val gravity: List<String?> = listOf(),
        val color: String? = null,
        val backGroundColor: String? = null,
        val textSize: Int? = null,
        val lines: Int? = null,
        val maxLines: Int? = null,
        val ellipsize: TextUtils.TruncateAt? = null,
        val font: String? = null,
)
