/*
 * Handles a row drag by reading both rows' absolute adapter positions. It publishes the same
 * ReOrder to LiveData for the adapter and to the image order flow.
 */
package app.com.brochill.ui.fragments.createvideo

import androidx.recyclerview.widget.RecyclerView

class SwipeMoveAction(
    private val viewHolder: RecyclerView.ViewHolder,
    private val target: RecyclerView.ViewHolder,
    private val viewModel: CreateVideoNewViewModel
) {
    suspend operator fun invoke() {
        val from = viewHolder.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        viewModel.createVideoAdapterItemMoved.postValue(ReOrder(from, to))
        // emit may suspend the caller until the flow accepts the value.
        viewModel.createVideoImageOrderFlow.emit(ReOrder(from, to))
    }
}
