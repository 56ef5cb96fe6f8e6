/*
 * Coroutine exception handler that prints and logs the failure, then emits the image adapter list
 * to its observers again.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EmptyImageAdapterExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in emptyImageAdapter $Unit  :-: msg ${exception.message}")

        // postValue receives a fresh copy of the current list, or an empty list when no value is
        // set, so observers get a new emission with the same items.
        viewModel.createVideoImageAdapterLiveData.postValue(viewModel.createVideoImageAdapterLiveData.value?.toMutableList()
            ?: emptyList())
    }

}
