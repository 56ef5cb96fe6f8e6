/*
 * Binds collections into rectangle cells that show a name, with a sealed parent so an adapter can
 * branch on the holder type. Both holders prefer thumbUrlRectangle and fall back to thumbUrl. When
 * Utils.NOE yields null for both, they clear the image so a recycled view drops the old picture.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionRectangleNameInEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameInItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

sealed class CollectionCollectionRectangleNameInViewHolders(
  binding: ViewBinding
) : RecyclerView.ViewHolder(
  binding.root
) {

  class CollectionCollectionRectangleNameInViewHolder(val binding: CollectionCollectionRectangleNameInItemviewBinding) : CollectionCollectionRectangleNameInViewHolders(binding) {

    /**
     * The rectangle thumbnail is tried first and thumbUrl only when Utils.NOE gives null for it.
     */
    fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
      (Utils.NOE(collection.thumbUrlRectangle) ?: Utils.NOE(collection.thumbUrl))?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
      // The title is set on every bind, so a recycled cell never keeps the previous title.
      binding.text.text = Utils.toTitle(collection, isEnglish)
    }
  }

  class CollectionCollectionRectangleNameInEndViewHolders(val binding: CollectionCollectionRectangleNameInEndItemviewBinding) : CollectionCollectionRectangleNameInViewHolders(binding) {

    /**
     * The end cell shows the image and count text but no title.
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
