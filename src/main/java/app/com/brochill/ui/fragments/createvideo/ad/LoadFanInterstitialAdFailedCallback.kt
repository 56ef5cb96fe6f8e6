/*
 * Forwards each call to the optional failure callback, and does nothing when that callback is
 * null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class LoadFanInterstitialAdFailedCallback(private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
