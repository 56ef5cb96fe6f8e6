/*
 * Shows a creator's shorts with a loader row and an end row, keyed by string markers the way the
 * grid adapters do. Binding sets the thumbnail and share count, sends taps to the click listener,
 * and opens the creator menu from the more button. The companion's showCreatorMenu builds a popup
 * from the item's current state; each entry turns that state into one action string for its
 * callback.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.util.RecyclerviewClickListener
import com.bumptech.glide.Glide

/**
 * A creator's own shorts on their profile. A tap goes to the click listener; the menu button
 * offers the creator actions (status, comments, archive), which go to ItemClick.onMenuClick.
 */
class ShortAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val tabName: String,
    private val defaultThumbnailUrl: String?,
    private val clickListener: RecyclerviewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; outside edits bypass the notifications that addFeedItems and the marker
     * methods send.
     */
    val data: MutableList<Any> = ArrayList()

    interface ItemClick {
        fun onClick()
        fun onMenuClick(quizId: String?, actionType: String?, action: String?)
    }

    class ShortHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.shorts_thumbnail)
        val share: TextView = view.findViewById(R.id.share)
        val moreOption: View = view.findViewById(R.id.more_option)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (data[position]) {
        FLAG_SHOW_LOADER -> VIEW_TYPE_LOADER
        FLAG_NO_MORE_DATA -> VIEW_TYPE_NO_MORE_DATA
        else -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> RowHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false))
            VIEW_TYPE_NO_MORE_DATA -> RowHolder(inflater.inflate(R.layout.item_nomore_data, parent, false))
            else -> ShortHolder(inflater.inflate(R.layout.short_holder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader and end rows have nothing to bind.
        if (holder !is ShortHolder) return
        // Item rows that are not a QuizItem keep whatever the holder showed before.
        val item = data[position] as? QuizItem ?: return
        Glide.with(holder.thumbnail).load(item.thumbUrl ?: defaultThumbnailUrl).into(holder.thumbnail)
        // Only the number is shown, with no " Shares" suffix.
        holder.share.text = NumberFormat.getInstance().getConvertedNumToString(item.totalShares?.toLongOrNull() ?: 0L)
        holder.moreOption.setOnClickListener {
            // Any non-zero isActive counts as active, but archived needs exactly 1: isActive 2
            // gives true, while isArchived 2 gives false.
            showCreatorMenu(it, item.quizId, item.isActive != 0, item.isIscommentDisable, item.isArchived == 1, callback)
        }
        holder.itemView.setOnClickListener { clickListener.onItemClickListener(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    fun addFeedItems(items: List<Any?>) {
        val start = data.size
        // Null entries are dropped and the count comes from what was actually added, e.g. [a,
        // null, b] on 5 rows notifies 2 rows from position 5.
        items.forEach { if (it != null) data.add(it) }
        notifyItemRangeInserted(start, data.size - start)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun showLoader() = addMarker(FLAG_SHOW_LOADER)

    fun hideLoader() {
        // Only the plain loader marker exists in this adapter.
        val index = data.indexOf(FLAG_SHOW_LOADER)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun showNoMoreDataMsg() = addMarker(FLAG_NO_MORE_DATA)

    private fun addMarker(marker: String) {
        // Repeated calls leave one marker row.
        if (data.contains(marker)) return
        data.add(marker)
        notifyItemInserted(data.size - 1)
    }

    companion object {
        private const val FLAG_SHOW_LOADER = "SHOW_LOADER"
        private const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADER = 1
        private const val VIEW_TYPE_NO_MORE_DATA = 2

        /**
         * The creator's menu on one of their own items. Each entry sends one creator action, whose
         * type is the matching creators_*_key string; a null commentsDisabled leaves out the
         * comments entry (images have no comments switch).
         */
        fun showCreatorMenu(
            anchor: View, id: String?, active: Boolean, commentsDisabled: Boolean?, archived: Boolean,
            callback: ItemClick
        ) = showCreatorMenu(anchor, active, commentsDisabled, archived) { type, action ->
            callback.onMenuClick(id, type, action)
        }

        /**
         * Entry ids 1 to 3 tie each label to its action below; the orders 0, 1 and 2 keep status,
         * comments and archive in that sequence.
         */
        fun showCreatorMenu(
            anchor: View, active: Boolean, commentsDisabled: Boolean?, archived: Boolean,
            onAction: (String, String) -> Unit
        ) {
            val context = anchor.context
            val popup = PopupMenu(context, anchor)
            // The label names the opposite of the current state.
            popup.menu.add(0, 1, 0, if (active) "Make inactive" else "Make active")
            if (commentsDisabled != null) {
                popup.menu.add(0, 2, 1, if (commentsDisabled) "Turn on comments" else "Turn off comments")
            }
            popup.menu.add(0, 3, 2, if (archived) "Unarchive" else "Archive")
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Sends the target state, so an active item sends "inactive".
                    1 -> onAction(context.getString(R.string.creators_status_key), if (active) "inactive" else "active")
                    // Entry 2 exists only when commentsDisabled is non-null, so here false sends
                    // "disable" and true sends "enable".
                    2 -> onAction(context.getString(R.string.creators_comments_key), if (commentsDisabled == true) "enable" else "disable")
                    3 -> onAction(context.getString(R.string.creators_archive_key), if (archived) "unarchive" else "archive")
                }
                // Returning true marks every click as handled, including an id not matched above.
                true
            }
            popup.show()
        }
    }
}
