/*
 * Wraps an ImageApiClient so screens can start quiz, video, image, share and ad requests without
 * handling Retrofit themselves. Each request method gets a call from the client, adds the build,
 * appVersion or language given at construction where that endpoint takes them, and enqueues it so
 * it runs asynchronously. Methods with an observable result post a Resource to a private event
 * field. A success carries HTTP_OK, and an error carries HTTP_BAD_REQUEST or HTTP_INTERNAL_ERROR.
 * The matching getter returns that field, so a caller observes the getter's event first and then
 * calls the request method. The share, view, draft and logo reports post nothing. One instance is
 * handed out through getInstance.
 */
package com.image.stories.images.repo

import android.util.Log

import com.image.stories.images.bg_remove.BgRemoveResponseNew
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SingleLiveEvent
import com.image.stories.images.models.AppShareResponse
import com.image.stories.images.models.CustomAdModel
import com.image.stories.images.models.DraftSaveResponse
import com.image.stories.images.models.ShareAppModel
import com.image.stories.images.models.SharedVideoResponse
import com.image.stories.images.models.VideoQuizAnnotationsResponse
import com.image.stories.images.models.VideoQuizShareResponse
import com.image.stories.images.network.ImageApiClient

import java.net.HttpURLConnection

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * appVersion, build and language are fixed for the instance's lifetime and are read again on every
 * call that sends them, so all requests from one instance use the same values.
 */
