/*
 * Fetches quiz collections for the endpoint and language, passing the app version name, and sends
 * one value to the channel: the data list, or null after any exception, an error status, or a
 * missing body or data field.
 */
package app.com.brochill.splashScreen

import app.com.brochill.BuildConfig
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.util.Utils
import kotlinx.coroutines.channels.Channel

internal suspend fun fetchCollections(
    endpoint: String,
    languageId: String,
    channel: Channel<List<QuizCollectionItem>?>
) {

    val response = try {
        AppRepoNew.apiClient.getCollections(
            endpoint,
            languageId,
            1,
            BuildConfig.VERSION_NAME
        )
    } catch (exception: Exception) {
        Utils.vlogNetwork("IOException, you might not have internet connection")
        channel.send(null)
        return
    }

    // Null stands for every failure, so the receiver cannot tell a network error from an empty
    // response.
    if (response.isSuccessful) {
        val body = response.body()
        val data = body?.data
        if (data != null) {
            channel.send(data)
            Utils.vlogNetwork("getVideoDetailsSuspend response")

        } else {
            channel.send(null)
        }
    } else {
        channel.send(null)
    }

}
