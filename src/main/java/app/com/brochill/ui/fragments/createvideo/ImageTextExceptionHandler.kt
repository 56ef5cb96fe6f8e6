/*
 * Coroutine exception handler that prints and logs the failure, then replaces the view model's
 * imagesTextModel with a newly constructed ChangeImageTextModel. Later reads of that field get
 * this default instance.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageTextExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in imageText $Unit :-: msg ${exception.message}")

        viewModel.imagesTextModel = ChangeImageTextModel()
    }

}
