/*
 * Acts as a coroutine exception handler for the create-video flow: when a coroutine fails, it
 * prints and logs the error and then falls back to filling the AE asset from image URIs.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context

import app.com.brochill.create_video.AEAsset
import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CreateVideoExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel,
    private val uriList: List<String?>,
    private val appContext:Context,
    private val aeAsset:AEAsset
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in processCameraKitOutput " + Unit)
        // The fallback uses the URI list, context and asset given at construction, so each handler
        // instance serves one processing run.
        viewModel.populateImagesInAeAsset(uriList,appContext,aeAsset)
    }
}
