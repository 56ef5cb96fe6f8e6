/*
 * Binds a fixed list of FollowerItem entries to rows inflated from follower_itemview, showing each
 * follower's name and profile picture. The list is read only by index and never changed here, so
 * the item count always equals its size. Taps are wired only to the row's arrow image, which
 * passes the bound item and its position to the RecyclerviewClickListener; the rest of the row has
 * no click handling in this adapter.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.FollowerItem
import app.com.brochill.util.RecyclerviewClickListener

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

class FollowersAdapter(
    val context: Context,
    val listener: RecyclerviewClickListener,
    val listOfFollowers: List<FollowerItem>
) : RecyclerView.Adapter<FollowersAdapter.FollowerViewHolder>() {

    class FollowerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val followerName = view.findViewById<TextView>(R.id.follower_name_tv)
        val followerThumbnail = view.findViewById<CircularImageView>(R.id.followers_iv)
        val followerCountTextView = view.findViewById<TextView>(R.id.followers_count_tv)
        val arrowImageView = view.findViewById<ImageView>(R.id.imageView6)
    }

    /**
     * Inflates with the adapter's own context and does not attach the view to the parent, because
     * RecyclerView adds the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowerViewHolder {
        val itemLayout =
            LayoutInflater.from(context).inflate(R.layout.follower_itemview, parent, false)
        return FollowerViewHolder(itemLayout)
    }

    override fun getItemCount(): Int {
        return listOfFollowers.size
    }

    override fun onBindViewHolder(holder: FollowerViewHolder, position: Int) {
        val item = listOfFollowers.get(position)
        holder.followerName.text = item.userName
        // Glide loads only a non-empty URL. Otherwise the thumbnail's pending load and image are
        // cleared.
        if (!(item.userProfilePic.isNullOrEmpty()))
            Glide.with(context).load(item.userProfilePic).into(holder.followerThumbnail)
        else
            Glide.with(context).clear(holder.followerThumbnail)
        // Each bind sets a new listener that replaces the old one, so a recycled row reports only
        // the item it currently shows.
        holder.arrowImageView.setOnClickListener {
            listener.onItemClickListener(item, position)
        }

    }

}
