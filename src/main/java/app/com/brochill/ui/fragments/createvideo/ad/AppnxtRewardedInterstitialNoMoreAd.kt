/*
 * Passes a no-more-ad signal on to an optional callback; null is skipped.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AppnxtRewardedInterstitialNoMoreAd(private val noMoreAd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
