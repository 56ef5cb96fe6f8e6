/*
 * Fetches one page of quiz images through UserProfileQuizRepo and publishes the list through
 * LiveData that observers read via watchOnImages. The request runs on the IO scheduler, its
 * results are handled on the main thread, and onCleared disposes it.
 */
package app.com.brochill.viewmodel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.repository.UserProfileQuizRepo

import com.image.stories.images.models.ImagesModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserProfileImageViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val userProfileQuizRepo = UserProfileQuizRepo()

    /**
     * Only this class writes the list, and watchOnImages exposes it as read-only LiveData.
     */
    private val imagesList = MutableLiveData<List<ImagesModel>>()
    fun watchOnImages(): LiveData<List<ImagesModel>> {
        return imagesList
    }


    fun fetchImages(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String) {

        val dispose = userProfileQuizRepo.fetchQuizImages(url, queryMap, page, selectedLanguageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val resultList = it.listOfImages
                // A missing listOfImages becomes an empty list, so observers always receive a
                // non-null list.
                if (resultList != null) {
                    imagesList.postValue(resultList)
                } else {
                    imagesList.postValue(arrayListOf())
                }

            }
            .subscribe({}, { it.printStackTrace() })

        compositeDisposable.add(dispose)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
