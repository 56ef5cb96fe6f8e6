/*
 * Shows a vertical list of studio collections, where each row has a title and its own horizontal
 * list of videos, and the list can end with a "no more data" footer row. The backing list mixes
 * StudioDetailCollectionModel entries with String marker entries, and the view type picks which
 * layout and holder each position gets. A tap on a row's more icon sends the collection to the
 * outer listener. The adapter is also the click listener for every nested SubCollectionAdapter and
 * passes only video taps on to that same outer listener. showReachedLastItem appends the footer
 * marker, and it adds the marker only once.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionModel
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils

import java.util.Locale

class StudioDetailCollectionAdapter(val context: Context, val recyclerviewClickListener: RecyclerviewClickListener, val listOfCollections: MutableList<Any>) : RecyclerView.Adapter<StudioDetailCollectionAdapter.MainViewHolder>(), RecyclerviewClickListener {

    // String entries are the "no more data" footer (type 2), everything else is a collection (type 1)
    override fun getItemViewType(position: Int): Int {
        // Any String counts as a footer, not only the "NO_MORE_DATA" marker, and the position must
        // be inside the list.
        return when {
            listOfCollections[position] is String -> {
                2
            }
            else -> {
                1
            }
        }
    }


    /**
     * Any type other than 1 or 2 falls back to the collection row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        Utils.log("viewtype: $viewType")
        Log.e("TAG", "Collection view type = $viewType")

        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.studiocollection_item_heading, parent, false)
                CollectionViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_nomore_data, parent, false)
                ReachEndViewHOlder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.studiocollection_item_heading, parent, false)
                CollectionViewHolder(view)
            }
        }

    }

    /**
     * The casts below depend on getItemViewType: every non-String entry is cast to
     * StudioDetailCollectionModel, so an entry of any other type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {

        when (holder.itemViewType) {
            1 -> {
                (holder as CollectionViewHolder).let { collectionViewHolder ->
                    val collectionItem = listOfCollections[position] as StudioDetailCollectionModel

                    // The position is captured when the row is bound and is sent with the whole
                    // collection model.
                    collectionViewHolder.colletionMoreIcon.setOnClickListener {
                        recyclerviewClickListener.onItemClickListener(collectionItem, position)

                    }
                    collectionItem.collectionTitle?.let { collectionTitle ->
                        if (collectionTitle.isNotEmpty()) {
                            // Only the first character is title-cased and the rest is kept as it
                            // is, for example "chill vibes" becomes "Chill vibes" and "ABC" stays
                            // "ABC".
                            val firstChar: Char = collectionTitle.get(0)
                            val processedCollectionTitle = when {
                                firstChar.isLowerCase() -> {
                                    firstChar.titlecase(Locale.getDefault()).toString()
                                }
                                else -> {
                                    firstChar.toString()
                                }
                            }
                            collectionViewHolder.collectionTitle.text = processedCollectionTitle + collectionTitle.substring(1)
                        } else {
                            // An empty title and a null title both show "N/A".
                            collectionViewHolder.collectionTitle.text = "N/A"
                        }
                    } ?: run {
                        collectionViewHolder.collectionTitle.text = "N/A"
                    }

                    // A null or empty video list hides the nested list and shows the empty-state
                    // layout in its place.
                    if (collectionItem.collection_videos.isNullOrEmpty()) {
                        collectionViewHolder.collectionSubRecyclerview.visibility = View.GONE
                        collectionViewHolder.noCollectionsLayout.visibility = View.VISIBLE
                    } else {
                        collectionViewHolder.collectionSubRecyclerview.visibility = View.VISIBLE
                        collectionViewHolder.noCollectionsLayout.visibility = View.GONE

                        collectionItem.collection_videos?.let {
                            // Every bind creates a new horizontal layout manager and a new nested
                            // adapter. The nested adapter gets this adapter as its listener, so
                            // its taps come back through onItemClickListener below.
                            collectionViewHolder.collectionSubRecyclerview.layoutManager = LinearLayoutManager(context).apply {
                                orientation = LinearLayoutManager.HORIZONTAL
                            }
                            collectionViewHolder.collectionSubRecyclerview.setHasFixedSize(true)
                            collectionViewHolder.collectionSubRecyclerview.adapter = SubCollectionAdapter(context, it, this)
                        }
                    }
                }
            }
            // The footer row has nothing to bind.
            2 -> {
                (holder as ReachEndViewHOlder)
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfCollections.size
    }

    /**
     * The last element is checked against the marker, so calling this again adds no second footer.
     * For example, with 5 entries ending in a collection, the marker goes in at index 5.
     */
    fun showReachedLastItem() {
        val isLastItemAlreadyAdded =
                listOfCollections.size > 0 && (listOfCollections[listOfCollections.size - 1] is String && (listOfCollections[listOfCollections.size - 1]
                        == "NO_MORE_DATA"))
        if (!isLastItemAlreadyAdded) {
            listOfCollections.add("NO_MORE_DATA")
            // itemCount is read after the add, so it gives the index of the new last entry.
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * This receives taps from the nested lists. Only CollectionModel items are passed on, with the
     * nested position, or -2 for the last video.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is CollectionModel) {
            this@StudioDetailCollectionAdapter.recyclerviewClickListener.onItemClickListener(item, position)
            Utils.log("you tapped on ${item.videoTitle}")
        }
    }

    /**
     * The view passed in must not be null, because v!! throws if it is.
     */
    open inner class MainViewHolder(v: View?) : RecyclerView.ViewHolder(v!!)

    private inner class CollectionViewHolder(itemView: View) : MainViewHolder(itemView) {
        val collectionTitle: TextView = itemView.findViewById(R.id.collection_item_title)
        val colletionMoreIcon: TextView = itemView.findViewById(R.id.imageView3)
        val collectionSubRecyclerview: RecyclerView = itemView.findViewById(R.id.collection_item_sub_rv)
        /**
         * This layout is shown instead of the nested list when the collection has no videos.
         */
        val noCollectionsLayout: LinearLayout = itemView.findViewById(R.id.layout_empty)
    }

    private inner class ReachEndViewHOlder(itemView: View) : MainViewHolder(itemView)
}
