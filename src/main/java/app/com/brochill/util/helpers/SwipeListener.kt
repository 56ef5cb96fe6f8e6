/*
 * Callback contract with separate no-argument hooks for left and right swipes; implementers must
 * supply both.
 */
package app.com.brochill.util.helpers

interface SwipeListener {
    fun onSwipeLeft()
    fun onSwipeRight()
}
