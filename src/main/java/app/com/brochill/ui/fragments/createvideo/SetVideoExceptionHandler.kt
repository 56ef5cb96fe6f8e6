/*
 * Coroutine exception handler for setVideo work. After printing and logging the failure, it posts
 * a WaterMarkButtonState built from false and an empty string to watermarkStateLiveData.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class SetVideoExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: CreateVideoNewViewModel)
    :CoroutineExceptionHandler,AbstractCoroutineContextElement(key){

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in setVideo ${Unit} :-: msg ${exception.message}")
        // postValue is safe to call from the background thread the failed coroutine may have used.
        model.watermarkStateLiveData.postValue(WaterMarkButtonState(false, ""))
    }
}
