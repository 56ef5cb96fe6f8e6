/*
 * Loads and posts comments for three kinds of content (video quizzes, web items addressed by type
 * and id, and images) through asynchronous Retrofit calls, and publishes every outcome to a
 * SingleLiveEvent that observers obtain from the getters. Comment-list fetches keep their Call in
 * a field so clearAllCall can cancel them, and their callbacks drop results from cancelled calls.
 * Video and web fetches share one call field, so only the most recent of the two can be cancelled.
 * Add-comment calls are not stored and cannot be cancelled here. HTTP errors post a 400 error,
 * transport failures a 500 error.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.quiz_details.AddCommentResponse;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.ui.fragments.images.models.ImagesCommentResponse;
import app.com.brochill.webView.AndroidToWebData.CommentsWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCommentsRepo {

    private static final Object LOCK = new Object();
    private static VideoCommentsRepo sInstance;
    private final APIClient apiClient;

    /**
     * Receives comment pages for video quizzes; each success or error of getCommentsForVideo lands
     * here.
     */
    private final SingleLiveEvent<Resource<CommentResponse>> mVideoQuizDetailsEvent;
    private final SingleLiveEvent<Resource<ImagesCommentResponse>> mImagesResponseEvent;
    /**
     * Same payload type as the video event but fed only by getCommentsForWeb, so web and video
     * observers never see each other's pages.
     */
    private final SingleLiveEvent<Resource<CommentResponse>> mWebQuizDetailsEvent;
    private final SingleLiveEvent<Resource<AddCommentResponse>> mAddCommentEvent;
    private final SingleLiveEvent<Resource<AddCommentResponse>> mWebAddCommentEvent;
    private final SingleLiveEvent<Resource<AddCommentResponse>> mAddCommentToImageEvent;

    /**
     * Shared by getCommentsForVideo and getCommentsForWeb: each fetch overwrites it, so after a
     * video fetch followed by a web fetch only the web call can still be cancelled.
     */
    private Call<CommentResponse> retrofitCallObjectForNormal;
    /**
     * Holds the latest image-comment call for clearAllCall; each getCommentsForImages overwrites
     * it.
     */
    private Call<ImagesCommentResponse> retrofitCallObjectForImage;

    public VideoCommentsRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        this.mVideoQuizDetailsEvent = new SingleLiveEvent<>();
        mImagesResponseEvent = new SingleLiveEvent<>();
        mWebQuizDetailsEvent = new SingleLiveEvent<>();
        mAddCommentEvent = new SingleLiveEvent<>();
        mWebAddCommentEvent = new SingleLiveEvent<>();
        mAddCommentToImageEvent = new SingleLiveEvent<>();
    }

    // Always hands out a fresh repository; no instance is cached.
    public static VideoCommentsRepo getInstance(APIClient apiClient) {
        return new VideoCommentsRepo(apiClient);
    }

    public SingleLiveEvent<Resource<CommentResponse>> getCommentLiveEvent() {
        return mVideoQuizDetailsEvent;
    }

    public SingleLiveEvent<Resource<CommentResponse>> getWebCommentLiveEvent() {
        return mWebQuizDetailsEvent;
    }

    public SingleLiveEvent<Resource<ImagesCommentResponse>> getImageCommentLiveEvent() {
        return mImagesResponseEvent;
    }

    public SingleLiveEvent<Resource<AddCommentResponse>> getmAddCommentEvent() {
        return mAddCommentEvent;
    }

    public SingleLiveEvent<Resource<AddCommentResponse>> getmWebAddCommentEvent() {
        return mWebAddCommentEvent;
    }

    public SingleLiveEvent<Resource<AddCommentResponse>> getmAddCommentToImageEvent() {
        return mAddCommentToImageEvent;
    }

    /**
     * Posts the result to mAddCommentEvent. A transport failure in onFailure posts GENERIC_ERROR
     * with code 500.
     */
    public void addCommentToVideo(String quizId, String comment) {
        apiClient.addCommentToVideo(quizId, comment).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                // Success needs both a 2xx code and a status that is not exactly "error", because
                // matches tests the whole string as a regex: "error" fails, while "errors" or "ok"
                // pass.
                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                    Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                    mAddCommentEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    // The parsed APIError is not used, so the event always carries GENERIC_ERROR
                    // with 400 whatever message the server sent.
                    ErrorUtils.parseError(response);
                    mAddCommentEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 400));
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                mAddCommentEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        });
    }

    /**
     * The CommentsWeb argument supplies the item's type and id; the client receives them in the
     * order comment, type, id.
     */
    public void addCommentToWeb(CommentsWeb quizId, String comment) {
        apiClient.addCommentToWeb(comment, quizId.getType(), quizId.getId()).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                // Same success rule as addCommentToVideo: a 2xx code with a status other than
                // exactly "error".
                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                    Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                    mWebAddCommentEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    ErrorUtils.parseError(response);
                    mWebAddCommentEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 400));
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                mWebAddCommentEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        });
    }

    public void addCommentToImage(String imageId, String comment) {
        apiClient.addCommentToImage(imageId, comment).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                // Same success rule as the other add-comment methods; the result goes only to
                // mAddCommentToImageEvent.
                if (response.isSuccessful() && !response.body().getStatus().matches("error")) {
                    Log.d("RESPONSE", String.valueOf(response.body()) + " oo");
                    mAddCommentToImageEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    ErrorUtils.parseError(response);
                    mAddCommentToImageEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 400));
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                mAddCommentToImageEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        });
    }

    /**
     * The page number goes to the API unchanged, and the new Call replaces any earlier one in
     * retrofitCallObjectForNormal before it is enqueued, so clearAllCall targets this request.
     */
    public void getCommentsForVideo(String quizId, int page) {


        retrofitCallObjectForNormal = apiClient.getVideoComments(quizId, page);

        retrofitCallObjectForNormal.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {

                Log.d("RESPONSE", String.valueOf(response.body()) + " oo");

                // A call cancelled through clearAllCall must not post, or a screen that has
                // already moved on would get a stale page.
                if (call.isCanceled()) {
                    Log.e("VIDEO COMMENT", "last request cancel");
                    return;
                }

                // A 2xx response with a null body falls through to the error branch and is
                // reported from the parsed APIError.
                if (response.isSuccessful() && response.body() != null) {
                    mVideoQuizDetailsEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                // Cancellation usually arrives through onFailure, so this check keeps a cancel
                // from showing up as a 500 error.
                if (call.isCanceled()) {
                    Log.e("VIDEO COMMENT", "last request cancel with error");
                    return;
                }
                // The localized message only chooses a branch in reportErrorResponse; the posted
                // text is GENERIC_ERROR either way.
                reportErrorResponse(null, t.getLocalizedMessage());
            }
        });
    }

    public void getCommentsForWeb(String type, int page, String id) {
        // Arguments go to the client as page, type, id; storing the call here replaces any pending
        // video fetch's reference.
        retrofitCallObjectForNormal = apiClient.getWebComments(page, type, id);

        retrofitCallObjectForNormal.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d("RESPONSE", String.valueOf(response.body()) + "oo");
                // Results of a cancelled web fetch are dropped so no stale page reaches web
                // observers.
                if (call.isCanceled()) {
                    Log.e("WEB COMMENT", "last request cancel");
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    mWebQuizDetailsEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportWebErrorResponse(error, null);

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                if (call.isCanceled()) {
                    Log.e("WEB COMMENT", "last request cancel with error");
                    return;
                }

                // Transport failures become a GENERIC_ERROR event with code 500 on
                // mWebQuizDetailsEvent.
                reportWebErrorResponse(null, t.getLocalizedMessage());
            }
        });
    }

    public void getCommentsForImages(String quizId, int page) {
        // The image call has its own field, so a video or web fetch never replaces it.
        retrofitCallObjectForImage = apiClient.getImagesComments(quizId, page);
        retrofitCallObjectForImage.enqueue(new Callback<ImagesCommentResponse>() {

            @Override
            public void onResponse(Call<ImagesCommentResponse> call, Response<ImagesCommentResponse> response) {
                Log.d("RESPONSE", String.valueOf(response.body()) + " oo");

                // Same cancellation guard as the other fetches.
                if (call.isCanceled()) {
                    Log.e("IMAGE COMMENT", "last request cancel");
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    mImagesResponseEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportImagesErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<ImagesCommentResponse> call, Throwable t) {
                Log.d("RESPONSE", " oo", t);
                if (call.isCanceled()) {
                    Log.e("IMAGE COMMENT", "last request cancel with error");
                    return;
                }
                reportImagesErrorResponse(null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Maps failures for the video-comment event: a non-null APIError posts its message with 400,
     * otherwise GENERIC_ERROR with 500, whether or not a throwable message was passed.
     */
    private void reportErrorResponse(APIError response, String throwableLocalMessage) {
        if (response != null) {
            mVideoQuizDetailsEvent.postValue(Resource.error(response.getMessage(), null, 400));
        } else {

            if (throwableLocalMessage != null) {
                mVideoQuizDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));

            } else {
                mVideoQuizDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        }
    }

    /**
     * Same mapping as reportErrorResponse, aimed at the web comment event.
     */
    private void reportWebErrorResponse(APIError response, String throwableLocalMessage) {
        if (response != null) {
            mWebQuizDetailsEvent.postValue(Resource.error(response.getMessage(), null, 400));
        } else {

            if (throwableLocalMessage != null) {
                mWebQuizDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));

            } else {
                mWebQuizDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        }
    }

    /**
     * Same mapping as reportErrorResponse, aimed at the image comment event.
     */
    private void reportImagesErrorResponse(APIError response, String throwableLocalMessage) {
        if (response != null) {
            mImagesResponseEvent.postValue(Resource.error(response.getMessage(), null, 400));
        } else {

            if (throwableLocalMessage != null) {
                mImagesResponseEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));

            } else {
                mImagesResponseEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
            }
        }
    }

    /**
     * Cancels the stored list fetches and nulls the fields, so a second call does nothing;
     * add-comment requests in flight still complete and post.
     */
    public void clearAllCall() {
        if (retrofitCallObjectForImage != null) {
            retrofitCallObjectForImage.cancel();
            retrofitCallObjectForImage = null;
        }
        if (retrofitCallObjectForNormal != null) {
            retrofitCallObjectForNormal.cancel();
            retrofitCallObjectForNormal = null;
        }
    }
}
