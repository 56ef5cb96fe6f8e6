/*
 * Feeds a RecyclerView with a creator's quiz videos, optionally followed by one end-of-list row
 * that offers a jump back to the top. Rows live in the private dataset, which starts empty and
 * grows only through addDataToDataset and addYouCaughtAll. Each append notifies just the inserted
 * range, so existing rows are not rebound. getItemViewType sorts each entry by its runtime type,
 * and onCreateViewHolder picks a layout from that type. onBindViewHolder then fills the matching
 * holder and sends taps back through onItemClickListener.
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

class UserProfileVideoAdapter(
    private val context: Context,
    private val mList:List<CreatorQuizItem>,
    private val listener: onItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list of CreatorQuizItem entries and marker strings, typed Any so both fit in one list;
     * it starts empty whatever list the constructor receives, so rows appear only after
     * addDataToDataset.
     */
    private var dataset: ArrayList<Any> = ArrayList()

    interface onItemClickListener{
        fun OnItemSelectedListener(creatorQuizItem: CreatorQuizItem,position: Int )
        fun OnBackToTop()
        fun onReport(quizId: String)
    }

    /**
     * Type 1 is returned only for CreatorQuizItem entries; every other entry, such as the string
     * appended by addYouCaughtAll, is type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataset[position] is CreatorQuizItem){
            1
        }else{
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{

        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.video_holder,
            parent,
            false
        )


        // Any viewType other than 2 falls through to a VideoHolder.
        if (viewType == 2){
            val backHomeView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_nomore_data,
                parent,
                false
            )
            return BackToTop(backHomeView)
        }
        return VideoHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        if (holder is VideoHolder){
            // The cast holds because only type 1 entries, which are CreatorQuizItem, are given a
            // VideoHolder.
            val item = dataset[position] as CreatorQuizItem

            Glide.with(context).load(item.thumbBs2Url).into(holder.video_thumbnail)


            // Counts are shortened by UserProfileFragment.convertToReadable before the label
            // suffix is appended.
            holder.views.text = UserProfileFragment.convertToReadable(item.total_views.toLong())+" Views"
            holder.share.text = UserProfileFragment.convertToReadable(item.totalShares.toLong())+" Shares"
            holder.title.text = item.title.toString()
            holder.title.isSelected = true

            holder.parent.setOnClickListener {
                // The listener receives the position captured when this row was bound.
                listener.OnItemSelectedListener(item,position)
            }

            holder.more_option.setOnClickListener {
                listener.onReport(item.quizId)
            }
        }else{
            // Any holder that is not a VideoHolder was created as BackToTop in onCreateViewHolder.
            val viewHolder = holder as BackToTop
            viewHolder.backToTop.setOnClickListener {
                listener.OnBackToTop()
            }
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * Appends a plain string marker, which getItemViewType maps to type 2 so it renders the
     * back-to-top row; each call adds another such row.
     */
    fun addYouCaughtAll() {
        dataset.add("YOU ALL CAUGHT")
        notifyItemInserted(dataset.size - 1)
    }

    fun getItemAtPosition(position: Int): Any? {
        // Positions at or past the end return null instead of throwing.
        return if (position < itemCount) dataset[position] else null
    }

    fun addDataToDataset(list: List<CreatorQuizItem>) {
        // The old size is the first new index: with 10 rows and a 5-item list, rows 10 to 14 are
        // announced as inserted.
        val posfrom: Int = dataset.size
        dataset.addAll(list)
        notifyItemRangeInserted(posfrom, list.size)
    }

    /**
     * Caches the video row's child views once per inflated layout so binding does not repeat the
     * lookups.
     */
    class VideoHolder(view: View): RecyclerView.ViewHolder(view){
        val video_thumbnail = itemView.findViewById<ImageView>(R.id.video_thumbnail)
        val more_option = itemView.findViewById<ImageView>(R.id.more_option)
        val views = itemView.findViewById<TextView>(R.id.views)
        val share = itemView.findViewById<TextView>(R.id.share)
        val title: TextView = itemView.findViewById(R.id.video_title)
        val imageView: ImageView = itemView.findViewById(R.id.more_option)
        val parent: LinearLayout = itemView.findViewById(R.id.parent)
    }

    /**
     * Holder for the end-of-list row; its only view is the back-to-top text.
     */
    class BackToTop(view: View): RecyclerView.ViewHolder(view){
        val backToTop: TextView = view.findViewById(R.id.backToTop)
    }
}
