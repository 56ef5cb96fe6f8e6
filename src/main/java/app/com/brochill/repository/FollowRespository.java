/*
 * Follows or unfollows a studio identified by email through the API client and reports each
 * outcome as a Resource on its own single-shot event. Follow results go to followEven and unfollow
 * results to unFollowEvent. updateFollowFroStudio picks the endpoint from its flag and enqueues
 * the call. The callback posts the body with 200 when the reply is 2xx with a body, and otherwise
 * hands a parsed APIError or a throwable message to ErrorResponse.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.StudioFollowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow and unfollow never share an event, so observers subscribe to the event that matches the
 * call they make.
 */
public class FollowRespository {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance
     * across threads.
     */
    private static volatile FollowRespository sInstance;
    private static final Object LOCK = new Object();
    private final APIClient apiClient;

    private final SingleLiveEvent<Resource<StudioFollowResponse>> followEven;

    private final SingleLiveEvent<Resource<StudioFollowResponse>> unFollowEvent;


    /**
     * @param apiClient : API client object
     */
    public FollowRespository(APIClient apiClient) {
        this.apiClient = apiClient;
        followEven = new SingleLiveEvent<>();
        unFollowEvent = new SingleLiveEvent<>();
    }

    public SingleLiveEvent<Resource<StudioFollowResponse>> getFollowEvent() {
        return followEven;
    }

    public SingleLiveEvent<Resource<StudioFollowResponse>> getUnFollowEvent() {
        return unFollowEvent;
    }


    /**
     * Singleton instantiation you must use this method to get the single
     * instance of FollowRespository
     *
     * @return : FollowRespository Object
     */
    public static FollowRespository getInstance(APIClient apiClient) {
        // The outer check avoids locking after creation, and the inner check under LOCK stops a
        // second construction by a racing thread. Later apiClient arguments are ignored.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new FollowRespository(apiClient);
                }
            }
        }
        return sInstance;
    }

    /**
     * A true flag calls followStudio and false calls unFollowStudio; the method returns at once
     * and the result arrives on the matching event.
     */
    public void updateFollowFroStudio(String studioEmail, boolean follow) {
        if (follow) {
            apiClient.followStudio(studioEmail).enqueue(new Callback<StudioFollowResponse>() {
                @Override
                public void onResponse(final Call<StudioFollowResponse> call, final Response<StudioFollowResponse> response) {
                    // Success needs both a 2xx code and a non-null body; a 2xx reply with an empty
                    // body takes the error path and is parsed as an error.
                    if (response.isSuccessful()&&response.body()!=null) {
                        Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                        followEven.postValue(Resource.success(response.body(), 200));
                    } else {
                        APIError ApiError = ErrorUtils.parseError(response);
                        // ErrorResponse uses the APIError's own message with 400 whenever the
                        // APIError is non-null, so the extra message argument does not change the
                        // result here.
                        ErrorResponse(followEven, ApiError, ApiError.getMessage());
                    }

                }

                @Override
                public void onFailure(final Call<StudioFollowResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    // Transport failures post GENERIC_ERROR with 500; the throwable's message only
                    // selects that branch and is not shown.
                    ErrorResponse(followEven, null, t.getLocalizedMessage());
                }
            });
        } else {
            apiClient.unFollowStudio(studioEmail).enqueue(new Callback<StudioFollowResponse>() {
                @Override
                public void onResponse(final Call<StudioFollowResponse> call, final Response<StudioFollowResponse> response) {
                    if (response.isSuccessful()&&response.body()!=null) {
                        Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                        unFollowEvent.postValue(Resource.success(response.body(), 200));
                    } else {
                        APIError ApiError = ErrorUtils.parseError(response);
                        ErrorResponse(unFollowEvent, ApiError,ApiError.getMessage());
                    }
                }

                @Override
                public void onFailure(final Call<StudioFollowResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    ErrorResponse(unFollowEvent, null, t.getLocalizedMessage());
                }
            });
        }

    }


    /**
     * Maps a failure to an error Resource with null data. A present APIError gives its message
     * with 400; otherwise the text is GENERIC_ERROR with 500, whether or not a message string came
     * in. A dropped connection, for example, posts GENERIC_ERROR/500.
     */
    private void ErrorResponse(final SingleLiveEvent<Resource<StudioFollowResponse>> event, final APIError response, final String iThrowableLocalMessage) {
        if (response != null) {
            event.postValue(Resource.error(response.getMessage(), null, 400));
        } else if (iThrowableLocalMessage != null) {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
        } else {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
        }
    }
}
