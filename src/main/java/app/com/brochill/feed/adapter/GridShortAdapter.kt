/*
 * Displays collection items in a RecyclerView grid, each with a thumbnail and a share count. The
 * adapter creates view holders that share the caller's coroutine scope and bitmap loader. On bind,
 * each holder loads its thumbnail on the IO dispatcher and sets the bitmap on the main dispatcher.
 * A tap reports the item and its index to the caller.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.GridShortItemViewBinding
import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GridShortAdapter(
    private val feedScope: CoroutineScope,
    private val gridShorts: List<CollectionModel>,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (CollectionModel, Int) -> Unit
) :
    RecyclerView.Adapter<GridShortAdapter.GridShortViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridShortViewHolder =
        GridShortViewHolder(
            GridShortItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            feedScope,
            getBitmapFromDB
        )

    override fun getItemCount() = gridShorts.size

    /**
     * The click listener keeps this bind-time index, and the caller receives it together with the
     * item.
     */
    override fun onBindViewHolder(holder: GridShortViewHolder, position: Int) =
        holder.initGridShort(
            gridShorts[position],
            position
        )

    inner class GridShortViewHolder(
        val binding: GridShortItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) :
        RecyclerView.ViewHolder(binding.root) {

        // Holds the thumbnail load for the item currently bound, so the next bind can cancel it.
        private var thumbnailJob: Job? = null

        fun initGridShort(gridShort: CollectionModel, position: Int) {
            thumbnailJob?.cancel()
            // Holders are recycled, so the previous item's load is cancelled and its bitmap
            // cleared first. If the new item has no thumbnail URL, let returns null, thumbnailJob
            // becomes null and the image stays blank.
            binding.image.setImageBitmap(null)
            // Load the thumbnail off the main thread, then show it on the main thread
            thumbnailJob = gridShort.videoThumbnail?.let { url ->
                feedScope.launch(Dispatchers.IO) {
                    // A null bitmap leaves the image view empty.
                    getBitmapFromDB(url).await()?.let {
                        // Views must be changed on the main thread, so only the final bitmap
                        // assignment switches dispatcher.
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }

            // The label is whatever Utils.Short returns for the total share count.
            binding.sharesText.text = Utils.Short(gridShort.videoTotalShares)

            // Each bind replaces the listener, so a tap reports the item and index most recently
            // bound to this holder.
            itemView.setOnClickListener {
                startActivity(gridShort, position)
            }

        }
    }
}
