/*
 * Calls the optional loaded callback when invoked, doing nothing if it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class AdsRepoLoadProperRewardingNetwork8(private val loaded: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
