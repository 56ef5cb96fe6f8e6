/*
 * Defines a coroutine exception handler that reacts to any failure by calling
 * getVideoDetailsSuspendEh with the same channel, group-language URL and page on a background
 * dispatcher. The handler never looks at the exception itself.
 */
package app.com.brochill.splashScreen

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

fun AppRepoNew.getCollectionWithIdSuspend(
    responseChannel: Channel<*>,
    groupLangUrl: String,
    page: Int
) {
    val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Dispatchers.IO replaces MainScope's main-thread dispatcher for this launch, and each
            // handled exception creates a new MainScope.
            MainScope().launch(Dispatchers.IO) {
                getVideoDetailsSuspendEh(
                    responseChannel = responseChannel,
                    groupLangUrl = groupLangUrl,
                    page = page
                )
            }
        }
    }
}
