/*
 * Shares a Boolean sticker flag with observers through LiveData.
 */
package app.com.brochill.ui.fragments.camera_image_upload.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StickerSharedViewModel : ViewModel() {

    private val closeState = MutableLiveData<Boolean>()
    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun isClose() = closeState

    fun isStickerOpened(isClose: Boolean) {
        closeState.value = isClose
    }

}
