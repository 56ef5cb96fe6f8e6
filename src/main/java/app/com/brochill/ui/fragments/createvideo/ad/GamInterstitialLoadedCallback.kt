/*
 * Passes a successful load on to the caller's optional action. If the action is null, nothing
 * happens.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class GamInterstitialLoadedCallback(private val loaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
