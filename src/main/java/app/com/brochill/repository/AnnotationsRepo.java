/*
 * Wraps the Retrofit APIClient calls for quiz and story annotations, shares, gender updates and
 * quiz results behind one process-wide instance. Each fetch method enqueues an asynchronous call
 * and, when it finishes, posts a Resource into the SingleLiveEvent kept for that request kind.
 * That Resource carries the body with 200 on success, the parsed server message with 400, or a
 * local failure message or the generic error with 500. Callers read results only through the
 * getters. The share-recording methods post nothing and ignore both success and failure.
 */
package app.com.brochill.repository;

import app.com.brochill.BuildConfig;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.AnnotationStoryResponse;
import app.com.brochill.network.model.AnnotationsResponse;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.GenderReq;
import app.com.brochill.network.model.OfflineAnnoReq;
import app.com.brochill.network.model.OfflineAnnoResp;
import app.com.brochill.network.model.QuizEdgeResponse;
import app.com.brochill.network.model.QuizResultEdgeRequest;
import app.com.brochill.network.model.UpdateQuizAnnoShare;
import app.com.brochill.network.model.UpdateQuizShare;
import app.com.brochill.network.model.UpdateStoryAnnoShare;
import app.com.brochill.network.model.UpdateStoryShare;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The events are the only request state. Overlapping calls of the same fetch method all post into
 * one event, so their results arrive in completion order rather than call order.
 */
public class AnnotationsRepo {

    /**
     * Volatile, so the unsynchronized first null check in getInstance cannot see a partly built
     * repository.
     */
    private static volatile AnnotationsRepo sInstance;
    private static final Object LOCK = new Object();
    /**
     * Supplied by the first getInstance call only; later arguments are ignored.
     */
    private final APIClient mWebService;

    /**
     * One event per request kind, each created once in the constructor and handed out by its
     * getter, so every observer of a kind shares the same instance.
     */
    private final SingleLiveEvent<Resource<AnnotationsResponse>> mQuizAnnotationsLiveEvent;
    private final SingleLiveEvent<Resource<AnnotationStoryResponse>> mTopicAnnotationsLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> mQuizShareAnnotationsLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> mUpdateGenderLiveEvent;
    private final SingleLiveEvent<Resource<OfflineAnnoResp>> mOfflineQuizLiveData;
    private final SingleLiveEvent<Resource<OfflineAnnoResp>> mOfflineStoryLiveData;
    private final SingleLiveEvent<Resource<QuizEdgeResponse>> mQuizResultLiveData;

