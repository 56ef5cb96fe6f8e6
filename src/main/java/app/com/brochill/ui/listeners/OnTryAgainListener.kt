/*
 * Single no-argument callback fired when the user asks to retry.
 */
package app.com.brochill.ui.listeners

interface OnTryAgainListener {
    fun onClick()
}
