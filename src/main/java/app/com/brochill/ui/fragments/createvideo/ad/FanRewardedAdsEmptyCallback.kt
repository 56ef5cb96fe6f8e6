/*
 * Stateless callback that does nothing when invoked, for callers that must pass a function but
 * want no effect.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object FanRewardedAdsEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
