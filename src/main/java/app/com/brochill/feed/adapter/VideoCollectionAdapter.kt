/*
 * Displays a list of CollectionModel videos in which the last item can become a "see more" tile
 * showing how many further videos exist. getItemViewType picks the tile kind from the position and
 * moreVideos. onCreateViewHolder inflates the matching binding and hands each holder feedScope and
 * a wrapper around getBitmapFromDB for thumbnail loading. onBindViewHolder fills the holder and
 * sets a click that opens either a single video (startActivity) or the whole collection
 * (startCollectionActivity).
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.VideoCollectionEndItemViewBinding
import app.com.brochill.databinding.VideoCollectionItemViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class VideoCollectionAdapter(
    private val feedScope: CoroutineScope,
    private val videoCollection: List<CollectionModel>,
    private val moreVideos: Int?,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (CollectionModel) -> Unit,
    private val startCollectionActivity: () -> Unit
) : RecyclerView.Adapter<VideoCollectionViewHolders>() {

    // The last item becomes the "see more" tile when further videos exist.
    override fun getItemViewType(position: Int): Int {
        // Example: with 5 items and moreVideos = 3, position 4 gets type 1 and the rest get type
        // 0. A null moreVideos counts as 0, so every item is type 0. An empty list has lastIndex
        // -1, so no position matches.
        return if (position == videoCollection.lastIndex && (moreVideos ?: 0) > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): VideoCollectionViewHolders {
        return when (viewType) {
            0 -> {
                val itemBinding = VideoCollectionItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder calls this with each thumbnail URL and awaits the returned Deferred.
                val function: (String) -> Deferred<Bitmap?> = { value -> getBitmapFromDB(value) }
                VideoCollectionViewHolders.VideoCollectionViewHolder(itemBinding, feedScope, function)
            }
            1 -> {
                val itemBinding = VideoCollectionEndItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val function: (String) -> Deferred<Bitmap?> = { value -> getBitmapFromDB(value) }
                VideoCollectionViewHolders.VideoCollectionEndViewHolder(itemBinding, feedScope, function)
            }
            else -> {
                // getItemViewType only returns 0 or 1, so this branch builds the same holder as
                // type 0.
                val itemBinding = VideoCollectionItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val function: (String) -> Deferred<Bitmap?> = { value -> getBitmapFromDB(value) }
                VideoCollectionViewHolders.VideoCollectionViewHolder(itemBinding, feedScope, function)
            }
        }
    }

    override fun onBindViewHolder(holder: VideoCollectionViewHolders, position: Int) {
        val videoCollectionModel = videoCollection[position]

        // Dispatching on the holder's subclass keeps binding consistent with the layout chosen in
        // onCreateViewHolder.
        when(holder ) {

            is VideoCollectionViewHolders.VideoCollectionEndViewHolder -> {
                holder.bindVideoCollection(videoCollectionModel, moreVideos)
                // Holders are recycled, so the listener is set on every bind and replaces the one
                // from the item previously shown.
                holder.binding.root.setOnClickListener {
                    startCollectionActivity()
                }
            }

            is VideoCollectionViewHolders.VideoCollectionViewHolder -> {
                holder.bindVideoCollection(videoCollectionModel)
                holder.binding.root.setOnClickListener {
                    // The lambda captures the model read at bind time, so the click opens the item
                    // currently shown.
                    startActivity(videoCollectionModel)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // The "see more" tile is the last real item, not an extra row, so the count is just the
        // list size.
        return videoCollection.size
    }

}
