/*
 * Emits null into the image order flow when the swipe selection changes.
 */
package app.com.brochill.ui.fragments.createvideo

class SwipeSelectedChangedAction(
    private val viewModel: CreateVideoNewViewModel
) {
    suspend operator fun invoke() {
        viewModel.createVideoImageOrderFlow.emit(null)
    }
}
