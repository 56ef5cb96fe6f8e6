/*
 * Function object that runs the optional no-more-ad callback if it is present.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class GoogleInterstitialNoMoreAdAction(
    private val noMoreAd: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
