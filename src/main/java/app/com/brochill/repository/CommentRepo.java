/*
 * Sends comment, like, edit, delete and report requests through the APIClient and returns each
 * outcome as a Resource posted on one of ten SingleLiveEvent fields. A caller gets the shared
 * instance, observes the event it needs through a getter, then calls an action method. The method
 * returns as soon as its Retrofit call is enqueued, and the result arrives later on that event.
 * Every callback applies one test: an HTTP success whose body status is not exactly "error" posts
 * success with code 200. Anything else goes through reportErrorResponse, which posts an error
 * coded 400 or 500.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;
import app.com.brochill.webView.AndroidToWebData.MoreWeb;
import app.com.brochill.webView.ApiData.Likes;
import app.com.brochill.webView.ApiData.ReportCommentWeb;
import app.com.brochill.webView.ApiData.ReportCommentWebOthers;
import app.com.brochill.webView.ApiData.ReportPolls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no request state between calls apart from the event fields. Each action method is
 * fire-and-forget, so overlapping calls that feed the same event post their results in whatever
 * order the server answers.
 */
public class CommentRepo {

    /**
     * Written once inside the lock and read without it. Being volatile, a thread that sees a
     * non-null reference in the first check of getInstance also sees a fully constructed object.
     */
    private static volatile CommentRepo sInstance;
    /**
     * Private monitor for getInstance, so outside code that locks on the class object cannot block
     * singleton creation or be blocked by it.
     */
    private static final Object LOCK = new Object();

