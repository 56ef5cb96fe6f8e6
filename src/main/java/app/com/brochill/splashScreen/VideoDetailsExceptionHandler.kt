/*
 * Acts as a coroutine exception handler: when a coroutine carrying it fails, it launches a new
 * coroutine on Dispatchers.IO that calls sendFailedFeedResponse with the stored channel,
 * groupLangUrl and page.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.FeedResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class VideoDetailsExceptionHandler(
    private val responseChannel: Channel<FeedResponse>,
    private val groupLangUrl: String,
    private val page: Int
) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A new scope is launched because handleException cannot suspend, and the launched job is
        // not kept.
        MainScope().launch(Dispatchers.IO) {
            sendFailedFeedResponse(responseChannel, groupLangUrl, page)
        }
    }
}
