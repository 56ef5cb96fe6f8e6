/*
 * Forwards a load failure to an optional callback; null is skipped.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AppnxtRewardedAdOnFailed(private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
