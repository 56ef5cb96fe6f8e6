/*
 * Forwards invoke to the wrapped failure callback, doing nothing when that callback is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AdMobAppOpenFailedLambda(private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
