/*
 * Wraps an optional loaded callback as a function, calling it only when non-null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class LoadProperBannerNetworkLoaded15 (private val loaded: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()

    }
}
