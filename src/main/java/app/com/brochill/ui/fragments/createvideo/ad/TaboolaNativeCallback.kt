/*
 * Adapts Taboola's classic listener into two lambdas. A received ad runs loaded, and a failure
 * passes its error, which may be null, to failed. In both cases the base handler runs first.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import com.taboola.android.listeners.TBLClassicListener

class TaboolaNativeCallback(
    private val loaded: () -> Unit,
    private val failed: (String?) -> Unit,
) : TBLClassicListener() {
    override fun onAdReceiveSuccess() {
        super.onAdReceiveSuccess()
        loaded();

    }

    override fun onAdReceiveFail(error: String?) {
        super.onAdReceiveFail(error)
        failed.invoke(error);
    }
}