    private AnnotationsRepo(APIClient iWebService) {
        mWebService = iWebService;
        mQuizAnnotationsLiveEvent = new SingleLiveEvent<>();
        mTopicAnnotationsLiveEvent = new SingleLiveEvent<>();
        mQuizShareAnnotationsLiveEvent = new SingleLiveEvent<>();
        mUpdateGenderLiveEvent = new SingleLiveEvent<>();
        mOfflineQuizLiveData = new SingleLiveEvent<>();
        mOfflineStoryLiveData = new SingleLiveEvent<>();
        mQuizResultLiveData = new SingleLiveEvent<>();

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each building a repository. Example: a
     * first call with client A builds the instance; a later call with client B still returns the
     * repository that uses A.
     */
    public static AnnotationsRepo getInstance(APIClient iWebService) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AnnotationsRepo(iWebService);
                }
            }
        }
        return sInstance;
    }

    /**
     * These getters hand out the long-lived event instances that the matching request methods post
     * to.
     */
    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateGenderLiveEvent() {
        return mUpdateGenderLiveEvent;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmQuizShareAnnotationsLiveEvent() {
        return mQuizShareAnnotationsLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizEdgeResponse>> getmQuizResultLiveData() {
        return mQuizResultLiveData;
    }

    public SingleLiveEvent<Resource<AnnotationsResponse>> getmQuizAnnotationsLiveEvent() {
        return mQuizAnnotationsLiveEvent;
    }

    public SingleLiveEvent<Resource<AnnotationStoryResponse>> getmTopicAnnotationsLiveEvent() {
        return mTopicAnnotationsLiveEvent;
    }

    public SingleLiveEvent<Resource<OfflineAnnoResp>> getmOfflineQuizLiveData() {
        return mOfflineQuizLiveData;
    }

    public SingleLiveEvent<Resource<OfflineAnnoResp>> getmOfflineStoryLiveData() {
        return mOfflineStoryLiveData;
    }

    /**
     * Asks the server for the result matching the quiz answers in data. The request body goes
     * before quizId in the APIClient call, and the outcome lands in mQuizResultLiveData.
     */
    public void getQuizResultId(String quizId, QuizResultEdgeRequest data) {
        mWebService.getResultId(data, quizId).enqueue(new Callback<QuizEdgeResponse>() {
            @Override
            public void onResponse(Call<QuizEdgeResponse> call, Response<QuizEdgeResponse> response) {
                // isSuccessful means an HTTP 2xx status. The body is posted as it is, even if
                // null, with code 200 whatever the actual 2xx status was.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    // For non-2xx replies ErrorUtils turns the error body into an APIError; if
                    // that yields null, the reporter falls back to the generic message.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<QuizEdgeResponse> call, Throwable t) {
                // The throwable's message is passed along, but this callback's reporter never
                // reads it.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizEdgeResponse> response) {

                mQuizResultLiveData.
                        postValue(Resource.
                                success(response.body(), 200));
            }

            // Unlike the other reporters in this class, this one has only two branches. A parsed
            // APIError posts its message with 400; anything else, including a network failure such
            // as a timeout, posts AppConstants.GENERIC_ERROR with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mQuizResultLiveData.
                            postValue(Resource.
                                    error(response.getMessage(), null, 400));
                } else {
                    mQuizResultLiveData.
                            postValue(Resource.
                                    error(AppConstants.GENERIC_ERROR, null, 500));
                }

            }
        });
    }

    /**
     * Sends the chosen gender wrapped in a GenderReq; the outcome goes to mUpdateGenderLiveEvent.
     */
    public void updateGender(String gender) {
        mWebService.updateGender(new GenderReq(gender)).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<DefaultResponse> response) {

                mUpdateGenderLiveEvent.
                        postValue(Resource.
                                success(response.body(), 200));
            }

            // Branch order matters: a parsed server error wins, then the throwable's localized
            // message, then the generic message. Example: a socket timeout arrives through
            // onFailure with response null and a non-null message, so the second branch posts that
            // message with 500. getLocalizedMessage can itself return null, which is when the
            // third branch is reached.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mUpdateGenderLiveEvent.
                            postValue(Resource.
                                    error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null)
                    mUpdateGenderLiveEvent.
                            postValue(Resource.
                                    error(iThrowableLocalMessage, null, 500));
                else
                    mUpdateGenderLiveEvent.
                            postValue(Resource.
                                    error(AppConstants.GENERIC_ERROR, null, 500));
            }
        });
    }

    /**
     * Records a story share on the given platform for storyId and genId, with subTopicId in the
     * body. Both callbacks are empty, so success, an HTTP error and a network failure all go
     * unreported.
     */
    public void updateStoryAnnoShare(String storyId, String genId, String subTopicId, String platform) {
        mWebService.updateAnnoStoryShare(storyId, genId, new UpdateStoryAnnoShare(platform, subTopicId)).
                enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {

                    }
                });


    }

    /**
     * Records a quiz share. resultId comes before the version name in the call. The response
     * is ignored in the same way as the story share.
     */
    public void updateQuizAnnoShare(String quizId, String quizImageId, String sharedOn, String resultId) {
        // sharedOn and quizImageId travel in the UpdateQuizAnnoShare body, while the app's build
        // VERSION_NAME is sent alongside quizId and resultId.
        mWebService.updateAnnoQuizShare(quizId, resultId, BuildConfig.VERSION_NAME, new UpdateQuizAnnoShare(sharedOn, quizImageId)).
                enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Loads annotations for a quiz id and posts into mQuizAnnotationsLiveEvent, using the same
     * three-branch error reporting as updateGender.
     */
    public void getQuizAnnotations(String id) {
        mWebService.getQuizAnnotations(id).
                enqueue(new Callback<AnnotationsResponse>() {
                    @Override
                    public void onResponse(Call<AnnotationsResponse> call, Response<AnnotationsResponse> response) {
                        // A 2xx reply with no body still counts as success here and posts a null
                        // payload with 200.
                        if (response.isSuccessful()) {
                            reportSuccessResponse(response);
                        } else {
                            reportErrorResponse(ErrorUtils.parseError(response), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AnnotationsResponse> call, Throwable t) {
                        reportErrorResponse(null, t.getLocalizedMessage());
                    }

                    private void reportSuccessResponse(Response<AnnotationsResponse> response) {

                        mQuizAnnotationsLiveEvent.
                                postValue(Resource.
                                        success(response.body(), 200));
                    }

                    private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                        if (response != null) {
                            mQuizAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(response.getMessage(), null, 400));
                        } else if (iThrowableLocalMessage != null)
                            mQuizAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(iThrowableLocalMessage, null, 500));
                        else
                            mQuizAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                });
    }

    /**
     * Same flow as getQuizAnnotations for a story id, but typed as AnnotationStoryResponse and
     * posting into mTopicAnnotationsLiveEvent. Story and quiz annotation observers therefore never
     * see each other's results.
     */
    public void getStoryAnnotations(String id) {
        mWebService.getStoryAnnotations(id).
                enqueue(new Callback<AnnotationStoryResponse>() {
                    @Override
                    public void onResponse(Call<AnnotationStoryResponse> call, Response<AnnotationStoryResponse> response) {
                        if (response.isSuccessful()) {
                            reportSuccessResponse(response);
                        } else {
                            reportErrorResponse(ErrorUtils.parseError(response), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AnnotationStoryResponse> call, Throwable t) {
                        reportErrorResponse(null, t.getLocalizedMessage());
                    }

                    private void reportSuccessResponse(Response<AnnotationStoryResponse> response) {

                        mTopicAnnotationsLiveEvent.
                                postValue(Resource.
                                        success(response.body(), 200));
                    }

                    // A parsed APIError always reports 400, even when the real status was, say,
                    // 404 or 503, so observers cannot tell those cases apart by code.
                    private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                        if (response != null) {
                            mTopicAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(response.getMessage(), null, 400));
                        } else if (iThrowableLocalMessage != null)
                            mTopicAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(iThrowableLocalMessage, null, 500));
                        else
                            mTopicAnnotationsLiveEvent.
                                    postValue(Resource.
                                            error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                });
    }

    /**
     * Sends a quiz share for quizId and imageId with the caller-built UpdateQuizShare body.
     * Callers get no signal of success or failure.
     */
    public void updateQuizShare(String quizId, String imageId, UpdateQuizShare quizShare) {
        mWebService.updateQuizShare(quizId, imageId, quizShare).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Like updateQuizShare, records a story share and discards every outcome, so a failed share is
     * dropped without any retry.
     */
    public void updateStoryShare(String id, UpdateStoryShare share) {
        mWebService.updateStoryShare(id, share).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends an OfflineAnnoReq for the story id and posts the OfflineAnnoResp outcome into
     * mOfflineStoryLiveData.
     */
    public void getOfflineStory(String id, OfflineAnnoReq req) {
        mWebService.getOfflineStoryAnnotations(id, req).
                enqueue(new Callback<OfflineAnnoResp>() {
                    @Override
                    public void onResponse(Call<OfflineAnnoResp> call, Response<OfflineAnnoResp> response) {
                        if (response.isSuccessful()) {
                            reportSuccessResponse(response);
                        } else {
                            reportErrorResponse(ErrorUtils.parseError(response), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<OfflineAnnoResp> call, Throwable t) {
                        reportErrorResponse(null, t.getLocalizedMessage());
                    }

                    private void reportSuccessResponse(Response<OfflineAnnoResp> response) {

                        mOfflineStoryLiveData.
                                postValue(Resource.
                                        success(response.body(), 200));
                    }

                    private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                        if (response != null) {
                            mOfflineStoryLiveData.
                                    postValue(Resource.
                                            error(response.getMessage(), null, 400));
                        } else if (iThrowableLocalMessage != null)
                            mOfflineStoryLiveData.
                                    postValue(Resource.
                                            error(iThrowableLocalMessage, null, 500));
                        else
                            mOfflineStoryLiveData.
                                    postValue(Resource.
                                            error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                });
    }

    /**
     * Quiz counterpart of getOfflineStory. Both carry OfflineAnnoResp, but this one posts into the
     * separate mOfflineQuizLiveData event, so quiz and story offline results are observed
     * independently.
     */
    public void getOfflineQuizAnno(String id, OfflineAnnoReq data) {
        mWebService.getOfflineQuizAnnotations(id, data).
                enqueue(new Callback<OfflineAnnoResp>() {
                    @Override
                    public void onResponse(Call<OfflineAnnoResp> call, Response<OfflineAnnoResp> response) {
                        if (response.isSuccessful()) {
                            reportSuccessResponse(response);
                        } else {
                            reportErrorResponse(ErrorUtils.parseError(response), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<OfflineAnnoResp> call, Throwable t) {
                        reportErrorResponse(null, t.getLocalizedMessage());
                    }

                    private void reportSuccessResponse(Response<OfflineAnnoResp> response) {

                        mOfflineQuizLiveData.
                                postValue(Resource.
                                        success(response.body(), 200));
                    }

                    // Codes follow the class convention: 400 for a parsed server error, and 500
                    // for a local failure message or the generic fallback.
                    private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                        if (response != null) {
                            mOfflineQuizLiveData.
                                    postValue(Resource.
                                            error(response.getMessage(), null, 400));
                        } else if (iThrowableLocalMessage != null)
                            mOfflineQuizLiveData.
                                    postValue(Resource.
                                            error(iThrowableLocalMessage, null, 500));
                        else
                            mOfflineQuizLiveData.
                                    postValue(Resource.
                                            error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                });
    }
}
