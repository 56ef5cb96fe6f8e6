/*
 * Forwards each call to the optional no-more-ad callback, and does nothing when that callback is
 * null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class LoadFanInterstitialAdNoMoreAd(private val noMoreAd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
