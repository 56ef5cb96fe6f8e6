/*
 * Coroutine exception handler that only prints the stack trace and logs the message. It holds no
 * view model and changes no state.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShareViaExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in shareVia $Unit  :-: msg ${exception.message}")
    }

}
