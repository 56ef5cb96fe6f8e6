/*
 * Sends image reports through the API client and publishes each outcome as a Resource on a
 * SingleLiveEvent, which observers get through the getters. Both report calls are queued with
 * Retrofit. Their callbacks post to the same reportEvent. An accepted response posts success with
 * code 200. A rejected response posts its message with 400. A transport failure posts a generic
 * error with 500. One process-wide instance is created on demand by getInstance.
 */
package com.image.stories.images.repo

import android.util.Log

import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SingleLiveEvent
import com.image.stories.images.models.VideoDetailResponse
import com.image.stories.images.network.ImageApiClient
import com.image.stories.images.network.model.APIError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentRepo(private val apiClient: ImageApiClient) {

    private val likeEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val likeImageEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val disLikeEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val disLikeImageEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val deleteEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val deleteImageCommentEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val reportEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val editEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()
    private val editImageEvent = SingleLiveEvent<Resource<VideoDetailResponse>>()

    fun getApiClient() = apiClient


    /**
     * Observers of this event receive the results of both reportImage and reportImageOthers.
     */
    fun getReportEvent(): SingleLiveEvent<Resource<VideoDetailResponse>> {
        return reportEvent
    }

    fun getImageLikeEvent(): SingleLiveEvent<Resource<VideoDetailResponse>> {
        return likeImageEvent
    }

    fun getRemoveLikeEvent(): SingleLiveEvent<Resource<VideoDetailResponse>> {
        return disLikeEvent
    }

    fun getRemoveLikeImageEvent(): SingleLiveEvent<Resource<VideoDetailResponse>> {
        return disLikeImageEvent
    }

    fun getLikeEvent() = likeEvent


    /**
     * If the client returns no Call, the safe call skips enqueue, so nothing is sent and no event
     * is posted.
     */
    fun reportImage(frameId: String, suggestionId: String?) {
        apiClient.reportImage("" + frameId, suggestionId)?.enqueue(object :
            Callback<VideoDetailResponse> {
            override fun onResponse(
                call: Call<VideoDetailResponse>,
                response: Response<VideoDetailResponse>
            ) {
                // An exception thrown while building or posting the result is only printed, so in
                // that case observers get no event.
                try {

                    // Success needs an HTTP 2xx, a non-null body and a status other than "error".
                    // A null status compares unequal to "error", so a body without a status still
                    // counts as success here.
                    if (response.isSuccessful && response.body() != null && !response.body()?.status.equals("error")) {
                        Log.d("RESPONSE", "${response.body()} oo")
                        // postValue hands the value to the main thread, so observers get it after
                        // this callback returns.
                        reportEvent.postValue(Resource.success(response.body()!!, 200))
                    } else
                        reportEvent.postValue(Resource.error(response.message(), null, 400))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<VideoDetailResponse>, t: Throwable) {
                Log.d("RESPONSE", " oo", t)
                // Transport failures go through the shared helper, which posts the generic error
                // with code 500.
                reportErrorResponse(reportEvent, null, t.localizedMessage)
            }
        })
    }

    /**
     * If an APIError is given, this posts its message with code 400. Otherwise it posts
     * GENERIC_ERROR with 500, whether or not a throwable message was passed.
     */
    private fun reportErrorResponse(
        event: SingleLiveEvent<Resource<VideoDetailResponse>>,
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

    /**
     * Sends a free-text reason instead of a suggestion id. Results land on the same reportEvent as
     * reportImage, so observers cannot tell which call produced a result.
     */
    fun reportImageOthers(frameId: String, reason: String) {
        apiClient.reportImageOthers("" + frameId, reason)?.enqueue(object :
            Callback<VideoDetailResponse> {
            override fun onResponse(
                call: Call<VideoDetailResponse>,
                response: Response<VideoDetailResponse>
            ) {
                try {
                    // Unlike reportImage, this requires a non-null status, so a body without a
                    // status is posted as an error.
                    if (response.isSuccessful && response.body()?.status != null && !response.body()?.status.equals(
                            "error"
                        )
                    ) {
                        Log.d("RESPONSE", "${response.body()} oo")
                        reportEvent.postValue(Resource.success(response.body()!!, 200))
                    } else
                        reportEvent.postValue(Resource.error(response.message(), null, 400))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<VideoDetailResponse>, t: Throwable) {
                Log.d("RESPONSE", " oo", t)
                reportErrorResponse(reportEvent, null, t.localizedMessage)
            }
        })
    }

    companion object {
        @Volatile
        private var sInstance: CommentRepo? = null
        private val LOCK = Any()
        /**
         * This is double-checked locking. The volatile read skips the lock once the instance is
         * set, and the repeated null check inside the lock stops two racing threads from each
         * creating one. If the client is null while no instance exists, the result stays null and
         * a later call can still create it. Once an instance exists, the client passed to later
         * calls is ignored.
         */
        fun getInstance(apiClient: ImageApiClient?): CommentRepo? {
            sInstance ?: synchronized(LOCK) {
                if (sInstance == null) sInstance = apiClient?.let { CommentRepo(it) }
            }
            return sInstance
        }
    }

}
