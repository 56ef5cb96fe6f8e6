/*
 * Passes the "no further ad" signal on to the caller's optional action, if one was given.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class GamInterstitialNoMoreAd(private val noMoreAd: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
