/*
 * Emits false on the given shared flow from a new main-dispatcher coroutine, so the caller does
 * not suspend.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RewardedFlowHide(
    private val maxFlow: MutableSharedFlow<Boolean>,
) : () -> Unit {
    override fun invoke() {
        MainScope().launch {
            maxFlow.emit(false)
        }
    }
}
