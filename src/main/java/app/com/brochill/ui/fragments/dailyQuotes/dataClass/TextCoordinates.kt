/*
 * Gives a text box's height, left, top and width twice, once as a Double and once in whole pixels,
 * and is Serializable.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

data class TextCoordinates(
    val height: Double,
    val height_in_px: Int,
    val left: Double,
    val left_in_px: Int,
    val top: Double,
    val top_in_px: Int,
    val width: Double,
    val width_in_px: Int
):Serializable
