/*
 * Lists recent search entries, each a RecentSearchItem or a plain String, in rows with a text and
 * a delete icon. Taps are passed to RecentClickListener: the text reports the entry, and the icon
 * reports the entry with its position. updateList swaps in a copy of new entries, and removeItem
 * drops one by index; both redraw every row.
 */
package app.com.brochill.ui.fragments.search

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.search.RecentSearchItem
import app.com.brochill.util.Utils

class RecentSearchAdapter(val context:Context?,val listener :RecentClickListener,var listOfUserSearcches:ArrayList<Any>):RecyclerView.Adapter<RecentSearchAdapter.SearchRecentViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recent_history_itemview,parent,false)
        return SearchRecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchRecentViewHolder, position: Int) {
        val userSearch = listOfUserSearcches.get(position)
        Utils.log("binding user history :"+userSearch)
        // A RecentSearchItem shows its search_term; any other entry is cast to String, so other
        // types throw ClassCastException.
        holder.queryTextView.text = if (userSearch is RecentSearchItem)  userSearch.search_term else userSearch as String
        holder.queryDeleteImageView.setOnClickListener {
            // The position is captured at bind time. Because removeItem redraws every row, the
            // indexes handed out stay current.
            listener.deleteRecentSearch(userSearch,position)
        }
        holder.queryTextView.setOnClickListener {
            listener.clickedRecentSearch(userSearch)
        }
    }

    override fun getItemCount(): Int {
        return listOfUserSearcches.size
    }

    class SearchRecentViewHolder(view:View) :RecyclerView.ViewHolder(view){
        val queryTextView = view.findViewById<TextView>(R.id.textView39)
        val queryDeleteImageView = view.findViewById<ImageView>(R.id.imageView32)
    }
    fun updateList(list:List<Any>){
        // Copies the list, so later changes made by the caller do not reach the adapter.
        listOfUserSearcches = ArrayList<Any>(list)
        notifyDataSetChanged()
    }
    fun removeItem(index: Int) {
        // An index outside 0 until size is ignored.
        if (index >= 0 && index < this.listOfUserSearcches.size) {
            Log.d("status","item at $index removed")
            this.listOfUserSearcches.removeAt(index)
            notifyDataSetChanged()
        }
    }
}
