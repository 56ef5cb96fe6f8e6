/*
 * Pairs a width and a height as floats in one immutable value.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

data class GetWidthAndHeightPercent(
    val width: Float,
    val height: Float,
)
