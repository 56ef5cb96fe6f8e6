/*
 * Requests one page of video details through the API client and reports the outcome as a
 * FeedResponse on the given channel, tagged with groupLangUrl and page so the receiver can match
 * it. Each branch sends once: exceptions, unsuccessful or bodiless responses, and null lists each
 * map to their own NetworkResponse status with a null list.
 */
package app.com.brochill.splashScreen

import app.com.brochill.BuildConfig
import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import app.com.brochill.feed.QuizzesResponseNew
import app.com.brochill.util.Utils
import java.io.IOException
import kotlinx.coroutines.channels.Channel

// Function to fetch video details from the API and send the response through the channel
internal suspend fun fetchVideoDetails(
    endPoint: String,
    languageId: String,
    page: Int,
    responseChannel: Channel<FeedResponse>,
    groupLangUrl: String
) {
    // IOException is caught before the general Exception so network errors report NO_INTERNET
    // rather than FAILED, and both branches return because there is no result to continue with.
    val result = try {
        AppRepoNew.apiClient.getVideoDetails(
            endPoint,
            languageId,
            page,
            Utils.isUserLogin(),
            BuildConfig.VERSION_NAME
        )
    } catch (e: IOException) {
        responseChannel.send(
            FeedResponse(
                null, groupLangUrl, page, NetworkResponse.NO_INTERNET
            )
        )
        return
    } catch (e: Exception) {
        responseChannel.send(
            FeedResponse(
                null, groupLangUrl, page, NetworkResponse.FAILED
            )
        )
        return
    }
    // A successful status with a null body also falls through to SERVER_ISSUE, not NO_DATA.
    if (result.isSuccessful && result.body() != null) {
        // The body is cast to QuizzesResponseNew? and its data passed through Utils.NOE, and a
        // null outcome is reported as NO_DATA.
        val videos = Utils.NOE((result.body() as QuizzesResponseNew?)?.data)
        if (videos != null) {
            // The list goes through Utils.filterAndSortRemoteData with page and groupLangUrl, then
            // Utils.NOE again, and only a non-null result is sent as SUCCESS.
            val filteredVideos = Utils.NOE(Utils.filterAndSortRemoteData(page, videos, groupLangUrl))
            if (filteredVideos != null) {
                responseChannel.send(
                    FeedResponse(
                        filteredVideos,
                        groupLangUrl, page, NetworkResponse.SUCCESS
                    )
                )
            } else {
                responseChannel.send(
                    FeedResponse(
                        null,
                        groupLangUrl, page, NetworkResponse.NO_DATA
                    )
                )
            }
        } else {
            responseChannel.send(
                FeedResponse(
                    null,
                    groupLangUrl, page, NetworkResponse.NO_DATA
                )
            )
        }
    } else {
        responseChannel.send(
            FeedResponse(
                null, groupLangUrl, page, NetworkResponse.SERVER_ISSUE
            )
        )
    }
}
