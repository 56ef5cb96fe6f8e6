/*
 * ArrayAdapter for an autocomplete list that always offers the whole predictions list given at
 * construction. Its filter ignores the typed text: any non-null constraint reports every
 * prediction, and publishing only asks observers to redraw. getCount and getItem read predictions
 * directly instead of ArrayAdapter's own storage, and getView inflates search_item and caches its
 * text view in a tag holder.
 */
package app.com.brochill.util.helpers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.com.brochill.R

class QuizSearchAutoCompleteAdapter(context: Context, private val predictions: List<String>?) :  ArrayAdapter<String>(context,-1){
    private val highlightText: String

    init {
        highlightText = ""
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves count at 0, so publishResults invalidates the list
                // instead of refreshing it.
                if (constraint != null) {
                    filterResults.values = predictions
                    filterResults.count = predictions!!.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getCount(): Int {
        // A null or empty predictions list counts as 0 rows.
        return if (predictions != null && predictions.isNotEmpty()) {
            predictions.size
        } else 0
    }

    override fun getItem(position: Int): String {
        return predictions!![position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder?
        val view: View
        if (convertView == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater
                .from(context)
                .inflate(
                    R.layout.search_item,
                    parent, false
                )
            viewHolder.textView = view.findViewById(R.id.textView13)
            // Color is set only on inflation; recycled views keep it through the tag holder.
            viewHolder.textView!!.setTextColor(Color.BLACK)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }
        // An exception while reading or binding the item is printed, and the view is returned with
        // whatever text it already had.
        try {
            val item: String = getItem(position)

            viewHolder.textView!!.text = item

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    inner class ViewHolder {
        var textView: TextView? = null
    }
}
