/*
 * Sends a FeedResponse with null data and FAILED status, tagged with the given groupLangUrl and
 * page.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import kotlinx.coroutines.channels.Channel

suspend fun searchFeedFailure(responseChannel: Channel<FeedResponse>, groupLangUrl:String,page :Int) {
  responseChannel.send(FeedResponse(null,groupLangUrl,page,NetworkResponse.FAILED))
}
