/*
 * Logs each status change of an image download resource to Logcat and through Utils.log, without
 * acting on it; a null resource or an unlisted status does nothing.
 */
package com.image.stories.images.photoediting

import android.util.Log
import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.BaseResponse

class ImageDownloadObserver : androidx.lifecycle.Observer<Resource<BaseResponse>?> {
    override fun onChanged(baseResponseResource: Resource<BaseResponse>?) {
        when (baseResponseResource?.status) {
            Resource.Status.LOADING -> {
                // Logcat's error level is used for every status, including loading and success.
                Log.e("DOWNLOAD STATUS", "Loding")
                Utils.log("download image LOADING")
            }
            Resource.Status.SUCCESS -> {
                Log.e("DOWNLOAD STATUS", "success")
                Utils.log("download image succcess")
            }
            Resource.Status.ERROR -> {
                Log.e("DOWNLOAD STATUS","error")
                Utils.log("download image ERROR")
            }
            else -> {
            }
        }
    }
}
