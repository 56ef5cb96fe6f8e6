/*
 * Value type with six non-null fields, whose generated equality and hashCode compare all six.
 */
package app.com.brochill.ui.fragments.createvideo.aeJson

data class Asset(
    val e: Int,
    val h: Int,
    val id: String,
    val p: String,
    val u: String,
    val w: Int
)
