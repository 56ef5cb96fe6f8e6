/*
 * Singleton repository that loads a video quiz's details and its recommended videos through
 * asynchronous Retrofit calls and posts each outcome to a SingleLiveEvent exposed by a getter.
 * fetchVideoDetails instead returns the client's RxJava Observable, and no event field is touched.
 * Each enqueue callback carries its own error helper: an HTTP error posts the parsed server
 * message with code 400, and a transport failure posts the throwable's localized message with 500,
 * falling back to GENERIC_ERROR when that message is null.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.video_quiz.VideoQuizResponse;
import app.com.brochill.util.Utils;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoQuizRepo {

    private static final Object LOCK = new Object();
    /**
     * volatile makes sure a thread that sees a non-null reference also sees a fully built
     * repository in the double-checked getInstance.
     */
    private static volatile VideoQuizRepo sInstance;
    private final APIClient apiClient;

    private final SingleLiveEvent<Resource<VideoQuizResponse>> mVideoQuizDetailsEvent;
    private final SingleLiveEvent<Resource<List<QuizItem>>> mRecommendationsEvent;

    public VideoQuizRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        this.mVideoQuizDetailsEvent = new SingleLiveEvent<>();
        this.mRecommendationsEvent = new SingleLiveEvent<>();
    }

    /**
     * Double-checked locking builds one instance; the APIClient passed on later calls is ignored
     * and the first one stays in use.
     */
    public static VideoQuizRepo getInstance(APIClient apiClient) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new VideoQuizRepo(apiClient);
                }
            }
        }
        return sInstance;
    }

    public SingleLiveEvent<Resource<VideoQuizResponse>> getVideoQuizLiveEvent() {
        return mVideoQuizDetailsEvent;
    }

    public SingleLiveEvent<Resource<List<QuizItem>>> getmRecommendationsEvent() {
        return mRecommendationsEvent;
    }

    public void getVideoQuizDetails(String quizId, String auth) {
        apiClient.getVideoQuizDetails(quizId, auth).enqueue(new Callback<VideoQuizResponse>() {
            @Override
            public void onResponse(Call<VideoQuizResponse> call, Response<VideoQuizResponse> response) {
                // Any 2xx counts as success, so a 2xx with a null body is posted as success with
                // null data.
                if (response.isSuccessful()) {
                    mVideoQuizDetailsEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<VideoQuizResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // Error helper local to this callback, so it can only write mVideoQuizDetailsEvent.
            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    mVideoQuizDetailsEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {

                    if (throwableLocalMessage != null) {
                        // Unlike the comment repository, the throwable's own text reaches
                        // observers here.
                        mVideoQuizDetailsEvent.postValue(Resource.error(throwableLocalMessage, null, 500));

                    } else {
                        mVideoQuizDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * The caller must subscribe to the returned Observable and handle its errors itself; nothing
     * here subscribes to it.
     */
    public Observable<VideoQuizResponse> fetchVideoDetails(String videoId) {

        Utils.Companion.log("Observable fetchVideoDetails");

        return apiClient.fetchVideoDetails(videoId);
    }

    public void getRecommendedVideos(String videoId, int page, String langId) {
        // The client takes the arguments in the order langId, videoId, page, not the order this
        // method receives them.
        apiClient.getRecommendations(langId, videoId, page).enqueue(new Callback<QuizzesResponse>() {
            @Override
            public void onResponse(Call<QuizzesResponse> call, Response<QuizzesResponse> response) {
                if (response.isSuccessful()) {
                    // Only the list from getData is posted, so observers get List<QuizItem>, not
                    // the whole response; this dereferences the body on every 2xx.
                    mRecommendationsEvent.postValue(Resource.success(response.body().getData(), 200));
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);

                }
            }

            // A transport failure posts an error event with the throwable's localized message.
            @Override
            public void onFailure(Call<QuizzesResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // Same mapping as the details helper, posting to mRecommendationsEvent: APIError
            // message with 400, otherwise the throwable text or GENERIC_ERROR with 500.
            private void reportErrorResponse(APIError response, String throwableLocalMessage) {
                if (response != null) {
                    mRecommendationsEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {

                    if (throwableLocalMessage != null) {
                        mRecommendationsEvent.postValue(Resource.error(throwableLocalMessage, null, 500));

                    } else {
                        mRecommendationsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }
}
