/*
 * Wraps the reply and comment endpoints of the API client for three kinds of comment: plain quiz
 * comments, web comments identified by a CommentsWeb type and id, and image comments. Each
 * asynchronous Retrofit result becomes a Resource posted on a SingleLiveEvent for that operation.
 * Callers take the shared instance from getInstance, observe the event returned by a getter, and
 * then call the matching request method; the result arrives later on that event, not as a return
 * value. A success posts the body with code 200, a parsed API error posts its message with 400,
 * and a transport failure posts a generic message with 500. Four web variants post to the same
 * event as their plain counterparts, so one observer receives both.
 */
package app.com.brochill.repository;

import android.util.Log;

import java.net.HttpURLConnection;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;
import app.com.brochill.webView.ApiData.Likes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request method enqueues its call and returns at once without blocking. Nothing stops two
 * calls to the same method from overlapping, so their results can reach one event in whichever
 * order the responses complete.
 */
public class CommentReplyRepo {
    // For Singleton instantiation
    private static final Object LOCK = new Object();
    /**
     * Double-checked locking in getInstance needs volatile, so that a thread that reads a non-null
     * sInstance outside the lock also sees the fields the constructor wrote.
     */
    private static volatile CommentReplyRepo sInstance;
    /**
     * Set once by the constructor; every request method builds its Call from this client.
     */
    private final APIClient apiClient;
    /**
     * Receives both the success and the error results of getRepliesForComment; errors arrive
     * through the two-argument reportErrorResponse overload.
     */
    private final SingleLiveEvent<Resource<CommentResponse>> getReplyEvent;
    /**
     * Carries the results of getRepliesForCommentWeb, with errors posted by
     * reportWebErrorResponse.
     */
    private final SingleLiveEvent<Resource<CommentResponse>> getWebReplyEvent;
    /**
     * Carries the results of getRepliesForImageComment, with errors posted by
     * reportErrorImagesResponse.
     */
    private final SingleLiveEvent<Resource<CommentResponse>> getImageReplyEvent;
    /**
     * Shared by addReplyToComment and addReplyToCommentWeb, so the event alone does not show which
     * of the two requests produced a value.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> addReplyEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> addReplyImageEvent;
    /**
     * Shared by addLikeToReply and addLikeToReplyWeb; the image like has its own event below.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> likeEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> likeImageEvent;
    /**
     * Shared by removeLikeToReply and removeLikeToReplyWeb, and exposed through
     * getRemoveLikeEvent.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> disLikeEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> disLikeImageEvent;
    /**
     * Fed only by deleteReply; deleteComment and the web and image deletes each post to a separate
     * event.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteEvent;
    /**
     * Fed by deleteReplyWeb and exposed through getDeleteReplyEvent, not through getDeleteEvent.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteWebEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteImageEvent;
    private final SingleLiveEvent<Resource<VideoDetailResponse>> reportEvent;
    /**
     * Shared by editReply and editReplyWeb.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> editEvent;
    /**
     * Fed by editImageReply and exposed through getEditImageEvent.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> editEplyEvent;
    /**
     * Fed only by deleteComment, which keeps whole-comment deletion apart from the reply delete
     * events.
     */
    private final SingleLiveEvent<Resource<VideoDetailResponse>> deleteCommentEvent;

