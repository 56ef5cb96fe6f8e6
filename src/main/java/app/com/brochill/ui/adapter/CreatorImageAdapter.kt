/*
 * Paged list of a creator's images with two kinds of end row. data mixes ImagesModel items with
 * the marker strings "SHOW_LOADER" and "NO_MORE_DATA". getItemViewType maps each marker to its row
 * layout and anything else to an image card. The caller appends pages with addFeedItems and adds
 * or removes the markers around each load. onBindViewHolder fills only image cards, and a menu
 * action chosen on a card reaches ItemClick.onMenuClick with that image's edge_image_id.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ui.fragments.creatorProfileFragment.UserProfileFragment
import app.com.brochill.util.RecyclerviewClickListener
import com.bumptech.glide.Glide
import com.image.stories.images.models.ImagesModel

/**
 * A creator's own images on their profile, with likes and shares. A tap goes to the click
 * listener; the menu button offers the creator actions for images (status, archive), which go to
 * ItemClick.onMenuClick.
 */
class CreatorImageAdapter(
    private val context: Context?,
    private val callback: ItemClick,
    private val tabName: String,
    private val defaultThumbnailUrl: String?,
    private val clickListener: RecyclerviewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: MutableList<Any> = ArrayList()

    interface ItemClick {
        fun onClick()
        fun onMenuClick(imageId: String?, actionType: String?, action: String?)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.shorts_thumbnail)
        val share: TextView = view.findViewById(R.id.share)
        val like: TextView = view.findViewById(R.id.like)
        val edit: LinearLayout = view.findViewById(R.id.editBtn)
        val moreOption: View = view.findViewById(R.id.more_option)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The when compares each item with each marker by equals, so an item of any other type, images
     * included, becomes an image card.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        FLAG_SHOW_LOADER -> VIEW_TYPE_LOADER
        FLAG_NO_MORE_DATA -> VIEW_TYPE_NO_MORE_DATA
        else -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> RowHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false))
            VIEW_TYPE_NO_MORE_DATA -> RowHolder(inflater.inflate(R.layout.item_nomore_data, parent, false))
            else -> ImageHolder(inflater.inflate(R.layout.image_card_holder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ImageHolder) return
        // A card whose item is not an ImagesModel is left unbound, with no image and no listeners
        // set.
        val item = data[position] as? ImagesModel ?: return
        // The thumbnail falls back from thumb_url to image_url, then to the default thumbnail the
        // adapter was built with.
        Glide.with(holder.thumbnail).load(item.thumb_url ?: item.image_url ?: defaultThumbnailUrl).into(holder.thumbnail)
        // A null count shows as 0 before it is made readable.
        holder.like.text = UserProfileFragment.convertToReadable((item.total_likes ?: 0).toLong())
        holder.share.text = UserProfileFragment.convertToReadable((item.total_shares ?: 0).toLong())
        holder.edit.visibility = View.GONE
        holder.moreOption.setOnClickListener {
            // Any is_active other than "0", null included, counts as active. Only an is_archived
            // of exactly "1" counts as archived.
            ShortAdapter.showCreatorMenu(it, item.is_active != "0", null, item.is_archived == "1") { type, action ->
                callback.onMenuClick(item.edge_image_id, type, action)
            }
        }
        // bindingAdapterPosition is read when the tap happens, so the position stays right after
        // rows above it were inserted or removed.
        holder.itemView.setOnClickListener { clickListener.onItemClickListener(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    fun addFeedItems(items: List<Any>) {
        val start = data.size
        data.addAll(items)
        // Only the new range is announced. With 10 rows and 5 new items, rows 10 to 14 are
        // inserted. New items land after any marker still in the list, so hideLoader must run
        // first.
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun showLoader() = addMarker(FLAG_SHOW_LOADER)

    fun hideLoader() {
        val index = data.indexOf(FLAG_SHOW_LOADER)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun showNoMoreDataMsg() = addMarker(FLAG_NO_MORE_DATA)

    private fun addMarker(marker: String) {
        // Each marker is added at most once, and a second call changes nothing.
        if (data.contains(marker)) return
        data.add(marker)
        notifyItemInserted(data.size - 1)
    }

    companion object {
        private const val FLAG_SHOW_LOADER = "SHOW_LOADER"
        private const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADER = 1
        private const val VIEW_TYPE_NO_MORE_DATA = 2
    }
}
