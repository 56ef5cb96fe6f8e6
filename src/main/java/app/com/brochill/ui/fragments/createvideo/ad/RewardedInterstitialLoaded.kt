/*
 * Wraps an optional loaded callback as a plain function that does nothing when loaded is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class RewardedInterstitialLoaded(private val loaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
