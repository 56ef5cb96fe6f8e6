/*
 * Turns a tapped grid-video CollectionModel into a launch with no accessType check: the holder
 * builds the Intent and startActivity fires it.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.database.model.studiodetail.CollectionModel

internal class GridVideoClickLambda(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.GridVideosViewHolder
) : (CollectionModel) -> Unit {
    override fun invoke(gridVideo: CollectionModel) {
        startActivity(holder.generateIntent(gridVideo))
    }
}
