/*
 * Observes the Resource returned for a studio follow request and writes a log line only when its
 * status is SUCCESS; every other status passes silently.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer

import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.StudioFollowResponse
import app.com.brochill.util.Utils

internal object FollowSuccessObserver : Observer<Resource<StudioFollowResponse>> {
    override fun onChanged(resource: Resource<StudioFollowResponse>) {
        if (resource.status == Resource.Status.SUCCESS) {
            Utils.log("follow succcess.")
        }
    }

}
