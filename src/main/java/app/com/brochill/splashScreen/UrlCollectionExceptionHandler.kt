/*
 * A coroutine context element registered under the CoroutineExceptionHandler key. It reports any
 * uncaught exception of the coroutine it is installed in as a FAILED FeedResponse for the stored
 * page and groupLangUrl.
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

// Reports an uncaught failure of the collection request on the response channel
class UrlCollectionExceptionHandler(
    private val responseChannel: Channel<FeedResponse>,
    private val groupLangUrl: String,
    private val page: Int
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The exception is ignored beyond its occurrence, so every kind of failure maps to FAILED.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // send is a suspending call and this override is not, hence the launch. The throwaway
        // MainScope means no caller can cancel the pending send.
        MainScope().launch(Dispatchers.IO) {

            responseChannel.send(
                FeedResponse(
                    null,
                    groupLangUrl,
                    page,
                    NetworkResponse.FAILED
                )
            )
        }


    }

}
