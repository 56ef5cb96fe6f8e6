/*
 * Fetches ad units for the given app and Android versions and emits a successful, non-null body on
 * adUnitsFlow. Thrown errors are logged and end the call.
 */
package app.com.brochill.splashScreen

import app.com.brochill.util.Utils
import java.io.IOException

suspend fun AppRepoNew.getAdUnitsApiBody(
    appVersion: String,
    androidVersion: String
) {
    val response = try {
        AppRepoNew.apiClient.getAdUnits(appVersion, androidVersion)
    } catch (e: IOException) {
        Utils.vlogNetwork("IOException, you might not have internet connection")
        return
    } catch (e: Exception) {
        Utils.vlogNetwork("HttpException, unexpected response")
        return
    }

    if (response.isSuccessful && response.body() != null) {
        adUnitsFlow.emit(response.body()!!)
        Utils.vlogNetwork("response")
    } else {
        return
    }
}
