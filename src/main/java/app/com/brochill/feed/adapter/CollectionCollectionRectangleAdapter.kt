/*
 * Feeds a list of collections into rectangle cells and chooses, for each position, between a plain
 * cell and an end cell. The end cell takes the last position only when moreCollection is above
 * zero. It still shows that item's image and adds the count text. Tapping it calls
 * startCollectionActivity. Plain cells instead call redirect with their own collection.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionRectangleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.CollectionCollectionRectangleViewHolders.CollectionCollectionRectangleEndViewHolders
import app.com.brochill.feed.adapter.CollectionCollectionRectangleViewHolders.CollectionCollectionRectangleViewHolder

class CollectionCollectionRectangleAdapter (
  private val collectionCollection: List<CollectionNew>,
  private val moreCollection: Int?,
  private val redirect: (collection: CollectionNew) -> Unit,
  private val startCollectionActivity: () -> Unit
) :
  RecyclerView.Adapter<CollectionCollectionRectangleViewHolders>() {

  /**
   * For example, five items with moreCollection = 3 give lastIndex 4, so position 4 is
   * VIEW_TYPE_END. A null or zero count keeps every position VIEW_TYPE_ITEM. An empty list has
   * lastIndex -1, so no position matches.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position == collectionCollection.lastIndex
      && (moreCollection ?: 0) > 0) VIEW_TYPE_END else VIEW_TYPE_ITEM
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionRectangleViewHolders {
    return  when (viewType) {
      VIEW_TYPE_ITEM -> {
        val binding = CollectionCollectionRectangleItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleViewHolder(binding)
      }

      VIEW_TYPE_END -> {
        val binding = CollectionCollectionRectangleEndItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleEndViewHolders(binding)
      }

      else -> {
        // An unknown view type falls back to the plain layout, so the when always yields a holder.
        val binding = CollectionCollectionRectangleItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleViewHolder(binding)
      }
    }

  }

  override fun onBindViewHolder(holder: CollectionCollectionRectangleViewHolders, position: Int) {
    val cn = collectionCollection[position]
    if (holder is CollectionCollectionRectangleEndViewHolders) {
      holder.bindCollectionCollectionEnd(cn, moreCollection)
      // A listener is set on every bind and replaces the one left from the holder's earlier
      // position. A recycled view therefore never acts for a stale item.
      holder.binding.root.setOnClickListener {
        startCollectionActivity()
      }
    } else if (holder is CollectionCollectionRectangleViewHolder) {
      holder.bindCollectionCollection(cn)
      // cn is captured at bind time, so the tap passes the collection shown at this position.
      holder.binding.root.setOnClickListener { redirect(cn) }
    }
  }

  override fun getItemCount(): Int = collectionCollection.size

  companion object {
    const val VIEW_TYPE_ITEM = 0
    const val VIEW_TYPE_END = 1
  }

}
