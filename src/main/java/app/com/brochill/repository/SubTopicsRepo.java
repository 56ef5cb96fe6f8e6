/*
 * Holds a shared repository that loads topic-related data from the API client and reports each
 * result through one of three observable events: a topic's story feed, a topic's subtopic tags,
 * and a subtopic's feed. Each method enqueues an asynchronous Retrofit call. Success posts the
 * body with code 200, parsed API errors post code 400, and transport failures post code 500, with
 * socket timeouts on the two feed calls posted as "timeout" with 400. A success with a null body
 * posts nothing.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.StoriesFeedResponse;
import app.com.brochill.network.model.SubSubTopicResponse;
import app.com.brochill.network.model.SubTopicResponse;
import app.com.brochill.network.model.UpdateStoryShare;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubTopicsRepo {

    private static final Object LOCK = new Object();
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a half-built object.
     */
    private static volatile SubTopicsRepo sInstance;

    /**
     * Each event carries one kind of result, so the topic feed, tag list and subtopic feed never
     * overwrite one another.
     */
    private final SingleLiveEvent<Resource<SubTopicResponse>> mSubTopicTagsLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mSubTopicFeedLiveEvent;
    private final SingleLiveEvent<Resource<SubSubTopicResponse>> mSubSubTopicFeedLiveEvent;

    private final APIClient mAPIService;

    public SubTopicsRepo(APIClient iAPIClient) {
        mAPIService = iAPIClient;

        mSubTopicFeedLiveEvent = new SingleLiveEvent<>();
        mSubTopicTagsLiveEvent = new SingleLiveEvent<>();
        mSubSubTopicFeedLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Only the first call builds the instance, under LOCK with a second null check. The client
     * passed on any later call is ignored.
     */
    public static SubTopicsRepo getInstance(APIClient mAPIClient) {

        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new SubTopicsRepo(mAPIClient);
                }
            }
        }

        return sInstance;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmSubTopicFeedLiveEvent() {
        return mSubTopicFeedLiveEvent;
    }

    public SingleLiveEvent<Resource<SubSubTopicResponse>> getmSubSubTopicFeedLiveEvent() {
        return mSubSubTopicFeedLiveEvent;
    }

    public SingleLiveEvent<Resource<SubTopicResponse>> getmSubTopicTagsLiveEvent() {
        return mSubTopicTagsLiveEvent;
    }

    /**
     * Note the argument order: the method takes page then topicId, but the client call takes
     * topicId then page. No language is sent with this request, unlike the other two fetches.
     */
    public void getSubTopics(int page, String topicId) {
        mAPIService.getSubTopicFeed(topicId, page).enqueue(new Callback<StoriesFeedResponse>() {
            @Override
            public void onResponse(Call<StoriesFeedResponse> call, Response<StoriesFeedResponse> response) {

                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }

            }

            @Override
            public void onFailure(Call<StoriesFeedResponse> call, Throwable t) {
                // A socket timeout posts "timeout" with 400 instead of the throwable message, so
                // the UI can treat it apart from the 500 failures.
                if (t instanceof SocketTimeoutException) {
                    mSubTopicFeedLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            // Null bodies are dropped silently, so no event fires for them.
            private void reportSuccessResponse(Response<StoriesFeedResponse> response) {
                if (response.body() != null) {
                    mSubTopicFeedLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // Message and code are chosen as follows: the parsed API message with 400, or else the
            // throwable message with 500, or else AppConstants.GENERIC_ERROR with 500 when both
            // are null.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {

                if (response != null) {
                    mSubTopicFeedLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mSubTopicFeedLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mSubTopicFeedLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Fetches page 1 of subtopics for the given id with the current language and status "active",
     * passing null for the three middle arguments. The results go to the tags event.
     */
    public void getTags(String id) {
        mAPIService.getSubTopics(id, 1, null, null, null, AppPreferences.getInstance().getString("language"), "active").enqueue(new Callback<SubTopicResponse>() {

            @Override
            public void onResponse(Call<SubTopicResponse> call, Response<SubTopicResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<SubTopicResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<SubTopicResponse> response) {
                if (response.body() != null) {
                    mSubTopicTagsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mSubTopicTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mSubTopicTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mSubTopicTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Uses the four-argument form of getSubTopicFeed, which adds the subtopic id and the language
     * to the request, and returns a different response type from getSubTopics.
     */
    public void getSubsubtopics(String topicId, String subtopicId, int page) {
        mAPIService.getSubTopicFeed(topicId, subtopicId, page, AppPreferences.getInstance().getString("language")).enqueue(new Callback<SubSubTopicResponse>() {

            @Override
            public void onResponse(Call<SubSubTopicResponse> call, Response<SubSubTopicResponse> response) {


                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }

            }

            @Override
            public void onFailure(Call<SubSubTopicResponse> call, Throwable t) {
                // This feed uses the same timeout handling as getSubTopics: "timeout" with 400.
                if (t instanceof SocketTimeoutException) {
                    mSubSubTopicFeedLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<SubSubTopicResponse> response) {
                if (response.body() != null) {
                    mSubSubTopicFeedLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {

                if (response != null) {
                    mSubSubTopicFeedLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {

                    if (iThrowableLocalMessage != null) {
                        mSubSubTopicFeedLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mSubSubTopicFeedLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }


                }
            }
        });
    }

    /**
     * Sends the share update, and neither callback publishes anything, so the result is not
     * reported to any observer.
     */
    public void updateStoryShare(String id, UpdateStoryShare share) {
        mAPIService.updateStoryShare(id, share).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {

            }
        });
    }
}
