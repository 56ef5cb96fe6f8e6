/*
 * Keeps the current suggestion list and binds each entry's suggestion text to a row. addSuggestion
 * swaps in a whole new list and clearSuggestion empties it, and each redraws every row with
 * notifyDataSetChanged.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.network.model.SuggestionItem

/**
 * The search field's type-ahead list: the terms the server suggests for the text typed so far. A
 * tapped term goes to the listener, which searches it.
 */
class SuggestionAdapter(val context: Context?, val listener: OnItemSelectListener) :
    RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    private val suggestions: MutableList<SuggestionItem> = ArrayList()

    interface OnItemSelectListener {
        fun OnSuggestionSelectListener(tag: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // A null suggestion is shown and reported as an empty string, so the listener always gets
        // a non-null term.
        val term = suggestions[position].suggestion ?: ""
        holder.name.text = term
        // The click handler captures the term from this bind, so it reports the text the row
        // shows.
        holder.itemView.setOnClickListener { listener.OnSuggestionSelectListener(term) }
    }

    override fun getItemCount(): Int = suggestions.size

    fun addSuggestion(list: List<SuggestionItem>) {
        // Clearing first means each call replaces the list rather than appending to it; an empty
        // list leaves no rows.
        suggestions.clear()
        suggestions.addAll(list)
        notifyDataSetChanged()
    }

    fun clearSuggestion() {
        suggestions.clear()
        notifyDataSetChanged()
    }

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.search_suggestion_item_name)
    }
}
