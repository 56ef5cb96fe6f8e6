/*
 * Requests one page of a collection through getCollectionVideos and reports the outcome as one
 * FeedResponse on responseChannel, tagged with groupLangUrl and page. Success, empty data, an
 * unsuccessful reply, and IO or HTTP exceptions each get their own NetworkResponse status.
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
import retrofit2.HttpException

internal suspend fun CoroutineScope.getCollectionWithUrlBody(
    endPoint: String, page: Int,
    languageId: String,
    responseChannel: Channel<FeedResponse>,
    groupLangUrl: String
) {

    // Only IOException and HttpException are caught. Any other exception leaves this function
    // without sending anything on the channel, so the caller's scope must deal with it.
    val response = try {
        AppRepoNew.apiClient.getCollectionVideos(endPoint, page, languageId, BuildConfig.VERSION_NAME)
    } catch (e: IOException) {
        // A transport failure before any reply arrives becomes NO_INTERNET.
        responseChannel.send(
            FeedResponse(
                null,
                groupLangUrl,
                page,
                NetworkResponse.NO_INTERNET
            )
        )
        return

    } catch (e: HttpException) {

        // An HttpException becomes FAILED, which is a different status from the SERVER_ISSUE sent
        // for a reply that is merely unsuccessful.
        responseChannel.send(
            FeedResponse(
                null,
                groupLangUrl,
                page,
                NetworkResponse.FAILED
            )
        )
        return
    }


    if (response.isSuccessful && response.body() != null) {
        val jsonMap = (response.body() as QuizzesResponseNew?)?.data

        // When NOE gives null, NO_DATA is sent and the labeled return exits the whole function,
        // not only the let block.
        val data = Utils.NOE(jsonMap) ?: response.body().let {
            responseChannel.send(
                FeedResponse(
                    null,
                    groupLangUrl,
                    page,
                    NetworkResponse.NO_DATA
                )
            )
            return@getCollectionWithUrlBody
        }

        // Data that survives NOE but yields no list after filtering and sorting still reports
        // NO_DATA.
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
        // A non-successful HTTP status or a null body ends up here.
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
