package app.com.brochill.splashScreen

import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import kotlinx.coroutines.channels.Channel

internal suspend fun sendFailedFeedResponse(
    responseChannel: Channel<FeedResponse>,
    groupLangUrl: String,
    page: Int
) {
    // Sends FAILED with no videos but keeps the URL and page.
    responseChannel.send(
        FeedResponse(
            null,
            groupLangUrl, page, NetworkResponse.FAILED
        )
    )
}
