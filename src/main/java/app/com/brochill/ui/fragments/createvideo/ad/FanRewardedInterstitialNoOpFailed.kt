/*
 * Stateless empty failure action, for callers that need no reaction to a failed load.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object FanRewardedInterstitialNoOpFailed : () -> Unit {
    override fun invoke() {
    }
}
