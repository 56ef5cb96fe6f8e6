/*
 * Wraps an optional failure callback as a plain function that does nothing when failed is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class RewardedInterstitialFailed(private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
