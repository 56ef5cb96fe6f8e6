/*
 * Calls the wrapped loaded callback when invoked, or nothing if it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AdMobAppOpenLoadedLambda(private val loaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
