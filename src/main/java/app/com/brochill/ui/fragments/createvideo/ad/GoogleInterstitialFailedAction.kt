/*
 * Function object that runs the optional failure callback if it is present.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class GoogleInterstitialFailedAction(
    private val failed: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        failed?.invoke()
    }
}
