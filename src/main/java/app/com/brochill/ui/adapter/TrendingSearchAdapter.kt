/*
 * Shows trending search terms as a list of rows, each with the arrow icon and the delete icon
 * hidden. Tapping a row's text hands its term to the listener, and updateList swaps the backing
 * list and redraws every row.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.network.model.search.TrendingSearchModel
import app.com.brochill.ui.fragments.search.RecentClickListener

class TrendingSearchAdapter(
    val context: Context?,
    val listener: RecentClickListener,
    var listOfUserSearcches: List<TrendingSearchModel>
) : RecyclerView.Adapter<TrendingSearchAdapter.SearchRecentViewHolder>() {

    /**
     * Only one row layout exists, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecentViewHolder {
        var v = LayoutInflater.from(context)
            .inflate(R.layout.trending_search_itemview, parent, false)
        return SearchRecentViewHolder(v)
    }

    override fun onBindViewHolder(holder: SearchRecentViewHolder, position: Int) {

        // The icon and the hidden delete button are set on every bind, so recycled rows never keep
        // another state; context must be non-null here or the assertion throws.
        holder.trendingIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_arrow_icon
            )
        )
        holder.queryDeleteImageView.visibility = View.INVISIBLE
        val model = listOfUserSearcches.get(position)
        holder.queryTextView.setText(model.search_term)

        // The listener captures this row's model at bind time, so rebinding a recycled row
        // replaces it with the new term.
        holder.queryTextView.setOnClickListener {
            listener.clickedRecentSearch(model.search_term!!)
        }


    }


    override fun getItemCount(): Int {
        return listOfUserSearcches.size
    }


    class SearchRecentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val queryTextView: TextView = view.findViewById(R.id.textView39)
        val queryDeleteImageView: ImageView = view.findViewById(R.id.imageView32)
        val trendingIcon: ImageView = view.findViewById(R.id.imageView31)
    }


    /**
     * The given list is stored as-is, not copied, and notifyDataSetChanged rebinds all visible
     * rows because no per-item difference is computed.
     */
    fun updateList(list: List<TrendingSearchModel>) {
        this.listOfUserSearcches = list
        notifyDataSetChanged()
    }
}
