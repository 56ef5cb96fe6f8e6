/*
 * Shares one image URL string with observers through LiveData.
 */
package app.com.brochill.ui.fragments.camera_image_upload.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageSharedViewModel: ViewModel() {

    val imageUrl = MutableLiveData<String>()

    fun sendImageUrl(text: String) {
        // Setting value directly must happen on the main thread.
        imageUrl.value = text
    }

}
