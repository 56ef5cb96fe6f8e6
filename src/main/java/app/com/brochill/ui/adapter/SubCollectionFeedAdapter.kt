/*
 * Feeds a RecyclerView with collection items using two row layouts: once the list holds 15 or more
 * items, its final position becomes a "last item" row that also shows a count label, and every
 * other position uses the regular row. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder casts the holder back by that same type before filling
 * in the title, a views/shares line built by getShares, and a thumbnail. Glide fetches each
 * thumbnail as a bitmap so the drawee's aspect ratio can be set before the URL is handed to it.
 * Clicks go to the listener with the row position, or with -2 for that final row.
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

/**
 * count only affects the last-item row, where it is shown as "+count"; null or -100 shows "more"
 * instead.
 */
class SubCollectionFeedAdapter(
    val context: Context,
    val listOfCollectionItems: List<CollectionModel>,
    val count: Int?,
    val onItemclick: RecyclerviewClickListener
) :
    RecyclerView.Adapter<SubCollectionFeedAdapter.MainViewHolderSubCollection>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolderSubCollection {


        // getItemViewType only ever returns 1 or 2, so the else branch is a fallback that behaves
        // exactly like type 1.
        return when (viewType) {
            1 -> {
                var v = LayoutInflater.from(context)
                    .inflate(R.layout.collectionfeed_inside_itemview, parent, false)
                return SubCollectionViewHolder(v)
            }
            2 -> {
                var v = LayoutInflater.from(context)
                    .inflate(R.layout.collectionfeed_inside_itemview_last, parent, false)
                return SubCollectionLastItemViewHolder(v)
            }
            else -> {
                var v = LayoutInflater.from(context)
                    .inflate(R.layout.collectionfeed_inside_itemview, parent, false)
                return SubCollectionViewHolder(v)
            }
        }

    }

    override fun getItemCount(): Int {
        return listOfCollectionItems.size
    }


    /**
     * Example: with 15 items, position 14 returns 2 and positions 0 to 13 return 1; with 14 items
     * every position returns 1, so shorter lists never use the last-item layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (listOfCollectionItems.size) >= 15 && position.equals(listOfCollectionItems.size - 1) -> {
                2
            }
            else -> 1
        }

    }

    override fun onBindViewHolder(holder: MainViewHolderSubCollection, position: Int) {

        val model = listOfCollectionItems.get(position)

        // The click test repeats getItemViewType's condition, so the -2 value is reported exactly
        // for rows bound as type 2; other rows report the position captured at bind time.
        holder.itemView.setOnClickListener {
            if (listOfCollectionItems.size >= 15 && (position.equals(listOfCollectionItems.size - 1))) {
                onItemclick.onItemClickListener(model, -2)
            } else {
                onItemclick.onItemClickListener(model, position)
            }
        }
        when (holder.getItemViewType()) {
            1 -> {
                holder as SubCollectionViewHolder

                if (! model.videoTitle.isNullOrEmpty()) {
                    holder.studioItemTitleTextView.setText(model.videoTitle)
                } else {
                    // Holders are recycled, so the title is cleared explicitly to avoid showing a
                    // previous item's text.
                    holder.studioItemTitleTextView.setText("")
                }

                val shares = getShares(model.videoTotalViews, model.videoTotalShares)
                if (shares.isNullOrEmpty()) {
                    // INVISIBLE, unlike GONE, keeps the detail line's space in the layout when
                    // there is nothing to show.
                    holder.studioItemVidDetailTextView.visibility = View.INVISIBLE
                } else {
                    holder.studioItemVidDetailTextView.visibility = View.VISIBLE
                    holder.studioItemVidDetailTextView.setText(shares)
                }

                // The tag records which URL this holder currently expects; the Glide callback
                // compares against it and drops a bitmap that arrives after the holder was rebound
                // to another item, while the null URI clears the old image in the meantime.
                holder.studioItemThumbImageView.tag = model.videoThumbnail
                holder.studioItemThumbImageView.setImageURI(null as String?)
                if (! model.videoThumbnail.isNullOrEmpty()) {


                    // The bitmap is decoded only to read its dimensions; the drawee then loads the
                    // same URL itself. Using the application context ties the request to the
                    // application's lifecycle rather than to a screen's.
                    Glide.with(context.applicationContext).asBitmap()
                        .load(model.videoThumbnail)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Example: a 1280x720 bitmap gives an aspect ratio of about 1.78,
                                // and the drawee's height follows that ratio.
                                val imageWidth = resource.getWidth()
                                val imageHeight = resource.getHeight()

                                if ((holder as SubCollectionViewHolder).studioItemThumbImageView.tag != model.videoThumbnail) return
                                (holder as SubCollectionViewHolder).studioItemThumbImageView.setAspectRatio(
                                    imageWidth.toFloat() / imageHeight
                                )
                                (holder as SubCollectionViewHolder).studioItemThumbImageView.setImageURI(
                                    model.videoThumbnail
                                )


                            }
                        })
                }
            }
            2 -> {
                // The smart cast is safe because type 2 holders are only created as
                // SubCollectionLastItemViewHolder in onCreateViewHolder.
                holder as SubCollectionLastItemViewHolder

                if (! model.videoTitle.isNullOrEmpty()) {
                    holder.studioItemTitleTextViewLastItem.setText(model.videoTitle)
                }

                val shares = getShares(model.videoTotalViews, model.videoTotalShares)
                if (shares.isNullOrEmpty()) {
                    holder.studioItemVidDetailsTextViewLastItem.visibility = View.INVISIBLE
                } else {
                    holder.studioItemVidDetailsTextViewLastItem.visibility = View.VISIBLE
                    holder.studioItemVidDetailsTextViewLastItem.setText(shares)
                }

                if (! model.videoThumbnail.isNullOrEmpty()) {


                    Glide.with(context.applicationContext).asBitmap()
                        .load(model.videoThumbnail)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val imageWidth = resource.getWidth()
                                val imageHeight = resource.getHeight()

                                (holder as SubCollectionLastItemViewHolder).studioItemThumbImageViewLastItem.setAspectRatio(
                                    imageWidth.toFloat() / imageHeight
                                )
                                (holder as SubCollectionLastItemViewHolder).studioItemThumbImageViewLastItem.setImageURI(
                                    model.videoThumbnail
                                )


                            }
                        })
                }

                // Example: count 7 shows "+7", while null or -100 shows "more".
                if ( count != null && !count.equals(-100))
                {
                    holder.leftItemCountTextView.setText("+" + count)
                } else {
                    holder.leftItemCountTextView.setText("more")
                }

            }

        }


    }


    /**
     * Open base type so the adapter can be declared over a single holder type while
     * onBindViewHolder casts to the concrete subclass.
     */
    open inner class MainViewHolderSubCollection(v: View) : RecyclerView.ViewHolder(v)

    inner class SubCollectionViewHolder(view: View) : MainViewHolderSubCollection(view) {
        val studioItemThumbImageView: SimpleDraweeView =
            view.findViewById(R.id.collection_item_thumbnail_iv)
        val studioItemTitleTextView: TextView = view.findViewById(R.id.collection_item_title_tv2)
        val studioItemVidDetailTextView: TextView = view.findViewById(R.id.collection_item_detail)


    }

    inner class SubCollectionLastItemViewHolder(view: View) :
        MainViewHolderSubCollection(view) {
        val studioItemThumbImageViewLastItem: SimpleDraweeView =
            view.findViewById(R.id.collection_item_thumbnail_iv_last)
        val studioItemTitleTextViewLastItem: TextView =
            view.findViewById(R.id.collection_item_title_tv2_last)
        val studioItemVidDetailsTextViewLastItem: TextView =
            view.findViewById(R.id.collection_item_video_detail_tv_last)
        val leftItemCountTextView: TextView = view.findViewById(R.id.last_item_tv_last)

    }


        // ( views + shares )
    private fun getShares(totalViews: String?, videoTotalShares: String?): String? {
        val numberFormat = NumberFormat.getInstance()
        // Each count string is parsed with toInt and formatted only when positive; a null string
        // yields "". Text that is not a valid Int makes toInt throw NumberFormatException.
        val views = when {
            ((totalViews?.toInt()) != null && (totalViews.toInt()) > 0) -> {
                numberFormat.getConvertedNumToString(totalViews.toLong())
            }
            else -> {
                ""
            }
        }
        val shares = when {
            ((videoTotalShares?.toInt()) != null && videoTotalShares.toInt() > 0) -> {
                numberFormat.getConvertedNumToString(videoTotalShares.toLong())
            }
            else -> {
                ""
            }
        }
        // Example: positive views and zero shares give "<formatted views> Views"; with both empty
        // the result is null, which makes the caller hide the detail line.
        return when {
            views.equals("").not() && shares.equals("").not() -> {
                views + " Views" + " • " + shares + " Shares"
            }
            views.equals("") && shares.equals("").not() -> {

                shares + " Shares"
            }
            shares.equals("") && views.equals("").not() -> {

                views + " Views"
            }
            else -> {
                null
            }
        }
    }

}
