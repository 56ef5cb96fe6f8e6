/*
 * Wraps an optional failure callback as a function, calling it only when non-null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class LoadProperBannerNetworkFailed16 (private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()

    }
}