class CreateVideoAnnotationShareRepo(
    private val apiClient: ImageApiClient, val appVersion: String,
    val build: String,
    val language: String
) {
    /**
     * Written only by getVideoQuizAnnotationDetails and returned by getAnnotationLiveEvent.
     */
    private val mVideoQuizAnnotationDetailsEvent =
        SingleLiveEvent<Resource<VideoQuizAnnotationsResponse>>()

    private val mVideoQuizShareResponse =
        SingleLiveEvent<Resource<VideoQuizShareResponse>>()

    /**
     * The three video-screen banner streams. The in-feed one is written by both
     * getInFeedCustomBannerAd and getInFeedCustomBannerAdById, so an observer cannot tell which
     * request produced a given value.
     */
    private val mTopCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    private val mBottomCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    private val mInFeedCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()

    /**
     * The four quiz-screen banner streams each have their own fetch method and getter. Top and
     * top-preview, and bottom and bottom-preview, are separate streams even though they carry the
     * same CustomAdModel type.
     */
    private val mTopQuizCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    private val mTopQuizPreviewCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    private val mBottomQuizPreviewCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    private val mBottomQuizCusotmBannerLiveEvent = SingleLiveEvent<Resource<CustomAdModel>>()
    /**
     * Written by shareApp and returned by getAppShareLiveEvent.
     */
    private val appShareLiveEvent = SingleLiveEvent<Resource<AppShareResponse>>()
    /**
     * Written by applyFeatureOnImage and returned by getAiImagesLiveEvent.
     */
    private val aiFeatureResponse = SingleLiveEvent<Resource<BgRemoveResponseNew>>()
    /**
     * Written by getSingleImageDetailsNew and returned by getSingleImageLiveEvent.
     */
    private val singleImageLiveEvent = SingleLiveEvent<Resource<SingleImageDetailsNew>>()


    companion object {
        // Holds the shared repository. It is null until getInstance first runs and is never
        // cleared afterwards.
        private var sInstance: CreateVideoAnnotationShareRepo? = null
        private val LOCK = Any()

        // Builds the repository on the first call and returns that same object on every later
        // call, ignoring the later arguments. For example, a first call with one language and a
        // second call with another both get an instance whose ad requests use the first language.
        fun getInstance(
            apiClient: ImageApiClient, appVersion: String, build: String,
            language: String
        ): CreateVideoAnnotationShareRepo? {
            if (sInstance == null) {
                sInstance = CreateVideoAnnotationShareRepo(apiClient, appVersion, build, language)
            }

            return sInstance
        }
    }

    /**
     * Returns the field itself, so observers of this event receive every result that
     * getVideoQuizAnnotationDetails posts. That method returns nothing and reports only through
     * this event.
     */
    fun getAnnotationLiveEvent(): SingleLiveEvent<Resource<VideoQuizAnnotationsResponse>>? {
        return mVideoQuizAnnotationDetailsEvent;
    }

    /**
     * Fetches annotation data for quiz_id and image_id, sending build and appVersion, and posts
     * one Resource to mVideoQuizAnnotationDetailsEvent. A success carries the body with HTTP_OK,
     * and every other outcome goes through reportErrorResponse.
     */
    fun getVideoQuizAnnotationDetails(
        quiz_id: String?,
        image_id: String?, bs2Ids: String?,
    ) {
        // bs2Ids is not sent; an empty JSON object is passed in its place
        val repos = apiClient.getVideoQuizAnnotationId(
            quiz_id,
            image_id,
            "{}",
            build,
            appVersion
        );
        // If the client yields no call, the ?. skips enqueue and no event is ever posted, so
        // observers receive no value at all. Otherwise the callback runs later, after this method
        // has already returned.
        repos?.enqueue(object : Callback<VideoQuizAnnotationsResponse> {
            override fun onResponse(
                call: Call<VideoQuizAnnotationsResponse>,
                response: Response<VideoQuizAnnotationsResponse>
            ) {
                // Any 2xx status counts as success. The body is posted as it is, so a 204 or an
                // empty 200 arrives as a success Resource whose data is null.
                if (response.isSuccessful) {
                    mVideoQuizAnnotationDetailsEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                } else {
                    reportErrorResponse(response, null)
                }
            }

            // Connection, timeout and parse failures arrive here with no Response. Only the
            // throwable's localized message is kept.
            override fun onFailure(call: Call<VideoQuizAnnotationsResponse>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // Chooses the error in a fixed order. A response with an error body posts
            // response.message() with HTTP_BAD_REQUEST, whatever its real status, so a 404 and a
            // 503 both post code 400. Otherwise, a throwable message posts with
            // HTTP_INTERNAL_ERROR. If neither is present, Constants.GENERIC_ERROR posts with
            // HTTP_INTERNAL_ERROR.
            private fun reportErrorResponse(
                response: Response<VideoQuizAnnotationsResponse>?,
                iThrowableLocalMessage: String?
            ) {
                // Retrofit sets errorBody on unsuccessful responses, so the onResponse path takes
                // this branch. onFailure passes a null response and falls through to the next
                // branch.
                if (response?.errorBody() != null)
                    mVideoQuizAnnotationDetailsEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    // A throwable whose localizedMessage is null skips this branch and ends in the
                    // generic message below.
                    mVideoQuizAnnotationDetailsEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mVideoQuizAnnotationDetailsEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )

            }
        })

    }


    /**
     * Reports that a quiz result was shared to a platform. Both callbacks post nothing, so callers
     * get no success or failure signal beyond a stack trace printed on network failure.
     */
    fun setQuizShareInfo(
        quiz_id: String?,
        quiz_result_id: String?,
        platform: String?
    ) {
        val repos = apiClient.sendQuizShareInfo(
            quiz_id,
            quiz_result_id,
            platform,
            build,
            appVersion
        );
        repos?.enqueue(object : Callback<VideoQuizShareResponse> {
            override fun onResponse(
                call: Call<VideoQuizShareResponse>,
                response: Response<VideoQuizShareResponse>
            ) {
            }

            override fun onFailure(call: Call<VideoQuizShareResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })

    }

    /**
     * Reports a quiz share through the camera-kit endpoint, sending no result id. As with
     * setQuizShareInfo, the outcome is not posted anywhere.
     */
    fun setQuizShareInfoCameraKit(
        quiz_id: String?,
        platform: String?
    ) {
        val repos = apiClient.sendQuizShareInfoCameraKit(
            quiz_id,
            platform,
            build,
            appVersion
        );
        repos?.enqueue(object : Callback<VideoQuizShareResponse> {
            override fun onResponse(
                call: Call<VideoQuizShareResponse>,
                response: Response<VideoQuizShareResponse>
            ) {
            }

            override fun onFailure(call: Call<VideoQuizShareResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })

    }

    /**
     * Sends quiz_id and platform to videoShareWithoutWatermark along with build and appVersion. No
     * event receives the reply, so the only visible trace of an outcome is the stack trace printed
     * on failure.
     */
    fun sharedVideoWoWa(quiz_id: String?, platform: String) {
        val repos = apiClient.videoShareWithoutWatermark(quiz_id, platform, build, appVersion);
        repos?.enqueue(object : Callback<SharedVideoResponse> {
            override fun onResponse(
                call: Call<SharedVideoResponse>,
                response: Response<SharedVideoResponse>
            ) {
                response.body()
            }

            override fun onFailure(call: Call<SharedVideoResponse>, t: Throwable) {

                t.message
                t.printStackTrace()
            }
        })

    }

    /**
     * Asks the server to keep videoId as a draft. This call sends no build or appVersion, and the
     * reply is not posted, so a caller cannot confirm the save.
     */
    fun saveVideAsDraft(videoId: String?) {
        val repos = apiClient.saveVideoAsDraft(videoId);
        repos?.enqueue(object : Callback<DraftSaveResponse> {
            override fun onResponse(
                call: Call<DraftSaveResponse>,
                response: Response<DraftSaveResponse>
            ) {
                response.body()
            }

            override fun onFailure(call: Call<DraftSaveResponse>, t: Throwable) {

                t.message
                t.printStackTrace()
            }
        })
    }

    /**
     * Uploads the caller's multipart parts together with an effect type and posts the reply to
     * aiFeatureResponse. The type and the list are passed to the client as they are, including
     * when either is null.
     */
    fun applyFeatureOnImage(type: String?, file: List<MultipartBody.Part>?) {
        val repos = apiClient.applyAIEffect(type, file);
        repos?.enqueue(object : Callback<BgRemoveResponseNew> {
            override fun onResponse(
                call: Call<BgRemoveResponseNew>,
                response: Response<BgRemoveResponseNew>
            ) {
                Log.d("status", "applyFeatureOnImage onResponse : ${response.message()}")
                // A non-2xx status goes to reportErrorResponse with the response. Because it has
                // an error body, it posts code 400.
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<BgRemoveResponseNew>, t: Throwable) {

                // Logs the raw message before the error path. t.message.toString() turns a null
                // message into the text "null" in the log only.
                Log.d("status", "applyFeatureOnImage onFailure : ${t.message.toString()}")
                reportErrorResponse(null, t.localizedMessage)
            }

            // A successful response with no body posts nothing here, so observers of
            // getAiImagesLiveEvent get no value in that case. getSingleImageDetailsNew handles the
            // same case differently and posts an error.
            private fun reportSuccessResponse(response: Response<BgRemoveResponseNew>) {
                if (response.body() != null) {
                    aiFeatureResponse.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Uses the same three-step order as the annotation handler: error body gives 400, then
            // a throwable message gives 500, then the generic text gives 500. Every result goes to
            // aiFeatureResponse.
            private fun reportErrorResponse(
                response: Response<BgRemoveResponseNew>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null) aiFeatureResponse.postValue(
                    Resource.error(
                        response?.message(),
                        null,
                        HttpURLConnection.HTTP_BAD_REQUEST
                    )
                )
                else if (iThrowableLocalMessage != null) aiFeatureResponse.postValue(
                    Resource.error(
                        iThrowableLocalMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
                else aiFeatureResponse.postValue(
                    Resource.error(
                        Constants.GENERIC_ERROR, null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
            }
        })
    }

    /**
     * Loads details for one image into singleImageLiveEvent. Once the call is enqueued, every
     * outcome ends in exactly one posted value, because an empty successful body is turned into an
     * error rather than dropped.
     */
    fun getSingleImageDetailsNew(imgId: String?) {
        val repos = apiClient.getImageDetails(imgId);
        repos?.enqueue(object : Callback<SingleImageDetailsNew> {
            override fun onResponse(
                call: Call<SingleImageDetailsNew>,
                response: Response<SingleImageDetailsNew>
            ) {
                Log.d("status", "applyFeatureOnImage onResponse : ${response.message()}")
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<SingleImageDetailsNew>, t: Throwable) {

                Log.d("status", "applyFeatureOnImage onResponse : ${t.message.toString()}")
                // Logs the request URL on failure, taken from the call's request, so it shows the
                // exact endpoint that failed.
                Log.e("SingleImageResponse", call.request().url.toString())
                reportErrorResponse(null, t.localizedMessage)
            }

            // Worked case: a 200 response with no body reaches reportErrorResponse(response,
            // null). Retrofit's errorBody is null for a successful response, and the message
            // argument is null, so the generic message is posted with HTTP_INTERNAL_ERROR.
            private fun reportSuccessResponse(response: Response<SingleImageDetailsNew>) {
                if (response.body() != null) {
                    singleImageLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                } else
                    reportErrorResponse(response, null)
            }

            // Uses the same order as the other handlers. A 4xx or 5xx response posts its status
            // message with 400, and a network failure posts its localized message with 500.
            private fun reportErrorResponse(
                response: Response<SingleImageDetailsNew>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null) singleImageLiveEvent.postValue(
                    Resource.error(
                        response?.message(),
                        null,
                        HttpURLConnection.HTTP_BAD_REQUEST
                    )
                )
                else if (iThrowableLocalMessage != null) singleImageLiveEvent.postValue(
                    Resource.error(
                        iThrowableLocalMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
                else singleImageLiveEvent.postValue(
                    Resource.error(
                        Constants.GENERIC_ERROR, null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
            }
        })
    }


    /**
     * Deletes the draft for videoId. Like saveVideAsDraft, it sends no build or appVersion and
     * posts nothing, so callers cannot confirm the deletion.
     */
    fun deleteVideAsDraft(videoId: String?) {
        val repos = apiClient.deleteDraftVideo(videoId);
        repos?.enqueue(object : Callback<DraftSaveResponse> {
            override fun onResponse(
                call: Call<DraftSaveResponse>,
                response: Response<DraftSaveResponse>
            ) {
                response.body()
            }

            override fun onFailure(call: Call<DraftSaveResponse>, t: Throwable) {

                t.message
                t.printStackTrace()
            }
        })
    }

    /**
     * Reports that the user tried to remove the logo from videoId, sending build and appVersion.
     * The reply is not posted to any event.
     */
    fun userTriedRemoveLogo(videoId: String?) {
        val repos = apiClient.userTriedRemoveLogo(videoId, build, appVersion);
        repos?.enqueue(object : Callback<SharedVideoResponse> {
            override fun onResponse(
                call: Call<SharedVideoResponse>,
                response: Response<SharedVideoResponse>
            ) {
                response.body()
            }

            override fun onFailure(call: Call<SharedVideoResponse>, t: Throwable) {

                t.message
                t.printStackTrace()
            }
        })
    }

    /**
     * Share report through sendQuizShareInfoUnCustom. The client here takes build before platform,
     * an order that differs from setQuizShareInfoCameraKit, so arguments must be passed
     * positionally in exactly this sequence.
     */
    fun sendQuizShareInfoUnCustom(quiz_id: String?, platform: String?) {
        val repos =
            apiClient.sendQuizShareInfoUnCustom(quiz_id, build, platform, appVersion);
        repos?.enqueue(object : Callback<VideoQuizShareResponse> {
            override fun onResponse(
                call: Call<VideoQuizShareResponse>,
                response: Response<VideoQuizShareResponse>
            ) {
            }

            override fun onFailure(call: Call<VideoQuizShareResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })

    }

    /**
     * Inserts fileType between build and platform. As in the other share reports, a success is
     * silent and a failure only prints a stack trace.
     */
    fun sendQuizShareInfoUnCustomFile(quiz_id: String?, fileType: String?, platform: String?) {
        val repos =
            apiClient.sendQuizShareInfoUnCustomFile(quiz_id, build, fileType, platform, appVersion);
        repos?.enqueue(object : Callback<VideoQuizShareResponse> {
            override fun onResponse(
                call: Call<VideoQuizShareResponse>,
                response: Response<VideoQuizShareResponse>
            ) {
            }

            override fun onFailure(call: Call<VideoQuizShareResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })

    }


    /**
     * Reports a view of quiz_id with build and appVersion. Nothing is posted, and only network
     * failures leave a trace, as a printed stack trace.
     */
    fun sendQuizViewInfo(quiz_id: String?) {
        val repos = apiClient.sendQuizViewInfo(quiz_id, build, appVersion);
        repos?.enqueue(object : Callback<VideoQuizShareResponse> {
            override fun onResponse(
                call: Call<VideoQuizShareResponse>,
                response: Response<VideoQuizShareResponse>
            ) {
            }

            override fun onFailure(call: Call<VideoQuizShareResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })

    }


    /***
     * Video custom Banner ad
     *
     * */
    fun getTopCustomBannerAd(): Unit? {
        // Requests the video-screen top banner for the instance's language and posts the result to
        // mTopCusotmBannerLiveEvent. The method returns Unit whether or not a call was enqueued,
        // so the result can only be read from getmTopCustomBannerAdLiveEvent.
        val repos = apiClient.getVideoTopCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                // A 2xx status goes to reportSuccessResponse. Any other status goes to the error
                // path with the response attached.
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // An empty successful body posts nothing, so an observer of the top banner receives no
            // value for that request.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mTopCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Error order: error body gives the status message with 400, a throwable message gives
            // 500, and otherwise the generic text gives 500.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mTopCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mTopCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mTopCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Requests the video-screen bottom banner for the instance's language and posts the result to
     * mBottomCusotmBannerLiveEvent. The flow is identical to the top banner.
     */
    fun getBottomCustomBannerAd(): Unit? {
        val repos = apiClient.getVideoBottomCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // Posts only when a body exists. A 2xx response without a body leaves the bottom
            // banner event untouched.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mBottomCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                // A non-2xx response posts its status message with 400. A network failure posts
                // its localized message, or the generic text, with 500.
                if (response?.errorBody() != null)
                    mBottomCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mBottomCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mBottomCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Requests the default in-feed banner for the instance's language and posts the result to
     * mInFeedCusotmBannerLiveEvent, the same stream that getInFeedCustomBannerAdById writes.
     */
    fun getInFeedCustomBannerAd(): Unit? {
        val repos = apiClient.getVideoInFeedCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // A successful empty body posts nothing to the in-feed stream.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }


    /**
     * Requests the in-feed banner for a named placement and posts the result into
     * mInFeedCusotmBannerLiveEvent. If this and getInFeedCustomBannerAd are both in flight,
     * whichever reply arrives last is the value the shared stream holds. A null placement is
     * passed to the client unchanged.
     */
    fun getInFeedCustomBannerAdById(placement: String?) {
        val repos = apiClient.getInFeedCustomBannerAdById(language, placement)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // An empty successful body posts nothing, so an earlier in-feed value from either
            // request is not replaced.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Errors for a placement request land on the shared in-feed stream, where they are
            // indistinguishable from errors of the default in-feed request.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mInFeedCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
    }

    /**
     * These getters return the event fields themselves, so every caller of one getter observes the
     * same stream that the matching fetch method posts to.
     */
    fun getmTopCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mTopCusotmBannerLiveEvent
    }

    fun getmBottomCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mBottomCusotmBannerLiveEvent
    }

    fun getmInFeedCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mInFeedCusotmBannerLiveEvent
    }

    /**
     * Requests the quiz-screen top banner for the instance's language and posts the result to
     * mTopQuizCusotmBannerLiveEvent, which is read through getmTopQuizCustomBannerAdLiveEvent.
     */
    fun getTopQuizCustomBannerAd(): Unit? {
        val repos = apiClient.getQuizTopCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                // Logs the parsed body before checking success. Retrofit leaves body null for
                // non-2xx replies, so error responses log null here.
                Log.d("status", " getTopQuizCustomBannerAd : ${response.body()}")
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                Log.d("status", " getTopQuizCustomBannerAd onFailure : ${t.message}")
                reportErrorResponse(null, t.localizedMessage)
            }

            // Posts only when a body exists. The status message is logged before that check in
            // either case.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                Log.d("status", " reportSuccessResponse : ${response.message()}")
                if (response.body() != null) {
                    mTopQuizCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Same error order as the video banners, written to the quiz top stream.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mTopQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mTopQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mTopQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Requests the top banner for the quiz preview and posts the result to
     * mTopQuizPreviewCusotmBannerLiveEvent, a stream separate from the quiz top banner.
     */
    fun getTopQuizPreviewCustomBannerAd(): Unit? {
        val repos = apiClient.getQuizPreviewTopCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                Log.d("status", " getTopQuizCustomBannerAd : ${response.body()}")
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                Log.d("status", " getTopQuizCustomBannerAd onFailure : ${t.message}")
                reportErrorResponse(null, t.localizedMessage)
            }

            // A 2xx reply without a body is logged but posts nothing to the preview stream.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                Log.d("status", " reportSuccessResponse : ${response.message()}")
                if (response.body() != null) {
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Error order: error body gives 400, a throwable message gives 500, and otherwise the
            // generic text gives 500.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Requests the quiz-screen bottom banner and posts the result to
     * mBottomQuizCusotmBannerLiveEvent, which is read through
     * getmBottomQuizCustomBannerAdLiveEvent.
     */
    fun getBottomQuizCustomBannerAd(): Unit? {
        val repos = apiClient.getQuizBottomCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mBottomQuizCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // This handler branches on whether a response exists rather than on its error body.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                // Any non-null response posts its status message with HTTP_BAD_REQUEST. Only
                // onFailure, which passes null, reaches the throwable and generic branches below.
                if (response != null)
                    mBottomQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mBottomQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mBottomQuizCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Requests the bottom banner for the quiz preview and posts the result to
     * mBottomQuizPreviewCusotmBannerLiveEvent. It follows the same success and error rules as the
     * top preview request.
     */
    fun getBottomQuizPreviewCustomBannerAd(): Unit? {
        val repos = apiClient.getQuizBottomPreviewCustomBannerAd(language)
        repos?.enqueue(object : Callback<CustomAdModel> {
            override fun onResponse(
                call: Call<CustomAdModel>,
                response: Response<CustomAdModel>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<CustomAdModel>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // An empty successful body posts nothing to the bottom preview stream.
            private fun reportSuccessResponse(response: Response<CustomAdModel>) {
                if (response.body() != null) {
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // A non-2xx response posts its status message with 400. A network failure posts its
            // localized message, or the generic text, with 500.
            private fun reportErrorResponse(
                response: Response<CustomAdModel>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null)
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            (response?.message()),
                            null,
                            HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                else if (iThrowableLocalMessage != null)
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            iThrowableLocalMessage,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
                else
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(
                        Resource.error(
                            Constants.GENERIC_ERROR,
                            null,
                            HttpURLConnection.HTTP_INTERNAL_ERROR
                        )
                    )
            }
        })
        return Unit
    }

    /**
     * Each quiz banner getter returns its own field, so top, top-preview, bottom and
     * bottom-preview results never mix.
     */
    fun getmTopQuizCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mTopQuizCusotmBannerLiveEvent
    }

    fun getmTopQuizPreviewCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mTopQuizPreviewCusotmBannerLiveEvent
    }

    fun getmBottomQuizPreviewCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mBottomQuizPreviewCusotmBannerLiveEvent
    }

    fun getmBottomQuizCustomBannerAdLiveEvent(): SingleLiveEvent<Resource<CustomAdModel>>? {

        return mBottomQuizCusotmBannerLiveEvent
    }

    /**
     * Returns the stream that shareApp posts to.
     */
    fun getAppShareLiveEvent(): SingleLiveEvent<Resource<AppShareResponse>>? {
        return appShareLiveEvent
    }

    /**
     * Returns the stream that applyFeatureOnImage posts to.
     */
    fun getAiImagesLiveEvent(): SingleLiveEvent<Resource<BgRemoveResponseNew>>? {
        return aiFeatureResponse
    }

    /**
     * Returns the stream that getSingleImageDetailsNew posts to.
     */
    fun getSingleImageLiveEvent(): SingleLiveEvent<Resource<SingleImageDetailsNew>>? {
        return singleImageLiveEvent
    }

    /**
     * Sends the ShareAppModel to the server and posts the reply to appShareLiveEvent. A null model
     * is passed to the client as it is.
     */
    fun shareApp(type: ShareAppModel?) {
        val repos = apiClient.shareApp(type);
        repos?.enqueue(object : Callback<AppShareResponse> {
            override fun onResponse(
                call: Call<AppShareResponse>,
                response: Response<AppShareResponse>
            ) {
                if (response.isSuccessful) {
                    reportSuccessResponse(response)
                } else {
                    reportErrorResponse(response, null)
                }
            }

            override fun onFailure(call: Call<AppShareResponse>, t: Throwable) {
                reportErrorResponse(null, t.localizedMessage)
            }

            // As with the banners, a 2xx reply without a body posts nothing, so observers of
            // getAppShareLiveEvent receive no value for it.
            private fun reportSuccessResponse(response: Response<AppShareResponse>) {
                if (response.body() != null) {
                    appShareLiveEvent.postValue(
                        Resource.success(
                            response.body(),
                            HttpURLConnection.HTTP_OK
                        )
                    )
                }
            }

            // Error order: a response with an error body gives its status message with 400, a
            // throwable message gives 500, and otherwise Constants.GENERIC_ERROR gives 500.
            private fun reportErrorResponse(
                response: Response<AppShareResponse>?,
                iThrowableLocalMessage: String?
            ) {
                if (response?.errorBody() != null) appShareLiveEvent.postValue(
                    Resource.error(
                        response?.message(),
                        null,
                        HttpURLConnection.HTTP_BAD_REQUEST
                    )
                )
                else if (iThrowableLocalMessage != null) appShareLiveEvent.postValue(
                    Resource.error(
                        iThrowableLocalMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
                else appShareLiveEvent.postValue(
                    Resource.error(
                        Constants.GENERIC_ERROR, null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                )
            }
        })

    }
}
