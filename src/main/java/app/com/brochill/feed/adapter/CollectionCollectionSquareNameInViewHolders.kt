/*
 * Binds CollectionNew items into two kinds of square tile under one sealed RecyclerView holder
 * type, so an adapter can pick the subclass: a titled tile and an end tile with a "more" count.
 * Both show the thumbnail with Glide in the same way.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionSquareNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameInItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

/**
 * Square tiles with the title on the image: a titled tile, or the end tile with a "more" label.
 */
sealed class CollectionCollectionSquareNameInViewHolders(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    class CollectionCollectionSquareNameInViewHolder(val binding: CollectionCollectionSquareNameInItemviewBinding) : CollectionCollectionSquareNameInViewHolders(binding) {
        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
            // When Utils.NOE gives null, the image is cleared rather than left as is. Otherwise a
            // recycled holder would keep showing the previous collection's thumbnail, or a load
            // still in flight for it.
            Utils.NOE(collection.thumbUrl)?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
            binding.text.text = Utils.toTitle(collection, isEnglish)
        }
    }
    class CollectionCollectionSquareNameInEndViewHolders(val binding: CollectionCollectionSquareNameInEndItemviewBinding) : CollectionCollectionSquareNameInViewHolders(binding) {
        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
            // The count goes to toMore even when it is null, so that extension decides the label
            // for a missing count.
            binding.more.text = moreCollection.toMore()
            Utils.NOE(collection.thumbUrl)?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
}
