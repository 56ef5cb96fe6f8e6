/*
 * Fetches ad status for the given language and versions and emits a successful, non-null body on
 * adsInfoFlow. Failures are only logged, and nothing is emitted.
 */
package app.com.brochill.splashScreen

import app.com.brochill.util.Utils
import java.io.IOException

suspend fun AppRepoNew.getAdInfoApiBody(
    language: String,
    appVersion: String,
    androidVersion: String
) {
    val response = try {
        AppRepoNew.apiClient.getAdStatus(language, appVersion, androidVersion)
    } catch (e: IOException) {
        Utils.vlogNetwork("IOException, you might not have internet connection")
        return
    } catch (e: Exception) {
        Utils.vlogNetwork("HttpException, unexpected response")
        return
    }

    // A failed status or a null body returns silently, so collectors of adsInfoFlow get no new
    // value.
    if (response.isSuccessful && response.body() != null) {
        adsInfoFlow.emit(response.body()!!)
        Utils.vlogNetwork("response")
    } else {
        return
    }
}
