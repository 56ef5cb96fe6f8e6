/*
 * Forwards a load success to an optional callback; null is skipped.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AppnxtRewardedInterstitialOnLoaded(private val loaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
