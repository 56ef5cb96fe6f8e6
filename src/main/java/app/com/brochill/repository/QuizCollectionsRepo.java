/*
 * Turns asynchronous Retrofit calls for quiz collections, collection feeds and collection videos
 * into Resource values. These are posted on five SingleLiveEvent channels held by one shared repo
 * instance. Each fetch method builds an anonymous Callback and enqueues the request on the
 * APIClient. Later it posts either Resource.success with code 200, or Resource.error with 400 or
 * 500, to the event for that request. Callers observe an event through its getter and then start
 * the fetch, since results arrive on the event and are never returned. quizCollectionFeed and
 * quizCollectionFeed_v3 post to the same feed event, so an observer of it cannot tell which of the
 * two produced a given result.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.CollectionAllVideosResponse;
import app.com.brochill.network.model.QuizCollectionFeedResponse;
import app.com.brochill.network.model.QuizCollectionsResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Singleton repository for all the quiz collections and all collection videos API calls
 */
public class QuizCollectionsRepo {
    /**
     * Guards only the creation of the singleton in getInstance; no other state is locked.
     */
    private static final Object LOCK = new Object();
    private final APIClient mAPIService;
    /**
     * The five events are created once in the constructor and live as long as the singleton. Every
     * observer of one event therefore receives each result posted to it, whichever caller started
     * the request.
     */
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizNewCollectionsLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizTrendingCollectionsLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionFeedResponse>> quizCollectionFeedLiveEvent;
    private final SingleLiveEvent<Resource<CollectionAllVideosResponse>> collectionAllVideosLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionFeedResponse>> collectionVideosLiveEvent;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees the fields the constructor assigned.
     */
    private static volatile QuizCollectionsRepo sInstance;

