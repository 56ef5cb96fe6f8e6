/*
 * Serializable display settings for an embedded image: optional margin and height, a scale type,
 * and optional overlay values.
 */
package com.data.userdata.ui.views.recycler.model

import android.widget.ImageView
import kotlinx.serialization.Serializable

/**
 * Every property type, Margin included, needs a serializer for this annotation to compile.
 */
@Serializable
data class EmbeddedImageData(
    val imageMargin: Margin?,
    val height: Int?,
    val scaleType: ImageView.ScaleType,
    val overlayUrl: String?,
    val overlayColor: String?
)
