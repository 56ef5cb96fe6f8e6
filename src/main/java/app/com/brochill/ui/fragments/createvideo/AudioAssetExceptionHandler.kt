package app.com.brochill.ui.fragments.createvideo

import androidx.lifecycle.viewModelScope
import app.com.brochill.util.Utils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioAssetExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CreateVideoNewViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        Utils.vlogException("exception in processAudioAsset $Unit")
        // The failure toast runs in a new main-thread coroutine after this handler returns, with no
        // ordering against the status post below.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            showAudioFailedToast()
        }
        // Falls back to the original audio.
        viewModel.audioStatusLivedata.postValue(CustomAudioStatus.ORIGINAL)

    }

}
