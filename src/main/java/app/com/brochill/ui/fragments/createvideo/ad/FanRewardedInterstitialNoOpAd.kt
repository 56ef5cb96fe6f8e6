/*
 * Stateless action that does nothing, for places where an ad callback must be supplied.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object FanRewardedInterstitialNoOpAd : () -> Unit {
    override fun invoke() {
    }
}
