/*
 * Lists creator search results, each with a picture, name, abbreviated follower count and verified
 * badge. Rows start empty and are appended in batches through additems. replaceItem and
 * updateByIndex change single entries and redraw only that row. A tap hands the StudioInfo and its
 * position to the listener and logs a search-click event. updateFollowStudio marks the creator as
 * followed and redraws it before asking the repository to record the follow.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.FollowRespository
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.RandomUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mikhaellopez.circularimageview.CircularImageView

class SearchCreatorAdapter(val context: Context?, val listener: RecyclerviewClickListener) :
    RecyclerView.Adapter<SearchCreatorAdapter.SearchCreatorViewHolder>() {

    /**
     * Only the methods below change this list, and each one tells RecyclerView which rows changed.
     */
    private var data = mutableListOf<StudioInfo>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCreatorViewHolder {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.search_creator_itemview, parent, false)
        return SearchCreatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchCreatorViewHolder, position: Int) {
        val video = data[position]
        // A null or empty URL uses the bundled brochill_icon and skips Glide entirely.
        if (video.thumb_image_bs2_url.isNullOrEmpty()) {
            holder.creatorProfilePicture.setImageDrawable(context?.resources?.getDrawable(R.drawable.brochill_icon))
        } else {
            // thumbnail(0.3f) shows a 30%-size version first, and DiskCacheStrategy.ALL caches
            // both the source and the resized image on disk.
            Glide.with(holder.creatorProfilePicture.getContext()).load(video.thumb_image_bs2_url).diskCacheStrategy(
                DiskCacheStrategy.ALL).thumbnail(0.3f)
                .into(holder.creatorProfilePicture)
        }
        holder.creatorName.text = video.name ?: "N/A"
        holder.tvFollowerCount.text=RandomUtils.getKCountFor(video.totalFollowers).toString()

        // Only the exact string "1" shows the badge; null or any other value hides it. Both
        // branches are needed because recycled holders keep the previous row's visibility.
        if (video.is_verified != null && video.is_verified.equals("1")) {
            holder.verifiedIcon.visibility = View.VISIBLE
        } else {
            holder.verifiedIcon.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            Utils.log("navigate to studio detail page.")
            listener.onItemClickListener(video, position)
            AppController.getInstance().putEvent(FirebaseEvents.search_page_creator_profile_clicks.name)
        }
    }

    /**
     * The local flag and redraw come first, so the row shows the followed state before the
     * repository call is made.
     */
    private fun updateFollowStudio(video: StudioInfo, atPosition: Int) {
        val repository = FollowRespository.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        video.isFollowing = true
        notifyItemChanged(atPosition)
        repository.updateFollowFroStudio(video.studio_id, true)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun additems(quizItems: List<StudioInfo>) {
        data.addAll(quizItems)
        // itemCount is read after addAll, so the start is the old size. For example, 10 rows plus
        // 5 new ones gives size 15, and the range inserted starts at 10 with a count of 5.
        notifyItemRangeInserted(itemCount - quizItems.size, quizItems.size)
    }

    class SearchCreatorViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val creatorProfilePicture: CircularImageView =
            view.findViewById(R.id.imageView26) as CircularImageView
        val creatorName: TextView = view.findViewById(R.id.textView36) as TextView
        val verifiedIcon: ImageView = view.findViewById(R.id.verified_icon) as ImageView
        val tvFollowerCount:TextView=view.findViewById<TextView>(R.id.tv_follower_count)
    }

    fun replaceItem(index: Int, item: StudioInfo) {
        // An index at or past the end is only logged, and the list is left unchanged.
        if (data.size > index) {
            Utils.log("replaceCreatorItem from SearchCreatorAdapter")
            data[index] = item
            notifyItemChanged(index)
        } else {
            Utils.log("data.size is not greater than i")
        }
    }


    /**
     * Finds the first entry whose studio_id equals studioId, sets its follow flag and redraws that
     * row. Entries with a null studio_id never match, the loop stops after the first match, and
     * nothing happens if none matches.
     */
    fun updateByIndex(studioId: String,isFollow:Boolean) {
        for (item in data) {
            if (item.studio_id?.equals(studioId) == true) {
                data[data.indexOf(item)].isFollowing = isFollow
                notifyItemChanged(data.indexOf(item))
                Log.d("status", "data updated : " + data.indexOf(item))
                break
            }
        }
    }

}
