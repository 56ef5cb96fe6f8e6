package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the broadcast image and shows it on the main thread once it is available.
suspend fun loadBroadcastImage(
    getImage: (String) -> Deferred<Bitmap?>,
    imgUrl: String,
    holder: FeedViewHolders.BroadcastViewHolder
) {
    // Suspends until the image arrives; a failed deferred throws here.
    val bmp = getImage(imgUrl).await()
    bmp?.let {
        // A null bitmap leaves the view unchanged; only the view update runs on the main thread.
        withContext(Dispatchers.Main) {
            holder.binding.image.setImageBitmap(bmp)
        }
    }
}
