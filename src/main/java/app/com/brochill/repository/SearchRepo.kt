/*
 * Wraps the search and feed endpoints behind one shared instance. getNewFeeds, getFeeds and
 * getTrending enqueue callback-based calls on the injected APIClient and turn each outcome into a
 * Resource. getNewFeeds hands a successful parse to its callback, while getFeeds, getTrending and
 * every failure of getNewFeeds post to the public live events. As a result, observers of
 * mFeedsLiveEvent see results from both feed methods. The remaining methods return Observables
 * from APIInterceptor.get(), and callers obtain the instance through getInstance, which keeps the
 * first APIClient it receives.
 */
package app.com.brochill.repository

import app.com.brochill.BuildConfig
import android.util.Log

import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.ErrorUtils
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SingleLiveEvent
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.interceptors.APIInterceptor
import app.com.brochill.network.model.APIError
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StoriesResponse
import app.com.brochill.network.model.search.DeleteSingleSearch
import app.com.brochill.network.model.search.RecentSearches
import app.com.brochill.network.model.search.SearchHomeResponse
import app.com.brochill.network.model.search.TrendingCollectionResponse
import app.com.brochill.network.model.search.TrendingSearchResponse

import com.google.gson.Gson
import com.google.gson.JsonElement

import io.reactivex.Observable

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is private, so getInstance is the only way to build one; mWebService serves only
 * the enqueued calls, not the Observable ones.
 */
class SearchRepo private constructor(private val mWebService: APIClient) {

  /**
   * getFeeds and every error path of getNewFeeds post here, so a listener cannot tell which call
   * produced a value; the JvmName fixes the getter name Java callers use.
   */
  @get:JvmName("getmFeedsLiveEvent")
  val mFeedsLiveEvent = SingleLiveEvent<Resource<QuizzesResponse>>()
  private val deleteResponse = SingleLiveEvent<Resource<DeleteSingleSearch>>()
  /**
   * Receives only getTrending outcomes; the JvmName gives Java callers an explicit getter name.
   */
  @get:JvmName("getmStoriesTrendingLiveEvent")
  val mStoriesTrendingLiveEvent = SingleLiveEvent<Resource<StoriesResponse>>()

