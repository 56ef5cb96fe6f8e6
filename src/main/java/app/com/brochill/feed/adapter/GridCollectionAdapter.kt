/*
 * Shows CollectionModel items as RecyclerView grid cells with a thumbnail, title and access label,
 * and passes a tapped item to startActivity. Each holder gets the shared feedScope and
 * getBitmapFromDB, and onBindViewHolder calls initGridCollection. That method fetches the
 * thumbnail on the IO dispatcher in feedScope and sets it on the main thread.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.GridCollectionItemViewBinding
import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GridCollectionAdapter(
    private val feedScope: CoroutineScope,
    private val gridCollections: List<CollectionModel>,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (CollectionModel) -> Unit,
) : RecyclerView.Adapter<GridCollectionAdapter.GridCollectionViewHolder>() {

    inner class GridCollectionViewHolder(
        val binding: GridCollectionItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the load started by the last bind, so the next bind can cancel it before this
         * reused holder shows a new item.
         */
        private var imageJob: Job? = null

        fun initGridCollection(gridCollection: CollectionModel) {
            //image
            imageJob?.cancel()
            // Clears the old picture at once, so a reused cell doesn't show the previous item's
            // image while the new one loads or when there is no thumbnail.
            binding.image.setImageDrawable(null)
            // With a null videoThumbnail the let yields null, so imageJob becomes null and no load
            // starts.
            imageJob = gridCollection.videoThumbnail?.let { videoThumbnail ->
                feedScope.launch(Dispatchers.IO) {
                    // Waits for the lookup. A null bitmap leaves the image empty.
                    val bitmapImage = getBitmapFromDB(videoThumbnail).await()
                    if (bitmapImage != null) {
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(bitmapImage)
                        }
                    }
                }
            }
            //title
            binding.title.text = ""
            // The title was reset just above, so it stays empty unless Utils.NOE returns a
            // non-null value.
            Utils.NOE(gridCollection.videoTitleEnglish)?.let { videoTitleEnglish ->
                binding.title.text = videoTitleEnglish
            }

            //access
            binding.accessType.text = Utils.toReadableAccessType(
                gridCollection.accessType
            )

            //click setup
            itemView.setOnClickListener {
                startActivity(gridCollection)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GridCollectionViewHolder(
            GridCollectionItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            feedScope,
            getBitmapFromDB
        )

    override fun getItemCount() = gridCollections.size

    override fun onBindViewHolder(holder: GridCollectionViewHolder, position: Int) {
        holder.initGridCollection(gridCollections[position])
    }

}
