/*
 * Coroutine exception handler that prints and logs the failure, then posts a default-constructed
 * AeAssetData to lansongLayerLiveData so its observers still receive a value. postValue can be
 * called from any thread.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LansongLayersExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in assignLansongLayers $Unit :-: msg ${exception.message}")

        viewModel.lansongLayerLiveData.postValue(AeAssetData())
    }

}
