/*
 * Shows a list of CollectionNew items as vertical rectangle tiles, where the last item can be
 * drawn as a "show more" tile. getItemViewType picks a tile kind for each position, and
 * onCreateViewHolder inflates the binding for that kind. onBindViewHolder then branches on the
 * holder subclass. Regular tiles call redirect with their collection. The end tile shows the
 * moreCollection count and calls startCollectionActivity.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionVerticalRectangleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleItemviewBinding
import app.com.brochill.feed.CollectionNew

class CollectionCollectionVerticalRectangleAdapter(
    private val collectionCollection: List<CollectionNew>,
    private val moreCollection: Int?,
    private val isEnglish: Boolean,
    private val redirect: (CollectionNew) -> Unit,
    private val startCollectionActivity: () -> Unit,
):
    RecyclerView.Adapter<CollectionCollectionVerticalRectangleViewHolders>()
{
    private val ITEM_VIEW_TYPE = 0
    private val ITEM_SHOW_MORE = 1

    override fun getItemViewType(position: Int): Int {
        val type =
            if (position == collectionCollection.size - 1 &&(moreCollection ?: 0) > 0)
                ITEM_SHOW_MORE
            else {
                ITEM_VIEW_TYPE
            }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionVerticalRectangleViewHolders {
        return when(viewType) {
            ITEM_VIEW_TYPE -> {
                val binding = CollectionCollectionVerticalRectangleItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                 CollectionCollectionVerticalRectangleViewHolders.CollectionCollectionVerticalRectangleViewHolder(binding)
            }
            ITEM_SHOW_MORE -> {
                val binding = CollectionCollectionVerticalRectangleEndItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                CollectionCollectionVerticalRectangleViewHolders.CollectionCollectionVerticalRectangleEndViewHolders(binding)
            }

            else -> {
                val binding = CollectionCollectionVerticalRectangleItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                CollectionCollectionVerticalRectangleViewHolders.CollectionCollectionVerticalRectangleViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: CollectionCollectionVerticalRectangleViewHolders, position: Int) {
        // Both holder kinds need the element, because the end tile also shows the last
        // collection's thumbnail.
        val collection = collectionCollection[position]
        when {
            holder is CollectionCollectionVerticalRectangleViewHolders.CollectionCollectionVerticalRectangleEndViewHolders -> {
                holder.bindCollectionCollectionEnd(collection, moreCollection)
                // Listeners are set on every bind, so a recycled view always acts for its current
                // position and not for its earlier one.
                holder.binding.root.setOnClickListener { startCollectionActivity() }
            }

            holder is CollectionCollectionVerticalRectangleViewHolders.CollectionCollectionVerticalRectangleViewHolder -> {
                holder.bindCollectionCollection(collection, isEnglish)
                holder.binding.root.setOnClickListener { redirect(collection) }
            }
        }
    }

    /**
     * The count has no extra slot for the end tile, because that tile reuses the last list
     * position.
     */
    override fun getItemCount(): Int = collectionCollection.size

}
