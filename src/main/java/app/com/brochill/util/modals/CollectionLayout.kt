/*
 * Pairs two flags, one for a circle layout and one for a curved-rectangle layout.
 */
package app.com.brochill.util.modals

data class CollectionLayout(
    val circle_layout: Boolean,
    val curved_rectangle_layout: Boolean,
)
