/*
 * Calls the optional no-more-ad callback when invoked, doing nothing if it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class AdsRepoLoadProperRewardingNetwork7(private val noMoreAd: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        noMoreAd?.invoke()
    }
}
