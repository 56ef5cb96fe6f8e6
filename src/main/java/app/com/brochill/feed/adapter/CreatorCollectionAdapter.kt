/*
 * Binds StudioModel creators to item views showing name, short follower count, a verified badge
 * and a thumbnail. A tap passes the creator to startActivity. Each holder loads its thumbnail on
 * feedScope, pulling the bitmap from getBitmapFromDB on the IO dispatcher and setting it on the
 * main thread. Every bind cancels the holder's previous load first, so a late result from an
 * earlier item cannot land on a recycled view.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.CreatorCollectionItemViewBinding
import app.com.brochill.feed.StudioModel
import app.com.brochill.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatorCollectionAdapter(
    private val feedScope: CoroutineScope,
    private val creatorCollections: List<StudioModel>,
    private val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    private val startActivity: (StudioModel) -> Unit
): RecyclerView.Adapter<CreatorCollectionAdapter.CreatorCollectionViewHolder>()
{
    inner class CreatorCollectionViewHolder(val binding: CreatorCollectionItemViewBinding,
                                      private val feedScope: CoroutineScope,
                                      val getBitmapFromDB: (String) -> Deferred<Bitmap?>): RecyclerView.ViewHolder(binding.root)
    {
        /**
         * This is the single thumbnail load in flight for this holder, and it is null when none is
         * running.
         */
        private var thumbJob: Job? = null

        fun initCreatorCollection(creatorCollection: StudioModel) {
            binding.userName.setText(Utils.NOE(creatorCollection.name))
            binding.followersCount.setText("${Utils.Short(creatorCollection.total_followers)} Followers")
            // A coroutine cancelled here stops at await or withContext, so it never reaches
            // setImageBitmap for the old item.
            thumbJob?.cancel()
            thumbJob = null
            // The image is blanked before the new load, so the old creator's picture is not shown
            // while it runs.
            binding.image.setImageDrawable(null)
            // A null thumb_url leaves the image empty and starts no job.
            creatorCollection.thumb_url?.let { url ->
                // Load the thumbnail off the main thread, then show it on the main thread
                thumbJob = feedScope.launch(Dispatchers.IO) {
                    // A null bitmap from the loader also leaves the image blank.
                    getBitmapFromDB(url).await()?.let { bitmap ->
                        withContext(Dispatchers.Main) {
                            binding.image.setImageBitmap(bitmap) }
                    }
                }
            }

            // Both branches set visibility, because a recycled view may still show the badge from
            // a verified creator.
            if (Utils.toStrBoolean(creatorCollection.is_verified)) {
                binding.badge.visibility = View.VISIBLE } else { binding.badge.visibility = View.GONE }
            // startActivity is the adapter's callback, reachable because this is an inner class.
            itemView.setOnClickListener { startActivity(creatorCollection) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreatorCollectionViewHolder {
        val binding = CreatorCollectionItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return CreatorCollectionViewHolder(binding, feedScope, getBitmapFromDB)
    }

    override fun getItemCount() = creatorCollections.size

    override fun onBindViewHolder(holder: CreatorCollectionViewHolder, position: Int) {
        holder.initCreatorCollection(creatorCollections[position])
    }
}
