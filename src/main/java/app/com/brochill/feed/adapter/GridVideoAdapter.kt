/*
 * Displays collection items in a RecyclerView grid, each with a title, thumbnail, share count and
 * view count. View holders share the caller's coroutine scope and bitmap loader. On bind, a holder
 * cancels its previous thumbnail load and starts a new one on the IO dispatcher when the item has
 * a URL. The bitmap is applied on the main dispatcher, and a tap reports the item to the caller.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.GridVideoItemViewBinding
import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GridVideoAdapter(
    private val feedScope: CoroutineScope,
    private val gridVideos: List<CollectionModel>,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (CollectionModel) -> Unit
) :
    RecyclerView.Adapter<GridVideoAdapter.GridVideoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridVideoViewHolder =
        GridVideoViewHolder(
            GridVideoItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            feedScope,
            getBitmapFromDB
        )

    override fun getItemCount() = gridVideos.size

    override fun onBindViewHolder(holder: GridVideoViewHolder, position: Int) =
        holder.initGridVideo(
            gridVideos[position]
        )

    inner class GridVideoViewHolder(
        val binding: GridVideoItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) :
        RecyclerView.ViewHolder(binding.root) {

        // Holds the latest thumbnail load so a later bind of this recycled holder can cancel it.
        private var thumbnailJob: Job? = null

        fun initGridVideo(gridVideo: CollectionModel) {
            // A null title clears the view's text.
            binding.videoTitle.text = gridVideo.videoTitle ?: ""

            // Load the thumbnail off the main thread, then show it on the main thread
            thumbnailJob?.cancel()
            // A new job is stored only when the item has a thumbnail URL. With no URL, the
            // cancelled previous job stays referenced and this method does not change the image
            // view.
            gridVideo.videoThumbnail?.let { url ->
                thumbnailJob = feedScope.launch(Dispatchers.IO) {
                    getBitmapFromDB(url).await()?.let {
                        // Only a non-null bitmap switches to the main dispatcher, because views
                        // may only be changed on the main thread.
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }

            }

            // Both counts go through Utils.Short, followed by two spaces and a unit word, giving
            // text of the form "<value>  Shares".
            binding.shares.text = "${Utils.Short(gridVideo.videoTotalShares)}  Shares"
            binding.views.text = "${Utils.Short(gridVideo.videoTotalViews)}  Views"

            // Each bind replaces the listener, so a tap reports the item most recently bound to
            // this holder.
            itemView.setOnClickListener {
                startActivity(gridVideo)
            }

        }
    }
}
