/*
 * Forwards each URL unchanged to the injected getImage loader, returning its Deferred bitmap,
 * which can complete null.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal class GridLensesImageLambda(
    private val getImage: (String) -> Deferred<Bitmap?>
) : (String) -> Deferred<Bitmap?> {
    override fun invoke(url: String): Deferred<Bitmap?> = getImage(url)
}
