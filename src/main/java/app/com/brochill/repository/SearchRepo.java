/*
 * Runs two search requests through an APIClient and publishes each outcome on its own
 * SingleLiveEvent, which callers get from the getters and observe. getFeeds and getTrending each
 * enqueue an asynchronous call tagged with the stored "language" preference. Each callback wraps
 * the body or an error into a Resource with a numeric code and posts it. getInstance keeps one
 * instance in a static field, so callers sharing it also share the same two event streams.
 */
package app.com.brochill.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.FeedResponse;
import app.com.brochill.network.model.StoriesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRepo {
    @NonNull
    private final APIClient mWebService;

    private static final Object LOCK = new Object();
    private static SearchRepo sInstance;

    /**
     * Values are set with postValue, which hands them to the main thread; several posts made
     * before that dispatch collapse to the last one.
     */
    @NonNull
    private final SingleLiveEvent<Resource<FeedResponse>> mFeedsLiveEvent;
    @NonNull
    private final SingleLiveEvent<Resource<StoriesResponse>> mStoriesTrendingLiveEvent;


    private SearchRepo(@NonNull APIClient webService) {
        this.mWebService = webService;
        this.mFeedsLiveEvent = new SingleLiveEvent<>();
        this.mStoriesTrendingLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Only a call that finds no cached instance constructs one. Later calls return the cached
     * instance and ignore their webService argument, so every request uses the client from that
     * first construction.
     */
    public static SearchRepo getInstance(@NonNull APIClient webService) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new SearchRepo(webService);
            }
        }
        return sInstance;
    }

    @NonNull
    public SingleLiveEvent<Resource<StoriesResponse>> getmStoriesTrendingLiveEvent() {
        return mStoriesTrendingLiveEvent;
    }

    @NonNull
    public SingleLiveEvent<Resource<FeedResponse>> getmFeedsLiveEvent() {
        return mFeedsLiveEvent;
    }

    /**
     * The offset pages through results for the search text. The language is read from preferences
     * on every call, so a changed setting applies from the next request.
     */
    public void getFeeds(int offset, String search) {
        mWebService.getSearch(offset, search, AppPreferences.getInstance().getString("language")).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    // Any non-2xx status is reported with code 400 and the parsed message,
                    // whatever the real status was. If parsing returns null, reportErrorResponse
                    // falls through to the generic message with 500.
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                // A null localized message also ends in the generic 500 error.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(@Nullable Response<FeedResponse> response) {
                // A successful response with a null body is still posted as success, so feed
                // observers must handle a null payload.
                mFeedsLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(final APIError error, final String errMsg) {
                if (error != null) {
                    mFeedsLiveEvent.postValue(Resource.error(error.getMessage(), null, 400));
                } else if (errMsg != null) {
                    mFeedsLiveEvent.postValue(Resource.error(errMsg, null, 500));
                } else {
                    mFeedsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    public void getTrending(@NonNull String s) {
        // Filters trending stories by the search text, the stored language and the fixed status
        // "active".
        mWebService.searchTrending(AppPreferences.getInstance().getString("language"), s, "active").enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoriesResponse> call, @NonNull Response<StoriesResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoriesResponse> call, @NonNull Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(@NonNull Response<StoriesResponse> response) {
                // Unlike feeds, a null body posts nothing, so observers keep their previous value
                // and get no signal for this request.
                if (response.body() != null)
                    mStoriesTrendingLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(final APIError error, final String errMsg) {
                if (error != null) {
                    mStoriesTrendingLiveEvent.postValue(Resource.error(error.getMessage(), null, 400));
                } else if (errMsg != null) {
                    mStoriesTrendingLiveEvent.postValue(Resource.error(errMsg, null, 500));
                } else {
                    mStoriesTrendingLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

}
