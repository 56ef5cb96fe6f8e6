/*
 * Adapts an image-fetching function into a class that forwards each URL unchanged and returns its
 * Deferred bitmap.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal class CreatorCollectionsImageFetcher(
    private val getImage: (String) -> Deferred<Bitmap?>
) : (String) -> Deferred<Bitmap?> {
    override fun invoke(url: String): Deferred<Bitmap?> {
        return getImage(url)
    }
}
