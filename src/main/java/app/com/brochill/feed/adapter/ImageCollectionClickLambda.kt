/*
 * Launches from a tapped ImagesHome, which may be null, combined with the VideoCollectionData
 * fixed at construction; the holder builds the Intent and startActivity fires it.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.ImagesHome
import app.com.brochill.feed.VideoCollectionData

internal class ImageCollectionClickLambda(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.ImageCollectionViewHolder,
    private val imageCollection: VideoCollectionData
) : (ImagesHome?) -> Unit {
    override fun invoke(home: ImagesHome?) {
        startActivity(holder.generateIntent(home, imageCollection))
    }
}
