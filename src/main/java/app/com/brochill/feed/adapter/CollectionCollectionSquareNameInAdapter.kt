/*
 * Maps collectionCollection onto tiles, using the view type of the last position to pick the end
 * tile and giving every other position a titled plain tile. Binding hands isEnglish to the plain
 * holder for its title and moreCollection to the end holder. Taps on plain tiles call redirect
 * with their own collection, and the end tile calls startCollectionActivity. The item count equals
 * the list size, so the end tile replaces the last item.
 */
package app.com.brochill.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CollectionCollectionSquareNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameInItemviewBinding
import app.com.brochill.feed.CollectionNew

/**
 * Square tiles with the title on the image. When moreCollection is positive, the last tile becomes
 * the end tile that opens the full collection screen instead of its own collection.
 */
class CollectionCollectionSquareNameInAdapter (
    private val collectionCollection: List<CollectionNew>,
    private val moreCollection: Int?,
    private val isEnglish: Boolean,
    private val redirect: (CollectionNew)->Unit,
    private val startCollectionActivity: ()->Unit
) : RecyclerView.Adapter<CollectionCollectionSquareNameInViewHolders>(){

    /**
     * With 3 items and moreCollection 2, position 2 is type 1; with moreCollection null, 0 or
     * negative all positions are type 0, and an empty list never matches since lastIndex is -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == collectionCollection.lastIndex && (moreCollection ?: 0) > 0 -> {
                1
            }
            else -> 0
        }
    }

    /**
     * Type 0 and any unknown value both inflate the plain titled tile, so only 1 yields the end
     * tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCollectionSquareNameInViewHolders {
        return when(viewType) {
            0 -> {
                val binding = CollectionCollectionSquareNameInItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameInViewHolders.CollectionCollectionSquareNameInViewHolder(binding)
            }
            1 -> {
                val binding = CollectionCollectionSquareNameInEndItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameInViewHolders.CollectionCollectionSquareNameInEndViewHolders(binding)
            }
            else -> {
                val binding = CollectionCollectionSquareNameInItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollectionCollectionSquareNameInViewHolders.CollectionCollectionSquareNameInViewHolder(binding)
            }
        }
    }

    /**
     * The click listener is replaced on each bind, capturing the collection at this position so a
     * recycled holder never opens a stale one.
     */
    override fun onBindViewHolder(holder: CollectionCollectionSquareNameInViewHolders, position: Int) {
        val cn = collectionCollection[position]
        when(holder) {
            is CollectionCollectionSquareNameInViewHolders.CollectionCollectionSquareNameInEndViewHolders -> {
                holder.bindCollectionCollectionEnd(cn, moreCollection)
                holder.binding.root.setOnClickListener {
                    startCollectionActivity()
                }
            }
            is CollectionCollectionSquareNameInViewHolders.CollectionCollectionSquareNameInViewHolder -> {
                holder.bindCollectionCollection(cn, isEnglish)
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
