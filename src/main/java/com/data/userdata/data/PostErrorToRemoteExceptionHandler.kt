/*
 * Coroutine exception handler that logs a fixed message at Log.ERROR level through Utils.vlog. It
 * logs only locally and does not call back into remote error posting, and it ignores the exception
 * and the context.
 */
package com.data.userdata.data

import android.util.Log
import com.data.userdata.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PostErrorToRemoteExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(
        key
    ),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Utils.vlog("Exception in post error to remote", Log.ERROR)
    }
}
