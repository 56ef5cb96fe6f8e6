package app.com.brochill.ui.fragments.createvideo

/**
 * Crop ratios of the image slots in a template json (width:height).
 */
enum class ImageDimensions(val width: Int, val height: Int) {
    ONE(540, 800),
    TWO(800, 540),
    THREE(540, 960),
    FOUR(540, 540)
}
