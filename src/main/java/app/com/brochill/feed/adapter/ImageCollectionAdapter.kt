/*
 * Shows a list of ImagesHome items as image tiles with comment, share and like counts. When
 * moreImages is above zero, the last item becomes a "+N" end tile instead of a normal one.
 * getItemViewType picks the tile type by position, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it based on its holder class. Both holders get the adapter's
 * feedScope and bitmap lookup, and clicks are passed to startActivity.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.ImagesHome
import app.com.brochill.databinding.ImageCollectionEndItemViewBinding
import app.com.brochill.databinding.ImageCollectionItemViewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ImageCollectionAdapter(
    private val feedScope: CoroutineScope,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val moreImages: Int?,
    private val imageCollection: List<ImagesHome>,
    private val startActivity: (ImagesHome?) -> Unit
) :
    RecyclerView.Adapter<ImageCollectionViewHolders>() {
    // The last item becomes the "+N" tile when there are more images to show
    override fun getItemViewType(position: Int): Int {
        // For example, with 5 items and moreImages 3, position 4 gets type 1. With moreImages null
        // or 0, every position gets type 0.
        return if (position == imageCollection.lastIndex) {
            if ((moreImages ?: 0) > 0) 1 else 0
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageCollectionViewHolders {
        var layoutView: ImageCollectionViewHolders? = null
        // Only type 1 builds the end holder; any other view type falls through to the normal tile.
        when (viewType) {
            1 -> {
                val binder = ImageCollectionEndItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                layoutView = ImageCollectionViewHolders.ImageCollectionEndViewHolder(
                    binder,
                    feedScope
                ) { url -> getBitmapFromDB(url) }
            }
            else -> {
                val binder = ImageCollectionItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                layoutView = ImageCollectionViewHolders.ImageCollectionViewHolder(
                    binder,
                    feedScope
                ) { url -> getBitmapFromDB(url) }

            }
        }
        return layoutView
    }

    /**
     * The holder's class, not the view type, decides how to bind, so each branch can call that
     * holder's own bindImageCollection.
     */
    override fun onBindViewHolder(holder: ImageCollectionViewHolders, position: Int) {
        val image = imageCollection[position]
        when (holder) {
            is ImageCollectionViewHolders.ImageCollectionEndViewHolder -> {
                holder.bindImageCollection(imageCollection[position], moreImages)
                // The end tile passes null to startActivity, so the callback must handle a missing
                // image.
                holder.binding.root.setOnClickListener {
                    startActivity(null)
                }
            }
            is ImageCollectionViewHolders.ImageCollectionViewHolder -> {
                holder.bindImageCollection(image)

                holder.binding.root.setOnClickListener {
                    startActivity(image)
                }
            }
        }
    }

    /**
     * The end tile replaces the last item rather than adding an extra row, so the count is just
     * the list size.
     */
    override fun getItemCount(): Int {
        return imageCollection.size
    }

}
