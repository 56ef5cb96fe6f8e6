/*
 * Drives the stories screens: three paged feeds (trending, all, new), three tag lists, and a
 * share-count update, each forwarded to StoriesRepo. Every request method returns nothing.
 * Whatever the repository posts reaches observers through the six SingleLiveEvents read once in
 * the constructor, so the getters always return the repository's own instances. Observers must be
 * attached to the relevant event before the matching request is triggered.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.StoriesFeedResponse;
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.repository.StoriesRepo;

public class StoriesViewModel extends ViewModel {
    private final StoriesRepo mRepo;

    /**
     * The three feed events carry StoriesFeedResponse, while the three tag events below carry
     * StoriesResponse, so feed and tag observers expect different payload types.
     */
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mTrendingLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mAllLiveEvent;
    private final SingleLiveEvent<Resource<StoriesFeedResponse>> mNewLiveEvent;

    private final SingleLiveEvent<Resource<StoriesResponse>> mTagsLiveEvent;

    private final SingleLiveEvent<Resource<StoriesResponse>> mNewTagsLiveEvent;

    private final SingleLiveEvent<Resource<StoriesResponse>> mAllTagsLiveEvent;


    /**
     * Each field is assigned exactly once here; nothing in this class replaces them later.
     */
    public StoriesViewModel(StoriesRepo mRepository) {
        mRepo=mRepository;

        this.mTrendingLiveEvent = mRepository.getmStoriesTrendingLiveEvent();
        this.mAllLiveEvent = mRepository.getmStoriesAllLiveEvent();
        this.mNewLiveEvent = mRepository.getmStoriesNewLiveEvent();

        this.mTagsLiveEvent = mRepository.getmTagsLiveEvent();

        mNewTagsLiveEvent = mRepository.getmNewTagsLiveEvent();

        mAllTagsLiveEvent = mRepository.getmAllTagsLiveEvent();

    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmTrendingLiveEvent() {
        return mTrendingLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmNewTagsLiveEvent() {
        return mNewTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmAllTagsLiveEvent() {
        return mAllTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmTagsLiveEvent() {
        return mTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmAllLiveEvent() {
        return mAllLiveEvent;
    }

    public SingleLiveEvent<Resource<StoriesFeedResponse>> getmNewLiveEvent() {
        return mNewLiveEvent;
    }





    /**
     * Only the trending feed takes a tag filter; getAll and getNew take just a page number, which
     * is passed through unchanged.
     */
    public void getTrending(String tag, int page){
        mRepo.getTrending( tag,page);
    }


    public void getAll(int page){
        mRepo.getAll(page);
    }


    public void getNew(int page){
        mRepo.getNew(page);
    }

    /**
     * The three tag loaders take no arguments and differ only in which repository method they
     * call.
     */
    public void getTags(){
        mRepo.getTags();
    }
    public void getAllTags(){
        mRepo.getAllTags();
    }
    public void getNewTags(){
        mRepo.getNewTags();
    }


    /**
     * The share update is fire-and-forget from this class: no event for its outcome is exposed
     * here.
     */
    public void updateStoryShare(String id,UpdateStoryShare updateStoryShare)
    {
        mRepo.updateStoryShare(id,updateStoryShare);

    }

}
