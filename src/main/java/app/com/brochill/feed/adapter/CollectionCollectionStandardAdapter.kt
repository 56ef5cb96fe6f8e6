/*
 * Binds a list of CollectionNew items to standard collection rows in a RecyclerView, where the
 * final row may turn into a "more" entry. getItemViewType decides the type, onCreateViewHolder
 * inflates the matching binding into a CollectionCollectionStandardViewHolders subclass, and
 * onBindViewHolder checks that subclass to fill it and set its click. Regular rows call redirect
 * with their collection, and the end row calls startCollectionActivity.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionItemviewBinding
import app.com.brochill.feed.CollectionNew

class CollectionCollectionStandardAdapter (
    private val collectionCollection: List<CollectionNew>,
    private val moreCollection: Int?,
    private val isEnglish: Boolean,
    private val redirect: (CollectionNew)->Unit,
    private val startCollectionActivity: ()->Unit
) : RecyclerView.Adapter<CollectionCollectionStandardViewHolders>(){

    // The last item becomes the "more" tile when further collections exist
    override fun getItemViewType(position: Int): Int {
        return when {
            // For 3 items and moreCollection 2, lastIndex is 2, so position 2 gets type 1; a null
            // or zero moreCollection keeps every position at type 0, and an empty list never
            // reaches type 1.
            position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0 -> {
                1
            }
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionStandardViewHolders {
        return when(viewType) {
            0 -> {
                // The view is inflated without attaching to parent because RecyclerView attaches
                // it itself.
                val binding = CollectionCollectionItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionStandardViewHolders.CollectionCollectionStandardViewHolder(binding)
            }
            1 -> {
                val binding = CollectionCollectionEndItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionStandardViewHolders.CollectionCollectionStandardEndViewHolders(binding)
            }
            else -> {
                // Any view type other than 0 or 1 falls back to the regular row.
                val binding = CollectionCollectionItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionStandardViewHolders.CollectionCollectionStandardViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: CollectionCollectionStandardViewHolders, position: Int) {
        // The end row is bound with the last collection, whose thumbnail it shows next to the more
        // text.
        val cn = collectionCollection[position]
        when(holder) {
            is CollectionCollectionStandardViewHolders.CollectionCollectionStandardEndViewHolders -> {
                holder.bindCollectionCollectionEnd(cn, moreCollection)
                // The end row's click does not use cn and only calls startCollectionActivity.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity()
                }
            }
            is CollectionCollectionStandardViewHolders.CollectionCollectionStandardViewHolder -> {
                holder.bindCollectionCollection(cn, isEnglish)
                holder.binding.root.setOnClickListener {
                    // Setting the listener on every bind replaces the old one, so a recycled row
                    // redirects to the collection it now shows.
                    redirect(cn)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The end row is one of these items, so turning on the more tile does not change the
        // count.
        return collectionCollection.size
    }
}
