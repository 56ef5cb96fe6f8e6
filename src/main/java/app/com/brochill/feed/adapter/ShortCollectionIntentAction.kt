/*
 * Builds an intent from the short-collection holder, the possibly null model and the collection
 * data, then starts it through the supplied callback.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.feed.VideoCollectionData

internal data class ShortCollectionIntentAction(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.ShortCollectionViewHolder,
    private val shortCollection: VideoCollectionData
) : (CollectionModel?) -> Unit {
    /**
     * A null model is passed through to generateIntent unchanged.
     */
    override fun invoke(model: CollectionModel?) {
        startActivity(holder.generateIntent(model, shortCollection))
    }
}
