/*
 * Loads lists of report suggestions and caches them in Constants.map. The untyped call uses the
 * key "default" and the typed call uses the type, so later calls are answered from the map without
 * a request. Both loaders publish a Resource to the same responseEvent MutableLiveData. Cached or
 * successful responses are posted with 200 and HTTP errors with the response message and 400.
 * Transport failures go through a helper inside each callback, which posts the throwable's message
 * or GENERIC_ERROR with 500. getInstance gives one shared instance.
 */
package com.image.stories.images.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.Resource
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.network.ImageApiClient
import com.image.stories.images.network.model.APIError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportSuggestionRepo(private val apiClient: ImageApiClient) {

    private val responseEvent = MutableLiveData<Resource<ReportSuggestionResponse>>()
    private val responseEventReply = MutableLiveData<Resource<ReportSuggestionResponse>>()


    fun getApiClient() = apiClient
    fun getSuggestionEvent() = responseEvent
    fun getSuggestionEventInReply() = responseEventReply

    /**
     * Returns Unit on both paths. The cached path posts at once, while the network path returns
     * before the result arrives.
     */
    fun getReportSuggestions(): Unit? {
        if (Constants.map["default"] != null) {
            responseEvent.postValue(Resource.success(Constants.map["default"], 200))
           Log.d("status","getReportSuggestions"+ Gson().toJson(Constants.map["default"]))
            return Unit
        }
        Log.d("status","getReportSuggestions type null:")
        apiClient.getSuggestions()?.enqueue(object : Callback<ReportSuggestionResponse> {
            override fun onResponse(
                call: Call<ReportSuggestionResponse>,
                response: Response<ReportSuggestionResponse>
            ) {
                // This posts the cached "default" entry before the response is examined. Both
                // postValue calls happen in the same callback, so LiveData delivers only the later
                // value to observers.
                responseEvent.postValue(Resource.success(Constants.map["default"], 200))


                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // A successful response with a body replaces the "default" entry, so later
                        // calls skip the network. A null body leaves the map as it was and posts
                        // success with null data.
                        Constants.map["default"]=response.body()!!
                        Log.d("status","onResponse default1 :"+ Gson().toJson(Constants.map["default"]))
                    }
                    responseEvent.postValue(Resource.success(response.body(), 200))
                } else
                    responseEvent.postValue(Resource.error(response.message(), null, 400))
            }

            override fun onFailure(call: Call<ReportSuggestionResponse>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // Unlike the class-level helper, this passes the throwable's own message through when
            // one is present.
            private fun reportErrorResponse(response: APIError?, iThrowableLocalMessage: String?) {
                if (response != null) {
                    responseEvent.postValue(Resource.error(response.message, null, 400))
                } else {
                    if (iThrowableLocalMessage != null) {
                        responseEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500))
                    } else {
                        responseEvent.postValue(
                            Resource.error(
                                Constants.GENERIC_ERROR, null, 500
                            )
                        )
                    }
                }
            }
        })
        return Unit
    }

    /**
     * Follows the same cache-or-fetch flow as the untyped overload, but keyed by type, and posts
     * to the same responseEvent.
     */
    fun getReportSuggestions(type: String?) {
        if (Constants.map[type] != null) {
            Log.d("status","getReportSuggestions type :"+ Gson().toJson(Constants.map[type]))
            responseEvent.postValue(Resource.success(Constants.map[type], 200))
            return
        }
        Log.d("status","getReportSuggestions type null:")
        apiClient.getSuggestions(type)?.enqueue(object : Callback<ReportSuggestionResponse> {
            override fun onResponse(
                call: Call<ReportSuggestionResponse>,
                response: Response<ReportSuggestionResponse>
            ) {


                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // Results are cached per type, so each type is fetched once until its map
                        // entry is replaced.
                        Constants.map[type!!]=response.body()!!
                        Log.d("status","onResponse type1 :"+ Gson().toJson(Constants.map[type]))
                    }
                    responseEvent.postValue(Resource.success(response.body(), 200))
                } else
                    responseEvent.postValue(Resource.error(response.message(), null, 400))
            }

            override fun onFailure(call: Call<ReportSuggestionResponse>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            private fun reportErrorResponse(response: APIError?, iThrowableLocalMessage: String?) {
                if (response != null) {
                    responseEvent.postValue(Resource.error(response.message, null, 400))
                } else {
                    if (iThrowableLocalMessage != null) {
                        responseEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500))
                    } else {
                        responseEvent.postValue(
                            Resource.error(
                                Constants.GENERIC_ERROR, null, 500
                            )
                        )
                    }
                }
            }
        })
    }

    private fun reportErrorResponse(
        event: MutableLiveData<Resource<ReportSuggestionResponse>>,
        response: APIError?,
        iThrowableLocalMessage: String?
    ) {
        if (response != null) {
            event.postValue(Resource.error(response.message, null, 400))
        } else {
            if (iThrowableLocalMessage != null) {
                event.postValue(Resource.error(Constants.GENERIC_ERROR, null, 500))
            } else {
                event.postValue(Resource.error(Constants.GENERIC_ERROR, null, 500))
            }
        }
    }

    companion object {
        @Volatile
        private var sInstance: ReportSuggestionRepo? = null
        private val LOCK = Any()
        /**
         * The client is non-null here, so the first call always creates the instance. Later calls
         * return that instance and ignore their argument.
         */
        fun getInstance(apiClient: ImageApiClient): ReportSuggestionRepo? {
            sInstance ?: synchronized(LOCK) {
                if (sInstance == null) sInstance = ReportSuggestionRepo(apiClient)
            }
            return sInstance
        }
    }
}
