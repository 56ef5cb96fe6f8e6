/*
 * Switches on the status of an incoming Resource of VideoDetailResponse; both arms of the when are
 * empty, so the observer has no effect on state.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer

import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.quiz_details.VideoDetailResponse

internal object LikeObserverSecond : Observer<Resource<VideoDetailResponse>> {
    override fun onChanged(videoDetailResponse: Resource<VideoDetailResponse>) {
        when (videoDetailResponse.status) {
            Resource.Status.SUCCESS -> {
            }
            else -> {}
        }
    }

}
