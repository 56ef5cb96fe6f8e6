/*
 * Wraps an optional no-more-ad callback as a plain function that does nothing when noMoreAd is
 * null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class RewardedInterstitialNoMoreAd(private val noMoreAd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
