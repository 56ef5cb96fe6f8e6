/*
 * Observes the Resource returned for a save request and logs one line for SUCCESS and another for
 * every other status, including any loading status.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer

import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.util.Utils

internal object SaveResultObserver : Observer<Resource<VideoDetailResponse>> {
    override fun onChanged(quizDetailResponse: Resource<VideoDetailResponse>) {
        if (quizDetailResponse.status == Resource.Status.SUCCESS) {
            Utils.log("Saved success")
        } else {
            Utils.log("Saved not success")
        }
    }

}
