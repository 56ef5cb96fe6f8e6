/*
 * Binds collection thumbnails into circular RecyclerView cells. The sealed parent lets an adapter
 * tell a plain cell from the end cell by type. Both holders load thumbUrl through Glide. When
 * Utils.NOE yields null they clear the image view instead, so a recycled view never keeps the
 * picture from its earlier position. The end holder also shows the toMore text for the count.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionCircleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionCircleItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

sealed class CollectionCollectionCircleViewHolders(
  binding: ViewBinding
) : RecyclerView.ViewHolder(
  binding.root
) {

  class CollectionCollectionCircleViewHolder(val binding: CollectionCollectionCircleItemviewBinding) : CollectionCollectionCircleViewHolders(binding) {

    fun bindCollectionCollection(collection: CollectionNew) {
      Utils.NOE(collection.thumbUrl)?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
    }
  }

  class CollectionCollectionCircleEndViewHolders(val binding: CollectionCollectionCircleEndItemviewBinding) : CollectionCollectionCircleViewHolders(binding) {

    fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
      // The nullable count goes straight to toMore, which takes Int? as its receiver.
      binding.more.text = moreCollection.toMore()

      Utils.NOE(collection.thumbUrl)?.let {
        Glide.with(binding.image)
          .load(it)
          .into(binding.image)
      } ?: Glide.with(binding.image).clear(binding.image)
    }
  }

}
