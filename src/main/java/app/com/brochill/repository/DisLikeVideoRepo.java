/*
 * Sends like, dislike and save toggles for a quiz video to the server through the API client, and
 * publishes each outcome as a Resource on one of four single-shot events that callers get from the
 * getters. Each update method picks an add or remove endpoint from its boolean flag and enqueues
 * the call asynchronously. Its callback then posts either a success Resource with code 200 or an
 * error Resource built by reportErrorResponse. Like and unlike share likeEvent, dislike and
 * undislike share disLikeEvent, and save and unsave report to saveEvent, with successful saves
 * also copied to saveQuizEvent.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Meant to be reached through getInstance so every caller observes the same event objects, but the
 * public constructor still lets code build a separate instance with its own events.
 */
public class DisLikeVideoRepo {

    /**
     * Set on the first getInstance call; later calls return it and ignore the apiClient they pass.
     */
    private static DisLikeVideoRepo sInstance;
    private static final Object LOCK = new Object();
    private final APIClient apiClient;
    /**
     * Receives results of both adding and removing a like, so observers read the returned
     * VideoDetailResponse rather than the event itself to know the new state.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> likeEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> disLikeEvent;

    private final SingleLiveEvent<Resource<VideoDetailResponse>> saveEvent;

    /**
     * Gets only success values from save and unsave; errors for those calls are posted to
     * saveEvent alone.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> saveQuizEvent;


    /**
     * @param apiClient : API client object
     */
    public DisLikeVideoRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        likeEvent = new SingleLiveEvent<>();
        disLikeEvent = new SingleLiveEvent<>();
        saveEvent = new SingleLiveEvent<>();
        saveQuizEvent = new SingleLiveEvent<>();
    }

    /**
     * Singleton instantiation you must use this method to get the single
     * instance of DisLikeVideoRepo
     *
     * @return : DisLikeVideoRepo Object
     */
    public static DisLikeVideoRepo getInstance(APIClient apiClient) {
        // The first caller creates the instance while holding LOCK; the apiClient passed on any
        // later call is not used.
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new DisLikeVideoRepo(apiClient);
            }
        }
        return sInstance;
    }


    public SingleLiveEvent<Resource<VideoDetailResponse>> getLikeEvent() {
        return likeEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getDislikeEvent() {
        return disLikeEvent;
    }


    public SingleLiveEvent<Resource<VideoDetailResponse>> getSaveEvent() {
        return saveEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getSaveQuizItemEvent() {
        return saveQuizEvent;
    }



    /**
     * A true flag calls addLikeToVideo and false calls removeLikeToVideo, and both report to
     * likeEvent. The method returns at once, and the outcome arrives later through the Retrofit
     * callback.
     */
    public void updateLikeForVideo(String quizId, boolean like) {
        if (like) {
            apiClient.addLikeToVideo(quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        // A reply counts as success only if the HTTP code is 2xx and the body's
                        // status does not match "error". Because String.matches needs the whole
                        // string to fit the pattern, "error" fails this check while "Error" or
                        // "error: x" pass it. A 2xx reply with a null body or null status throws
                        // here and falls to the catch.
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                            // postValue hands the value to the main thread, so it can be called
                            // from any callback thread; the code is fixed at 200 rather than taken
                            // from the response.
                            likeEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            // Reached for non-2xx replies and for 2xx replies whose status is
                            // "error"; a non-null parsed APIError becomes an error Resource
                            // carrying its message and code 400.
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(likeEvent, ApiError, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    // Transport failures pass a null APIError, so reportErrorResponse posts the
                    // generic message with 500; the throwable itself appears only in the log.
                    reportErrorResponse(likeEvent, null, t.getLocalizedMessage());
                }
            });
        } else {
            // Same handling as the add path; removing a like also reports on likeEvent.
            apiClient.removeLikeToVideo(quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            Log.d("RESPONSE LIKE", String.valueOf(response.body()) + " oo");
                            likeEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(likeEvent, ApiError, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    reportErrorResponse(likeEvent, null, t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Saves or unsaves with the fixed type "quiz" passed alongside the id; successes reach both
     * saveEvent and saveQuizEvent, errors only saveEvent.
     */
    public void updateSaveForVideo(String quizId, boolean save) {
        Log.e("updateSaveForVideo", "" + save);
        if (save) {
            apiClient.saveVideo("quiz", quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                            saveEvent.postValue(Resource.success(response.body(), 200));
                            // The same body goes to saveQuizEvent as well, so its observers see
                            // every successful save or unsave but never a failure.
                            saveQuizEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            // Logs the message, success flag, error body and HTTP code before the
                            // error body is parsed.
                            Log.e("RESPONSE FAILED",response.message());
                            Log.e("RESPONSE FAILED",""+response.isSuccessful());
                            Log.e("RESPONSE FAILED",""+response.errorBody());
                            Log.e("RESPONSE FAILED",""+response.code());
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(saveEvent, ApiError, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    Log.e("on Failure", "" + t.getMessage());
                    reportErrorResponse(saveEvent, null, t.getLocalizedMessage());
                }
            });
        } else {
            apiClient.deleteSavedVideo("quiz", quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                            saveEvent.postValue(Resource.success(response.body(), 200));
                            saveQuizEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            // Here the error is reported before the diagnostics are logged, the
                            // reverse of the save path.
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(saveEvent, ApiError, null);
                            Log.e("RESPONSE FAILED",response.message());
                            Log.e("RESPONSE FAILED",""+response.isSuccessful());
                            Log.e("RESPONSE FAILED",""+response.errorBody());
                            Log.e("RESPONSE FAILED",""+response.code());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    Log.e("on Failure", "" + t.getMessage());
                    reportErrorResponse(saveEvent, null, t.getLocalizedMessage());
                }
            });
        }

    }


    /**
     * The flag is named like, but it selects between adding (true) and removing (false) a dislike;
     * both paths report to disLikeEvent.
     */
    public void updateDisLikeForVideo(String quizId, boolean like) {
        if (like) {
            apiClient.addDisLikeToVideo(quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            // Logs only the body's message, where the like path logs the whole
                            // body.
                            Log.d("RESPONSE", String.valueOf(response.body().getMessage()) + " oo");
                            disLikeEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(disLikeEvent, ApiError, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    reportErrorResponse(disLikeEvent, null, t.getLocalizedMessage());
                }
            });
        } else {
            apiClient.removeDislikeToVideo(quizId).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(final Call<VideoDetailResponse> call, final Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                            Log.d("RESPONSE", String.valueOf(response.body().getMessage()) + " oo");
                            disLikeEvent.postValue(Resource.success(response.body(), 200));
                        } else {
                            APIError ApiError = ErrorUtils.parseError(response);
                            reportErrorResponse(disLikeEvent, ApiError, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(final Call<VideoDetailResponse> call, final Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    reportErrorResponse(disLikeEvent, null, t.getLocalizedMessage());
                }
            });
        }

    }

    /**
     * Maps a failure to an error Resource with null data. A non-null APIError yields its message
     * with 400; otherwise the text is AppConstants.GENERIC_ERROR with 500, whether or not a
     * throwable message was given. So a network timeout posts GENERIC_ERROR/500, while a non-2xx
     * reply with a parsable error body posts that body's message/400.
     */
    private void reportErrorResponse(final SingleLiveEvent<Resource<VideoDetailResponse>> event, final APIError response, final String iThrowableLocalMessage) {
        if (response != null) {
            event.postValue(Resource.error(response.getMessage(), null, 400));
        } else if (iThrowableLocalMessage != null) {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
        } else {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
        }
    }
}
