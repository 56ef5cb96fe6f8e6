/*
 * Holds views for the two tile kinds of the NameIn adapter under one sealed base, so the adapter's
 * when can branch on the holder's type. The regular holder loads the thumbnail with Glide and sets
 * a title from toTitle. The end holder sets its text from toMore and loads the same thumbnail.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameInItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils.Companion.NOE
import app.com.brochill.util.Utils.Companion.toTitle
import com.bumptech.glide.Glide

/**
 * The base passes only the root view up; each subclass keeps its own typed binding so the adapter
 * can reach binding.root for clicks.
 */
sealed class CollectionCollectionCircleNameInViewHolders(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class CollectionCollectionCircleNameInViewHolder(val binding: CollectionCollectionCircleNameInItemviewBinding) : CollectionCollectionCircleNameInViewHolders (binding) {

        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {

            // Glide loads only when NOE() yields a non-null value. Otherwise the image view is
            // cleared.
            collection.thumbUrl.NOE()?.run {
                Glide.with(binding.image).load(this).into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
            binding.text.text = collection.toTitle(isEnglish)
        }
    }

    class CollectionCollectionCircleNameInEndViewHolders(val binding: CollectionCollectionCircleNameInEndItemviewBinding) : CollectionCollectionCircleNameInViewHolders(binding) {

        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {

            // The count comes from the adapter's moreCollection, not from the item. The image then
            // follows the same load-or-clear rule as the regular tile, so a reused holder does not
            // keep an earlier picture.
            binding.more.text = moreCollection.toMore()
            collection.thumbUrl.NOE()?.run {
                Glide.with(binding.image).load(this).into(binding.image)
            } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
}
