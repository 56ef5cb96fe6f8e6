/*
 * Sends the same FAILED FeedResponse with null data that SearchFeedExceptionHandler sends, but
 * from a suspending caller.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import kotlinx.coroutines.channels.Channel

internal suspend fun sendFailedFeedResponse(
    responseChannel: Channel<FeedResponse>,
    groupLangUrl: String,
    page: Int
) {
    responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.FAILED))
}
