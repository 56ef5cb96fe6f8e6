/*
 * Both holders load a tile image with Glide, preferring thumbUrlRectangle to thumbUrl; the plain
 * holder then sets a title from Utils.toTitle, while the end holder sets a label from
 * moreCollection through toMore. The sealed parent only makes the binding's root the item view, so
 * an adapter can match holders by subtype.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionRectangleNameOutEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

/**
 * Rectangle tiles with the title below the image: a titled tile, or the end tile with a "more"
 * label.
 */
sealed class CollectionCollectionRectangleNameOutViewHolders(
  binding: ViewBinding
) : RecyclerView.ViewHolder(
  binding.root
) {

  class CollectionCollectionRectangleNameOutViewHolder(val binding: CollectionCollectionRectangleNameOutItemviewBinding) : CollectionCollectionRectangleNameOutViewHolders(binding) {

    /**
     * When Utils.NOE yields null for both URLs the image is cleared, so a recycled holder does not
     * keep the picture of the tile it showed before.
     */
    fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
      (Utils.NOE(collection.thumbUrlRectangle) ?: Utils.NOE(collection.thumbUrl))?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
      binding.text.text = Utils.toTitle(collection, isEnglish)
    }
  }

  class CollectionCollectionRectangleNameOutEndViewHolders(val binding: CollectionCollectionRectangleNameOutEndItemviewBinding) : CollectionCollectionRectangleNameOutViewHolders(binding) {

    /**
     * moreCollection may be null and is turned into the label by toMore; the image then follows
     * the same fallback and clearing as the plain tile.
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
