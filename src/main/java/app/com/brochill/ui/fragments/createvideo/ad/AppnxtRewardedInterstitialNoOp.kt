/*
 * A callback that does nothing, for callers needing no notification.
 */
package app.com.brochill.ui.fragments.createvideo.ad

object AppnxtRewardedInterstitialNoOp : () -> Unit {
    override fun invoke() = Unit
}
