/*
 * Loads a thumbnail bitmap and sets it on the holder; a null bitmap returns early and leaves the
 * current image in place.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVideoThumbnail(
    holder: FeedViewHolders.DefaultVideoViewHolder,
    getImage: (String) -> Deferred<Bitmap?>,
    imgUrl: String
) {
    val bitmap = getImage(imgUrl).await() ?: return
    // Views must be touched on the main thread, whichever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        holder.binding.thumbImage.setImageBitmap(bitmap)
    }
}
