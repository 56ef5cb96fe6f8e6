/*
 * Fetches one page of quiz items through UserProfileQuizRepo and publishes the response's data
 * list through the LiveData returned by watchOnShorts. The request runs on the IO scheduler and
 * delivers on the main thread, and onCleared disposes it.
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

class UserProfileShortViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val userProfileQuizRepo = UserProfileQuizRepo()

    private val shortList = MutableLiveData<List<CreatorQuizItem>>()
    fun watchOnShorts(): LiveData<List<CreatorQuizItem>> {
        return shortList
    }


    fun fetchShorts(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String) {
        val dispose = userProfileQuizRepo.fetchQuiz(url, queryMap, page, selectedLanguageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

                // The response's data is posted unchanged, with no fallback for a missing list.
                shortList.postValue(it.data)

            }
            .subscribe({ }, { })

        compositeDisposable.add(dispose)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
