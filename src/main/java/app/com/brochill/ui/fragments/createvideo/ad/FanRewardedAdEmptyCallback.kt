/*
 * Shared no-op callback for rewarded ads that need no action.
 */
package app.com.brochill.ui.fragments.createvideo.ad

object FanRewardedAdEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
