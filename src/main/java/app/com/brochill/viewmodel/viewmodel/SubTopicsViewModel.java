/*
 * Serves a topic's sub-topic screens: tag lists, a paged sub-topic feed, a deeper sub-sub-topic
 * feed, and share updates, all forwarded to SubTopicsRepo. Results come back on three repository
 * SingleLiveEvents read once in the constructor and exposed by the getters.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.StoriesFeedResponse;
import app.com.brochill.network.model.SubSubTopicResponse;
import app.com.brochill.network.model.SubTopicResponse;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.repository.SubTopicsRepo;

public class SubTopicsViewModel extends ViewModel {
    private final SubTopicsRepo mRepo;

    private final SingleLiveEvent<Resource<SubTopicResponse>> mTrendingLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mFeedLiveEvent;

    private final SingleLiveEvent<Resource<SubSubTopicResponse>> mSubFeedLiveEvent;


    public SubTopicsViewModel(SubTopicsRepo mRepository) {
        mRepo=mRepository;

        this.mFeedLiveEvent = mRepository.getmSubTopicFeedLiveEvent();
        // Filled from the repository's sub-topic tags event, so getmTrendingLiveEvent delivers
        // SubTopicResponse tag data rather than a feed.
        this.mTrendingLiveEvent = mRepository.getmSubTopicTagsLiveEvent();
        this.mSubFeedLiveEvent = mRepository.getmSubSubTopicFeedLiveEvent();

    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmFeedLiveEvent() {
        return mFeedLiveEvent;
    }

    public SingleLiveEvent<Resource<SubSubTopicResponse>> getmSubFeedLiveEvent() {
        return mSubFeedLiveEvent;
    }

    public SingleLiveEvent<Resource<SubTopicResponse>> getmTrendingLiveEvent() {
        return mTrendingLiveEvent;
    }


    public void getTags(String id){
        mRepo.getTags(id);
    }

    /**
     * Takes page first and id second, and forwards them in that same order to getSubTopics.
     */
    public void getFeed(int page,String id){
        mRepo.getSubTopics(page, id);
    }

    /**
     * Here page comes last, after both ids, and the order is kept unchanged for getSubsubtopics.
     */
    public void getSubFeed(String topicId,String subtopicId, int page){
        mRepo.getSubsubtopics(topicId, subtopicId, page);
    }


    /**
     * Fire-and-forget: no event for the share result is exposed here.
     */
    public void updateStoryShare(String id,UpdateStoryShare updateStoryShare)
    {
        mRepo.updateStoryShare(id,updateStoryShare);

    }

}
