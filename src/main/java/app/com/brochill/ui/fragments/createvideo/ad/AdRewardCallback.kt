/*
 * Wraps an optional reward action as a callable; nothing runs when it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AdRewardCallback(private val reward: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
       reward?.invoke()
    }
}
