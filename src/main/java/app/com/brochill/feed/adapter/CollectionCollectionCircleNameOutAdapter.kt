/*
 * Shows a row of CollectionNew tiles with a title beside each thumbnail, using a separate "more"
 * tile for the last entry when moreCollection is positive. getItemViewType sets the kind for each
 * position, and onCreateViewHolder turns that kind into a holder with the matching binding.
 * onBindViewHolder fills it in. Regular tiles receive isEnglish for their title and call redirect
 * with their item, while the "more" tile receives the count and calls startCollectionActivity.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.CollectionCollectionCircleNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew

class CollectionCollectionCircleNameOutAdapter (
        private val collectionCollection: List<CollectionNew>,
        private val moreCollection: Int?,
        private val isEnglish: Boolean,
        private val redirect: (CollectionNew) -> Unit,
        private val startCollectionActivity: () -> Unit
): RecyclerView.Adapter<CollectionCollectionCircleNameOutViewHolders>() {

    // 1: last item showing the "more" count, 0: regular item
    override fun getItemViewType(position: Int): Int {
        // Example: 4 items and moreCollection 2 give type 1 only at position 3. A null
        // moreCollection counts as 0, so no "more" tile appears.
        return if (position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CollectionCollectionCircleNameOutViewHolders {

        val viewHolder: CollectionCollectionCircleNameOutViewHolders =
                when (viewType) {
                    // Type 1 builds the end holder; every other value, including 0, builds the
                    // regular holder.
                    1 -> {
                        CollectionCollectionCircleNameOutViewHolders.CollectionCollectionCircleNameOutEndViewHolders(
                                CollectionCollectionCircleNameOutEndItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                    else -> {
                        CollectionCollectionCircleNameOutViewHolders.CollectionCollectionCircleNameOutViewHolder(
                                CollectionCollectionCircleNameOutItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                }

        return viewHolder
    }

    override fun onBindViewHolder(holder: CollectionCollectionCircleNameOutViewHolders, position: Int) {
        // Both tile kinds index the list directly, because getItemCount reports the list size and
        // adds no cell for "more".
        val item = collectionCollection[position]

        when (holder) {
            is CollectionCollectionCircleNameOutViewHolders.CollectionCollectionCircleNameOutEndViewHolders -> {
                holder.bindCollectionCollectionEnd (item, moreCollection)
                // The listener is set again on each bind, which replaces any listener left from a
                // previous item on this recycled view.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity ()
                }
            }
            is CollectionCollectionCircleNameOutViewHolders.CollectionCollectionCircleNameOutViewHolder -> {
                // Only the regular tile's title depends on isEnglish.
                holder.bindCollectionCollection (item, isEnglish)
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
