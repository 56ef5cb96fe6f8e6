/*
 * Singleton failure listener that only logs the exception text. Unlike the completion listener, it
 * triggers no setup.
 */
package app.com.brochill.helpers

import app.com.brochill.util.Utils

import com.google.android.gms.tasks.OnFailureListener

internal object DashDataFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Utils.log("remoteConfig exception: $exception")
    }
}
