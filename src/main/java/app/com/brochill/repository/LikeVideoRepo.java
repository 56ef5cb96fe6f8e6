/*
 * Holds one shared event for video-quiz results, built around an API client and reached through a
 * double-checked singleton; the shown code only creates and returns the event.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.video_quiz.VideoQuizResponse;

public class LikeVideoRepo {

    private static final Object LOCK = new Object();
    private static volatile LikeVideoRepo sInstance;
    private final APIClient apiClient;
    private final SingleLiveEvent<Resource<VideoQuizResponse>> mVideoQuizDetailsEvent;

    public LikeVideoRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        mVideoQuizDetailsEvent = new SingleLiveEvent<>();
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their argument.
     */
    public static LikeVideoRepo getInstance(APIClient interests) {

        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new LikeVideoRepo(interests);
                }
            }
        }
        return sInstance;
    }

    /**
     * Every caller gets the same event object made in the constructor.
     */
    public SingleLiveEvent<Resource<VideoQuizResponse>> getVideoQuizLiveEvent() {
        return mVideoQuizDetailsEvent;
    }
}
