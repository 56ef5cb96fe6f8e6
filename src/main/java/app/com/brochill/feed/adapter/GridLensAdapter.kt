/*
 * Shows a fixed list of lenses as grid cells, each with a cover image and an icon loaded off the
 * main thread. onCreateViewHolder builds a cell and passes it the adapter's scope and loader, and
 * onBindViewHolder passes the lens at each position to initGridLens. For each URL it has,
 * initGridLens starts an IO coroutine that waits for the bitmap and then sets it on the main
 * thread.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.GridLensItemViewBinding
import app.com.brochill.feed.LensModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GridLensAdapter(
    private val feedScope: CoroutineScope,
    private val gridLenses: List<LensModel>,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (lensModel: LensModel) -> Unit
) : RecyclerView.Adapter<GridLensAdapter.GridLensViewHolder>() {

    inner class GridLensViewHolder(
        val binding: GridLensItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) : RecyclerView.ViewHolder(binding.root) {

        private var coverJob: Job? = null
        private var iconJob: Job? = null

        fun initGridLens(gridLens: LensModel) {
            // Cancelling first stops a slow load for the previous item from drawing over this
            // item's images.
            coverJob?.cancel()
            iconJob?.cancel()
            gridLens.cover_image_url?.let {
                // The load runs in feedScope; its job is kept so the holder cancels it when
                // rebound.
                coverJob = feedScope.launch(Dispatchers.IO) {
                    // await suspends until the lookup finishes; a null bitmap leaves the view as
                    // it was.
                    val image = getBitmapFromDB.invoke(it).await()
                    image?.let { bitmap ->
                        withContext(Dispatchers.Main) {
                            binding.image.apply {
                                setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }

            // Same steps as the cover load, but for userImage and tracked by iconJob.
            gridLens.lense_cover_icon_url?.let {
                iconJob = feedScope.launch(Dispatchers.IO) {
                    val image = getBitmapFromDB.invoke(it).await()
                    image?.let { bitmap ->
                        withContext(Dispatchers.Main) {
                            binding.userImage.apply {
                                setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }

            // The listener is replaced on each bind, so a click opens the lens now shown.
            itemView.setOnClickListener {
                startActivity(gridLens)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridLensViewHolder {
        val binding = GridLensItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GridLensViewHolder(binding, feedScope, getBitmapFromDB)
    }

    override fun getItemCount(): Int {
        return gridLenses.size
    }

    override fun onBindViewHolder(holder: GridLensViewHolder, position: Int) {
        holder.initGridLens(gridLenses[position])
    }
}
