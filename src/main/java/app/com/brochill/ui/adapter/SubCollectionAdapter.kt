/*
 * Shows one collection's videos as a horizontal list, where each item shows a title, a share count
 * and a thumbnail. In lists of 15 or more items, the last item uses a separate layout; both holder
 * types find views with the same ids and are bound the same way. Each thumbnail is first loaded
 * with Glide as a bitmap to read its size, then the view's aspect ratio is set and the URI is
 * handed to the Fresco SimpleDraweeView. Taps go to the listener with the item and its position,
 * and the last item reports -2 in place of its position.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.util.RecyclerviewClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.view.SimpleDraweeView

class SubCollectionAdapter(val context: Context, val listOfCollectionItems: List<CollectionModel>, val onItemclick: RecyclerviewClickListener) : RecyclerView.Adapter<SubCollectionAdapter.MainViewHolderSubCollection>() {
    // With at least 15 items the last one uses its own layout (type 2)
    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, with 15 items position 14 is type 2; with 14 items every position is
            // type 1.
            listOfCollectionItems.size >= 15 && position == listOfCollectionItems.size - 1 -> {
                2
            }
            else -> {
                1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolderSubCollection {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.studiocollection_inside_itemview, parent, false)
                SubCollectionViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.studiocollection_inside_itemview_last, parent, false)
                SubCollectionLastItemViewHolder(view)
            }
            else -> {
                // Any unknown type falls back to the regular item layout.
                val view = LayoutInflater.from(context).inflate(R.layout.studiocollection_inside_itemview, parent, false)
                SubCollectionViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfCollectionItems.size
    }

    override fun onBindViewHolder(holder: MainViewHolderSubCollection, position: Int) {
        val subCollectionItem = listOfCollectionItems[position]

        // The click listener is set again on every bind and captures the position from that bind.
        holder.itemView.setOnClickListener {
            // A tap on the last item is reported with position -2
            if (position == (listOfCollectionItems.size - 1))
                onItemclick.onItemClickListener(subCollectionItem, -2)
            else {
                subCollectionItem.accessType
                onItemclick.onItemClickListener(subCollectionItem, position)
            }
        }

        when (holder.itemViewType) {
            2 -> {
                (holder as SubCollectionLastItemViewHolder).let { collectionSubItem ->
                    subCollectionItem.videoTitle?.let {
                        if (it.isNotEmpty())
                            collectionSubItem.studioItemTitleTextViewLastItem.text = subCollectionItem.videoTitle
                    }
                    subCollectionItem.videoTotalShares?.let {
                        if (it.isNotEmpty())
                            // The share string must parse as a Long, because toLong throws
                            // NumberFormatException otherwise.
                            collectionSubItem.studioItemTotalSharesTextViewLastItem.text =
                                    (NumberFormat.getInstance().getConvertedNumToString(it.toLong()) + " Shares")
                    }
                    subCollectionItem.videoThumbnail?.let {
                        if (it.isNotEmpty())
                            // The bitmap is used only to read its dimensions, for example 1280×720
                            // gives a ratio of about 1.78. The SimpleDraweeView then loads the
                            // image from the same URI.
                            Glide.with(context.applicationContext).asBitmap().load(subCollectionItem.videoThumbnail).into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    val width = resource.width
                                    val height = resource.height
                                    (holder as SubCollectionLastItemViewHolder).studioItemThumbImageViewLastItem.setAspectRatio(width.toFloat() / height)
                                    (holder as SubCollectionLastItemViewHolder).studioItemThumbImageViewLastItem.setImageURI(subCollectionItem.videoThumbnail)
                                }
                            })
                    }
                }
            }
            1 -> {
                (holder as SubCollectionViewHolder).let { collectionSubItem ->
                    subCollectionItem.videoTitle?.let {
                        if (it.isNotEmpty())
                            collectionSubItem.studioItemTitleTextView.text = subCollectionItem.videoTitle
                    }
                    subCollectionItem.videoTotalShares?.let {
                        if (it.isNotEmpty())
                            collectionSubItem.studioItemTotalSharesTextView.text =
                                    (NumberFormat.getInstance().getConvertedNumToString(it.toLong()) + " Shares")
                    }
                    (collectionSubItem.itemView.tag as? SimpleTarget<*>)?.let { Glide.with(context.applicationContext).clear(it) }
                    subCollectionItem.videoThumbnail?.let {
                        if (it.isNotEmpty())
                            // The target returned by into() is stored in the view's tag so the
                            // next bind can clear it.
                            collectionSubItem.itemView.tag = Glide.with(context.applicationContext).asBitmap().load(subCollectionItem.videoThumbnail).into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    val width = resource.width
                                    val height = resource.height
                                    (holder as SubCollectionViewHolder).studioItemThumbImageView.setAspectRatio(width.toFloat() / height)
                                    (holder as SubCollectionViewHolder).studioItemThumbImageView.setImageURI(subCollectionItem.videoThumbnail)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * The view passed in must not be null, because v!! throws if it is.
     */
    open inner class MainViewHolderSubCollection(v: View?) : RecyclerView.ViewHolder(v!!)

    internal inner class SubCollectionViewHolder(itemView: View) : MainViewHolderSubCollection(itemView) {
        val studioItemTitleTextView: TextView = itemView.findViewById(R.id.collection_item_title_tv)
        val studioItemTotalSharesTextView: TextView = itemView.findViewById(R.id.collection_item_total_share_tv)
        val studioItemThumbImageView: SimpleDraweeView = itemView.findViewById(R.id.collection_item_thumbnail_iv)
    }

    /**
     * It uses the same view ids as the regular holder, and only the inflated layout file is
     * different.
     */
    internal inner class SubCollectionLastItemViewHolder(itemView: View) : MainViewHolderSubCollection(itemView) {
        val studioItemTitleTextViewLastItem: TextView = itemView.findViewById(R.id.collection_item_title_tv)
        val studioItemTotalSharesTextViewLastItem: TextView = itemView.findViewById(R.id.collection_item_total_share_tv)
        val studioItemThumbImageViewLastItem: SimpleDraweeView = itemView.findViewById(R.id.collection_item_thumbnail_iv)
    }
}
