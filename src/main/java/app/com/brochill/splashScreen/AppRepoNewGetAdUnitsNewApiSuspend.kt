/*
 * Works like the other ad fetches, but calls getNewAdUnits and emits on adUnitsNewFlow. An error
 * status, a null body or a thrown exception leaves that flow untouched.
 */
package app.com.brochill.splashScreen

import app.com.brochill.util.Utils
import java.io.IOException

suspend fun AppRepoNew.getAdUnitsNewApiBody(
    appVersion: String,
    androidVersion: String
) {
    val response = try {
        AppRepoNew.apiClient.getNewAdUnits(appVersion, androidVersion)
    } catch (e: IOException) {
        Utils.vlogNetwork("IOException, you might not have internet connection")
        // A return inside the catch exits the whole function, not just the try expression.
        return
    } catch (e: Exception) {
        Utils.vlogNetwork("HttpException, unexpected response")
        return
    }

    if (response.isSuccessful && response.body() != null) {
        adUnitsNewFlow.emit(response.body()!!)
        Utils.vlogNetwork("response")
    } else {
        return
    }
}
