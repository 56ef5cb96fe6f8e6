/*
 * A no-op callback object: invoking it does nothing and returns Unit.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object InterstitialEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
