/*
 * Holds two Int values, named from and to.
 */
package app.com.brochill.ui.fragments.createvideo

data class ReOrder(val from: Int, val to: Int)
