/*
 * Holds one shared instance that fetches story feeds and story tags from the API client and
 * publishes each outcome to its own observable event. Each fetch method enqueues an asynchronous
 * Retrofit call and returns at once, so callers must observe the matching event to get a result.
 * Every callback either posts a success wrapping the body with code 200 or posts an error, and a
 * successful reply with a null body posts nothing. Feed requests take a page number, while tag
 * requests always ask for page 1. The current language preference is read again on each call.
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
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.UpdateStoryShare;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoriesRepo {

    private static final String TAG = "StoriesRepo";
    /**
     * Guards only the first creation of the shared instance; later calls never enter the
     * synchronized block once the instance is set.
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully built instance
     * and never a partly constructed one.
     */
    private static volatile StoriesRepo sInstance;

    /**
     * One event per request kind, so a trending page can never be delivered to observers of the
     * new or all feed, and the three tag queries stay apart in the same way.
     */
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mStoriesTrendingLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mStoriesAllLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mStoriesNewLiveEvent;
    private final SingleLiveEvent<Resource<StoriesResponse>> mTagsLiveEvent;
    private final SingleLiveEvent<Resource<StoriesResponse>> mNewTagsLiveEvent;
    private final SingleLiveEvent<Resource<StoriesResponse>> mAllTagsLiveEvent;
    private final APIClient mAPIService;


    /**
     * Private, so the only way to obtain a repository is through getInstance.
     */
    private StoriesRepo(APIClient iAPIClient){
        mAPIService = iAPIClient;

        mStoriesTrendingLiveEvent = new SingleLiveEvent<>();
        mStoriesAllLiveEvent = new SingleLiveEvent<>();
        mStoriesNewLiveEvent = new SingleLiveEvent<>();
        mTagsLiveEvent = new SingleLiveEvent<>();
        mNewTagsLiveEvent = new SingleLiveEvent<>();
        mAllTagsLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Uses double-checked locking: the outer check skips the lock on every later call, and the
     * inner check stops two racing threads from each building an instance. The client passed in is
     * used only on the first call; later arguments are ignored.
     */
    public static StoriesRepo getInstance(APIClient mAPIClient) {

        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new StoriesRepo(mAPIClient);
                }
            }
        }

        return sInstance;
    }

    /**
     * Every getter returns the same event object on each call, so an observer attached once
     * receives the result of every later fetch of that kind.
     */
    public SingleLiveEvent<Resource<StoriesResponse>> getmTagsLiveEvent() {
        return mTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmStoriesTrendingLiveEvent() {
        return mStoriesTrendingLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmStoriesNewLiveEvent() {
        return mStoriesNewLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmStoriesAllLiveEvent() {
        return mStoriesAllLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmAllTagsLiveEvent() {
        return mAllTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmNewTagsLiveEvent() {
        return mNewTagsLiveEvent;
    }

    /**
     * Asks for page 1 of active tags in "asc" order sorted by "updated_at". The only difference
     * from getAllTags is that sort field.
     */
    public void getNewTags() {
        // The language is read from preferences when the request is built, so a language change
        // takes effect from the next call and not for calls already in flight.
        mAPIService.getStoriesTags(null, 1, "asc", "active", "updated_at", AppPreferences.getInstance().getString("language")).enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(Call<StoriesResponse> call, Response<StoriesResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    // A non-2xx reply has its error body parsed, and the parsed message is posted
                    // with code 400 whatever the real HTTP status was.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<StoriesResponse> call, Throwable t) {
                // A transport failure such as no network carries only the throwable's message and
                // no parsed body, so it takes the 500 branch below.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // A success with no body posts nothing, so an observer waiting for a result gets no
            // event at all in that case.
            private void reportSuccessResponse(Response<StoriesResponse> response) {
                if (response.body() != null) {
                    mNewTagsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // Chooses the error to post. A parsed API error gives its message with 400. Otherwise
            // the throwable message is used with 500, or AppConstants.GENERIC_ERROR with 500 when
            // that message is null. For example, a 404 whose body parses gives (message, 400),
            // while a dropped connection gives (its message, 500).
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mNewTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {

                    if (iThrowableLocalMessage != null) {
                        mNewTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mNewTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }

                }
            }
        });
    }

    /**
     * Same request as getNewTags except that it sorts by "created_at". Results go to the all-tags
     * event.
     */
    public void getAllTags() {
        mAPIService.getStoriesTags(null, 1, "asc", "active", "created_at", AppPreferences.getInstance().getString("language")).enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(Call<StoriesResponse> call, Response<StoriesResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<StoriesResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<StoriesResponse> response) {
                if (response.body() != null) {
                    mAllTagsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mAllTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mAllTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mAllTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Passes "true" as the first argument and leaves the order and sort arguments null, unlike the
     * two other tag queries. Results go to mTagsLiveEvent.
     */
    public void getTags() {
        mAPIService.getStoriesTags("true", 1, null, "active", null, AppPreferences.getInstance().getString("language")).enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(Call<StoriesResponse> call, Response<StoriesResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<StoriesResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<StoriesResponse> response) {
                if (response.body() != null) {
                    mTagsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * The caller's string is sent unchanged as the feed selector, where getNew and getAll
     * hard-code "new" and "all". Results of any page go to the trending event, so paging code must
     * track which page it asked for.
     */
    public void getTrending(String trending, int page) {
        mAPIService.getStories(trending, page, AppPreferences.getInstance().getString("language"), "active").enqueue(new Callback<StoriesFeedResponse>() {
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
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<StoriesFeedResponse> response) {
                if (response.body() != null) {
                    mStoriesTrendingLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mStoriesTrendingLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mStoriesTrendingLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mStoriesTrendingLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Requests the "new" feed for the given page with the current language and status "active".
     */
    public void getNew(int page) {
        mAPIService.getStories("new", page, AppPreferences.getInstance().getString("language"), "active").enqueue(new Callback<StoriesFeedResponse>() {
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
                // Only this feed reports a socket timeout apart from other failures: it posts the
                // literal message "timeout" with code 400, so observers can tell it from the 500
                // transport errors.
                if (t instanceof SocketTimeoutException) {
                    mStoriesNewLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<StoriesFeedResponse> response) {
                if (response.body() != null) {
                    mStoriesNewLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mStoriesNewLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mStoriesNewLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mStoriesNewLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Requests the "all" feed page. A timeout here uses the ordinary 500 failure path, unlike
     * getNew.
     */
    public void getAll(int page) {
        mAPIService.getStories("all", page, AppPreferences.getInstance().getString("language"), "active").enqueue(new Callback<StoriesFeedResponse>() {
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
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<StoriesFeedResponse> response) {
                if (response.body() != null) {
                    mStoriesAllLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mStoriesAllLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mStoriesAllLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mStoriesAllLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Sends the share update for the given story id. Neither callback posts to any event, so
     * callers get no success or failure signal.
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
