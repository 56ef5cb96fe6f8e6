/*
 * Binds a list of quiz rows into search video cards with a single view type and no markers. Rows
 * are only ever appended through addFeedItems; any entry that is not a QuizItem binds nothing. A
 * tap passes the quiz and its current adapter position to itemClickListner.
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
import app.com.brochill.util.RecyclerviewClickListener
import com.bumptech.glide.Glide

/**
 * The customisable-videos row of the search home: one card per quiz video; a tap goes to the
 * item click listener with the quiz and its position.
 */
class SearchQuizAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val tabName: String,
    private val searchHomeListener: RecyclerviewClickListener? = null,
    private val itemClickListner: RecyclerviewClickListener
) : RecyclerView.Adapter<SearchQuizAdapter.QuizViewHolder>() {

    /**
     * Private, and only grows: nothing in this class removes rows.
     */
    private val data: MutableList<Any> = ArrayList()

    interface ItemClick {
        fun onClick()
    }

    class QuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.video_thumbnail)
        val title: TextView = view.findViewById(R.id.video_title)
        val views: TextView = view.findViewById(R.id.views)
        val share: TextView = view.findViewById(R.id.share)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder =
        QuizViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_video, parent, false))

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        // A non-QuizItem row returns early, so the recycled card keeps its previous content.
        val item = data[position] as? QuizItem ?: return
        holder.title.text = item.title
        // No fallback thumbnail is given, unlike the grid adapters, so a null URL goes straight to
        // Glide.
        Glide.with(holder.thumbnail).load(item.thumbUrl).into(holder.thumbnail)
        holder.views.text = NumberFormat.getInstance().getConvertedNumToString((item.total_views ?: 0).toLong()) + " Views"
        // The share string is parsed like the view count; null or a non-numeric value shows 0.
        holder.share.text = NumberFormat.getInstance().getConvertedNumToString(item.totalShares?.toLongOrNull() ?: 0L) + " Shares"
        // The position is read at tap time, not at bind time, so it follows later inserts.
        holder.itemView.setOnClickListener { itemClickListner.onItemClickListener(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    fun addFeedItems(items: List<Any>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }
}
