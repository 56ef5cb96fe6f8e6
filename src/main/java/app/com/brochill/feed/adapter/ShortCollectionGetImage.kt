/*
 * Wraps an image-fetching function and forwards every URL call to it unchanged through delegation.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal data class ShortCollectionGetImage(
    private val getImage : (String) -> Deferred<Bitmap?>
) : (String) -> Deferred<Bitmap?> by getImage
