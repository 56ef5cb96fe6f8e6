/*
 * Coroutine exception handler for the crop step that prints and logs the failure, then pads the
 * view model's crop list with empty entries.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CropFunctionalityExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in processJsonForCropFunctionality $Unit :-: msg ${exception.message}")

        // This appends rather than replaces. An inputImagesCount of 3 adds three nulls, and a null
        // count adds none.
        repeat(viewModel.videoData.inputImagesCount ?: 0) { viewModel.imagesCropDimension.add(null) }
    }

}
