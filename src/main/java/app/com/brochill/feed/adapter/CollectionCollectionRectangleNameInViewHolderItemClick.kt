/*
 * Packages a collection as a no-argument click handler; invoking it opens that collection through
 * the injected starter function.
 */
package app.com.brochill.feed.adapter

import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.feed.VideoCollectionData

internal class CollectionCollectionRectangleNameInViewHolderItemClick(
    private val startCollectionActivity: (CollectionFeedInitData) -> Unit,
    private val videoCollection: VideoCollectionData
) : () -> Unit {
    /**
     * Converts the collection into init data on each call, then starts it.
     */
    override fun invoke() {
        startCollectionActivity(FeedViewHolderUtil.generateCollectionIntent(videoCollection))
    }
}
