/*
 * Serves the feed screen from FeedRepo: paged feed loading, tag fetching, share updates and a
 * stored notification count. Feed and tag results are exposed as SingleLiveEvent fields. The
 * notification count is typed as plain LiveData, so observers treat it as ongoing state. Every
 * method either returns a cached stream or forwards to the repository and returns nothing.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.database.model.NotificationCount;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.FeedResponse;
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.UpdateQuizShare;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.repository.FeedRepo;

public class FeedsViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<FeedResponse>>  mFeedsLiveEvent;
    private final SingleLiveEvent<Resource<StoriesResponse>>  mTagsLiveEvent;
    /**
     * This is declared as LiveData rather than SingleLiveEvent, so this view model cannot set its
     * value; only the repository's object can change it.
     */
    private final LiveData<NotificationCount>  mNotificationLiveData;




    private final FeedRepo mRepository;

    public FeedsViewModel(FeedRepo mRepository) {
        this.mRepository = mRepository;
        this.mFeedsLiveEvent = this.mRepository.getmFeedsLiveEvent();
        this.mNotificationLiveData = this.mRepository.getmNotificationLiveData();
        this.mTagsLiveEvent = this.mRepository.getmTagsLiveEvent();
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmTagsLiveEvent() {
        return mTagsLiveEvent;
    }

    public LiveData<NotificationCount> getmNotificationLiveData() {
        return mNotificationLiveData;
    }

    public SingleLiveEvent<Resource<FeedResponse>> getmFeedsLiveEvent() {
        return mFeedsLiveEvent;
    }


    /**
     * The page and the shuffle flag are forwarded unchanged. Shuffle is passed as a String, not a
     * boolean, so its accepted values are decided by the repository.
     */
    public void getFeeds(int page, String shuffle){
        this.mRepository.getFeeds(page,shuffle);
    }

    /**
     * This returns nothing; any resulting change to the count reaches the UI only through the
     * notification LiveData above.
     */
    public void insertNotification(){
        mRepository.insertNotificationCount();
    }


    /**
     * This has the same signature as the share update in AnnotationsViewModel, but it goes through
     * FeedRepo.
     */
    public void updateQuizShare(String quizId, String imageId, UpdateQuizShare quizShares){
        this.mRepository.updateQuizShare(quizId,imageId,quizShares);
    }

    public void updateStoryShare(String id, UpdateStoryShare share) {
        this.mRepository.updateStoryShare(id, share);
    }

    /**
     * The result is read from the tags event, which carries a StoriesResponse.
     */
    public void getTags(){
        this.mRepository.getTags();
    }
}
