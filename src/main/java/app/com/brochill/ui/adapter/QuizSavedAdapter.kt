/*
 * Shows a mixed list of quiz rows and string markers in a grid: getItemViewType maps the loader
 * and end markers to full-width rows and everything else to a video card. Binding reads a QuizItem
 * or a CreatorQuizItem, taking each field from whichever one the row is and falling back to
 * defaults. Markers go in through addMarker, which keeps at most one of each, and hideLoader
 * removes them again.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.com.brochill.R
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.CreatorQuizItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.util.RecyclerviewClickListener
import com.bumptech.glide.Glide

/**
 * A profile's videos or saved videos as a two-column grid. A tap goes to the click listener with
 * the quiz and its position; the loader and end rows span both columns.
 */
class QuizSavedAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val tabName: String,
    private val defaultThumbnailUrl: String?,
    private val clickListener: RecyclerviewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so callers may change it directly, but they must then send their own
     * change notifications.
     */
    var listData: ArrayList<Any> = ArrayList()

    interface ItemClick {
        fun onClick()
        fun onMenuClick(quizId: String?, actionType: String?, action: String?)
    }

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.video_thumbnail)
        val title: TextView = view.findViewById(R.id.video_title)
        val views: TextView = view.findViewById(R.id.views)
        val share: TextView = view.findViewById(R.id.share)
        val moreOption: View = view.findViewById(R.id.more_option)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Markers are matched by string equality; any other object, including an unknown string,
     * becomes an item row.
     */
    override fun getItemViewType(position: Int): Int = when (listData[position]) {
        /**
         * Both loader styles share one layout.
         */
        FLAG_SHOW_LOADER, FLAG_SQUARE_LOADER -> VIEW_TYPE_LOADER
        FLAG_NO_MORE_DATA -> VIEW_TYPE_NO_MORE_DATA
        else -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> RowHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false))
            VIEW_TYPE_NO_MORE_DATA -> RowHolder(inflater.inflate(R.layout.item_nomore_data, parent, false))
            else -> VideoHolder(inflater.inflate(R.layout.video_holder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is VideoHolder) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            return
        }
        // Saved lists hand QuizItem rows and the creator profile hands CreatorQuizItem rows.
        val item = listData[position]
        val quiz = item as? QuizItem
        val creator = item as? CreatorQuizItem
        // A row of any other type returns here, so its views keep whatever the holder showed last.
        if (quiz == null && creator == null) return
        // The quiz's value wins; the creator row is used only when the row is not a QuizItem.
        holder.title.text = quiz?.title ?: creator?.title
        Glide.with(holder.thumbnail).load(quiz?.thumbUrl ?: creator?.thumbUrl ?: defaultThumbnailUrl).into(holder.thumbnail)
        // With no view count on either type the count falls back to 0.
        holder.views.text = NumberFormat.getInstance().getConvertedNumToString((quiz?.total_views ?: creator?.total_views ?: 0).toLong()) + " Views"
        // Shares arrive as a string: "12" parses to 12, while null or a non-numeric value gives 0.
        holder.share.text = NumberFormat.getInstance().getConvertedNumToString((quiz?.totalShares ?: creator?.totalShares)?.toLongOrNull() ?: 0L) + " Shares"
        holder.moreOption.visibility = View.GONE
        // The position is read at tap time, so removals since binding are accounted for; a
        // detached holder reports -1.
        holder.itemView.setOnClickListener { clickListener.onItemClickListener(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = listData.size

    fun addFeedItems(items: List<Any>) {
        val start = listData.size
        listData.addAll(items)
        // The range starts at the old size, e.g. 3 items added to 10 rows notify positions 10 to
        // 12.
        notifyItemRangeInserted(start, items.size)
    }

    fun removeItem(position: Int) {
        // An out-of-range position is ignored rather than throwing.
        if (position in listData.indices) {
            listData.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        listData.clear()
        notifyDataSetChanged()
    }

    fun showLoader() = addMarker(FLAG_SHOW_LOADER)

    fun showSquareLoader() = addMarker(FLAG_SQUARE_LOADER)

    fun hideLoader() {
        // Only the first loader of either kind is removed; if both kinds are present, a second
        // call removes the other.
        val index = listData.indexOfFirst { it == FLAG_SHOW_LOADER || it == FLAG_SQUARE_LOADER }
        if (index >= 0) {
            listData.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun showNoMoreDataMsg() = addMarker(FLAG_NO_MORE_DATA)

    private fun addMarker(marker: String) {
        // The contains check keeps at most one row per marker.
        if (listData.contains(marker)) return
        listData.add(marker)
        notifyItemInserted(listData.size - 1)
    }

    companion object {
        const val VIDEO_QUIZ_KEY = "video"
        const val ACCESS_KEY = "access_key"
        private const val FLAG_SHOW_LOADER = "SHOW_LOADER"
        private const val FLAG_SQUARE_LOADER = "SHOW_SQUARE_LOADER"
        private const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADER = 1
        private const val VIEW_TYPE_NO_MORE_DATA = 2
    }
}
