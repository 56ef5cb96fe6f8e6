/*
 * Starts the intent that the video-collection holder builds for a clicked collection model, using
 * the given callback.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.database.model.studiodetail.CollectionModel

internal data class VideoCollectionIntentAction(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.VideoCollectionViewHolder
) : (CollectionModel) -> Unit {
    /**
     * Unlike the short-collection action, the model here cannot be null.
     */
    override fun invoke(video: CollectionModel) {
        startActivity(holder.generateIntent(video))
    }
}
