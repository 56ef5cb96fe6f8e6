/*
 * Turns a list of CollectionNew items into square tiles with names shown in a RecyclerView, where
 * the last tile can become a "more" tile. getItemViewType chooses the view type,
 * onCreateViewHolder inflates the matching binding into one of the
 * CollectionCollectionSquareNameOutViewHolders subclasses, and onBindViewHolder checks that
 * subclass to bind data and set the click action. Regular tiles pass their collection to redirect,
 * and the end tile calls startCollectionActivity. The list, moreCollection and isEnglish are fixed
 * at construction, and the adapter offers no way to replace them.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionSquareNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew

/**
 * moreCollection does only two things here: whether it is above zero decides if the end tile
 * appears, and its value is passed to the end tile's text; null counts as 0.
 */
class CollectionCollectionSquareNameOutAdapter (
    private val collectionCollection: List<CollectionNew>,
    private val moreCollection: Int?,
    private val isEnglish: Boolean,
    private val redirect: (CollectionNew)->Unit,
    private val startCollectionActivity: ()->Unit
) : RecyclerView.Adapter<CollectionCollectionSquareNameOutViewHolders>(){

    // The last item becomes the "more" tile when further collections exist
    override fun getItemViewType(position: Int): Int {
        return when {
            // With 5 items and moreCollection 3, lastIndex is 4, so position 4 gets type 1 and
            // positions 0 to 3 get type 0; with moreCollection null or 0, all five are type 0, and
            // an empty list has lastIndex -1, which no position matches.
            position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0 -> {
                1
            }
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionSquareNameOutViewHolders {
        return when(viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                val binding = CollectionCollectionSquareNameOutItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameOutViewHolders.CollectionCollectionSquareNameOutViewHolder(binding)
            }
            1 -> {
                val binding = CollectionCollectionSquareNameOutEndItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameOutViewHolders.CollectionCollectionSquareNameOutEndViewHolders(binding)
            }
            else -> {
                // Any view type other than 0 or 1 falls back to the regular tile, so the when
                // always returns a holder.
                val binding = CollectionCollectionSquareNameOutItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameOutViewHolders.CollectionCollectionSquareNameOutViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: CollectionCollectionSquareNameOutViewHolders, position: Int) {
        // The end tile still takes the item at this position, so the last collection's thumbnail
        // appears behind the more text instead of being dropped.
        val cn = collectionCollection[position]
        when(holder) {
            is CollectionCollectionSquareNameOutViewHolders.CollectionCollectionSquareNameOutEndViewHolders -> {
                holder.bindCollectionCollectionEnd(cn, moreCollection)
                // The end tile's click ignores its collection and calls startCollectionActivity
                // with no argument.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity()
                }
            }
            is CollectionCollectionSquareNameOutViewHolders.CollectionCollectionSquareNameOutViewHolder -> {
                holder.bindCollectionCollection(cn, isEnglish)
                holder.binding.root.setOnClickListener {
                    // cn is captured at bind time, and setOnClickListener replaces any listener
                    // left from the holder's earlier use, so a recycled tile redirects to its
                    // current collection.
                    redirect(cn)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count includes the item shown as the end tile, so the more tile replaces the last
        // collection and is not added after it.
        return collectionCollection.size
    }
}
