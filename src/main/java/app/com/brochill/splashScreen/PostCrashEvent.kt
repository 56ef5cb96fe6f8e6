/*
 * Posts a CrashDetails built from the four arguments through the API client and discards the
 * response.
 */
package app.com.brochill.splashScreen

import app.com.brochill.ui.fragments.createvideo.CrashDetails
import app.com.brochill.util.Utils
import app.com.brochill.util.modals.DeviceInfo

suspend fun postCrashEventBody(
    tryCount: Int, deviceData: DeviceInfo?, videoId: String, freeMemory: Long
) {
    // Every exception is only logged, so callers see no failure.
    try {
        AppRepoNew.apiClient.sendCrashDetails(CrashDetails(tryCount, deviceData, videoId, freeMemory))
    } catch (e: Exception) {
        Utils.vlogNetwork("IOException, you might not have internet connection")
    }
}
