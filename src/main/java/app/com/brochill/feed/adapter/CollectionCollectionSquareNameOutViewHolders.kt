/*
 * Holds the two row views for named square collection tiles as subclasses of one sealed type, so
 * the adapter's when on the holder can handle both kinds. Each holder exposes its typed binding so
 * the adapter can attach listeners to binding.root. Both load the thumbnail returned by Utils.NOE
 * through Glide, and the regular holder also sets a title while the end holder sets the more text.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionSquareNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils
import app.com.brochill.util.Utils.Companion.toTitle

import com.bumptech.glide.Glide

sealed class CollectionCollectionSquareNameOutViewHolders(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    class CollectionCollectionSquareNameOutViewHolder(val binding: CollectionCollectionSquareNameOutItemviewBinding) : CollectionCollectionSquareNameOutViewHolders(binding) {
        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
            val replaceUrl = Utils.NOE(collection.thumbUrl)
            // If Utils.NOE returns null, Glide's clear cancels any pending load and empties the
            // view, so a recycled holder does not keep the previous collection's image.
            replaceUrl?.let { thumbUrl ->
                Glide.with(binding.image)
                    .load(thumbUrl)
                    .into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
            // The title depends on isEnglish, which the adapter passes unchanged to every row.
            binding.text.text = collection.toTitle(isEnglish = isEnglish)
        }
    }
    class CollectionCollectionSquareNameOutEndViewHolders(val binding: CollectionCollectionSquareNameOutEndItemviewBinding) : CollectionCollectionSquareNameOutViewHolders(binding) {
        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
            // A null moreCollection goes to toMore unchanged, and this text is set whether or not
            // a thumbnail exists.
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
