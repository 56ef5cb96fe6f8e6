/*
 * Exposes the annotation, sharing, gender and quiz-result operations of AnnotationsRepo to the UI
 * without doing any work of its own. The constructor caches six SingleLiveEvent streams taken from
 * the repository, and the getters hand those same objects out. Every request method returns
 * nothing and only forwards its arguments to a repository call. Callers therefore observe the
 * relevant getter's event and then trigger the request, reading any outcome from the repository's
 * streams rather than from a return value.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.AnnotationStoryResponse;
import app.com.brochill.network.model.AnnotationsResponse;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.OfflineAnnoReq;
import app.com.brochill.network.model.OfflineAnnoResp;
import app.com.brochill.network.model.QuizEdgeResponse;
import app.com.brochill.network.model.QuizResultEdgeRequest;
import app.com.brochill.network.model.UpdateQuizShare;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.repository.AnnotationsRepo;

public class AnnotationsViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<AnnotationsResponse>>  mQuizLiveEvent;
    private final SingleLiveEvent<Resource<AnnotationStoryResponse>>  mStoryLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>>  mGenderLiveEvent;
    private final SingleLiveEvent<Resource<OfflineAnnoResp>> mQuizOfflineLiveData;
    private final SingleLiveEvent<Resource<OfflineAnnoResp>> mOfflineStoryLiveData;
    private final SingleLiveEvent<Resource<QuizEdgeResponse>>  mQuizResultLiveData;


    private final AnnotationsRepo mRepository;

    /**
     * The events are read from the repository once, here, so each getter always returns the
     * instance the repository supplied at construction.
     */
    public AnnotationsViewModel(AnnotationsRepo mRepository) {
        this.mRepository = mRepository;
        this.mQuizLiveEvent = mRepository.getmQuizAnnotationsLiveEvent();
        this.mStoryLiveEvent = mRepository.getmTopicAnnotationsLiveEvent();
        this.mGenderLiveEvent = mRepository.getmUpdateGenderLiveEvent();
        this.mQuizOfflineLiveData = mRepository.getmOfflineQuizLiveData();
        this.mOfflineStoryLiveData = mRepository.getmOfflineStoryLiveData();
        this.mQuizResultLiveData = mRepository.getmQuizResultLiveData();
    }

    public SingleLiveEvent<Resource<QuizEdgeResponse>> getmQuizResultLiveData() {
        return mQuizResultLiveData;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmGenderLiveEvent() {
        return mGenderLiveEvent;
    }


    public SingleLiveEvent<Resource<AnnotationsResponse>> getmQuizLiveEvent() {
        return mQuizLiveEvent;
    }

    public SingleLiveEvent<Resource<AnnotationStoryResponse>> getmStoryLiveEvent() {
        return mStoryLiveEvent;
    }

    /**
     * This is a fire-and-forget call: the id is passed unchanged, and nothing here checks for null
     * or empty ids.
     */
    public void getStory(String id){
        this.mRepository.getStoryAnnotations(id);
    }

    public void getQuiz(String id){
        this.mRepository.getQuizAnnotations(id);
    }

    public SingleLiveEvent<Resource<OfflineAnnoResp>> getmOfflineStoryLiveData() {
        return mOfflineStoryLiveData;
    }

    public SingleLiveEvent<Resource<OfflineAnnoResp>> getmQuizOfflineLiveData() {
        return mQuizOfflineLiveData;
    }

    /**
     * The quiz id, image id and share payload are forwarded in the same order they are received.
     */
    public void updateQuizShare(String quizId, String imageId, UpdateQuizShare quizShares){
        this.mRepository.updateQuizShare(quizId,imageId,quizShares);
    }

    public void updateStoryShare(String id, UpdateStoryShare share) {
        this.mRepository.updateStoryShare(id, share);
    }

    /**
     * The argument order changes on the way through. The repository receives (quizId, quizImageId,
     * platform, resultId), so resultId moves from second to last.
     */
    public void updateQuizAnnoShare(String quizId,String resultId,String quizImageId,String platform){
        this.mRepository.updateQuizAnnoShare(quizId, quizImageId,platform,resultId);
    }


    /**
     * Unlike the quiz variant above, the arguments here keep the order they are received in.
     */
    public void updateStoryAnnoShare(String storyId,String genId,String subTopicId,String platform){
        this.mRepository.updateStoryAnnoShare(storyId, genId,subTopicId,platform);
    }

    public void updateGender(String gender){
        this.mRepository.updateGender(gender);
    }

    /**
     * The story id travels with an OfflineAnnoReq body; the outcome type matches the offline story
     * event exposed above.
     */
    public void getOfflineStory(String id, OfflineAnnoReq req) {
        this.mRepository.getOfflineStory(id,req);
    }

    /**
     * This forwards to the repository method named getOfflineQuizAnno, not getOfflineQuiz.
     */
    public void getOfflineQuiz(String id, OfflineAnnoReq req) {
        this.mRepository.getOfflineQuizAnno(id,req);
    }

    /**
     * This forwards to getQuizResultId along with the request payload. The getter
     * getmQuizResultLiveData exposes the repository's quiz-result stream.
     */
    public void getResultId(String quizId, QuizResultEdgeRequest payload) {
        this.mRepository.getQuizResultId(quizId, payload);
    }
}