    /**
     * Builds one new event per operation. The constructor is public, so a direct call creates an
     * instance whose events are never seen by observers of the shared instance.
     */
    public CommentReplyRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        getReplyEvent = new SingleLiveEvent<>();
        getWebReplyEvent = new SingleLiveEvent<>();
        getImageReplyEvent = new SingleLiveEvent<>();
        addReplyEvent = new SingleLiveEvent<>();
        addReplyImageEvent = new SingleLiveEvent<>();
        likeEvent = new SingleLiveEvent<>();
        likeImageEvent = new SingleLiveEvent<>();
        disLikeEvent = new SingleLiveEvent<>();
        disLikeImageEvent = new SingleLiveEvent<>();
        deleteEvent = new SingleLiveEvent<>();
        deleteWebEvent = new SingleLiveEvent<>();
        deleteImageEvent = new SingleLiveEvent<>();
        reportEvent = new SingleLiveEvent<>();
        editEvent = new SingleLiveEvent<>();
        editEplyEvent = new SingleLiveEvent<>();
        deleteCommentEvent = new SingleLiveEvent<>();

    }

    /**
     * The apiClient argument is used only by the call that actually creates the instance. Later
     * calls return the existing instance even when they pass a different client.
     */
    public static CommentReplyRepo getInstance(APIClient apiClient) {
        // The unsynchronized first check lets every call after creation return without taking the
        // lock.
        if (sInstance == null) {
            synchronized (LOCK) {
                // Two threads can both pass the outer check; this second check under the lock lets
                // only the first one construct the instance.
                if (sInstance == null) {
                    sInstance = new CommentReplyRepo(apiClient);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each getter returns the same object on every call, so an observer attached before a request
     * is fired receives that request's result.
     */
    public SingleLiveEvent<Resource<CommentResponse>> getRepliesEvent() {
        return getReplyEvent;
    }

    public SingleLiveEvent<Resource<CommentResponse>> getWebRepliesEvent() {
        return getWebReplyEvent;
    }

    public SingleLiveEvent<Resource<CommentResponse>> getImagesRepliesEvent() {
        return getImageReplyEvent;
    }

    /**
     * Results of both addReplyToComment and addReplyToCommentWeb appear here.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getAddReplyEvent() {
        return addReplyEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getAddImageReplyEvent() {
        return addReplyImageEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getLikeEvent() {
        return likeEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getLikeImageEvent() {
        return likeImageEvent;
    }
    /**
     * Returns disLikeEvent, which carries the results of removeLikeToReply and
     * removeLikeToReplyWeb.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getRemoveLikeEvent() {
        return disLikeEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getRemoveLikeImageEvent() {
        return disLikeImageEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteEvent() {
        return deleteEvent;
    }
    /**
     * Despite the getter's name, this returns deleteWebEvent, the event fed by deleteReplyWeb.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteReplyEvent() {
        return deleteWebEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteImageEvent() {
        return deleteImageEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getDeleteCommentEvent() {
        return deleteCommentEvent;
    }
    public SingleLiveEvent<Resource<VideoDetailResponse>> getReportEvent() {
        return reportEvent;
    }

    /**
     * Results of both editReply and editReplyWeb appear here.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getEditEvent() {
        return editEvent;
    }
    /**
     * Returns editEplyEvent, which only editImageReply feeds.
     */
    public SingleLiveEvent<Resource<VideoDetailResponse>> getEditImageEvent() {
        return editEplyEvent;
    }

    /**
     * Fetches one page of replies for a plain comment; page and showFirstReply go to the client
     * unchanged, and the outcome is posted to getReplyEvent.
     */
    public void getRepliesForComment(String quizId, String commentId, int page, boolean showFirstReply) {
        apiClient.getCommentReplies(quizId, commentId, page, showFirstReply).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                // Logs whether the response succeeded, together with the final request URL taken
                // from the raw OkHttp response.
                Log.d("RESPONSE", response.isSuccessful() + " " + response.raw().request().url());
                try {
                    // Unlike the write operations below, a 2xx response with a null body goes to
                    // the error branch instead of throwing.
                    if (response.isSuccessful() && response.body() != null) {
                        getReplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        // For a null-body 2xx response, parseError receives a successful response;
                        // what it returns in that case decides whether the observer sees a parsed
                        // message or the generic one.
                        APIError error = ErrorUtils.parseError(response);
                        // A non-null parsed error is posted to getReplyEvent as its message with
                        // 400; a null result falls through to the generic 500 branch.
                        reportErrorResponse(error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors and for problems building the
                // request or converting the response, not for non-2xx statuses.
                Log.d("RESPONSE",  " oo",t);
                // getLocalizedMessage may return null, but the overload posts the same generic 500
                // error either way, so this text never reaches the observer.
                reportErrorResponse(null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * The CommentsWeb parameter supplies the type and id sent with the request. The client
     * receives commentId first, then page, type, id and showFirstReply, an order different from
     * the plain variant.
     */
    public void getRepliesForCommentWeb(CommentsWeb quizId, String commentId, int page, boolean showFirstReply) {
        // quizId.getType() runs before enqueue, so a null CommentsWeb throws in the caller's
        // thread and nothing is posted.
        apiClient.getCommentRepliesWeb(commentId, page, quizId.getType(), quizId.getId(), showFirstReply).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d("RESPONSE", response.isSuccessful()+ " " + response.raw().request().url());
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        getWebReplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        // Errors for web replies stay on getWebReplyEvent, so observers of plain
                        // replies are not affected.
                        reportWebErrorResponse(error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportWebErrorResponse(null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches a page of replies for an image comment; both success and error results go to
     * getImageReplyEvent.
     */
    public void getRepliesForImageComment(String quizId, String commentId, int page, boolean showFirstReply) {
        apiClient.getImageCommentReplies(quizId, commentId, page, showFirstReply).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d("RESPONSE", response.isSuccessful() + " " + response.raw().request().url());
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        getImageReplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        // Routed to the images-specific helper so that image reply errors never
                        // appear on getReplyEvent.
                        reportErrorImagesResponse(error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorImagesResponse(null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * The reply text comes first among this method's parameters, but it is passed last to the
     * client, after quizId and commentId.
     */
    public void addReplyToComment(String comment,String quizId, String commentId) {
        apiClient.addReplyToComment(quizId, commentId,comment).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    // Success needs a 2xx code and a status that is not exactly "error".
                    // String.matches treats "error" as a regex that must match the whole string,
                    // so "error" fails, while "Error" or "error: duplicate" count as success. A
                    // null body or a null status throws here; the catch below swallows it and
                    // nothing is posted.
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        addReplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        // Reached both for non-2xx responses and for 2xx responses whose status is
                        // "error". In the second case parseError is given a successful response,
                        // and its result for that case sets the message shown.
                        APIError error = ErrorUtils.parseError(response);
                        // Errors go through the three-argument overload to the same event that
                        // receives successes, so one observer handles both outcomes.
                        reportErrorResponse(addReplyEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                // A network failure becomes GENERIC_ERROR with 500 on addReplyEvent; the
                // throwable's message is only logged.
                reportErrorResponse(addReplyEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Posts to addReplyEvent, the same event as addReplyToComment, so a screen observing that
     * event also receives results of web replies.
     */
    public void addReplyToCommentWeb(String comment,CommentsWeb quizId, String commentId) {
        Log.e("TopUP","callll" + comment);
        // The client takes commentId, the reply text, then the CommentsWeb type and id; a null
        // CommentsWeb throws before the call is enqueued.
        apiClient.addReplyToCommentWeb(commentId,comment, quizId.getType(), quizId.getId()).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                // The TopUP error-level logs trace each path (response message, else branch,
                // exception, failure) and do not change what is posted.
                Log.e("TopUP","callll "+response.message());
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        addReplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        Log.e("TopUP","callll else "+response.message());
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(addReplyEvent,error, null);
                    }
                } catch (Exception exception) {
                    Log.e("TopUP","callll "+ exception.getMessage());
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                Log.e("TopUP","callll fail "+ t.getMessage());
                reportErrorResponse(addReplyEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Same flow as addReplyToComment, but against the image endpoint and posting to
     * addReplyImageEvent, which getAddImageReplyEvent exposes.
     */
    public void addReplyToImageComment(String comment,String quizId, String commentId) {
        apiClient.addReplyToImageComment(quizId, commentId,comment).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        addReplyImageEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(addReplyImageEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(addReplyImageEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Likes a plain reply identified by quizId and commentId; the result lands on likeEvent.
     */
    public void addLikeToReply(String quizId, String commentId) {
        apiClient.addLikeToReply(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        likeEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(likeEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(likeEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * The parameter named comment is sent as the second argument after quizId, followed by the
     * CommentsWeb type and id. The result shares likeEvent with addLikeToReply.
     */
    public void addLikeToReplyWeb(String comment, String quizId, CommentsWeb commentsWeb) {
        apiClient.addLikeToReplyWeb(quizId, comment,commentsWeb.getType(),commentsWeb.getId()).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        likeEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(likeEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(likeEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Image-reply like; results use likeImageEvent and never reach likeEvent.
     */
    public void addLikeToImageReply(String quizId, String commentId) {
        apiClient.addLikeToImageReply(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error") ) {
                        Log.d("RESPONSE", response.body() + " oo");
                        likeImageEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(likeImageEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(likeImageEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Removes a like from a plain reply; the result goes to disLikeEvent, exposed through
     * getRemoveLikeEvent.
     */
    public void removeLikeToReply(String quizId, String commentId) {
        apiClient.removeLikeToReply(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        disLikeEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(disLikeEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(disLikeEvent,null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Unlike addLikeToReplyWeb, this wraps the CommentsWeb type and id in a new Likes object
     * passed as one argument. commentId comes before reply in the client call.
     */
    public void removeLikeToReplyWeb(String reply, String commentId, CommentsWeb commentsWeb) {
        apiClient.removeReplyLikeToCommentWeb(commentId, reply, new Likes(commentsWeb.getType(),commentsWeb.getId())).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        disLikeEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(disLikeEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(disLikeEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Image-reply unlike; results stay on disLikeImageEvent.
     */
    public void removeLikeToImageReply(String quizId, String commentId) {
        apiClient.removeLikeToImageReply(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        disLikeImageEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(disLikeImageEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(disLikeImageEvent,null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Deleting a plain reply needs all three ids, quizId, commentId and replyId, passed in that
     * order; the result goes to deleteEvent.
     */
    public void deleteReply(String quizId, String commentId,String replyId) {
        apiClient.deleteReply(quizId, commentId,replyId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        deleteEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(deleteEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(deleteEvent,null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a Likes object from the CommentsWeb type and id for the delete request. The result
     * has its own deleteWebEvent, read through getDeleteReplyEvent.
     */
    public void deleteReplyWeb(String reply, String commentId, CommentsWeb commentsWeb) {
        apiClient.deleteReplyWeb(commentId, reply, new Likes(commentsWeb.getType(), commentsWeb.getId())).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        deleteWebEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(deleteWebEvent, error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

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
     * Image-reply delete with the same three-id shape as deleteReply, posting to deleteImageEvent.
     */
    public void deleteImageReply(String quizId, String commentId,String replyId) {
        apiClient.deleteImageReply(quizId, commentId,replyId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        deleteImageEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(deleteImageEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(deleteImageEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Deletes a whole comment by quizId and commentId; success and error both go to
     * deleteCommentEvent, apart from the reply delete events.
     */
    public void deleteComment(String quizId, String commentId) {
        apiClient.deleteComment(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        deleteCommentEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(deleteCommentEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(deleteCommentEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Reports a reply identified by quizId and commentId; the outcome lands on reportEvent.
     */
    public void reportReply(String quizId, String commentId) {
        apiClient.reportReply(quizId, commentId).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        reportEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(reportEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(reportEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Sends the new text in comment for the reply identified by quizId and commentId; the result
     * goes to editEvent.
     */
    public void editReply(String quizId, String commentId, String comment) {
        apiClient.editReply(quizId, commentId,comment).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        editEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(editEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(editEvent,null,t.getLocalizedMessage());
            }
        });
    }

    /**
     * The client receives comment_id_main first, then commentId, the new text, and the CommentsWeb
     * type and id. The result shares editEvent with editReply.
     */
    public void editReplyWeb(CommentsWeb quizId, String commentId, String comment, String comment_id_main) {
        apiClient.editReplyWeb(comment_id_main, commentId, comment, quizId.getType(), quizId.getId()).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        editEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(editEvent, error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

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
     * Image-reply edit, posting to editEplyEvent, which getEditImageEvent returns.
     */
    public void editImageReply(String quizId, String commentId, String comment) {
        apiClient.editImageReply(quizId, commentId,comment).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                try {
                    if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                        Log.d("RESPONSE", response.body() + " oo");
                        editEplyEvent.postValue(Resource.success(response.body(), HttpURLConnection.HTTP_OK));
                    } else {
                        APIError error = ErrorUtils.parseError(response);
                        reportErrorResponse(editEplyEvent,error, null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.d("RESPONSE",  " oo",t);
                reportErrorResponse(editEplyEvent,null,t.getLocalizedMessage());
            }
        });
    }
    /**
     * Maps both failure shapes to Resource.error with null data on the given event. A parsed API
     * error always gets code 400 whatever the real status was, so a 404 reply with an error body
     * is still posted as 400.
     */
    private void reportErrorResponse(SingleLiveEvent<Resource<VideoDetailResponse>> event,APIError response, String localMessage) {
        if(response != null) {
            // The parsed message is posted as getMessage returns it, null included.
            event.postValue(Resource.error(response.getMessage(), null, HttpURLConnection.HTTP_BAD_REQUEST));
        } else {
            // Both inner branches post GENERIC_ERROR with 500. For example, onFailure with the
            // message "timeout" and onFailure with a null message give identical results.
            if(localMessage != null) {
                event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            } else {
                event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            }
        }
    }
    /**
     * Bound to getReplyEvent because that event holds CommentResponse, while the three-argument
     * overload accepts only VideoDetailResponse events.
     */
    private void reportErrorResponse(APIError response, String localMessage) {
        if(response != null) {
            getReplyEvent.postValue(Resource.error(response.getMessage(), null, HttpURLConnection.HTTP_BAD_REQUEST));
        } else {
            if(localMessage != null) {
                getReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            } else {
                getReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            }
        }
    }
    /**
     * Same mapping as the overload above, but aimed at getWebReplyEvent so that web reply errors
     * stay off the plain reply event.
     */
    private void reportWebErrorResponse(APIError response, String localMessage) {
        if(response != null) {
            getWebReplyEvent.postValue(Resource.error(response.getMessage(), null, HttpURLConnection.HTTP_BAD_REQUEST));
        } else {
            if(localMessage != null) {
                getWebReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            } else {
                getWebReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            }
        }
    }
    /**
     * Same mapping again for getImageReplyEvent; an API error gives its message with 400, anything
     * else gives GENERIC_ERROR with 500.
     */
    private void reportErrorImagesResponse(APIError response, String localMessage) {
        if(response != null) {
            getImageReplyEvent.postValue(Resource.error(response.getMessage(), null, HttpURLConnection.HTTP_BAD_REQUEST));
        } else {
            if(localMessage != null) {
                getImageReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            } else {
                getImageReplyEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, HttpURLConnection.HTTP_INTERNAL_ERROR));
            }
        }
    }
}
