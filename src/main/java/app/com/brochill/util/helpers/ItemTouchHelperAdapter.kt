package app.com.brochill.util.helpers

/**
 * An adapter whose rows can be dragged to a new place or swiped away.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
