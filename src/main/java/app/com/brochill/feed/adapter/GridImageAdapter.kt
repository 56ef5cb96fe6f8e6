/*
 * Binds ImagesHome entries to grid cells that show an image looked up by its image_url key and an
 * edit marker, and passes a tapped entry to startActivity. Each bind cancels the holder's earlier
 * load and clears the image. It then starts a new load in feedScope that fetches on the IO
 * dispatcher and sets the bitmap on the main thread.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.ImagesHome
import app.com.brochill.databinding.GridImageItemViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GridImageAdapter(
    private val feedScope: CoroutineScope,
    private val gridImages: List<ImagesHome>,
    private val startActivity: (ImagesHome) -> Unit,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
) : RecyclerView.Adapter<GridImageAdapter.GridImageViewHolder>() {

    inner class GridImageViewHolder(
        val binding: GridImageItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The last load started for this holder. It is cancelled at the start of each bind.
         */
        private var loadJob: Job? = null

        fun initGridImage(gridImage: ImagesHome) {
            //image
            loadJob?.cancel()
            binding.image.setImageDrawable(null)
            // A null image_url starts no load, and loadJob keeps pointing at the job just
            // cancelled.
            gridImage.image_url?.let { imageKey ->
                loadJob = feedScope.launch(Dispatchers.IO) {
                    // A null result leaves the image cleared.
                    val bitmapImage = getBitmapFromDB(imageKey).await()
                    if (bitmapImage != null) {
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(bitmapImage)
                        }
                    }
                }
            }

            //for edit
            if(gridImage.access_type == "customized") {
                binding.edit.visibility = View.VISIBLE
            }else{
                binding.edit.visibility = View.GONE
            }

            //click setup
            itemView.setOnClickListener {
                startActivity(gridImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GridImageViewHolder(
            GridImageItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            feedScope,
            getBitmapFromDB
        )

    override fun getItemCount() = gridImages.size

    override fun onBindViewHolder(holder: GridImageViewHolder, position: Int) {
        holder.initGridImage(gridImages[position])
    }

}
