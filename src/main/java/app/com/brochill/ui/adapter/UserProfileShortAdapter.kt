/*
 * Feeds a RecyclerView with short-quiz cards and an optional end-of-list footer, all kept in one
 * mixed list. getItemViewType marks CreatorQuizItem entries as type 1 and anything else, such as
 * the addYouCaughtAll marker, as type 2. onCreateViewHolder and onBindViewHolder build and fill
 * the matching holder and send taps to onItemClickListener. Pages arrive through addDataToDataset,
 * which notifies only the inserted range.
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
import app.com.brochill.network.CreatorQuizItem
import app.com.brochill.ui.fragments.creatorProfileFragment.UserProfileFragment

import com.bumptech.glide.Glide

class UserProfileShortAdapter(
    private val context: Context,
    mList: List<CreatorQuizItem>,
    private val listener: onItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mList: List<CreatorQuizItem>
    /**
     * Backing list for all positions, mixing quiz items with footer markers.
     */
    private var dataset: ArrayList<Any> = ArrayList()


    interface onItemClickListener {
        fun OnItemSelectedListener(creatorQuizItem: CreatorQuizItem, position: Int)
        fun onReport(quizId: String)
        fun OnBackToTop()
    }

    // create a new view for the list item when it's needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.short_holder, parent, false)

        // Type 2 gets the no-more-data footer; any other type gets a ShortHolder.
        if (viewType == 2) {
            val nomoreDataView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nomore_data, parent, false)
            return BackToTop(nomoreDataView)
        }

        return ShortHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShortHolder) {
            val shortHolder: ShortHolder = holder
            // Only type 1 positions, which are always CreatorQuizItem, reach this branch.
            val data: CreatorQuizItem = dataset[position] as CreatorQuizItem
            Glide.with(context)
                .load(data.thumbBs2Url)
                .into(shortHolder.shorts_thumbnail)

            shortHolder.share.text =
                UserProfileFragment.convertToReadable(data.totalShares.toLong())
                    .toString()
            shortHolder.parent.setOnClickListener {
                // adapterPosition is read at tap time, so the index stays current after items
                // move; it can be NO_POSITION while the holder is being removed.
                listener.OnItemSelectedListener(data, shortHolder.adapterPosition)
            }
            shortHolder.more_option.setOnClickListener {
                listener.onReport(data.quizId)
            }

        } else {
            val backToTop = holder as BackToTop
            backToTop.backToTop.setOnClickListener {
                listener.OnBackToTop()
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // For example, 8 quizzes plus the footer marker give type 1 for positions 0 to 7 and type
        // 2 for position 8.
        return if (dataset[position] is CreatorQuizItem) {
            1
        } else {
            2
        }
    }

    init {
        this.mList = mList
    }


    fun addDataToDataset(list: List<CreatorQuizItem>) {
        // The old size is captured first so the range begins at the first new item; for example, 6
        // existing plus 4 new notifies positions 6 to 9.
        val currentSize = dataset.size
        dataset.addAll(list)
        notifyItemRangeInserted(currentSize, list.size)
    }


    // return the number of the items in the list
    override fun getItemCount(): Int {
        return dataset.size
    }

    // Holds the views for adding it to image and text
    class ShortHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shorts_thumbnail: ImageView = itemView.findViewById(R.id.shorts_thumbnail)
        val share: TextView = itemView.findViewById(R.id.share)
        val parent: LinearLayout = itemView.findViewById(R.id.parent)
        val more_option: ImageView = itemView.findViewById(R.id.more_option)


    }

    fun getItemAtPosition(position: Int): Any? {
        // Returns null at or beyond the end instead of throwing.
        return if (position < dataset.size)
            dataset.get(position)
        else
            null
    }

    fun addYouCaughtAll() {
        // Appends a non-CreatorQuizItem marker, which renders as the footer, and notifies its
        // index, the new last one.
        dataset.add("YOU ALL CAUGHT")
        notifyItemInserted(dataset.size - 1)
    }

    class BackToTop(view: View) : RecyclerView.ViewHolder(view) {
        val backToTop: TextView = view.findViewById(R.id.backToTop)
    }


}
