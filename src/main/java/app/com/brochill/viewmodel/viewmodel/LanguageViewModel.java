/*
 * Handles language selection and app rating for the UI. The language list, the update result and
 * the stored language items come from LanguagesRepo streams cached at construction. getLanguages
 * and updateLanguage only trigger repository work, while getIcon returns the repository's
 * IconEntity directly to the caller. userRatingApp is the one method that runs its own RxJava
 * chain: the call runs on the io scheduler, its result is logged on the main thread, and the
 * subscription is kept in a CompositeDisposable that onCleared empties.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.database.model.IconEntity;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.BaseResponse;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.Language;
import app.com.brochill.network.model.UserRatingBody;
import app.com.brochill.repository.LanguagesRepo;
import app.com.brochill.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LanguageViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<Language>> mLanguageLiveEvent;
    /**
     * Unlike the two event fields, this is plain LiveData of LanguageItem rows, so observers
     * receive the current list rather than one-off results.
     */
    private final LiveData<List<LanguageItem>> mLanguagesItemLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>>  mUpdateLanguageLiveEvent;




    private final LanguagesRepo mRepository;
    /**
     * This holds the subscriptions started by userRatingApp so they can be disposed together when
     * the view model is cleared.
     */
    private final CompositeDisposable disposable;

    public LanguageViewModel(LanguagesRepo mRepository) {
        this.mRepository = mRepository;
        this.mLanguageLiveEvent = this.mRepository.getmLanguageLiveEvent();
        this.mUpdateLanguageLiveEvent = this.mRepository.getmUpdateLanguageLiveEvent();
        this.mLanguagesItemLiveEvent = this.mRepository.getmLanguagesItemLiveEvent();
        disposable = new CompositeDisposable();
    }


    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateLanguageLiveEvent() {
        return mUpdateLanguageLiveEvent;
    }

    public LiveData<List<LanguageItem>> getmLanguagesItemLiveEvent() {
        return mLanguagesItemLiveEvent;
    }

    public SingleLiveEvent<Resource<Language>> getmLanguageLiveEvent() {
        return mLanguageLiveEvent;
    }

    public void getLanguages(){
        this.mRepository.getLanguages();
    }

    public void updateLanguage(String langId){
        this.mRepository.updateLanguage(langId);
    }

    /**
     * This is synchronous: the IconEntity comes straight from the repository on the calling
     * thread, with no LiveData involved.
     */
    public IconEntity getIcon(String referName){
        return this.mRepository.getIconById(referName);
    }


    /**
     * The outcome is only written to the log. No LiveData is updated, so the UI receives no result
     * from this call.
     */
    public void userRatingApp(UserRatingBody userRatingBody) {

        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
        // delivers the consumers on the main thread. The returned Disposable is added to the
        // container so onCleared can stop delivery.
        disposable.add(this.mRepository.userRatingApp(userRatingBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Utils.Companion.log("userrating loading.");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Utils.Companion.log("userrating response status:"+baseResponse.getStatus()+" msg:"+baseResponse.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Supplying an error consumer keeps a failed request from reaching
                        // RxJava's global error handler. The failure is logged with its message
                        // instead.
                        Utils.Companion.log("EXCEPTION while user rating app: "+throwable.getMessage());
                    }
                }));


    }

    @Override
    protected void onCleared() {
        // clear() disposes every held subscription but leaves the container usable. It runs before
        // the superclass cleanup.
        disposable.clear();
        super.onCleared();
    }
}
