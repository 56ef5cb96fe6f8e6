/*
 * Names three image shapes, each paired with its numeric string code.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class VeveImageShape(val value: String) {
    SQUARE("1"),
    ROUNDED_CORNER("2"),
    CIRCLE("3")
}
