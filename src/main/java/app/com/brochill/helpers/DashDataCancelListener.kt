/*
 * Stateless singleton Task cancel listener that only writes a remote config cancellation log line.
 */
package app.com.brochill.helpers

import app.com.brochill.util.Utils

import com.google.android.gms.tasks.OnCanceledListener

internal object DashDataCancelListener : OnCanceledListener {
    override fun onCanceled() {
        Utils.log("remoteConfig initAssetList: cancelled ")
    }
}
