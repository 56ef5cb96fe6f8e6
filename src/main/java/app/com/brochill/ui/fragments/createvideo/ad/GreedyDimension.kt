/*
 * Maps three ad formats to fixed heights: MREC 250, large banner 100 and sticky 50.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class GreedyDimension(val height: Int) {
    MREC(250),
    LARGE_BANNER(100),
    STICKY(50)
}
