/*
 * Coroutine exception handler that reports an uncaught failure by calling the repository's
 * postErrorToRemote with a fixed message. The exception itself is not passed along, and the
 * repository instance is supplied at construction.
 */
package com.data.userdata.data

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class InitQuestionsApiExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val impl: DataPointsRepositoryImpl
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        impl.postErrorToRemote("Exception in initQuestionsApi")
    }
}
