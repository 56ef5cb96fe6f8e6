/*
 * Provides the standard collection row holders as a sealed type with a regular subclass and an end
 * subclass, so the adapter can tell them apart with a when. The regular holder loads the thumbnail
 * and a title chosen by isEnglish, and the end holder loads the thumbnail and the more text. Both
 * keep their binding public so clicks can be attached to binding.root.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils
import app.com.brochill.util.Utils.Companion.toTitle

import com.bumptech.glide.Glide

sealed class CollectionCollectionStandardViewHolders(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    class CollectionCollectionStandardViewHolder(val binding: CollectionCollectionItemviewBinding) : CollectionCollectionStandardViewHolders(binding) {
        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
            val replaceUrl = Utils.NOE(collection.thumbUrl)
            // Glide's clear runs when Utils.NOE returns null, so the reused view is emptied and
            // any pending request is cancelled.
            replaceUrl?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
            // toTitle picks the title from the collection according to isEnglish.
            binding.text.text = collection.toTitle(isEnglish = isEnglish)
        }
    }
    class CollectionCollectionStandardEndViewHolders(val binding: CollectionCollectionEndItemviewBinding) : CollectionCollectionStandardViewHolders(binding) {
        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
            // moreCollection may be null and is handed to toMore as is, before the image is
            // loaded.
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
