/*
 * Defines the row holders for square collection tiles without a caption, as a sealed type with a
 * regular subclass and an end subclass. The regular holder only loads the collection thumbnail,
 * and the end holder also writes moreCollection.toMore() into its more text. Both expose their
 * binding so the caller can reach binding.root for click handling.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionSquareEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

sealed class CollectionCollectionSquareViewHolders(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    class CollectionCollectionSquareViewHolder(val binding: CollectionCollectionSquareItemviewBinding) : CollectionCollectionSquareViewHolders(binding) {
        fun bindCollectionCollection(collection: CollectionNew) {
            val replaceUrl = Utils.NOE(collection.thumbUrl)
            // A null result from Utils.NOE clears the view through Glide, which cancels any
            // earlier load so a reused holder shows no stale thumbnail.
            replaceUrl?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
    class CollectionCollectionSquareEndViewHolders(val binding: CollectionCollectionSquareEndItemviewBinding) : CollectionCollectionSquareViewHolders(binding) {
        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
            // The more text is set whether or not a thumbnail exists, and a null moreCollection is
            // passed straight to toMore.
            binding.more.text = moreCollection.toMore()
            val replaceUrl = Utils.NOE(collection.thumbUrl)
            replaceUrl?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
}
