/*
 * Gives an image's position and size twice, as Double values and as whole-pixel Int values, along
 * with a type string.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

/**
 * Being Serializable lets it be serialized as part of a Data instance.
 */
data class ImageCoordinates(
    val height: Double,
    val height_in_px: Int,
    val left: Double,
    val left_in_px: Int,
    val top: Double,
    val top_in_px: Int,
    val type: String,
    val width: Double,
    val width_in_px: Int
):Serializable
