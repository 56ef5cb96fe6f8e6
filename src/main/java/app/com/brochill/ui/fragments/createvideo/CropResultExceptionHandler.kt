/*
 * Acts as a coroutine exception handler for the image crop flow: it prints and logs the failure,
 * then republishes the view model's image list so observers refresh the adapter.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CropResultExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CreateVideoNewFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Runs only for uncaught exceptions in coroutines whose context holds this element; toList
     * posts a copy of the list, and a null current value is posted as an empty list.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace().apply {
            Utils.vlogException("exception in cropActivzityResultLauncher ${Unit} :-: msg ${exception.message}")
        }
        // Re-post a copy of the current image list so observers refresh the adapter
        fragment.viewModel.createVideoImageAdapterLiveData.postValue(fragment.viewModel.createVideoImageAdapterLiveData.value.orEmpty().toList())
    }
}
