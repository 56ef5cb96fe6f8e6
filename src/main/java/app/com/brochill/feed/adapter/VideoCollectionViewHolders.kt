/*
 * Holds the two row holders the adapter uses, both under one sealed base. Each bind writes the
 * view/share summary and title, then loads the thumbnail by launching on feedScope with
 * Dispatchers.IO, awaiting getBitmapFromDB, and switching to Main to set the bitmap. The regular
 * holder keeps the job of its current load in thumbnailJob so it can cancel it on rebind.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.VideoCollectionEndItemViewBinding
import app.com.brochill.databinding.VideoCollectionItemViewBinding
import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being sealed, the adapter's when can match exactly these two subclasses.
 */
sealed class VideoCollectionViewHolders(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class VideoCollectionViewHolder(val binding: VideoCollectionItemViewBinding,
                                         private val feedScope: CoroutineScope,
                                         val getBitmapFromDB: (String) -> Deferred<Bitmap?>): VideoCollectionViewHolders(binding) {

        /**
         * Null until a load is launched, and again whenever the bound model has no thumbnail.
         */
        private var thumbnailJob: Job? = null

        fun bindVideoCollection(video: CollectionModel) {

            binding.details.text = Utils.getViewAndSharesNew(video.videoTotalViews, video.videoTotalShares)
            // A null title leaves whatever text the view already shows.
            video.videoTitle?.let { binding.title.text = it }
            // Cancelling before clearing stops an earlier, slower load from drawing another item's
            // bitmap onto this recycled view.
            thumbnailJob?.cancel()
            binding.image.setImageBitmap(null)
            // With no thumbnail the job becomes null and the image stays cleared.
            thumbnailJob = video.videoThumbnail?.let { imgUrl ->
                feedScope.launch(Dispatchers.IO) {
                    getBitmapFromDB(imgUrl).await()?.let {
                        // The bitmap is set only on the main thread, and only when the lookup
                        // returned non-null.
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }
        }

    }

    class VideoCollectionEndViewHolder(val binding: VideoCollectionEndItemViewBinding,
                                            private val feedScope: CoroutineScope,
                                            val getBitmapFromDB: (String) -> Deferred<Bitmap?>): VideoCollectionViewHolders(binding) {
        fun bindVideoCollection(video: CollectionModel, moreImages: Int?) {
            binding.details.text = Utils.getViewAndSharesNew(video.videoTotalViews, video.videoTotalShares)
            video.videoTitle?.let { binding.title.text = it }
            // Example: moreImages = 3 shows "+3".
            binding.seeMore.text = "+$moreImages"
            video.videoThumbnail?.let { imgUrl ->
                feedScope.launch(Dispatchers.IO) {
                    getBitmapFromDB(imgUrl).await()?.let {
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }
        }
    }
}
