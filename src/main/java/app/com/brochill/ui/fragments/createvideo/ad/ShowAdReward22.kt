/*
 * Forwards invocation to the optional reward lambda, skipping it when null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

private class ShowAdReward22(private val reward: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        reward?.invoke()
    }
}
