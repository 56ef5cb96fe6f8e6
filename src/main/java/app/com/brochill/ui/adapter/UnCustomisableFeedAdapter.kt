/*
 * Holds tiles and two marker strings in one list. The loader marker is added by showLoader and
 * taken out by hideLoader, and the end marker is added by showNoMoreDataMsg; each is added at most
 * once, at the end of the list. getItemViewType turns each marker into its own view type and
 * onCreateViewHolder inflates the matching row. onBindViewHolder fills only QuizItem tiles.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.util.helpers.ShortVideosActionListener
import app.com.brochill.viewmodel.RefId
import com.bumptech.glide.Glide

/**
 * Un-customisable videos (shorts) as tiles, with a loader row while a page loads and an end row
 * when the list is done. A tap hands the tile's collection and quiz ids to the click listener, or,
 * without one, reports "open" to the actions listener.
 */
class UnCustomisableFeedAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val defaultThumbnailUrl: String?,
    private val actionsListener: ShortVideosActionListener?,
    private val title: String?,
    private val isVertical: Boolean,
    private val showAll: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: MutableList<Any> = ArrayList()
    /**
     * Stays null until setOnClickListener is called. The tap handler reads it at tap time, so a
     * listener set after binding still applies.
     */
    private var clickListener: ((RefId) -> Unit)? = null

    interface ItemClick {
        fun onClick()
    }

    class ShortViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.image)
        val sharesText: TextView = v.findViewById(R.id.sharesText)
    }

    class RowViewHolder(v: View) : RecyclerView.ViewHolder(v)

    fun setOnClickListener(listener: (RefId) -> Unit) {
        clickListener = listener
    }

    override fun getItemViewType(position: Int): Int = when (data[position]) {
        FLAG_SHOW_LOADER -> VIEW_TYPE_LOADER
        FLAG_NO_MORE_DATA -> VIEW_TYPE_NO_MORE_DATA
        else -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> RowViewHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false))
            VIEW_TYPE_NO_MORE_DATA -> RowViewHolder(inflater.inflate(R.layout.item_nomore_data, parent, false))
            else -> ShortViewHolder(inflater.inflate(R.layout.item_search_shorts, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marker rows and any other non-QuizItem entries return here without binding.
        val item = data[position] as? QuizItem ?: return
        if (holder !is ShortViewHolder) return
        Glide.with(holder.image).load(item.thumbUrl ?: defaultThumbnailUrl).into(holder.image)
        // For example, a totalShares of "1200" shows as the formatted number followed by "
        // Shares". A null value, or text that does not parse as a Long, shows "0 Shares".
        holder.sharesText.text = item.totalShares?.toLongOrNull()?.let {
            NumberFormat.getInstance().getConvertedNumToString(it) + " Shares"
        } ?: "0 Shares"
        holder.itemView.setOnClickListener {
            val listener = clickListener
            if (listener != null) {
                listener(RefId(item.studioCollectionId, item.quizId))
            } else {
                // bindingAdapterPosition is taken at tap time, so it accounts for any inserts or
                // removals since this bind.
                actionsListener?.onUserWantsTo(item, holder.bindingAdapterPosition, "open")
            }
        }
    }

    override fun getItemCount(): Int = data.size

    fun addFeedItems(items: List<Any>) {
        val start = data.size
        data.addAll(items)
        // Only the appended range is announced, so rows already shown are not rebound.
        notifyItemRangeInserted(start, items.size)
    }

    fun showLoader() {
        if (data.contains(FLAG_SHOW_LOADER)) return
        data.add(FLAG_SHOW_LOADER)
        notifyItemInserted(data.size - 1)
    }

    fun hideLoader() {
        // indexOf finds the single loader entry; if none is present, nothing changes and no
        // notification is sent.
        val index = data.indexOf(FLAG_SHOW_LOADER)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun showNoMoreDataMsg() {
        if (data.contains(FLAG_NO_MORE_DATA)) return
        data.add(FLAG_NO_MORE_DATA)
        notifyItemInserted(data.size - 1)
    }

    fun clear() {
        data.clear()
        // clear also drops both markers, so showLoader and showNoMoreDataMsg can add them again.
        notifyDataSetChanged()
    }

    /**
     * Marks every tile of the studio as followed or not, after a follow from another screen.
     */
    fun updateStudioInfo(studioId: String?, isFollow: Boolean) {
        // Each matching tile is notified on its own. A null studioId matches tiles whose studio
        // info or studio id is null. The flag is set on the QuizItem objects passed to
        // addFeedItems, since the list holds those same objects.
        data.forEachIndexed { index, item ->
            if (item is QuizItem && item.studio_info?.studio_id == studioId) {
                item.followingStudio = isFollow
                notifyItemChanged(index)
            }
        }
    }

    companion object {
        const val FLAG_SHOW_LOADER = "SHOW_LOADER"
        const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADER = 1
        const val VIEW_TYPE_NO_MORE_DATA = 2
    }
}
