/*
 * Shows a row of CollectionNew tiles with a title, where the last entry turns into a "more" tile
 * whenever moreCollection is positive. The view type chosen per position decides which holder
 * onCreateViewHolder inflates. onBindViewHolder then binds that holder: regular tiles get a title
 * built with isEnglish and send their item to redirect on click, and the "more" tile shows the
 * count and calls startCollectionActivity.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.CollectionCollectionCircleNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameInItemviewBinding
import app.com.brochill.feed.CollectionNew

class CollectionCollectionCircleNameInAdapter (
        private val collectionCollection: List<CollectionNew>,
        private val moreCollection: Int?,
        private val isEnglish: Boolean,
        private val redirect: (CollectionNew) -> Unit,
        private val startCollectionActivity: () -> Unit
): RecyclerView.Adapter<CollectionCollectionCircleNameInViewHolders>() {

    // 1: last item showing the "more" count, 0: regular item
    override fun getItemViewType(position: Int): Int {
        // For 3 items and moreCollection 7, positions 0 and 1 are type 0 and position 2 is type 1.
        // With moreCollection null, 0 or negative, all three are type 0.
        return if (position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CollectionCollectionCircleNameInViewHolders {

        val viewHolder: CollectionCollectionCircleNameInViewHolders =
                when (viewType) {
                    // This case must agree with the 1 returned by getItemViewType, or the cast in
                    // onBindViewHolder would pick the wrong branch.
                    1 -> {
                        CollectionCollectionCircleNameInViewHolders.CollectionCollectionCircleNameInEndViewHolders(
                                CollectionCollectionCircleNameInEndItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                    else -> {
                        CollectionCollectionCircleNameInViewHolders.CollectionCollectionCircleNameInViewHolder(
                                CollectionCollectionCircleNameInItemviewBinding.inflate(
                                        LayoutInflater.from (parent.context),
                                        parent,
                                        false
                                )
                        )
                    }
                }

        return viewHolder
    }

    override fun onBindViewHolder(holder: CollectionCollectionCircleNameInViewHolders, position: Int) {
        // The list index equals the adapter position because item count is the list size, with no
        // cell added for "more".
        val item = collectionCollection[position]

        when (holder) {
            is CollectionCollectionCircleNameInViewHolders.CollectionCollectionCircleNameInEndViewHolders -> {
                holder.bindCollectionCollectionEnd (item, moreCollection)
                // A click on the "more" tile ignores its item and only calls
                // startCollectionActivity.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity ()
                }
            }
            is CollectionCollectionCircleNameInViewHolders.CollectionCollectionCircleNameInViewHolder -> {
                // isEnglish reaches only regular tiles; the "more" tile shows a count instead of a
                // title.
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
