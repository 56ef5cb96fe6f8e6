/*
 * Coroutine exception handler for the asset download work. It prints and logs the failure, then
 * posts an empty list to downloadAssetsStateLiveData so its observers still receive a result.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class EmptyAssetExceptionHandler(key: CoroutineExceptionHandler.Key, private val model:CreateVideoNewViewModel): CoroutineExceptionHandler, AbstractCoroutineContextElement(key){
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in emptyAsset ${Unit} :-: msg ${exception.message}")
        // postValue is used because the handler may run on whatever thread the failed coroutine
        // used.
        model.downloadAssetsStateLiveData.postValue(emptyList())
    }
}
