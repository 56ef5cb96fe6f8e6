/*
 * When invoked, asks the video-collection holder for feed init data built from this collection and
 * passes it to the start callback.
 */
package app.com.brochill.feed.adapter

import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.feed.VideoCollectionData

internal data class VideoCollectionStarter(
    private val startCollectionActivity: (CollectionFeedInitData) -> Unit,
    private val holder: FeedViewHolders.VideoCollectionViewHolder,
    private val videoCollection: VideoCollectionData
) : () -> Unit {
    override fun invoke() = startCollection()

    /**
     * The holder's generateCollectionIntent returns CollectionFeedInitData, the type the callback
     * takes.
     */
    private fun startCollection() = startCollectionActivity(
        holder.generateCollectionIntent(videoCollection)
    )
}