    /**
     * Sets the APIClient instance, initiates the Single Live events
     * @param apiService APIClient instance
     */
    private QuizCollectionsRepo(APIClient apiService) {
        this.mAPIService = apiService;

        // New collections
        quizNewCollectionsLiveEvent = new SingleLiveEvent<>();

        // Trending collections
        quizTrendingCollectionsLiveEvent = new SingleLiveEvent<>();

        // Collection Feed
        quizCollectionFeedLiveEvent = new SingleLiveEvent<>();

        // Collection All Videos
        collectionAllVideosLiveEvent = new SingleLiveEvent<>();

        // Collection videos
        collectionVideosLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Single initialisation of our QuizCollectionsRepo
     * @param apiService APIClient instance needed for services
     * @return the repo
     */
    public static QuizCollectionsRepo getInstance(APIClient apiService) {
        // Double-checked locking: the outer check skips the lock once the repo exists, and the
        // inner check stops two threads that both saw null from building two repos. The APIClient
        // from the first call that creates the repo is kept, and arguments of later calls are
        // ignored.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new QuizCollectionsRepo(apiService);
                }
            }
        }

        return sInstance;
    }

    /**
     * @return the live event for the quiz collection feed
     */
    public SingleLiveEvent<Resource<QuizCollectionFeedResponse>> getQuizCollectionFeedLiveEvent() {
        return quizCollectionFeedLiveEvent;
    }

    /**
     * @return the live event for the collection videos
     */
    public SingleLiveEvent<Resource<QuizCollectionFeedResponse>> getCollectionVideosLiveEvent() {
        return collectionVideosLiveEvent;
    }

    /**
     * @return the live event for all videos of a collection
     */
    public SingleLiveEvent<Resource<CollectionAllVideosResponse>> getCollectionAllVideosLiveEvent() {
        return collectionAllVideosLiveEvent;
    }

    /**
     * @return the live event for the new collections
     */
    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizNewCollectionsLiveEvent() {
        return quizNewCollectionsLiveEvent;
    }

    /**
     * @return the live event for the trending collections
     */
    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizTrendingCollectionsLiveEvent() {
        return quizTrendingCollectionsLiveEvent;
    }

    /**
     * Fetches the feed for the specified collection Id
     * @param collectionId
     * @param sort
     * @param page
     * @param language
     */
    public void quizCollectionFeed(String collectionId, String sort, int page, String language)
    {
        // The callback is built per request but writes only to the shared feed event, so
        // overlapping requests post their results in whatever order they complete.
        Callback<QuizCollectionFeedResponse> callBack = new Callback<QuizCollectionFeedResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionFeedResponse> call, Response<QuizCollectionFeedResponse> response) {
                // For a non-2xx status, the error body is handed to ErrorUtils.parseError. A
                // non-null APIError posts its message with 400, and a null one posts the generic
                // message with 500.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionFeedResponse> call, Throwable t) {
                // A timeout posts the literal message "timeout" with code 400, so observers can
                // tell it apart from other transport failures, which post the generic message with
                // 500.
                if (t instanceof SocketTimeoutException) {
                    quizCollectionFeedLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<QuizCollectionFeedResponse> response) {
                // A 2xx response with an empty body posts nothing, so observers get no update at
                // all for that request.
                if (response.body() != null) {
                    quizCollectionFeedLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    quizCollectionFeedLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else{
                    quizCollectionFeedLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        // enqueue returns at once and the callback runs later; postValue is used throughout so
        // results can be posted from whatever thread delivers them.
        mAPIService.getQuizCollectionFeed(collectionId, sort, page, language).enqueue(callBack);
    }

    /**
     * Same flow as quizCollectionFeed but through the v3 endpoint, with results on the same feed
     * event. Timeouts are not singled out here, so they post the generic message with 500 instead
     * of "timeout".
     */
    public void quizCollectionFeed_v3(String collectionId, String sort, int page, String language)
    {
        Callback<QuizCollectionFeedResponse> callBack = new Callback<QuizCollectionFeedResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionFeedResponse> call, Response<QuizCollectionFeedResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionFeedResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizCollectionFeedResponse> response) {
                if (response.body() != null) {
                    quizCollectionFeedLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    quizCollectionFeedLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else{
                    quizCollectionFeedLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        mAPIService.getQuizCollectionFeed_v3(collectionId, sort, page, language).enqueue(callBack);
    }

    /**
     * The url string goes straight to APIClient.getCollectionVideos. Results use the feed response
     * type but go to collectionVideosLiveEvent, so observers of the feed event are not triggered.
     */
    public void getCollectionVideos(String url, int page, String lang)
    {
        Callback<QuizCollectionFeedResponse> callBack = new Callback<QuizCollectionFeedResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionFeedResponse> call, Response<QuizCollectionFeedResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionFeedResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    collectionVideosLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<QuizCollectionFeedResponse> response) {
                if (response.body() != null) {
                    collectionVideosLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    collectionVideosLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else{
                    collectionVideosLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        mAPIService.getCollectionVideos(url, page, lang).enqueue(callBack);
    }

    /**
     * Fetches the new collections, sorted by update time
     * @param langId
     * @param page
     * @param sort
     * @param active
     * @param trending
     * @param archived
     */
    public void getNewQuizCollections(String langId, int page, String sort, String active, String trending, String archived) {
        Callback<QuizCollectionsResponse> callBack = new Callback<QuizCollectionsResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionsResponse> call, Response<QuizCollectionsResponse> response) {
                // Success needs a non-null body as well, so a 2xx response with an empty body
                // takes the parseError branch and is reported as an error rather than dropped
                // silently.
                if (response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionsResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizCollectionsResponse> response) {
                if (response.body() != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // A null APIError posts the generic message with 500, whether or not a throwable
            // message was given, so the throwable text never reaches observers.
            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (throwableLocalMessage != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        // Passes "updated_at" as the final argument; the trending fetch passes null there and
        // otherwise builds the request the same way.
        mAPIService.getQuizCollections(langId, page, sort, active, trending, archived, "updated_at").enqueue(callBack);
    }

    /**
     * Fetches the trending collections
     * @param langId
     * @param page
     * @param sort
     * @param active
     * @param trending
     * @param archived
     */
    public void getTrendingQuizCollections(String langId, int page, String sort, String active, String trending, String archived) {
        Callback<QuizCollectionsResponse> callBack = new Callback<QuizCollectionsResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionsResponse> call, Response<QuizCollectionsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionsResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizCollectionsResponse> response) {
                if (response.body() != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (throwableLocalMessage != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        // Results go to the trending event, so the new and trending lists can be observed
        // separately even though both use getQuizCollections.
        mAPIService.getQuizCollections(langId, page, sort, active, trending, archived, null).enqueue(callBack);
    }

    /**
     * Fetches all videos of a collection of a studio
     * @param studioId
     * @param collectionId
     * @param page
     */
    public void fetchCollectionAllVideos(String studioId, String collectionId, int page)
    {
        // Same flow as quizCollectionFeed, including the "timeout" case, but the results go to
        // collectionAllVideosLiveEvent.
        Callback<CollectionAllVideosResponse> callBack = new Callback<CollectionAllVideosResponse>() {
            @Override
            public void onResponse(Call<CollectionAllVideosResponse> call, Response<CollectionAllVideosResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<CollectionAllVideosResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    collectionAllVideosLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<CollectionAllVideosResponse> response) {
                if (response.body() != null) {
                    collectionAllVideosLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    collectionAllVideosLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else{
                    collectionAllVideosLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        };

        mAPIService.fetchCollectionAllVideos(studioId, collectionId, page).enqueue(callBack);
    }
}
