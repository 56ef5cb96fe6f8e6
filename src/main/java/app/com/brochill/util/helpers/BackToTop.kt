/*
 * One-method interface; implementers define what swipeUp does when called.
 */
package app.com.brochill.util.helpers

interface BackToTop {
    fun swipeUp()
}
