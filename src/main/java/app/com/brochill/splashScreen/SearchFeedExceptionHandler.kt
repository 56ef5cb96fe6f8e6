/*
 * Turns an uncaught failure of a feed coroutine into a FAILED FeedResponse with null data for the
 * stored group language URL and page. handleException cannot suspend, so it launches a new
 * MainScope coroutine on the IO dispatcher to do the send.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class SearchFeedExceptionHandler(
    private val responseChannel: Channel<FeedResponse>,
    private val groupLangUrl: String,
    private val page: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MainScope().launch(Dispatchers.IO) {
            responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.FAILED))
        }
    }

}
