/*
 * Sends a follow request for a studio and publishes the outcome as a Resource on one
 * SingleLiveEvent, read through getFollowEvent. The request is queued with Retrofit. A successful
 * response with a body posts success with code 200. A rejected response or a transport failure
 * posts an error with an empty message, also tagged 200, so observers must tell outcomes apart by
 * the Resource status rather than the code. getInstance creates one shared instance on demand.
 */
package com.image.stories.images.repo

import android.util.Log

import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SingleLiveEvent
import com.image.stories.images.models.StudioFollowResponse
import com.image.stories.images.network.ImageApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowRespository(private val apiClient: ImageApiClient) {

    private val followEven = SingleLiveEvent<Resource<StudioFollowResponse>>()

    /**
     * If the client returns no Call, nothing is queued and no event is posted.
     */
    fun updateFollowFroStudio(quizId: String?, follow: Boolean) {
        apiClient.followStudio(quizId)?.enqueue(object : Callback<StudioFollowResponse> {
            override fun onResponse(
                call: Call<StudioFollowResponse>,
                response: Response<StudioFollowResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d(
                        "RESPONSE",
                        "${response.body()} oo"
                    )
                    followEven.postValue(Resource.success(response.body()!!, 200))
                } else {
                    // On a rejected response, the request body and the whole response are logged
                    // before the error is posted.
                    Log.e(
                        "error",
                        "failed "+ call.request().body

                    )
                    Log.e(
                        "RESPONSE",
                        "failed "+ response

                    )
                    followEven.postValue(Resource.error("", null, 200))
                }
            }

            override fun onFailure(call: Call<StudioFollowResponse>, t: Throwable) {
                Log.d("RESPONSE", " oo", t)
                followEven.postValue(Resource.error("", null, 200))
            }
        })
    }

    fun getFollowEvent() = followEven

    companion object {
        @Volatile
        private var sInstance: FollowRespository? = null
        private val LOCK = Any()
        /**
         * This uses the same double-checked locking as CommentRepo. A null client before creation
         * returns null, and the first instance keeps its client from then on.
         */
        fun getInstance(apiClient: ImageApiClient?): FollowRespository? {
            sInstance ?: synchronized(LOCK) {
                if (sInstance == null) sInstance = apiClient?.let { FollowRespository(it) }
            }
            return sInstance
        }
    }


}
