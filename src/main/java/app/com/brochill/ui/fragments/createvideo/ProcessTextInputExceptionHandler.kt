/*
 * Handles uncaught exceptions from text input processing: it prints and logs them, posts
 * placeholder text view data "add text" with an empty second value, and replaces the text model.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ProcessTextInputExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CreateVideoNewFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace().apply {
            Utils.vlogException("exception in processTextInputData ${Unit} :-: msg ${exception.message}")
        }
        fragment.viewModel.textTextViewLiveData.postValue(TextInputViewData("add text", ""))
        // This is a direct assignment rather than a post, so it happens on the handler's thread.
        fragment.viewModel.textTextModel = ChangeTextTextmodel()
    }
}
