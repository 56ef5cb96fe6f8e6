/*
 * Invoking it runs the wrapped no-more-ad callback, if one was given.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AppLovinMaxNoMoreAdLambda(private val noMoreAd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
