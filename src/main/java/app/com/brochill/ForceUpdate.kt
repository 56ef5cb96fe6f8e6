/*
 * Wraps the Play in-app update manager for one Activity to run flexible updates and to report
 * through a callback when a downloaded update is ready. checkForUpdate fetches update info. If a
 * flexible update is allowed, it registers an install-state listener and starts the update flow,
 * and that listener calls the callback with true once the download finishes. isUpdateAvailable
 * only reads the current status, to catch a download that finished earlier. The callback receives
 * the manager so the caller can complete the install.
 */
package app.com.brochill

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo

class ForceUpdate(private val context: Activity) {
    /**
     * Created lazily, so building this object does not create the manager until an update method
     * runs.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }
    fun isUpdateAvailable(restart: (Boolean, AppUpdateManager) -> Unit) {
        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // The callback runs only when the status is DOWNLOADED; for any other status it is not
        // called at all.
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                restart(true, appUpdateManager)
            }
        }
    }

    private lateinit var listenerInstallState : InstallStateUpdatedListener
    private val REQUEST_CODE_FLEXIBLE_UPDATE = 123
    fun checkForUpdate(requestCOde: Int, restart: (Boolean, AppUpdateManager) -> Unit) {
        // Requests the current update info.
        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // Removes the listener from an earlier call so repeated checks don't leave several
        // listeners each calling restart.
        if (::listenerInstallState.isInitialized) {
            appUpdateManager.unregisterListener(listenerInstallState)
        }
        listenerInstallState = object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    // Unregisters itself so the callback runs once per finished download.
                    appUpdateManager.unregisterListener(this)
                    restart(true, appUpdateManager)
                }
            }
        }
        // Checks that the platform will allow the specified type of update.
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Request the update.
                appUpdateManager.registerListener(listenerInstallState)
                appUpdateManager.startUpdateFlowForResult(
                    // Pass the info that is returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    context,
                    requestCOde
                )
            } else {
                // false covers both the case with no update and an update that cannot run as
                // flexible.
                restart(false, appUpdateManager)
            }
        }
    }
}
