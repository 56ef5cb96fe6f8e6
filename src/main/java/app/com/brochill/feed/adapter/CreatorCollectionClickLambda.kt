/*
 * Turns a tapped StudioModel into a launch: the view holder builds the Intent and the injected
 * startActivity callback fires it.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.feed.StudioModel

internal class CreatorCollectionClickLambda(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.CreatorCollectionsViewHolder
) : (StudioModel) -> Unit {
    override fun invoke(creatorCollection: StudioModel) {
        startActivity(holder.generateIntent(creatorCollection))
    }
}
