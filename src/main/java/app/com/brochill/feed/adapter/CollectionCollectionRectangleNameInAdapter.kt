/*
 * Feeds collections into rectangle cells that carry their name, with an end cell in the last
 * position when more collections exist. getItemViewType picks the layout and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder then tells the holders apart by type. Only plain
 * cells receive isEnglish, for their title. The end cell shows the count and, when tapped, calls
 * startCollectionActivity instead of redirect.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionRectangleNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameInItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.CollectionCollectionRectangleNameInViewHolders.CollectionCollectionRectangleNameInEndViewHolders
import app.com.brochill.feed.adapter.CollectionCollectionRectangleNameInViewHolders.CollectionCollectionRectangleNameInViewHolder

class CollectionCollectionRectangleNameInAdapter (
  private val collectionCollection: List<CollectionNew>,
  private val moreCollection: Int?,
  private val isEnglish: Boolean,
  private val redirect: (collection: CollectionNew) -> Unit,
  private val startCollectionActivity: () -> Unit
) :
  RecyclerView.Adapter<CollectionCollectionRectangleNameInViewHolders>() {

  /**
   * For example, two items with moreCollection = 10 make position 1 the end cell. With
   * moreCollection = 0 or null, both positions stay plain. The count itself plays no part in
   * choosing the position, only whether it is positive.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position == collectionCollection.lastIndex
      && (moreCollection ?: 0) > 0) VIEW_TYPE_END else VIEW_TYPE_ITEM
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionRectangleNameInViewHolders {
    return  when (viewType) {
      VIEW_TYPE_ITEM -> {
        val binding = CollectionCollectionRectangleNameInItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameInViewHolder(binding)
      }

      VIEW_TYPE_END -> {
        val binding = CollectionCollectionRectangleNameInEndItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameInEndViewHolders(binding)
      }

      else -> {
        // Unknown types get the plain layout, so the when never fails to return a holder.
        val binding = CollectionCollectionRectangleNameInItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameInViewHolder(binding)
      }
    }

  }

  override fun onBindViewHolder(holder: CollectionCollectionRectangleNameInViewHolders, position: Int) {
    val cn = collectionCollection[position]
    // Each holder's listener is replaced on every bind, so recycling never keeps an old target.
    if (holder is CollectionCollectionRectangleNameInEndViewHolders) {
      holder.bindCollectionCollectionEnd(cn, moreCollection)
      holder.binding.root.setOnClickListener {
        startCollectionActivity()
      }
    } else if (holder is CollectionCollectionRectangleNameInViewHolder) {
      // isEnglish is forwarded so the holder can build the title through Utils.toTitle.
      holder.bindCollectionCollection(cn, isEnglish)
      holder.binding.root.setOnClickListener { redirect(cn) }
    }
  }

  override fun getItemCount(): Int = collectionCollection.size

  companion object {
    const val VIEW_TYPE_ITEM = 0
    const val VIEW_TYPE_END = 1
  }

}
