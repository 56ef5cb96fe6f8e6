package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal data class AppUpdateImageLoader(
    private val getImage: (String) -> Deferred<Bitmap?>,
    private val imgUrl: String,
    private val holder: FeedViewHolders.UpdateAppViewHolder
) {
    // Waits for the image, then sets it on the main thread if one was loaded.
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // await suspends until the load ends and rethrows any failure from it.
        val image = getImage(imgUrl).await()
        image?.let {
            // Views may only be changed on the main thread; a null bitmap leaves the current image
            // unchanged.
            withContext(Dispatchers.Main) {
                holder.binding.image.setImageBitmap(image)
            }
        }
    }
}
