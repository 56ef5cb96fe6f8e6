/*
 * Maps each asset kind to the fixed file name kept in value.
 */
package app.com.brochill.download

enum class AssetExtensions(val value: String) {
    JSON("json.json"),
    COLOR_WITH_WM("color1.mp4"),
    MASK_WITH_WM("mask1.mp4"),
    COLOR_WITHOUT_WM("color2.mp4"),
    MASK_WITHOUT_WM("mask2.mp4")
}
