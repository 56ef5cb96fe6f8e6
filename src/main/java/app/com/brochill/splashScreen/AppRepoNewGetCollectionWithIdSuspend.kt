/*
 * Requests one page of a quiz collection feed and reports the outcome as one FeedResponse on
 * responseChannel, tagged with groupLangUrl and page so the receiver can match it. Transport
 * errors, other exceptions, unsuccessful or empty replies, empty data and a filled list each map
 * to their own NetworkResponse status.
 */
package app.com.brochill.splashScreen

import app.com.brochill.BuildConfig
import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import app.com.brochill.feed.QuizzesResponseNew
import app.com.brochill.util.Utils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal suspend fun CoroutineScope.getCollectionWithIdBody(
    endPoint: String,
    page: Int,
    languageId: String,
    responseChannel: Channel<FeedResponse>,
    groupLangUrl: String
) {
    // The try is an expression, so response is the call's result. Each catch sends its status and
    // returns, which means the code below runs only after a completed call.
    val response = try {

        // The second parameter is left at its default value
        AppRepoNew.apiClient.getQuizCollectionFeed(endPoint, page = page, language = languageId, version = BuildConfig.VERSION_NAME)
    } catch (e: IOException) {

        // IOException has to stay above the general Exception catch. Otherwise connectivity
        // failures would be reported as FAILED instead of NO_INTERNET.
        responseChannel.send(
            FeedResponse(
                null,
                groupLangUrl,
                page,
                NetworkResponse.NO_INTERNET
            )
        )
        return

    } catch (e: Exception) {

        responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.FAILED))
        return
    }

    if (response.isSuccessful && response.body() != null) {
        val jsonMap = (response.body() as QuizzesResponseNew?)?.data


        // When NOE gives null, NO_DATA is sent and the labeled return leaves the whole function,
        // not just the let block.
        val data = Utils.NOE(jsonMap) ?: response.body().let {
            responseChannel.send(
                FeedResponse(
                    null,
                    groupLangUrl,
                    page,
                    NetworkResponse.NO_DATA
                )
            )
            return@getCollectionWithIdBody
        }

        // Data that gets past NOE but yields no list after filtering and sorting is still reported
        // as NO_DATA.
        val list = Utils.NOE(Utils.filterAndSortRemoteData(page, data, groupLangUrl)) ?: run {
            responseChannel.send(
                FeedResponse(
                    null,
                    groupLangUrl,
                    page,
                    NetworkResponse.NO_DATA
                )
            )
            return
        }
        responseChannel.send(FeedResponse(list, groupLangUrl, page, NetworkResponse.SUCCESS))
    } else {
        // Reached for a non-successful HTTP status or a null body.
        responseChannel.send(
            FeedResponse(
                null,
                groupLangUrl,
                page,
                NetworkResponse.SERVER_ISSUE
            )
        )
    }
}
