/*
 * Shares a sticker status flag between observers through isClose.
 */
package com.image.stories.images.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StickerSharedViewModel : ViewModel(){
    val isClose: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun isStickerOpened(getStatus: Boolean)
    {
        // setValue updates immediately, so callers must be on the main thread.
        isClose.value = getStatus
    }
}
