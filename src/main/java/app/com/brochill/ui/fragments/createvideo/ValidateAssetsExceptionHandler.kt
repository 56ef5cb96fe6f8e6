/*
 * Coroutine exception handler that prints and logs the failure, then sets the view model's aeAsset
 * to a newly constructed AEAsset. Later reads of aeAsset get that default object.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.create_video.AEAsset
import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ValidateAssetsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in validateAssets $Unit :-: msg ${exception.message}")

        viewModel.aeAsset = AEAsset()
    }

}
