/*
 * Fetches the paged feed and the story tags from the API, sends share updates whose results are
 * ignored, and keeps a notification counter in the local database. Network results go to two
 * single-shot events as Resource values: success with 200, and failure with 400 for a parsed API
 * error or 500 otherwise. Each enqueued callback has its own private report helpers that write to
 * its event. The notification count is exposed as database-backed LiveData loaded once in the
 * constructor, and the insert, increment and reset methods write on the disk IO executor.
 */
package app.com.brochill.repository;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.NotificationCount;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.FeedResponse;
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.UpdateQuizShare;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.util.AppExecutors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Obtained only through getInstance, since the constructor is private.
 */
public class FeedRepo {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FeedRepo sInstance;
    private static final Object LOCK = new Object();
    private final APIClient mWebService;
    private final AppDatabase appDatabase;
    private final AppExecutors appExecutors;
    /**
     * Loaded once from the notifications DAO when the repo is built; every caller receives this
     * same LiveData object.
     */
    private final LiveData<NotificationCount> mNotificationLiveData;
    private final SingleLiveEvent<Resource<StoriesResponse>> mTagsLiveEvent;

    private final SingleLiveEvent<Resource<FeedResponse>> mFeedsLiveEvent;

    /**
     * @param iWebService : API client object
     */
    private FeedRepo(APIClient iWebService, AppDatabase appDatabase, AppExecutors executors) {
        this.mWebService = iWebService;
        this.mFeedsLiveEvent = new SingleLiveEvent<>();
        this.appDatabase = appDatabase;
        this.appExecutors = executors;
        this.mTagsLiveEvent = new SingleLiveEvent<>();
        mNotificationLiveData = appDatabase.notificationsDao().loadNotificationsCount();
    }

