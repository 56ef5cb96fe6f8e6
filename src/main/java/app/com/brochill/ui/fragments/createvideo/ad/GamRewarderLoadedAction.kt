/*
 * Function object that runs the optional loaded callback if it is present.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class GamRewarderLoadedAction(
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        loaded?.invoke()
    }
}
