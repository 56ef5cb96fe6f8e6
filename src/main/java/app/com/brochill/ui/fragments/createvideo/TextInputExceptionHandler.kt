/*
 * Handles uncaught exceptions from the text input result coroutine by printing and logging them,
 * then posting an empty TextInputData with a false flag and a count of 0.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TextInputExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CreateVideoNewFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace().apply {
            Utils.vlogException("exception in textInputActivityResultLauncher ${Unit} :-: msg ${exception.message}")
        }
        // Observers get the false flag and an empty list instead of any partial result.
        fragment.viewModel.textInputDataLivedata.postValue(TextInputData(false, 0, listOf()))
    }
}
