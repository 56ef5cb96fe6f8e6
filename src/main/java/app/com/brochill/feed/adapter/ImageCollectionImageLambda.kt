/*
 * Forwards each URL straight to the injected getImage loader and returns its Deferred bitmap,
 * possibly null.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal class ImageCollectionImageLambda(
    private val getImage: (String) -> Deferred<Bitmap?>
) : (String) -> Deferred<Bitmap?> {
    override fun invoke(url: String): Deferred<Bitmap?> = getImage(url)
}
