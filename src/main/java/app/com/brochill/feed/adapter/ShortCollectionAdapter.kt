/*
 * Feeds a RecyclerView from a fixed list of CollectionModel items, and turns the last row into an
 * end tile when moreShorts is positive. getItemViewType picks type 0 or 1. onCreateViewHolder
 * inflates the matching binding and gives each holder the shared feedScope and the bitmap loader.
 * onBindViewHolder then fills the holder and wires its click to startActivity. Ordinary tiles pass
 * their item to startActivity, while the end tile passes null.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.ShortCollectionEndItemViewBinding
import app.com.brochill.databinding.ShortCollectionItemViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ShortCollectionAdapter(
    private val feedScope: CoroutineScope,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val moreShorts: Int?,
    private val shortCollection: List<CollectionModel>,
    private val startActivity: (CollectionModel?) -> Unit
) :
    RecyclerView.Adapter<ShortCollectionViewHolders>() {
    // The last item becomes a "see more" tile when there are more shorts to show.
    override fun getItemViewType(position: Int): Int {
        // For example, with 5 items and moreShorts 3, position 4 gets type 1. A null or zero
        // moreShorts keeps every row at 0. An empty list gives size - 1 = -1, which never matches
        // a position.
        return if (((shortCollection.size - 1) == position) && (moreShorts?:0) > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShortCollectionViewHolders {
        return when (viewType) {
            0 -> {
                val binding = ShortCollectionItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The lambda only forwards the url to getBitmapFromDB, so every holder shares the
                // same loader.
                ShortCollectionViewHolders.ShortCollectionViewHolder(
                    binding, feedScope,
                    { url -> getBitmapFromDB(url) })
            }
            1 -> {
                val binding = ShortCollectionEndItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ShortCollectionViewHolders.ShortCollectionEndViewHolder(
                    binding, feedScope,
                    { url -> getBitmapFromDB(url) })
            }
            else -> {
                val binding = ShortCollectionItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ShortCollectionViewHolders.ShortCollectionViewHolder(
                    binding, feedScope,
                    { url -> getBitmapFromDB(url) })
            }
        }

    }

    override fun onBindViewHolder(holder: ShortCollectionViewHolders, position: Int) {
        // The end tile still binds the real last item, so its thumbnail, title and studio show
        // beside the count.
        val item = shortCollection[position]
        when (holder) {
            is ShortCollectionViewHolders.ShortCollectionViewHolder -> {
                holder.bindShortCollection(item)
                // Holders are recycled, so the listener is set again on each bind to point at the
                // item bound now.
                holder.binding.root.setOnClickListener {
                    startActivity(item)
                }
            }
            is ShortCollectionViewHolders.ShortCollectionEndViewHolder -> {
                holder.bindShortCollection(item, moreShorts)
                holder.binding.root.setOnClickListener {
                    startActivity(null)
                }
            }

        }


    }

    override fun getItemCount() = shortCollection.size


}
