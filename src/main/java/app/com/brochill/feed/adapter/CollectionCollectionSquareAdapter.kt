/*
 * Shows each CollectionNew in collectionCollection as a tile, choosing the view type per position,
 * inflating the matching binding and holder, and wiring a click on each bind. Plain tiles pass
 * their own collection to redirect, while the end tile calls startCollectionActivity. The count is
 * the list size, so the end tile takes the last item's place rather than being added after it.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.CollectionCollectionSquareEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareItemviewBinding
import app.com.brochill.feed.CollectionNew

/**
 * Square tiles without a title. When moreCollection is positive, the last tile becomes the end
 * tile that opens the full collection screen instead of its own collection.
 */
class CollectionCollectionSquareAdapter (
    private val collectionCollection: List<CollectionNew>,
    private val moreCollection: Int?,
    private val redirect: (CollectionNew)->Unit,
    private val startCollectionActivity: ()->Unit
) : RecyclerView.Adapter<CollectionCollectionSquareViewHolders>(){

    /**
     * For 5 items and moreCollection 3, position 4 gets type 1 and positions 0 to 3 get type 0;
     * with moreCollection null or 0 every position is type 0, and an empty list has lastIndex -1,
     * so no position matches.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0 -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionSquareViewHolders {
        return when(viewType) {
            1 -> {
                val binding = CollectionCollectionSquareEndItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareViewHolders.CollectionCollectionSquareEndViewHolders(binding)
            }
            else -> {
                val binding = CollectionCollectionSquareItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareViewHolders.CollectionCollectionSquareViewHolder(binding)
            }
        }
    }

    /**
     * Listeners are set on every bind so a recycled holder's click targets the collection now at
     * this position, not the one it last showed.
     */
    override fun onBindViewHolder(holder: CollectionCollectionSquareViewHolders, position: Int) {
        val cn = collectionCollection[position]
        when(holder) {
            is CollectionCollectionSquareViewHolders.CollectionCollectionSquareEndViewHolders -> {
                holder.bindCollectionCollectionEnd(cn, moreCollection)
                holder.binding.root.setOnClickListener {
                    startCollectionActivity()
                }
            }
            is CollectionCollectionSquareViewHolders.CollectionCollectionSquareViewHolder -> {
                holder.bindCollectionCollection(cn)
                holder.binding.root.setOnClickListener {
                    redirect(cn)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return collectionCollection.size
    }
}
