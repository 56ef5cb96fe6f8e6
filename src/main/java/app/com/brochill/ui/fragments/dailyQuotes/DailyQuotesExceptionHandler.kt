package app.com.brochill.ui.fragments.dailyQuotes

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DailyQuotesExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {


    /**
     * Only a fixed line is printed. The exception and its context are not logged or rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("exception")
    }
}
