/*
 * Defines the two view holder kinds the adapter creates, sealed so the adapter's when covers both.
 * Each holder binds a CollectionModel by launching an IO coroutine on feedScope. That coroutine
 * awaits getBitmapFromDB for the thumbnail and switches to Main to set the image. The holder then
 * sets the title and the "@ "-prefixed studio name when they are present. The ordinary holder
 * keeps its load Job so a rebind can cancel it, and the end holder also shows the extra count.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.ShortCollectionEndItemViewBinding
import app.com.brochill.databinding.ShortCollectionItemViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

sealed class ShortCollectionViewHolders(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class ShortCollectionViewHolder(
        val binding: ShortCollectionItemViewBinding, private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) : ShortCollectionViewHolders(binding) {

        /**
         * Holds the latest thumbnail load. It is assigned only when the item has a thumbnail.
         */
        private var thumbnailJob: Job? = null

        fun bindShortCollection(item: CollectionModel) {
            // The thumbnail is fetched off the main thread. Any earlier load for this holder is
            // cancelled and the views are cleared first, so nothing from a previous item remains.
            thumbnailJob?.cancel()
            binding.image.setImageDrawable(null)
            binding.title.setText("")
            binding.detail.setText("")
            // Without a thumbnail, no load starts and the image stays cleared.
            item.videoThumbnail?.let { collectionTopPhoto ->
                thumbnailJob = feedScope.launch(Dispatchers.IO) {
                    // A null bitmap from the loader leaves the image empty.
                    getBitmapFromDB(collectionTopPhoto).await()?.let {
                        // Views may only be changed on the main thread, so the result is handed
                        // back there.
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }

            item.videoTitle?.let {
                binding.title.setText(it)
            }

            item.studio_info?.let {
                it.name?.let {
                    // A studio name of "abc" shows as "@ abc". A missing studio or name leaves the
                    // detail text empty.
                    binding.detail.setText("@ " + it)
                }

            }
        }
    }

    class ShortCollectionEndViewHolder(
        val binding: ShortCollectionEndItemViewBinding, private val feedScope: CoroutineScope,
        val getBitmapFromDB: (String) -> Deferred<Bitmap?>
    ) : ShortCollectionViewHolders(binding) {
        fun bindShortCollection(item: CollectionModel, moreShorts: Int?) {

            item.videoThumbnail?.let { collectionTopPhoto ->
                feedScope.launch(Dispatchers.IO) {
                    getBitmapFromDB(collectionTopPhoto).await()?.let {
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(it)
                        }
                    }
                }
            }

            item.videoTitle?.let {
                binding.title.setText(it)
            }


            item.studio_info?.let {
                it.name?.let {
                    binding.detail.setText("@ " + it)
                }

            }
            // getItemViewType only picks this holder when moreShorts is above 0, so a value of 3
            // shows "+3".
            binding.seeMore.setText("+${moreShorts}")
        }
    }
}
