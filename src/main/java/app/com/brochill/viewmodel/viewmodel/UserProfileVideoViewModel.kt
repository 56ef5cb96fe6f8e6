/*
 * Fetches one page of quiz items through UserProfileQuizRepo, the same fetchQuiz call the
 * short-item ViewModel uses, and publishes the response's data list through the LiveData returned
 * by watchOnVideos. The subscription runs on the IO scheduler, delivers on the main thread and is
 * disposed in onCleared.
 */
package app.com.brochill.viewmodel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.network.CreatorQuizItem
import app.com.brochill.repository.UserProfileQuizRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserProfileVideoViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val userProfileQuizRepo = UserProfileQuizRepo()


    private val videosList = MutableLiveData<List<CreatorQuizItem>>()
    fun watchOnVideos(): LiveData<List<CreatorQuizItem>> {
        return videosList
    }


    fun fetchVideos(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String) {
        val dispose = userProfileQuizRepo.fetchQuiz(url, queryMap, page, selectedLanguageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

                // Even when called from the main thread, postValue defers delivery to a later
                // main-thread pass, so if two lists are posted before then, only the last one is
                // delivered.
                videosList.postValue(it.data)

            }
            .doOnTerminate {

            }
            .doOnError {
            }
            .subscribe({}, {})

        compositeDisposable.add(dispose)
    }


    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
