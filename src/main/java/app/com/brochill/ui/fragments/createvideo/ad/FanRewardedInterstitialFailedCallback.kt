/*
 * Forwards a failure to the caller's optional action. If the action is null, nothing happens.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class FanRewardedInterstitialFailedCallback(private val failed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
