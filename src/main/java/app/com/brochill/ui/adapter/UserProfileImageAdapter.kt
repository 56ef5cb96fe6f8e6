/*
 * Feeds a RecyclerView with image cards and an optional end-of-list footer, all kept in one mixed
 * list. getItemViewType gives ImagesModel entries type 1 and anything else type 2.
 * onCreateViewHolder and onBindViewHolder then build and fill the matching holder, and send taps
 * to onItemClickListener. Pages arrive through addDataToDataset, and addYouCaughtAll appends the
 * footer.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.ui.fragments.creatorProfileFragment.UserProfileFragment

import com.bumptech.glide.Glide
import com.image.stories.images.models.ImagesModel

class UserProfileImageAdapter(
    private val context: Context,
    private val mList: List<ImagesModel>,
    private val listener: onItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position, mixing ImagesModel items with footer markers; setDataSet
     * replaces it wholesale.
     */
    private var dataset: MutableList<Any> = mutableListOf()

    interface onItemClickListener {
        fun OnItemSelectedListener(creatorQuizItem: ImagesModel, position: Int)
        fun onReport(quizId: String)
        fun OnEditListener(creatorQuizItem: ImagesModel, position: Int)
        fun OnBackToTop()
    }

    // create a new view for the list item when it's needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_card_holder, parent, false)

        // Type 2, which getItemViewType gives to any non-image entry, gets the no-more-data
        // footer; any other type gets an ImageHolder.
        if (viewType == 2) {
            val nomoreDataView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nomore_data, parent, false)
            return BackToTop(nomoreDataView)
        }

        return ImageHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageHolder) {
            val imageHolder: ImageHolder = holder
            // Only type 1 positions reach this branch, and those are always ImagesModel, so the
            // cast holds.
            val data: ImagesModel = dataset[position] as ImagesModel
            when {

                // Uses the thumbnail when present and otherwise falls back to the full image.
                data.thumb_url != null -> {
                    Glide.with(context)
                        .load(data.thumb_url)
                        .into(imageHolder.shorts_thumbnail)
                }
                else -> {
                    Glide.with(context)
                        .load(data.image_url)
                        .into(imageHolder.shorts_thumbnail)
                }
            }


            // A null total_shares throws here, as does a null total_likes below.
            imageHolder.share.text =
                UserProfileFragment.convertToReadable(data.total_shares!!.toLong()).toString()


            imageHolder.more_option.setOnClickListener {
                // Without an edge_image_id the menu tap does nothing.
                if (data.edge_image_id != null) {
                    listener.onReport(data.edge_image_id!!)
                }
            }
            imageHolder.like.text =
                UserProfileFragment.convertToReadable(data.total_likes!!.toLong()).toString()


            // Holders are recycled, so both branches reset visibility, gravity and listeners;
            // otherwise a card would keep the earlier item's state. A null accessType compares
            // false and takes the else branch.
            if (data.accessType.equals("customized")) {
                imageHolder.edit.visibility = View.VISIBLE
                // Restores the layout's original gravity in case this holder was set to RIGHT for
                // an earlier item.
                imageHolder.like_parent.gravity = imageHolder.like_parent_gravity
                imageHolder.edit.setOnClickListener {
                    // The position is captured at bind time, so the callback gets that index even
                    // if items move later without a rebind.
                    listener.OnItemSelectedListener(data, position)
                }
                imageHolder.parent.setOnClickListener {
                    listener.OnItemSelectedListener(data, position)

                }
            } else {
                imageHolder.edit.visibility = View.GONE
                imageHolder.like_parent.gravity = Gravity.RIGHT
                imageHolder.parent.setOnClickListener {
                    listener.OnItemSelectedListener(data, position)

                }

            }
        } else {
            val backToTop = holder as BackToTop
            backToTop.backToTop.setOnClickListener {
                listener.OnBackToTop()
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (dataset[position] is ImagesModel) {
            1
        } else {
            2
        }
    }

    fun addDataToDataset(list: List<ImagesModel>) {
        // The size is read before addAll so the range starts at the old end; for example, 10 items
        // plus 5 notifies positions 10 to 14.
        val currentSize = dataset.size
        dataset.addAll(list)
        notifyItemRangeInserted(currentSize, list.size)
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return dataset.size
    }

    fun getItemAtPosition(position: Int): Any? {
        return if (position < dataset.size)
            dataset.get(position)
        else
            null
    }

    fun setDataSet(list: MutableList<Any>) {
        // Empties the old list, then adopts the caller's list object itself; no change
        // notification is sent.
        dataset.clear()
        dataset = list


    }

    fun addYouCaughtAll() {
        // Any non-ImagesModel entry renders as the footer; this text is never displayed.
        dataset.add("YOU ALL CAUGHT")
        notifyItemInserted(dataset.size - 1)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getData(): List<Any> {
        return dataset
    }

    fun clear() {
        dataset.clear()
        notifyDataSetChanged()
    }

    class BackToTop(view: View) : RecyclerView.ViewHolder(view) {
        val backToTop: TextView = view.findViewById(R.id.backToTop)
    }

    // Holds the views for adding it to image and text
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shorts_thumbnail: ImageView = itemView.findViewById(R.id.shorts_thumbnail)
        val share: TextView = itemView.findViewById(R.id.share)
        val parent: LinearLayout = itemView.findViewById(R.id.parent)
        val more_option: ImageView = itemView.findViewById(R.id.more_option)
        var edit: LinearLayout = itemView.findViewById(R.id.editBtn)
        var like: TextView = itemView.findViewById(R.id.like)
        var like_parent: LinearLayout = itemView.findViewById(R.id.likes_parent)
        /**
         * Read once from the inflated layout so that binding can put it back after forcing RIGHT.
         */
        val like_parent_gravity: Int = like_parent.gravity


    }
}
