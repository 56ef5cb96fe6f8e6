/*
 * Holds the two holder kinds used by the vertical rectangle collection adapter. Being sealed, the
 * adapter can branch on the exact subclass, and each subclass keeps its typed binding to reach its
 * own views. Both kinds load the collection thumbnail with Glide and clear the image when there is
 * no URL.
 */
package app.com.brochill.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.databinding.CollectionCollectionVerticalRectangleEndItemviewBinding
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleItemviewBinding
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.adapter.FeedViewHolderUtil.toMore
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

sealed class CollectionCollectionVerticalRectangleViewHolders(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
   class CollectionCollectionVerticalRectangleViewHolder(val binding: CollectionCollectionVerticalRectangleItemviewBinding) :
       CollectionCollectionVerticalRectangleViewHolders(binding) {

        fun bindCollectionCollection(collection: CollectionNew, isEnglish: Boolean) {
          // When Utils.NOE returns null for the thumbnail URL, Glide clear drops any pending load
          // and empties the view. This stops a recycled tile from still showing the previous
          // collection's image.
          Utils.NOE(collection.thumbUrl)?.let { Glide.with(binding.image).load(it).into(binding.image) } ?: Glide.with(binding.image).clear(binding.image)
          binding.text.setText(Utils.toTitle(collection, isEnglish))
       }
   }

    class CollectionCollectionVerticalRectangleEndViewHolders(val binding: CollectionCollectionVerticalRectangleEndItemviewBinding): CollectionCollectionVerticalRectangleViewHolders(binding) {

        fun bindCollectionCollectionEnd(collection: CollectionNew, moreCollection: Int?) {
            // moreCollection may be null here, and toMore turns it into the label text. Unlike the
            // regular tile, this tile sets no title.
            binding.more.setText(moreCollection.toMore())
            Utils.NOE(collection.thumbUrl)?.let { Glide.with(binding.image).load(it).into(binding.image) } ?: Glide.with(binding.image).clear(binding.image)
        }
    }
}
