package app.com.brochill.ui.fragments.dailyQuotes

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DailyQuotesExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {


    /**
     * The exception is printed with its stack trace. It is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("exception: $exception")
        exception.printStackTrace()
    }
}
