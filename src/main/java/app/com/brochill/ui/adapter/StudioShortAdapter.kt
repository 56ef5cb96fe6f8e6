/*
 * Shows a studio's shorts in a grid built from one list of QuizItem entries, plus at most one end
 * marker string. getItemViewType maps the marker to type 1 and every other entry to type 0.
 * onCreateViewHolder picks the end row or the short layout from that type, and the span lookup
 * installed on attach widens type 1 to the full row. Callers append pages with addFeedItems, add
 * the end row with showNoMoreDataMsg and empty everything with clear.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.util.RecyclerviewClickListener
import com.bumptech.glide.Glide

/**
 * A studio's shorts as a grid of thumbnails with their share counts. A tap goes to the click
 * listener; the menu button reports the short through the adapter listener.
 */
class StudioShortAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val tabName: String,
    private val defaultThumbnailUrl: String?,
    private val clickListener: RecyclerviewClickListener,
    private val adapterListener: QuizAdapterNew.AdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

    override fun getItemViewType(position: Int): Int = if (data[position] == FLAG_NO_MORE_DATA) 1 else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The end row takes the whole width of the grid.
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With spanCount 3, the end row spans all 3 cells and each short spans 1. No
                // lookup is installed if the layout manager is not a GridLayoutManager when the
                // adapter attaches.
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == 1) grid.spanCount else 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) RowHolder(inflater.inflate(R.layout.item_nomore_data, parent, false))
        else ShortHolder(inflater.inflate(R.layout.short_holder, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ShortHolder) return
        // Entries that are not a QuizItem leave the holder as it was inflated.
        val item = data[position] as? QuizItem ?: return
        Glide.with(holder.thumbnail).load(item.thumbUrl ?: defaultThumbnailUrl).into(holder.thumbnail)
        // totalShares is a string; null, or text that does not parse as a Long, shows as the
        // formatted 0.
        holder.share.text = NumberFormat.getInstance().getConvertedNumToString(item.totalShares?.toLongOrNull() ?: 0L)
        holder.moreOption.setOnClickListener { adapterListener?.report(it, item.quizId) }
        // bindingAdapterPosition is read at tap time, so it reflects rows inserted after this
        // bind.
        holder.itemView.setOnClickListener { clickListener.onItemClickListener(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    fun addFeedItems(items: List<Any>) {
        val start = data.size
        data.addAll(items)
        // Only the appended range is announced, so rows already shown are not rebound.
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun showNoMoreDataMsg() {
        // Repeated calls add no second end row.
        if (data.contains(FLAG_NO_MORE_DATA)) return
        data.add(FLAG_NO_MORE_DATA)
        notifyItemInserted(data.size - 1)
    }

    companion object {
        private const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
    }
}
