/*
 * Bridges the quiz collection screens to QuizCollectionsRepo. Three SingleLiveEvent streams are
 * taken from the repository at construction and handed out by getters. Four request methods pass
 * collection ids, sort order, page and language straight through. Nothing is computed or returned
 * here: every outcome is delivered by the repository through those streams.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.CollectionAllVideosResponse;
import app.com.brochill.network.model.QuizCollectionFeedResponse;
import app.com.brochill.repository.QuizCollectionsRepo;

import io.reactivex.disposables.CompositeDisposable;

public class CollectionsViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<QuizCollectionFeedResponse>> mQuizCollectionFeedLiveEvent;
    private final SingleLiveEvent<Resource<CollectionAllVideosResponse>> collectionAllVideosLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionFeedResponse>> collectionVideosEvent;
    private CompositeDisposable compositeDisposable;


    private final QuizCollectionsRepo mRepository;

    public CollectionsViewModel(QuizCollectionsRepo mRepository) {
        this.mRepository = mRepository;
        this.mQuizCollectionFeedLiveEvent = this.mRepository.getQuizCollectionFeedLiveEvent();
        this.collectionAllVideosLiveEvent = mRepository.getCollectionAllVideosLiveEvent();
        this.collectionVideosEvent = mRepository.getCollectionVideosLiveEvent();

    }

    public SingleLiveEvent<Resource<QuizCollectionFeedResponse>> getmQuizCollectionFeedLiveEvent() {
        return mQuizCollectionFeedLiveEvent;
    }

    public SingleLiveEvent<Resource<CollectionAllVideosResponse>> getCollectionAllVideosLiveEvent() {
        return collectionAllVideosLiveEvent;
    }

    /**
     * The getter's name differs from the field: it returns the stream obtained from the
     * repository's getCollectionVideosLiveEvent.
     */
    public SingleLiveEvent<Resource<QuizCollectionFeedResponse>> getCollectionVideosObserver() {
        return collectionVideosEvent;
    }

    /**
     * This maps to the repository's quizCollectionFeed. The argument list is identical to
     * quizCollectionFeed_v3, so which repository path runs depends only on which of the two
     * methods the caller picks.
     */
    public void getFeedByCollection(String collectionId, String sortBy, int page, String lang){
        this.mRepository.quizCollectionFeed(collectionId, sortBy, page, lang);
    }

    public void quizCollectionFeed_v3(String collectionId, String sortBy, int page, String lang){
        this.mRepository.quizCollectionFeed_v3(collectionId, sortBy, page, lang);
    }

    /**
     * This request takes a full url instead of a collection id, together with the page and
     * language.
     */
    public void getCollectionVideos(String url, int page, String language){
        this.mRepository.getCollectionVideos(url, page, language);
    }

    /**
     * Both a studio id and a collection id are needed; no language is passed for this request.
     */
    public void fetchCollectionAllVideos(String studioId, String collectionId, int page){
        mRepository.fetchCollectionAllVideos(studioId, collectionId, page);
    }
}
