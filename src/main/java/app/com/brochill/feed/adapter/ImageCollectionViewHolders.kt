/*
 * Defines the two tile holders used by the image collection adapter. Each one fills its count
 * labels right away, then loads the thumbnail. The load runs on the IO dispatcher inside the
 * shared feedScope, and the bitmap is set on the main thread. The sealed parent limits the
 * adapter's when branches to these two holders.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.com.brochill.ImagesHome
import app.com.brochill.databinding.ImageCollectionEndItemViewBinding
import app.com.brochill.databinding.ImageCollectionItemViewBinding
import app.com.brochill.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

sealed class ImageCollectionViewHolders(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class ImageCollectionViewHolder(
        val binding: ImageCollectionItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) : ImageCollectionViewHolders(binding) {

        /**
         * This holds the current thumbnail load so a rebind can cancel it. Without it, a recycled
         * view could later show the previous item's bitmap after a slow fetch.
         */
        private var loadJob: Job? = null

        fun bindImageCollection(image: ImagesHome) {
            binding.comments.text = Utils.Short(image.total_comments)
            binding.shares.text = Utils.Short(image.total_shares)
            binding.likes.text = Utils.Short(image.total_likes)
            val thumb_url = image.thumb_url
            // The old load is cancelled even when the new item has no thumb_url, but the image
            // view keeps whatever bitmap it last showed.
            loadJob?.cancel()
            thumb_url?.let {
                loadJob = feedScope.launch(context = Dispatchers.IO) {
                    // The IO coroutine suspends here until the lookup finishes. A null bitmap
                    // leaves the view unchanged.
                    val bitmap = getBitmapFromDB(it).await()
                    bitmap?.let {
                        // Switching to Main is needed because views may only be changed on the
                        // main thread.
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }
        }
    }

    class ImageCollectionEndViewHolder(
        val binding: ImageCollectionEndItemViewBinding,
        private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) : ImageCollectionViewHolders(binding) {

        fun bindImageCollection(image: ImagesHome, moreImages: Int?) {
            binding.comments.text = Utils.Short(image.total_comments)
            binding.shares.text = Utils.Short(image.total_shares)
            binding.likes.text = Utils.Short(image.total_likes)
            // The adapter only uses this holder when moreImages is above 0, so 3 shows "+3".
            binding.seeMore.text = "+$moreImages"
            val thumb_url = image.thumb_url
            thumb_url?.let {
                // No Job is kept for this launch, so it runs until the fetch completes or
                // feedScope is cancelled.
                feedScope.launch(context = Dispatchers.IO) {
                    val bitmap = getBitmapFromDB(it).await()
                    bitmap?.let {
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }
        }
    }

}
