/*
 * Posts the DeviceInfo through the API client and discards the response.
 */
package app.com.brochill.splashScreen

import app.com.brochill.util.Utils
import app.com.brochill.util.modals.DeviceInfo
import java.io.IOException

suspend fun postDeviceInfo(deviceInfo: DeviceInfo) {
    // IOException is caught first, and every other exception only gets the second log line.
    try {
        AppRepoNew.apiClient.sendDeviceDetails(deviceInfo)
    } catch (e: IOException) {
        Utils.vlogNetwork("IOException, you might not have internet connection")

    } catch (e: Exception) {
        Utils.vlogNetwork("HttpException, unexpected response")
    }
}
