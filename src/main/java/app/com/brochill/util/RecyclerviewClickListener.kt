package app.com.brochill.util

/**
 * A tap on a list row; item is the row's model, and some adapters pass a negative position (-2)
 * for a "view all" card.
 */
interface RecyclerviewClickListener {
    fun onItemClickListener(item: Any, position: Int)
}
