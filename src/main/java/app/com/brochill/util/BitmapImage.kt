package app.com.brochill.util

/**
 * The shape BitmapTransformer gives a picture: ROUNDED is a circle, BOX the plain rectangle.
 */
enum class BitmapImage {
    ROUNDED,
    BOX
}
