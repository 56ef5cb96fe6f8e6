/*
 * Coroutine exception handler for the filter work: when that coroutine throws, it logs the error
 * and fills the asset with the original images so the flow can go on without the filter.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context

import app.com.brochill.util.Utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ApplyFilterExceptionHandler(
    private val viewModel: CreateVideoNewViewModel,
    private val data: ApplyFilterData,
    private val appContext: Context
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Utils.vlogException("exception in applyFilter ${Unit} :-: msg ${exception.message}")
        // This is the same unfiltered fallback used by the failure check and by the null-bitmap
        // branch of the event listener.
        viewModel.populateImagesInAeAsset(
            data.uriList,
            appContext,
            aeAsset = data.aeAsset
        )
    }
}
