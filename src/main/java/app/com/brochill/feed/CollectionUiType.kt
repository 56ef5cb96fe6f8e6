/*
 * Lists collection display shapes, with name-in and name-out variants for circle, square and
 * rectangle.
 */
package app.com.brochill.feed

import kotlinx.serialization.Serializable

@Serializable
enum class CollectionUiType {
    STANDARD,

    CIRCLE,
    CIRCLE_NAME_IN,
    CIRCLE_NAME_OUT,

    SQUARE,
    SQUARE_NAME_IN,
    SQUARE_NAME_OUT,

    RECTANGLE,
    VERTICAL_RECTANGLE,
    RECTANGLE_NAME_IN,
    RECTANGLE_NAME_OUT
}
