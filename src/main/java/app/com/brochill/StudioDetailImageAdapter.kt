/*
 * Shows a mixed MutableList<Any> whose entries must be ImagesModel at bind time, because
 * onBindViewHolder casts each one. A card tap goes to onItemClickListener with the holder's
 * current position. The more button goes to QuizAdapterNew.AdapterListener.report with the image's
 * edge_image_id. The list grows by addFeedItems, which notifies only the appended range, and clear
 * empties it in place.
 */
package app.com.brochill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.creatorProfileFragment.UserProfileFragment
import com.bumptech.glide.Glide
import com.image.stories.images.models.ImagesModel

/**
 * The studio page's image grid: one card per image with its likes and shares. A tap opens the
 * image, the more button reports it.
 */
class StudioDetailImageAdapter(
    private val context: Context,
    private val fragment: Fragment,
    var listOfCollections: MutableList<Any>,
    private val listener: onItemClickListener,
    private val adapterListener: QuizAdapterNew.AdapterListener
) : RecyclerView.Adapter<StudioDetailImageAdapter.ImageHolder>() {

    interface onItemClickListener {
        fun OnItemSelectedListener(creatorQuizItem: ImagesModel, position: Int)
        fun OnEditListener(creatorQuizItem: Data, position: Int)
        fun OnBackToTop()
    }

    /**
     * The live list the grid shows, handed to the image screen so it can page on from it.
     */
    val data: MutableList<Any>?
        get() = listOfCollections

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_card_holder, parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Any entry that is not an ImagesModel throws ClassCastException here.
        val item = listOfCollections[position] as ImagesModel
        // Glide.with(fragment) needs an attached fragment, so the image load is skipped when it is
        // not added; the thumbnail url is used first, the full image url only when there is no
        // thumbnail.
        if (fragment.isAdded) {
            Glide.with(fragment).load(item.thumb_url ?: item.image_url).into(holder.thumbnail)
        }
        // A missing count shows as zero rather than leaving old text from a recycled holder.
        holder.like.text = UserProfileFragment.convertToReadable((item.total_likes ?: 0).toLong())
        holder.share.text = UserProfileFragment.convertToReadable((item.total_shares ?: 0).toLong())
        // This grid never offers editing, so the button is hidden on every bind.
        holder.edit.visibility = View.GONE
        // The position is read when tapped, not captured at bind, so it follows the holder's
        // current place; it is RecyclerView.NO_POSITION if the item has gone.
        holder.parent.setOnClickListener { listener.OnItemSelectedListener(item, holder.adapterPosition) }
        holder.moreOption.setOnClickListener { adapterListener.report(it, item.edge_image_id) }
    }

    override fun getItemCount(): Int = listOfCollections.size

    /**
     * With 20 items and 10 appended, start is 20 and notifyItemRangeInserted(20, 10) redraws only
     * rows 20 to 29.
     */
    fun addFeedItems(items: List<ImagesModel>) {
        val start = listOfCollections.size
        listOfCollections.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * Shows the list the image screen hands back (a copy, so that screen's list stays its own).
     */
    fun setDataSet(list: List<Any>) {
        // No notify call follows, so the grid shows the old rows until the caller refreshes it.
        listOfCollections = list.toMutableList()
    }

    /**
     * Clearing in place also empties the list object that data handed out earlier.
     */
    fun clear() {
        listOfCollections.clear()
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder, so binding does no findViewById.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.shorts_thumbnail)
        val share: TextView = view.findViewById(R.id.share)
        val like: TextView = view.findViewById(R.id.like)
        val parent: LinearLayout = view.findViewById(R.id.parent)
        val moreOption: ImageView = view.findViewById(R.id.more_option)
        val edit: LinearLayout = view.findViewById(R.id.editBtn)
    }
}
