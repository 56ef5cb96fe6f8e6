/*
 * Serves as a coroutine context element and as a CoroutineExceptionHandler, registered under
 * whichever key it is given. It prints each uncaught exception and passes its message to
 * Utils.vlogException.
 */
package app.com.brochill.ui.fragments.dailyQuotes.viewmodel

import app.com.brochill.util.Utils

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ShareViaExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * The exception is logged but not rethrown. A null message becomes the text "null" in the log
     * string.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in shareVia " + Unit + "  :-: msg " + exception.message)
    }
}