  /**
   * Requests a feed page as raw JSON and converts it into cls, so one endpoint can fill different
   * models. The language comes from the stored "language" preference and the app version name is
   * sent with each request. Because of the safe call, nothing is enqueued and nothing is reported
   * if getFeeds returns null.
   */
  fun <T> getNewFeeds(page: Int, tag: String?, type: String?, cls: Class<T>, callback: ((Resource<T>) -> Unit)) {
    mWebService.getFeeds(page, tag, type,
      AppPreferences.getInstance().getString("language"), "true", BuildConfig.VERSION_NAME)
      ?.enqueue(object : Callback<JsonElement> {
        override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
          // Non-2xx responses go through ErrorUtils.parseError; for example, a 404 whose body
          // parses into an APIError is posted as an error with that message and code 400.
          if (response.isSuccessful) reportSuccessResponse(response) else
            reportErrorResponse(ErrorUtils.parseError(response), null)

        }

        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
          // A timeout is reported with the fixed message "timeout" and code 400, while any other
          // failure carries its localized message and code 500.
          if (t is SocketTimeoutException)
            mFeedsLiveEvent.postValue(
              Resource.error(
                "timeout",
                null, 400
              )
            )
          else
            reportErrorResponse(null, t.localizedMessage)
        }

        private fun reportSuccessResponse(response: Response<JsonElement>) {
          // A successful response with an empty body reaches neither the callback nor the live
          // event.
          response.body()?.let {
            Log.d("onBindViewHolder", Gson().toJson(it))
            // Parse the raw JSON body into the requested model class
            val result = Gson().fromJson(it, cls)
            callback.invoke(
              Resource.success(
                result,
                200
              )
            )
          }
        }

        // Picks the error text in order: the parsed API message with code 400, then the throwable
        // message with code 500, then AppConstants.GENERIC_ERROR with code 500 when both are null.
        private fun reportErrorResponse(response: APIError?, iThrowableLocalMessage: String?) {
          if (response != null)
            mFeedsLiveEvent.postValue(
              Resource.error(
                response.message,
                null, 400
              )
            )
          else {
            if (iThrowableLocalMessage != null)
              mFeedsLiveEvent.postValue(
                Resource.error(
                  iThrowableLocalMessage,
                  null, 500
                )
              )
            else
              mFeedsLiveEvent.postValue(
                Resource.error(
                  AppConstants.GENERIC_ERROR,
                  null, 500
                )
              )
          }
        }

      })
  }

  /**
   * Runs the search typed to QuizzesResponse and posts every outcome to mFeedsLiveEvent. The
   * enqueued Call is returned so the caller can cancel it, after which both callbacks drop the
   * result.
   */
  fun getFeeds(page: Int, tag: String?): Call<QuizzesResponse> {
    val call = mWebService.getSearch(page, tag, AppPreferences.getInstance().getString("language"),
      "true",BuildConfig.VERSION_NAME)
    call.enqueue(object : Callback<QuizzesResponse?> {
        override fun onResponse(
            call: Call<QuizzesResponse?>,
            response: Response<QuizzesResponse?>
        ) {
            // Keeps a call the caller already cancelled from posting a result.
            if (call.isCanceled) return
            if (response.isSuccessful) {
                reportSuccessResponse(response)
            } else {
                reportErrorResponse(ErrorUtils.parseError(response), null)
            }
        }

        override fun onFailure(call: Call<QuizzesResponse?>, t: Throwable) {
            // Retrofit reports a cancelled call through onFailure, so this check keeps
            // cancellation from surfacing as an error.
            if (call.isCanceled) return
            if (t is SocketTimeoutException) mFeedsLiveEvent.postValue(
                Resource.error(
                    "timeout",
                    null, 400
                )
            ) else reportErrorResponse(null, t.localizedMessage)
        }

        // Unlike getNewFeeds, a successful response with a null body is still posted as success,
        // with a null payload.
        private fun reportSuccessResponse(response: Response<QuizzesResponse?>) {
            mFeedsLiveEvent.postValue(
                Resource.success(
                    response.body(),
                    200
                )
            )
        }

        // Same fallback order and codes as in getNewFeeds, posted to the same live event.
        private fun reportErrorResponse(response: APIError?, iThrowableLocalMessage: String?) {
            if (response != null) mFeedsLiveEvent.postValue(
                Resource.error(
                    response.message,
                    null, 400
                )
            ) else {
                if (iThrowableLocalMessage != null) {
                    mFeedsLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null, 500
                        )
                    )
                } else {
                    mFeedsLiveEvent.postValue(
                        Resource.error(
                            AppConstants.GENERIC_ERROR,
                            null, 500
                        )
                    )
                }
            }
        }
    })
    return call
}
  /**
   * Loads trending stories for the stored language with status fixed to "active" and reports every
   * outcome on mStoriesTrendingLiveEvent; trending is passed through as given, including null.
   */
  fun getTrending(trending:String?){
    mWebService.searchTrending(AppPreferences.getInstance().getString("language"), trending, "active").enqueue(object :
      Callback<StoriesResponse?> {
      override fun onResponse(call: Call<StoriesResponse?>, response: Response<StoriesResponse?>) {
        if (response.isSuccessful)
          reportSuccessResponse(response)
        else
          reportErrorResponse(ErrorUtils.parseError(response), null)
      }

      // Timeouts are not special-cased here: they arrive as code 500 with the throwable's
      // localized message, or GENERIC_ERROR if that is null.
      override fun onFailure(call: Call<StoriesResponse?>, t: Throwable) {
        reportErrorResponse(null, t.localizedMessage)
      }


      private fun reportSuccessResponse(response: Response<StoriesResponse?>) {
        // An empty successful body posts nothing, so observers get no value for that request.
        response.body()?.let {


          mStoriesTrendingLiveEvent.postValue(
            Resource.success(
              it,
              200
            )
          )
        }
      }

      private fun reportErrorResponse(response: APIError?, iThrowableLocalMessage: String?) {
        if (response != null)
          mStoriesTrendingLiveEvent.postValue(
            Resource.error(
              response.message,
              null, 400
            )
          )
        else{
        if(iThrowableLocalMessage != null)
          mStoriesTrendingLiveEvent.postValue(
            Resource.error(
              iThrowableLocalMessage,
              null, 500
            )
          )
        else
          mStoriesTrendingLiveEvent.postValue(
            Resource.error(
              AppConstants.GENERIC_ERROR,
              null, 500
            )
          )
      }
      }

    })
  }

  /**
   * The Observable-returning methods go through APIInterceptor.get() rather than mWebService and
   * leave threading and error handling to the subscriber. They read selectedLanguageId, not the
   * "language" preference the enqueued calls use.
   */
  fun fetchSuggestions() : Observable<TrendingCollectionResponse> {
    return APIInterceptor.get().getCollectionSuggestions(
      AppPreferences.getInstance().selectedLanguageId
    )

  }

  fun fetchSearchHome(): Observable<SearchHomeResponse> {
    return APIInterceptor.get().getSearchHome(AppPreferences.getInstance().selectedLanguageId, BuildConfig.VERSION_NAME)
  }

  fun getTrendingSearches() : Observable<TrendingSearchResponse> {
    return APIInterceptor.get().getTrendingSearches(AppPreferences.getInstance().selectedLanguageId)
  }

  fun getRecentSearches() : Observable<RecentSearches> {
    return APIInterceptor.get().getRecentSearches()
  }

  /**
   * The id is passed to the endpoint unchanged; both deletions share the DeleteSingleSearch
   * response type.
   */
  fun deleteById(id : String) : Observable<DeleteSingleSearch> {
    return APIInterceptor.get().deleteSearchById(id)
  }

  fun deleteAllRecent() : Observable<DeleteSingleSearch> {
    return APIInterceptor.get().deleteAllRecentSearch()
  }

  companion object {
    @Volatile
    private var sInstance: SearchRepo? = null
    private val LOCK = Any()
    @JvmStatic
    fun getInstance(webService: APIClient): SearchRepo {
      if (sInstance == null) {
        synchronized(LOCK) {

          if (sInstance == null) sInstance = SearchRepo(webService)
        }
      }
      // The !! cannot fail, because sInstance is only ever assigned inside the block above and
      // never cleared.
      return sInstance!!
    }
  }
}
