/*
 * Coroutine exception handler bound to one UserDataEvent given at construction. When a coroutine
 * fails, it logs at error level a message that embeds that event through string interpolation, so
 * the event's toString output appears in the log line.
 */
package com.data.userdata.data

import android.util.Log
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PostEventExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val event: UserDataEvent
) : AbstractCoroutineContextElement(
    key
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Utils.vlog("Exception in postEvent $event", Log.ERROR)
    }
}