    /**
     * Source of every Retrofit Call enqueued here. It is fixed at construction, so a client passed
     * to getInstance after the instance exists has no effect.
     */
    private final APIClient apiClient;
    /**
     * Receives results from both addLikeToComment and addLikeToCommentWeb, so an observer cannot
     * tell which of the two produced a value.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> likeEvent;
    /**
     * Fed only by addLikeToImages.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> likeImageEvent;
    /**
     * Fed by both removeLikeToComment and removeLikeToCommentWeb.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> disLikeEvent;
    /**
     * Fed only by removeLikeToImageComment.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> disLikeImageEvent;
    /**
     * Fed only by deleteComment; web and image deletions each post to their own event.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteEvent;
    /**
     * Fed only by deleteCommentWeb.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteWebEvent;
    /**
     * Fed only by deleteImageComment.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteImageCommentEvent;
    /**
     * Shared by every report method, whether the report names a listed item or gives a free-text
     * reason. The reports cover comments, frames, images, quizzes, polls, creators and lenses.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> reportEvent;
    /**
     * Fed only by editComment.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> editEvent;
    /**
     * Fed by editImageComment and also by editWebComment, so web comment edits surface here rather
     * than on editEvent.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> editImageEvent;

    /**
     * Creates all ten events up front, and they are never reassigned. A getter therefore always
     * returns the same object, and observers attached before a request still receive its result.
     * Because the constructor is public, it can also build instances separate from the one
     * getInstance shares.
     */
    public CommentRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        likeEvent = new SingleLiveEvent<>();
        likeImageEvent = new SingleLiveEvent<>();
        disLikeEvent = new SingleLiveEvent<>();
        disLikeImageEvent = new SingleLiveEvent<>();
        deleteEvent = new SingleLiveEvent<>();
        deleteWebEvent = new SingleLiveEvent<>();
        deleteImageCommentEvent = new SingleLiveEvent<>();
        reportEvent = new SingleLiveEvent<>();
        editEvent = new SingleLiveEvent<>();
        editImageEvent = new SingleLiveEvent<>();
    }

    /**
     * Uses double-checked locking. The unlocked test skips the monitor once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * one. Example: the first call with client A creates the instance around A; a later call with
     * client B returns that same instance, which still uses A.
     */
    public static CommentRepo getInstance(APIClient apiClient) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new CommentRepo(apiClient);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each getter hands out the event object itself, so callers observe it directly and all
     * observers of one getter share the same stream.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getLikeEvent() {
        return likeEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getImageLikeEvent() {
        return likeImageEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getRemoveLikeEvent() {
        return disLikeEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getRemoveLikeImageEvent() {
        return disLikeImageEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteEvent() {
        return deleteEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteWebEvent() {
        return deleteWebEvent;
    }

    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteImageCommentEvent() {
        return deleteImageCommentEvent;
    }

    /**
     * One event carries all report kinds; a value arriving here does not say which report method
     * produced it.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getReportEvent() {
        return reportEvent;
    }

    /**
     * Carries plain comment edits only; web comment edit results are posted on the event returned
     * by getEditImageEvent.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getEditEvent() {
        return editEvent;
    }

    /**
     * Carries results of both editImageComment and editWebComment.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getEditImageEvent() {
        return editImageEvent;
    }

    /**
     * Enqueues a like for the comment identified by quizId and commentId and returns before the
     * server replies; the outcome reaches likeEvent from the callback.
     */
    public void addLikeToComment(String quizId, String commentId) {
        apiClient.addLikeToComment(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {

            // Retrofit invokes this for any HTTP reply, including 4xx and 5xx, so the status check
            // must happen here rather than in onFailure.
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    // matches tests the whole string against the pattern, so only a status of
                    // exactly "error" counts as failure. "error" fails, while "Error" or "error:
                    // limit" pass as success. A null body or null status throws
                    // NullPointerException here, and the catch below swallows it.
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        // Diagnostic only; it logs the server message with a marker suffix and
                        // does not affect what observers receive.
                        Log.d("RESPONSE", response.body().getMessage() + " oo");
                        // The posted code is 200 whatever success code the server sent; for
                        // example, a 201 reply is still reported as 200.
                        likeEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        // Reached for non-2xx replies and also for 2xx replies whose status is
                        // "error". The APIError comes from ErrorUtils, and reportErrorResponse
                        // posts its message with code 400.
                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(likeEvent, response_,null);
                    }
                } catch (Exception e) {
                    // Any exception in the try block ends here after the stack trace is printed,
                    // including one thrown by ErrorUtils or a null body. The event then receives
                    // no value for this call, so an observer waiting on it hears nothing.
                    e.printStackTrace();
                }
            }

            // Called when no usable HTTP reply exists, for example a network failure or a response
            // that cannot be converted.
            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                // The localized message only steers reportErrorResponse between its two
                // non-APIError branches. Either way the observer receives the generic text with
                // code 500, not this message.
                reportErrorResponse(likeEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Web variant of the comment like. The body is a Likes object built from the CommentsWeb type
     * and id, sent with commentId. commentsWeb is read while the call is built, so a null one
     * throws to the caller and nothing is enqueued.
     */
    public void addLikeToCommentWeb(String quizId, String commentId,CommentsWeb commentsWeb) {
        apiClient.addLikeToCommentWeb(new Likes(commentsWeb.getType(),commentsWeb.getId()),commentId).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body().getMessage() + " oo");
                        // Posting to likeEvent here merges web likes into the same stream as
                        // addLikeToComment.
                        likeEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(likeEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(likeEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Likes a comment on an image, keyed by imageId and commentId. It reports to likeImageEvent
     * instead of likeEvent.
     */
    public void addLikeToImages(String imageId, String commentId) {
        apiClient.addLikeToImages(imageId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call,
                                   Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body().getMessage() + " oo");
                        likeImageEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(likeImageEvent, response_, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(likeImageEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Removes a like from a comment by quizId and commentId and posts the outcome to disLikeEvent.
     */
    public void removeLikeToComment(String quizId, String commentId) {
        apiClient.removeLikeToComment(quizId, commentId)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                // Logs the body through its toString rather than its message, as
                                // the remaining handlers in this class do.
                                Log.d("RESPONSE", response.body() + " oo");
                                disLikeEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(disLikeEvent, response_,null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(disLikeEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Web unlike. It mirrors addLikeToCommentWeb with the parameters in the other order,
     * CommentsWeb first, and shares disLikeEvent with removeLikeToComment.
     */
    public void removeLikeToCommentWeb(CommentsWeb commentsWeb,String commentId) {
        apiClient.removeLikeToCommentWeb(new Likes(commentsWeb.getType(),commentsWeb.getId()),commentId)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                Log.d("RESPONSE", response.body() + " oo");
                                disLikeEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(disLikeEvent, response_,null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(disLikeEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Removes a like from an image comment; the outcome goes to disLikeImageEvent.
     */
    public void removeLikeToImageComment(String imageId, String commentId) {
        apiClient.removeLikeToImageComment(imageId, commentId)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                Log.d("RESPONSE", response.body() + " oo");
                                disLikeImageEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(disLikeImageEvent, response_, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(disLikeImageEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Deletes the comment identified by quizId and commentId and reports on deleteEvent.
     */
    public void deleteComment(String quizId, String commentId) {
        apiClient.deleteComment(quizId, commentId)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                Log.d("RESPONSE", response.body() + " oo");
                                deleteEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(deleteEvent, response_,null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(deleteEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Deletes a web comment. The request passes commentId plus the CommentsWeb type and id as
     * separate arguments rather than as a body object. Results go to deleteWebEvent.
     */
    public void deleteCommentWeb(String quizId, String commentId,CommentsWeb commentsWeb) {
        apiClient.deleteCommentWeb(commentId,commentsWeb.getType(),commentsWeb.getId())
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                Log.d("RESPONSE", response.body() + " oo");
                                deleteWebEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(deleteWebEvent, response_,null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(deleteWebEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Deletes an image comment. The first parameter, named quizId here, is passed through
     * unchanged as the first argument of deleteImageComment. Results go to
     * deleteImageCommentEvent.
     */
    public void deleteImageComment(String quizId, String commentId) {
        apiClient.deleteImageComment(quizId, commentId)
                .enqueue(new Callback<VideoDetailResponse>() {

                    @Override
                    public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                        try {
                            if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                Log.d("RESPONSE", response.body() + " oo");
                                deleteImageCommentEvent.postValue(Resource.success(response.body(), 200));
                            } else {

                                APIError response_ = ErrorUtils.parseError(response);
                                reportErrorResponse(deleteImageCommentEvent, response_, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                        Log.d("RESPONSE", " oo", t);
                        reportErrorResponse(deleteImageCommentEvent, null, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Reports a comment for a listed reason, sending the ReportItem id with a null reason.
     * reportTo picks the endpoint case-insensitively: "image" or "IMAGE" selects
     * reportCommentOfImage, and any other text, such as "quiz", selects reportComment. A null
     * reportTo throws NullPointerException before any request.
     */
    public void reportComment(String quizId, String commentId, ReportItem reportItem,
                              String reportTo) {

        if (reportTo.equalsIgnoreCase("image")) {

            // The item id fills the third argument and null the fourth; reportCommentOthers fills
            // the same two slots the other way round.
            apiClient.reportCommentOfImage(quizId, commentId, reportItem.getId(), null)
                    .enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
        } else {
            // Same argument layout as the image branch, sent to the plain comment endpoint; both
            // branches post to reportEvent.
            apiClient.reportComment(quizId, commentId, reportItem.getId(), null

            )
                    .enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
        }
    }

    /**
     * Reports a web comment for a listed reason. A ReportCommentWeb body wraps the ReportItem id
     * and the CommentsWeb type and id, and it is sent with commentId.
     */
    public void reportCommentWeb(String quizId, String commentId, ReportItem reportItem, CommentsWeb commentsWeb) {

        // reportItem and commentsWeb are both read while the body is built, so either being null
        // throws to the caller and nothing is enqueued.
        apiClient.reportCommentOfWeb(new ReportCommentWeb(reportItem.getId(),commentsWeb.getType(),commentsWeb.getId()),commentId).enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });

    }

    /**
     * Free-text counterpart of reportCommentWeb. reportItem here is a String reason, not a
     * ReportItem, and it goes into a ReportCommentWebOthers body.
     */
    public void reportCommentWebOthers(String quizId, String commentId, String reportItem, CommentsWeb commentsWeb) {

        apiClient.reportCommentOfWebOthers(new ReportCommentWebOthers(reportItem,commentsWeb.getType(),commentsWeb.getId()),commentId).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });

    }

    /**
     * Reports a frame through the reportFrameOthers endpoint. reportFrame sends the same two
     * arguments to its own endpoint.
     */
    public void reportFrameOthers(String frameId, String suggestionId) {

        // ""+frameId gives the same text as frameId, except that a null frameId becomes the
        // four-character string "null" instead of a null argument.
        apiClient.reportFrameOthers(""+frameId, suggestionId).enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
    }

    /**
     * Sends frameId and suggestionId to reportFrame; like every report, the result lands on
     * reportEvent.
     */
    public void reportFrame(String frameId, String suggestionId) {

        apiClient.reportFrame(""+frameId, suggestionId).enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
    }

    /**
     * Reports an image. The parameter named frameId is sent as the first argument of reportImage,
     * with the same null-to-"null" conversion as the frame methods.
     */
    public void reportImage(String frameId,String suggestionId) {

        apiClient.reportImage(""+frameId, suggestionId).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    public void reportQuiz(String quizId, ReportItem reportItem, String reportTo) {

        // reportItem.getId() runs while the call is built, so a null reportItem throws
        // NullPointerException to the caller and nothing is enqueued.
        apiClient.reportQuiz(quizId, reportItem.getId()).enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });

    }

    /**
     * Reports a web poll. The ReportPolls body takes two text slots ahead of the MoreWeb type and
     * id. When reportTo equals "others", reportItem fills the second slot and the first holds
     * "null"; otherwise reportItem fills the first slot and the second holds "null".
     */
    public void reportWebPolls(String quizId, String reportItem, String reportTo, MoreWeb moreWeb) {

        // equals is case-sensitive, so "Others" or "OTHERS" take the else branch. A null reportTo
        // throws here before any request.
        if (reportTo.equals("others")){
            // The literal "null" is a four-character string, not a Java null, so it reaches the
            // request as ordinary text.
            apiClient.reportWebPolls(new ReportPolls("null",reportItem,moreWeb.getType(),moreWeb.getId())).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                            Log.d("RESPONSE", response.body() + " oo");
                            reportEvent.postValue(Resource.success(response.body(), 200));
                        } else {

                            APIError response_ = ErrorUtils.parseError(response);
                            reportErrorResponse(reportEvent, response_,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                }
            });
        }else {
            // Here the listed reason comes first and the placeholder second; both branches post to
            // reportEvent.
            apiClient.reportWebPolls(new ReportPolls(reportItem,"null",moreWeb.getType(),moreWeb.getId())).enqueue(new Callback<VideoDetailResponse>() {
                @Override
                public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                    try {
                        if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                            Log.d("RESPONSE", response.body() + " oo");
                            reportEvent.postValue(Resource.success(response.body(), 200));
                        } else {

                            APIError response_ = ErrorUtils.parseError(response);
                            reportErrorResponse(reportEvent, response_,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                    Log.d("RESPONSE", " oo", t);
                    reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                }
            });
        }

    }


    /**
     * Reports a quiz creator by sending quizId and a String reason to reportCreator.
     */
    public void reportCreator(String quizId, String reportItem) {

        apiClient.reportCreator(quizId, reportItem).enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });

    }


    /**
     * Sends lenseId and reportTo unchanged to reportLenseCamera. The three lens report methods
     * here differ only in the endpoint they call.
     */
    public void reportLenseCamera(String lenseId, String reportTo) {

        apiClient.reportLenseCamera(lenseId, reportTo).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends lenseId and reportTo unchanged to reportLense.
     */
    public void reportLense(String lenseId, String reportTo) {

        apiClient.reportLense(lenseId, reportTo).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Replaces the text of the comment identified by quizId and commentId; results go to
     * editEvent.
     */
    public void editComment(String quizId, String commentId, String commentText) {

        apiClient.editComment(quizId, commentId, commentText).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        editEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(editEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(editEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Replaces the text of an image comment; results go to editImageEvent.
     */
    public void editImageComment(String imageId, String commentId, String commentText) {

        apiClient.editImageComment(imageId, commentId, commentText).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        editImageEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(editImageEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(editImageEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Edits a web comment by sending commentId, the new text and the CommentsWeb type and id. Its
     * results go to editImageEvent, so an observer of editEvent sees nothing from this call.
     */
    public void editWebComment(CommentsWeb commentsWeb, String commentId, String commentText) {
        apiClient.editWebComment(commentId, commentText,commentsWeb.getType(),commentsWeb.getId()).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        // Sharing editImageEvent with editImageComment means observers of that
                        // event receive both kinds of edit.
                        editImageEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(editImageEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(editImageEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Turns a failed call into an error Resource with a null payload. A non-null APIError takes
     * precedence, and its message is posted with code 400 whatever the real HTTP status was, so a
     * 404 or 500 reply still arrives as 400. Without an APIError, the generic message from
     * AppConstants is posted with code 500, whether or not failureMessage is set.
     */
    private void reportErrorResponse(SingleLiveEvent<Resource<VideoDetailResponse>> event
            , APIError errorResponse, String failureMessage) {

        // Checked first, so an APIError wins even when a failureMessage is passed too. If
        // ErrorUtils returned null for a non-2xx reply, the 500 path applies instead.
        if (errorResponse != null)
            event.postValue(Resource.error(errorResponse.getMessage(), null, 400));
        else if (failureMessage != null)
            event.postValue(
                    Resource.error(AppConstants.GENERIC_ERROR, null, 500));
        else
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
    }

    /**
     * Reports a quiz with a free-text reason. The method takes reason first, but reportQuizOthers
     * receives quizId first and reason second.
     */
    public void reportQuizOthers(String reason, String quizId, String video) {

        apiClient.reportQuizOthers(quizId, reason).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Free-text lens report; lenseId and reportTo go unchanged to reportLenseOthers.
     */
    public void reportLenseOthers(String lenseId, String reportTo) {

        apiClient.reportLenseOthers(lenseId, reportTo).enqueue(new Callback<VideoDetailResponse>() {

            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Free-text image report, using the same frameId-to-string conversion as reportImage.
     */
    public void reportImageOthers(String frameId, String reason) {

        apiClient.reportImageOthers(""+frameId, reason).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), 200));
                    } else {

                        APIError response_ = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent, response_,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Free-text counterpart of reportComment. It uses the same case-insensitive "image" routing
     * but puts null in the item-id slot and the reason in the last slot.
     */
    public void reportCommentOthers(String quizId, String commentId, String reason,String reportTo) {
        if (reportTo.equalsIgnoreCase("image")) {

            apiClient.reportCommentOfImage(quizId, commentId, null, reason)
                    .enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
        } else {
            // Plain comment endpoint for any reportTo other than "image"; its result also lands on
            // reportEvent.
            apiClient.reportComment(quizId, commentId, null, reason

            )
                    .enqueue(new Callback<VideoDetailResponse>() {

                        @Override
                        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                            try {
                                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {

                                    Log.d("RESPONSE", response.body() + " oo");
                                    reportEvent.postValue(Resource.success(response.body(), 200));
                                } else {

                                    APIError response_ = ErrorUtils.parseError(response);
                                    reportErrorResponse(reportEvent, response_,null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                            Log.d("RESPONSE", " oo", t);
                            reportErrorResponse(reportEvent, null, t.getLocalizedMessage());
                        }
                    });
        }
    }
}
