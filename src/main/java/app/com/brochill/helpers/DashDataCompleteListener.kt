/*
 * Singleton completion listener for a Boolean Task that calls RemoteConfigSingleton.setup()
 * whether the task succeeded or failed. Only the log text differs, and on success the log comes
 * after setup rather than before.
 */
package app.com.brochill.helpers

import app.com.brochill.util.Utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal object DashDataCompleteListener : OnCompleteListener<Boolean?> {
    override fun onComplete(task: Task<Boolean?>) {
        if (task.isSuccessful) {
            RemoteConfigSingleton.setup()
            Utils.log("remoteConfig Success.")
        } else {
            Utils.log("remoteConfig failed.")
            RemoteConfigSingleton.setup()
        }
    }
}
