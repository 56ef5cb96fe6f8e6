/*
 * Groups the image and canvas widths and heights together as floats.
 */
package app.com.brochill.ui.fragments.createvideo

data class SnapMetrics (
    val imgWidth:Float,
    val imgHeight:Float,
    val canvasWidth:Float,
    val canvasHeight:Float
)
