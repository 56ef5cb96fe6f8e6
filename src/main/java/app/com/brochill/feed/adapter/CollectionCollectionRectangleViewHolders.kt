/*
 * Both holders load only an image with Glide, taking thumbUrlRectangle first and thumbUrl when
 * Utils.NOE gives null for it; the end holder also sets a label from moreCollection through
 * toMore. The sealed parent just makes the binding's root the item view, letting an adapter tell
 * the two apart by subtype.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionRectangleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

/**
 * Rectangle tiles without a title: a plain tile, or the end tile with a "more" label.
 */
sealed class CollectionCollectionRectangleViewHolders(
  binding: ViewBinding
) : RecyclerView.ViewHolder(
  binding.root
) {

  class CollectionCollectionRectangleViewHolder(val binding: CollectionCollectionRectangleItemviewBinding) : CollectionCollectionRectangleViewHolders(binding) {

    /**
     * Clearing when no URL remains stops a recycled holder from showing the image of its previous
     * tile.
     */
    fun bindCollectionCollection(collection: CollectionNew) {
      (Utils.NOE(collection.thumbUrlRectangle) ?: Utils.NOE(collection.thumbUrl))?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
    }
  }

  class CollectionCollectionRectangleEndViewHolders(val binding: CollectionCollectionRectangleEndItemviewBinding) : CollectionCollectionRectangleViewHolders(binding) {

    /**
     * moreCollection may be null; toMore turns it into the label text before the image is loaded.
     */
    fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
      binding.more.text = moreCollection.toMore()

      (Utils.NOE(collection.thumbUrlRectangle) ?: Utils.NOE(collection.thumbUrl))?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
    }
  }

}
