/*
 * Requests a custom interstitial ad for the stored "language" preference and the given placement,
 * then emits the outcome on the repo's customInterstitialFlow, paired with the caller's id. Each
 * path emits once: Loaded with the body, or Failed after an IOException, any other exception, an
 * error status or a null body.
 */
package app.com.brochill.splashScreen

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import kotlin.Pair
import java.io.IOException

internal suspend fun emitCustomInterstitial(
    repo: AppRepoNew,
    placement: String,
    id: Long
) {
    val response = try {
        // The client comes from the AppRepoNew companion; the repo argument supplies only the
        // flow.
        AppRepoNew.apiClient.getCustomInterstitialAdSuspend(
            AppPreferences.getInstance().getString("language"),
            placement
        )
    } catch (exception: IOException) {
        Utils.vlogNetwork("getSplashJsonSuspend IOException, you might not have internet connection")
        repo.customInterstitialFlow.emit(
            Pair(
                id,
                BrochillInterstitialCallback.Failed
            )
        )
        return

    } catch (exception: Exception) {
        Utils.vlogNetwork("getSplashJsonSuspend HttpException, unexpected response")
        repo.customInterstitialFlow.emit(
            Pair(
                id,
                BrochillInterstitialCallback.Failed
            )
        )
        return
    }

    val data = response.body()

    // Like the exception paths, an unsuccessful status or empty body emits Failed, so a result
    // arrives for this id.
    if (response.isSuccessful && data != null) {
        repo.customInterstitialFlow.emit(
            Pair(
                id,
                BrochillInterstitialCallback.Loaded(data)
            )
        )
    } else {
        repo.customInterstitialFlow.emit(
            Pair(
                id,
                BrochillInterstitialCallback.Failed
            )
        )
    }
}