    /**
     * Singleton instantiation you must use this method to get the single
     * instance of FeedRepo
     *
     * @param iWebService : API Client Object
     * @return : Feed Repo Object
     */
    public static FeedRepo getInstance(APIClient iWebService, AppDatabase appDatabase, AppExecutors executors) {
        // The outer check skips locking once the instance exists, and the inner check under LOCK
        // keeps two threads that both saw null from building two repos. Arguments passed on later
        // calls are ignored.
        if (sInstance == null) {
            synchronized (LOCK) {

                if (sInstance == null) {
                    sInstance = new FeedRepo(iWebService, appDatabase, executors);
                }
            }
        }
        return sInstance;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmTagsLiveEvent() {
        return mTagsLiveEvent;
    }

    /**
     * Notifications related Functionality Starts
     */
    public LiveData<NotificationCount> getmNotificationLiveData() {
        return mNotificationLiveData;
    }

    /**
     * Runs on the disk executor. The delete and insert run in this order within one task, so the
     * inserted NotificationCount(1, 0) is what this call leaves behind.
     */
    public void insertNotificationCount() {
        appExecutors.diskIO().execute(() -> {
            appDatabase.notificationsDao().deleteNofications();
            appDatabase.notificationsDao().insertNotifiCount(new NotificationCount(1, 0));
        });
    }

    /**
     * Read-modify-write on the disk executor: it loads the current row and writes its count plus
     * one back under the same id, so count 3 becomes 4. A row must already exist, for example one
     * made by insertNotificationCount, because the loaded object is used directly.
     */
    public void updateNotificationCount() {
        appExecutors.diskIO().execute(() -> {
            NotificationCount notificationCount = appDatabase.notificationsDao().loadNotificationCount();
            appDatabase.notificationsDao().updateNotifications(notificationCount.getCount() + 1, notificationCount.getId());
        });
    }

    public void resetNotifiationCount() {
        // Writes count 0 for id 1, following the (count, id) argument order used in
        // updateNotificationCount.
        appExecutors.diskIO().execute(() -> appDatabase.notificationsDao().updateNotifications(0, 1));
    }


    /**
     * Notifications related Functionality Ends
     */

    /**
     * Expose Feeds Event
     */
    public SingleLiveEvent<Resource<FeedResponse>> getmFeedsLiveEvent() {
        return mFeedsLiveEvent;
    }

    /**
     * get Feeds Details
     *
     * @param page : Page Number
     */
    public void getFeeds(int page, String shullfe) {
        // Requests one feed page using the language saved in AppPreferences under "language" and
        // the shuffle argument as given; the outcome is posted later to mFeedsLiveEvent.
        mWebService.getFeeds(page, AppPreferences.getInstance().getString("language"), shullfe).enqueue(new Callback<FeedResponse>() {

            @Override
            public void onResponse(final Call<FeedResponse> call, final Response<FeedResponse> response) {

                // Any 2xx counts as success, even with a null body, in which case a success
                // Resource with null data is posted.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError ApiError = ErrorUtils.parseError(response);
                    reportErrorResponse(ApiError, null);
                }
            }

            @Override
            public void onFailure(final Call<FeedResponse> call, final Throwable t) {

                // The throwable's localized message becomes the error text with 500; if that
                // message is null, the generic text is used.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            /**
             * Report Success Response
             * @param response : Response Object
             */
            private void reportSuccessResponse(final Response<FeedResponse> response) {

                // The status code is fixed at 200 rather than taken from the HTTP response.
                mFeedsLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            /**
             * Report Failed Response
             * @param response : Response Object
             * @param iThrowableLocalMessage : Throwable Message
             */
            private void reportErrorResponse(final APIError response, final String iThrowableLocalMessage) {

                // Precedence is the APIError message with 400 first, then the throwable text with
                // 500, then GENERIC_ERROR with 500.
                if (response != null) {
                    mFeedsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mFeedsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));

                } else {
                    mFeedsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }

        });
    }


    /**
     * Both callbacks are empty, so callers learn nothing about whether the share update succeeded
     * or failed.
     */
    public void updateQuizShare(String quizId, String url, UpdateQuizShare updateQuizShare) {

        mWebService.updateQuizShare(quizId, url, updateQuizShare).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(final Call<DefaultResponse> call, final Response<DefaultResponse> response) {
            }

            @Override
            public void onFailure(final Call<DefaultResponse> call, final Throwable t) {
            }
        });
    }

    /**
     * Same empty-callback pattern as updateQuizShare, here for a story share.
     */
    public void updateStoryShare(String quizId, UpdateStoryShare updateStoryShare) {

        mWebService.updateStoryShare(quizId, updateStoryShare).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(final Call<DefaultResponse> call, final Response<DefaultResponse> response) {
            }

            @Override
            public void onFailure(final Call<DefaultResponse> call, final Throwable t) {
            }
        });
    }

    public void getTags() {
        // Sends fixed arguments ("true", 1, null, "active", null) together with the saved
        // language; results are posted to mTagsLiveEvent.
        mWebService.getStoriesTags("true", 1, null, "active", null, AppPreferences.getInstance().getString("language")).enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(final Call<StoriesResponse> call, final Response<StoriesResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError ApiError = ErrorUtils.parseError(response);
                    reportErrorResponse(ApiError, null);
                }
            }

            @Override
            public void onFailure(final Call<StoriesResponse> call, final Throwable t) {

                reportErrorResponse(null, t.getLocalizedMessage());
            }

            /**
             * Report Success Response
             * @param response : Response Object
             */
            private void reportSuccessResponse(final Response<StoriesResponse> response) {
                // A 2xx reply with no body posts nothing, so observers receive neither success nor
                // error for that request.
                if (response.body() != null)
                    mTagsLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            /**
             * Report Failed Response
             * @param response : Response Object
             * @param iThrowableLocalMessage : Throwable Message
             */
            private void reportErrorResponse(final APIError response, final String iThrowableLocalMessage) {

                // Same precedence as the feed callback: APIError message with 400, then throwable
                // text with 500, then GENERIC_ERROR with 500.
                if (response != null) {
                    mTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));

                } else {
                    mTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }

        });
    }

}
