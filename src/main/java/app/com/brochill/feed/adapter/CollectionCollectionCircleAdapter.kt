/*
 * Shows a row of CollectionNew tiles in which each entry gets a regular tile, except that the last
 * entry becomes a "more" tile when moreCollection is above zero. getItemViewType picks the tile
 * kind for each position and onCreateViewHolder inflates the binding for that kind.
 * onBindViewHolder then fills the holder and wires its click: a regular tile passes its item to
 * redirect, and the "more" tile calls startCollectionActivity.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.CollectionCollectionCircleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleItemviewBinding
import app.com.brochill.feed.CollectionNew

class CollectionCollectionCircleAdapter (
        private val collectionCollection: List<CollectionNew>,
        private val moreCollection: Int?,
        private val redirect: (CollectionNew) -> Unit,
        private val startCollectionActivity: () -> Unit
): RecyclerView.Adapter<CollectionCollectionCircleViewHolders>() {

    // 1: last item showing the "more" count, 0: regular item
    override fun getItemViewType(position: Int): Int {
        // With 5 items and moreCollection 12, only position 4 gets type 1. A null or zero
        // moreCollection makes every position type 0. An empty list has lastIndex -1, so no
        // position matches.
        return if (position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CollectionCollectionCircleViewHolders {

        val viewHolder: CollectionCollectionCircleViewHolders =
                when (viewType) {
                    // This 1 must match the value getItemViewType returns; any other view type
                    // falls through to the regular tile.
                    1 -> {
                        CollectionCollectionCircleViewHolders.CollectionCollectionCircleEndViewHolders(
                                CollectionCollectionCircleEndItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                    else -> {
                        CollectionCollectionCircleViewHolders.CollectionCollectionCircleViewHolder(
                                CollectionCollectionCircleItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                }

        return viewHolder
    }

    override fun onBindViewHolder(holder: CollectionCollectionCircleViewHolders, position: Int) {
        // getItemCount adds no extra cell, so the "more" tile still uses the last list item, for
        // its thumbnail only.
        val item = collectionCollection[position]

        when (holder) {
            is CollectionCollectionCircleViewHolders.CollectionCollectionCircleEndViewHolders -> {
                holder.bindCollectionCollectionEnd (item, moreCollection)
                // The listener is replaced on every bind, so a recycled holder does not keep the
                // click target of the item it showed before.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity ()
                }
            }
            is CollectionCollectionCircleViewHolders.CollectionCollectionCircleViewHolder -> {
                holder.bindCollectionCollection (item)
                holder.binding.root.setOnClickListener {
                    redirect(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return collectionCollection.size
    }
}
