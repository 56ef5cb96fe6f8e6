/*
 * Feeds collections into rectangle cells whose name sits outside the image, with an end cell in
 * the last position when more collections exist. The adapter holds the list, the count, the
 * isEnglish flag and two callbacks. It decides the view type by position, inflates the matching
 * binding and binds by holder type. A tap on the end cell calls startCollectionActivity. A tap on
 * a plain cell calls redirect with that cell's collection.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionRectangleNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.CollectionCollectionRectangleNameOutViewHolders.CollectionCollectionRectangleNameOutEndViewHolders
import app.com.brochill.feed.adapter.CollectionCollectionRectangleNameOutViewHolders.CollectionCollectionRectangleNameOutViewHolder

class CollectionCollectionRectangleNameOutAdapter (
  private val collectionCollection: List<CollectionNew>,
  private val moreCollection: Int?,
  private val isEnglish: Boolean,
  private val redirect: (collection: CollectionNew) -> Unit,
  private val startCollectionActivity: () -> Unit
) :
  RecyclerView.Adapter<CollectionCollectionRectangleNameOutViewHolders>() {

  /**
   * For example, three items with moreCollection = 1 make position 2 the end cell. With a null
   * count, (moreCollection ?: 0) is 0, so all three stay plain. An empty list has lastIndex -1 and
   * yields no end cell.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position == collectionCollection.lastIndex
      && (moreCollection ?: 0) > 0) VIEW_TYPE_END else VIEW_TYPE_ITEM
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionRectangleNameOutViewHolders {
    return  when (viewType) {
      VIEW_TYPE_ITEM -> {
        val binding = CollectionCollectionRectangleNameOutItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameOutViewHolder(binding)
      }

      VIEW_TYPE_END -> {
        val binding = CollectionCollectionRectangleNameOutEndItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameOutEndViewHolders(binding)
      }

      else -> {
        // Any other view type falls back to the plain layout, so a holder is always returned.
        val binding = CollectionCollectionRectangleNameOutItemviewBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        CollectionCollectionRectangleNameOutViewHolder(binding)
      }
    }

  }

  override fun onBindViewHolder(holder: CollectionCollectionRectangleNameOutViewHolders, position: Int) {
    val cn = collectionCollection[position]
    // The end holder is checked first. Its listener replaces any earlier one, so a recycled view
    // opens the full list rather than a stale redirect.
    if (holder is CollectionCollectionRectangleNameOutEndViewHolders) {
      holder.bindCollectionCollectionEnd(cn, moreCollection)
      holder.binding.root.setOnClickListener {
        startCollectionActivity()
      }
    } else if (holder is CollectionCollectionRectangleNameOutViewHolder) {
      // isEnglish reaches only plain cells. cn is captured per bind, so redirect gets this
      // position's collection.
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
