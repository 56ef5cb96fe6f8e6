/*
 * Fetches one page of search feed results through AppRepoNew.apiClient and reports the outcome on
 * responseChannel as a FeedResponse that carries groupLangUrl and page. Every path sends exactly
 * one response. An IOException gives NO_INTERNET and any other exception gives FAILED. An
 * unsuccessful reply or a null body gives SERVER_ISSUE, and a null list from the checks gives
 * NO_DATA. Otherwise the processed list is sent with SUCCESS.
 */
package app.com.brochill.splashScreen

import app.com.brochill.BuildConfig
import app.com.brochill.feed.FeedResponse
import app.com.brochill.feed.NetworkResponse
import app.com.brochill.feed.QuizzesResponseNew
import app.com.brochill.util.Utils
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import retrofit2.Response

suspend fun searchFeedSuspend(
  page: Int, searchQuery: String, endPoint: String,
  languageId: String,
  responseChannel: Channel<FeedResponse>, groupLangUrl: String
) {
  val response: Response<QuizzesResponseNew?>
  try {
    // the fifth parameter keeps its default value
    response =
      AppRepoNew.apiClient.getSearchFeedFeed(page, searchQuery, endPoint, languageId, appVersion = BuildConfig.VERSION_NAME) as Response<QuizzesResponseNew?>
  } catch (e: IOException) {
    // IOException is caught before the general Exception clause, so network failures report
    // NO_INTERNET rather than FAILED.
    responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.NO_INTERNET))
    return
  } catch (e: Exception) {
    responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.FAILED))
    return
  }
  if (response.isSuccessful && response.body() != null) {
    val quizzesList = Utils.NOE((response.body() as QuizzesResponseNew?)?.data)
    if (quizzesList != null) {
      // A null coming back from Utils.filterAndSortRemoteData through Utils.NOE is reported as
      // NO_DATA, the same as a null raw list.
      val filteredQuizList =
        Utils.NOE(Utils.filterAndSortRemoteData(page, quizzesList, groupLangUrl))
      if (filteredQuizList != null) {
        responseChannel.send(
          FeedResponse(
            filteredQuizList,
            groupLangUrl, page, NetworkResponse.SUCCESS
          )
        )
      }else{
        responseChannel.send(
          FeedResponse(
            null,
            groupLangUrl, page, NetworkResponse.NO_DATA
          )
        )
      }
    }else{
      responseChannel.send(
        FeedResponse(
          null,
          groupLangUrl, page, NetworkResponse.NO_DATA
        )
      )
    }
  }else{
    responseChannel.send(FeedResponse(null, groupLangUrl, page, NetworkResponse.SERVER_ISSUE))
  }
}
