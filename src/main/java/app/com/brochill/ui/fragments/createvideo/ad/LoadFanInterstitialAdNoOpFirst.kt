/*
 * A stateless callback that accepts a call and does nothing, for hooks that need no action.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal object LoadFanInterstitialAdNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
