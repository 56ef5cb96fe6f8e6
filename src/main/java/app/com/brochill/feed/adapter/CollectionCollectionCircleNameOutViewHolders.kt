/*
 * Holds views for the two tile kinds of the NameOut adapter under a sealed base. The regular
 * holder shows a thumbnail and a title from toTitle. The end holder shows the text from toMore
 * over the item's thumbnail.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils.Companion.NOE
import app.com.brochill.util.Utils.Companion.toTitle
import com.bumptech.glide.Glide

sealed class CollectionCollectionCircleNameOutViewHolders(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class CollectionCollectionCircleNameOutViewHolder(val binding: CollectionCollectionCircleNameOutItemviewBinding) : CollectionCollectionCircleNameOutViewHolders (binding) {

        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {

            // Clearing when NOE() returns null stops a recycled holder from still showing the
            // image of the item it held before.
            collection.thumbUrl.NOE()?.run {
                Glide.with(binding.image).load(this).into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
            binding.text.text = collection.toTitle(isEnglish)
        }
    }

    class CollectionCollectionCircleNameOutEndViewHolders(val binding: CollectionCollectionCircleNameOutEndItemviewBinding) : CollectionCollectionCircleNameOutViewHolders(binding) {

        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {

            // The count is passed in by the adapter rather than read from the item.
            binding.more.text = moreCollection.toMore()
            collection.thumbUrl.NOE()?.run {
                Glide.with(binding.image).load(this).into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
}
