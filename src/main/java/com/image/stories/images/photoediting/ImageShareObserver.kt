/*
 * Records each status change of an image share resource through Utils.log only, taking no other
 * action.
 */
package com.image.stories.images.photoediting

import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.BaseResponse

class ImageShareObserver : androidx.lifecycle.Observer<Resource<BaseResponse>?> {
    override fun onChanged(baseResponseResource: Resource<BaseResponse>?) {
        // A null resource gives a null status through the safe call and falls to the empty else
        // branch.
        when (baseResponseResource?.status) {
            Resource.Status.LOADING -> {
                Utils.log("share image LOADING")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("share image succcess")
            }
            Resource.Status.ERROR -> {
                Utils.log("share image ERROR")
            }
            else -> {
            }
        }
    }
}
