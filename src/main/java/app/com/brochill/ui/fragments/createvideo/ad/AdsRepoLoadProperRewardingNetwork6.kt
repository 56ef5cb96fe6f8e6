/*
 * Calls the optional failed callback when invoked, doing nothing if it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

internal class AdsRepoLoadProperRewardingNetwork6(private val failed: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
