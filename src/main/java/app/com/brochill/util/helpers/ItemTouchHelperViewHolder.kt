package app.com.brochill.util.helpers

/**
 * A row told when a drag or swipe on it starts and when it ends.
 */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
