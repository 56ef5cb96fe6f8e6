/*
 * Requests a custom banner ad for the stored "language" preference, placement and size, and sends
 * one BrochillBannerCallback to the given channel. The value is Loaded with the body, or Failed
 * after an IOException, any other exception, an error status or a null body. Because send
 * suspends, the function returns only after the channel accepts that value.
 */
package app.com.brochill.splashScreen

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.createvideo.ad.BrochillBannerCallback
import app.com.brochill.util.Utils
import kotlinx.coroutines.channels.Channel
import java.io.IOException

internal suspend fun fetchCustomBanner(
    placement: String,
    size: String,
    responseChannel: Channel<BrochillBannerCallback>
) {
    val response = try {
        AppRepoNew.apiClient.getCustomBannerAdSuspend(
            AppPreferences.getInstance().getString("language"),
            placement,
            size
        )
    } catch (exception: IOException) {
        Utils.vlogNetwork("getSplashJsonSuspend IOException, you might not have internet connection")
        responseChannel.send(BrochillBannerCallback.Failed)
        return

    } catch (exception: Exception) {
        Utils.vlogNetwork("getSplashJsonSuspend HttpException, unexpected response")
        responseChannel.send(BrochillBannerCallback.Failed)
        return
    }

    val data = response.body()

    if (response.isSuccessful && data != null) {
        responseChannel.send(BrochillBannerCallback.Loaded(data))
    } else {
        responseChannel.send(BrochillBannerCallback.Failed)
    }
}
