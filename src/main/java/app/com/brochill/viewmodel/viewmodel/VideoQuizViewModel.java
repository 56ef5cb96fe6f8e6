/*
 * Holds a VideoQuizRepo and that repository's video-quiz event, read once in the constructor. It
 * offers no getter or request method, so callers reach the repository through the public mRepo
 * field.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.video_quiz.VideoQuizResponse;
import app.com.brochill.repository.VideoQuizRepo;

import io.reactivex.disposables.CompositeDisposable;

public class VideoQuizViewModel extends ViewModel {

    public VideoQuizRepo mRepo;
    private final SingleLiveEvent<Resource<VideoQuizResponse>> mVideoQuizDetailsEvent;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();



    public VideoQuizViewModel(VideoQuizRepo mRepo) {
        this.mRepo = mRepo;
        this.mVideoQuizDetailsEvent = mRepo.getVideoQuizLiveEvent();
    }


}
