/*
 * Coroutine exception handler that only prints and logs a failure under the postEvents label and
 * changes no state. Its key can only be CoroutineExceptionHandler itself, so it fills a context's
 * handler slot.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class PostEventsExceptionHandler(key: CoroutineExceptionHandler.Key):CoroutineExceptionHandler,AbstractCoroutineContextElement(key){
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in postEvents ${Unit} :-: msg ${exception.message}")
    }
}
