/*
 * Nine placements, each pairing top, middle or bottom with start, center or end.
 */
package app.com.brochill.snap

enum class SnapCanvasGravity {
    TOP_START, TOP_CENTER, TOP_END, BOTTOM_START, BOTTOM_CENTER, BOTTOM_END, MIDDLE_START, MIDDLE_CENTER, MIDDLE_END
}
