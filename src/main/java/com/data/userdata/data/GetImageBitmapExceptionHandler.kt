/*
 * Coroutine exception handler that only logs a fixed message through Utils.vlog, and it ignores
 * both the exception and the context, so neither appears in the log.
 */
package com.data.userdata.data

import com.data.userdata.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetImageBitmapExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Utils.vlog("Exception in getImageBitmapAsync")
    }
}
