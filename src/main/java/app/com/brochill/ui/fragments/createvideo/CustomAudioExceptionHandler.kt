/*
 * Handles uncaught exceptions from the custom audio coroutine by printing and logging them and
 * then resetting the view model's audio status to ORIGINAL.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CustomAudioExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CreateVideoNewFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace().apply {
            Utils.vlogException("exception in customAudioActivityResultLauncher ${Unit} :-: msg ${exception.message}")
        }
        // postValue may be called from a background thread, which matters because the handler runs
        // on whatever thread the coroutine failed on.
        fragment.viewModel.audioStatusLivedata.postValue(CustomAudioStatus.ORIGINAL)
    }
}
