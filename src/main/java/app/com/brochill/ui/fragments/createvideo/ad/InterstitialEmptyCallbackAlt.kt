/*
 * A no-op callback object; calling it has no effect and returns Unit.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object InterstitialEmptyCallbackAlt : () -> Unit {
    override fun invoke() = Unit
}
