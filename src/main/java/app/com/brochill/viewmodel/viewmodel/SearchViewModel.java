/*
 * Exposes search-screen data to the UI as LiveData holders backed by SearchRepo. Feed requests
 * either come back through two SingleLiveEvents that the repository owns, or go straight to the
 * repository as a Retrofit Call or a callback. The other six methods share one RxJava pattern: the
 * work runs on the io scheduler, results come back on the main thread, a loading Resource is
 * posted on subscribe, and then success (code 200) or error (400 for a socket timeout, 500
 * otherwise) is posted to that method's MediatorLiveData. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.search.DeleteSingleSearch;
import app.com.brochill.network.model.search.RecentSearches;
import app.com.brochill.network.model.search.SearchHomeResponse;
import app.com.brochill.network.model.search.TrendingCollectionResponse;
import app.com.brochill.network.model.search.TrendingSearchResponse;
import app.com.brochill.repository.SearchRepo;
import app.com.brochill.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public class SearchViewModel extends ViewModel {


    /**
     * Source of every request and of both SingleLiveEvents; set once in the constructor.
     */
    private final SearchRepo mRepository;
    /**
     * Holds each Rx subscription made below so onCleared can cancel all of them at once, including
     * requests still in flight.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Taken from the repository rather than created here, so observers receive what the repository
     * posts.
     */
    private final SingleLiveEvent<Resource<StoriesResponse>> mTrendingLiveEvent;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mFeedsLiveEvent;

    /**
     * The six public holders below are written only by the Rx methods of this class. Each one
     * carries a Resource whose code reads 0 while loading, 200 on success, or 400/500 on error.
     */
    public MediatorLiveData<Resource<TrendingCollectionResponse>> suggestionObservable = new MediatorLiveData<>();
    public MediatorLiveData<Resource<SearchHomeResponse>> searchHomeObservable = new MediatorLiveData<>();
    public MediatorLiveData<Resource<TrendingSearchResponse>> trendingSearcchObservable = new MediatorLiveData<>();

    public MediatorLiveData<Resource<DeleteSingleSearch>> deleteSingleItemRes = new MediatorLiveData<>();

    public MediatorLiveData<Resource<DeleteSingleSearch>> deleteAllRecentItems = new MediatorLiveData<>();

    public MediatorLiveData<Resource<RecentSearches>> recentSerchResults = new MediatorLiveData<>();


    /**
     * Set to true on subscribe and to false on success or error by every Rx method except
     * getTrendingCollections, which never touches it. It has no getter and is package-visible.
     */
    MutableLiveData<Boolean> isLoading;


    /**
     * Reads both events from the repository once, so the getters always return the same instances
     * for the life of this view model.
     */
    public SearchViewModel(SearchRepo mRepository) {
        this.mRepository = mRepository;
        isLoading = new MutableLiveData<>();

        mFeedsLiveEvent = mRepository.getmFeedsLiveEvent();
        mTrendingLiveEvent = mRepository.getmStoriesTrendingLiveEvent();
    }

    public SingleLiveEvent<Resource<StoriesResponse>> getmTrendingLiveEvent() {
        return mTrendingLiveEvent;
    }


    public SingleLiveEvent<Resource<QuizzesResponse>> getmFeedsLiveEvent() {
        return mFeedsLiveEvent;
    }


    /**
     * Returns the repository's Retrofit Call unchanged, so the caller runs it and handles the
     * response; nothing here posts to any LiveData field.
     */
    public Call<QuizzesResponse> getSearchFeed(int page, String feed) {
        return mRepository.getFeeds(page, feed);
    }

    /**
     * The result reaches the caller only through restCallback, as a Resource typed by tClass.
     * Because the callback is a Kotlin Function1 returning Unit, a Java lambda passed here must
     * return Unit.INSTANCE.
     */
    public <T> void getNewSearchFeeds(int page, String feed,String type,Class<T> tClass, Function1<? super Resource<T>, Unit> restCallback){
        mRepository.getNewFeeds(page,feed,type,tClass,restCallback);
    }

    /**
     * The only Rx method here that leaves isLoading alone, so observers must rely on the Resource
     * status alone. It logs the error message before posting the error.
     */
    public void getTrendingCollections()
    {


        compositeDisposable.add(
                mRepository.fetchSuggestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe fires when the subscription is made, before the request runs,
                    // so observers see the loading state first. postValue hands the value to the
                    // main thread later, and if a newer post lands before that happens, observers
                    // see only the newer one.
                    suggestionObservable.postValue(Resource.loading(null, 0));
                })
                .subscribe(
                        response -> {
                            suggestionObservable.postValue(Resource.success(response,200));
                        },
                        e -> {
                            Utils.Companion.log("SEARCH ERROR : "+e.getMessage());

                            // A SocketTimeoutException becomes Resource.error("timeout", null,
                            // 400). Any other throwable, for example one whose message is "HTTP
                            // 404", becomes Resource.error("HTTP 404", null, 500), and its message
                            // may be null.
                            if(e instanceof SocketTimeoutException)
                            {
                                suggestionObservable.postValue(Resource.error("timeout",null,400));
                            }
                            else
                            {
                                suggestionObservable.postValue(Resource.error(e.getMessage(),null,500));
                            }
                        }
                ));
    }

    /**
     * Same flow as getTrendingCollections, written with anonymous Consumers instead of lambdas,
     * plus the isLoading toggle. The error branch here logs nothing.
     */
    public void getSearchHome()
    {


        compositeDisposable.add(
                mRepository.fetchSearchHome().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // setValue must run on the main thread, and this callback runs on
                                // the thread that subscribes, so the method is meant to be called
                                // from the main thread.
                                isLoading.setValue(true);
                                searchHomeObservable.postValue(Resource.loading(null, 0));
                            }
                        })
                        .subscribe(
                                new Consumer<SearchHomeResponse>() {
                                    @Override
                                    public void accept(SearchHomeResponse suggestionsResponse) {
                                        // Success and error both reset isLoading, so a failed
                                        // request does not leave the flag stuck at true.
                                        isLoading.setValue(false);
                                        searchHomeObservable.postValue(Resource.success(suggestionsResponse,200));
                                    } },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        isLoading.setValue(false);

                                        // The same timeout split as above: code 400 with the fixed
                                        // message "timeout", otherwise code 500 with the
                                        // throwable's own message.
                                        if(throwable instanceof SocketTimeoutException)
                                        {
                                            searchHomeObservable.postValue(Resource.error("timeout",null,400));
                                        }
                                        else
                                        {
                                            searchHomeObservable.postValue(Resource.error(throwable.getMessage(),null,500));

                                        }
                                    }
                                }
                        ));
    }

    /**
     * Posts to trendingSearcchObservable and follows the getSearchHome flow. Unlike
     * getTrendingCollections, it logs the error after posting rather than before.
     */
    public void getTrendingSearches()
    {


        compositeDisposable.add(
                mRepository.getTrendingSearches().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                isLoading.setValue(true);
                                trendingSearcchObservable.postValue(Resource.loading(null, 0));
                            }
                        })
                        .subscribe(
                                new Consumer<TrendingSearchResponse>() {
                                    @Override
                                    public void accept(TrendingSearchResponse suggestionsResponse) throws Exception {

                                        isLoading.setValue(false);


                                        trendingSearcchObservable.postValue(Resource.success(suggestionsResponse,200));



                                    } },
                                new Consumer<Throwable>(){
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                        isLoading.setValue(false);

                                        if(throwable instanceof SocketTimeoutException)
                                        {
                                            trendingSearcchObservable.postValue(Resource.error("timeout",null,400));
                                        }
                                        else
                                        {
                                            trendingSearcchObservable.postValue(Resource.error(throwable.getMessage(),null,500));

                                        }

                                        Utils.Companion.log("SEARCH ERROR : "+throwable.getMessage());

                                    }
                                }
                        ));
    }

    /**
     * Loads recent searches into recentSerchResults. It mixes a lambda for success with an
     * anonymous Consumer for errors, and the two behave the same way.
     */
    public void getRecentSearches()
    {
        compositeDisposable.add(
                mRepository.getRecentSearches().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            isLoading.setValue(true);
                            recentSerchResults.postValue(Resource.loading(null, 0));
                        })
                        .subscribe(
                                searches -> {
                                    isLoading.setValue(false);
                                    recentSerchResults.postValue(Resource.success(searches,200));

                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {

                                        isLoading.setValue(false);

                                        if(throwable instanceof SocketTimeoutException)
                                        {
                                            recentSerchResults.postValue(Resource.error("timeout",null,400));
                                        }
                                        else{
                                            recentSerchResults.postValue(Resource.error(throwable.getMessage(),null,500));
                                        }
                                        Utils.Companion.log("SEARCH ERROR : "+throwable.getMessage());
                                    }

                                }));


    }


    /**
     * Both delete methods skip the timeout split. Every failure, timeouts included, is posted as
     * Resource.error(message, null, 500), so observers cannot tell a timeout apart here by its
     * code.
     */
    public void deleteSearchById(String id){

        compositeDisposable.add(
                mRepository.deleteById(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            isLoading.setValue(true);
                            deleteSingleItemRes.postValue(Resource.loading(null, 0));
                        })
                        .subscribe(
                                search -> {
                                    isLoading.setValue(false);
                                    // The response is wrapped as-is with code 200; any change to
                                    // the recent list is left to whoever observes
                                    // deleteSingleItemRes.
                                    deleteSingleItemRes.postValue(Resource.success(search,200));

                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {

                                        isLoading.setValue(false);
                                        Utils.Companion.log("SEARCH ERROR : "+throwable.getMessage());
                                        deleteSingleItemRes.postValue(Resource.error(throwable.getMessage(),null,500));
                                    }

                                }));
    }

    /**
     * Same flow as deleteSearchById, with no id to pass; the result goes to deleteAllRecentItems.
     */
    public void deleteAllRecentHistory()
    {
        compositeDisposable.add(
                mRepository.deleteAllRecent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            isLoading.setValue(true);
                            deleteAllRecentItems.postValue(Resource.loading(null, 0));
                        })
                        .subscribe(
                                search -> {
                                    isLoading.setValue(false);
                                    deleteAllRecentItems.postValue(Resource.success(search,200));

                                },e -> {

                                    isLoading.setValue(false);
                                    Utils.Companion.log("SEARCH ERROR : "+e.getMessage());
                                    deleteAllRecentItems.postValue(Resource.error(e.getMessage(),null,500));
                                }));
    }

    /**
     * Disposing the CompositeDisposable cancels pending requests, so their callbacks no longer
     * post to the holders. Anything added to it afterwards is disposed at once, so calling a fetch
     * method after clearing does nothing.
     */
    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
