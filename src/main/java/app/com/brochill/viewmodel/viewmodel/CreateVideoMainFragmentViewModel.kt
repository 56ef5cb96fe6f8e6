/*
 * Loads quiz video details from the repository on an IO thread and posts loading, success or error
 * states to two MediatorLiveData fields on the main thread. Each fetch adds its subscription to
 * one CompositeDisposable, which onCleared clears. showResourceProgressBs is decoded once, when
 * the ViewModel is built, from a stored preference string. Observe livedata for fetchVidDetails
 * and oneShortVideo for fetchOneShortVideoDetails.
 */
package app.com.brochill.viewmodel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.video_quiz.QuizSingleVideoResponse
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.repository.CreateVideoMainFragmentRepo
import app.com.brochill.ui.fragments.createvideo.ResourceProgressData
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.serialization.decodeFromString

class CreateVideoMainFragmentViewModel: ViewModel() {

    val createVideoRepo = CreateVideoMainFragmentRepo()
    private val compositeDisposable = CompositeDisposable()
    var livedata  = MediatorLiveData<Resource<VideoQuizResponse>>()
    var oneShortVideo  = MediatorLiveData<Resource<QuizSingleVideoResponse>>()

    // null when the config is missing or cannot be parsed
    val showResourceProgressBs = AppPreferences.getInstance().getString("resource_progress_config")?.let {
        try{
            Utils.json.decodeFromString<ResourceProgressData?>(it)
        }catch (e: Exception){ null }
    }

    var openedFromNotification:Boolean? = null
    var splashAdShown: Boolean?=null

    /**
     * openedFromNotification starts as false rather than its declared null, while splashAdShown
     * stays null until assigned.
     */
    init {
        openedFromNotification = false
    }

  override fun onCleared() {
        super.onCleared()
        // Disposing pending fetches here stops a late response from writing to livedata or
        // oneShortVideo after the ViewModel is gone.
        compositeDisposable.clear()
    }

    fun fetchVidDetails(quizId: String){
        // The login state is sent as the string "true" or "false". doOnSubscribe sets livedata on
        // the calling thread, so call this on the main thread.
        compositeDisposable.add(
            createVideoRepo.fetchVideoDetails(quizId,if(AuthUtils().isUserLogin()) "true" else "false")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    livedata.value = Resource.loading(null, 0)
                }
                .subscribe({
                    // The codes 0 for loading and 200 for success are fixed here, not read from
                    // the HTTP response.
                    livedata.value = Resource.success(it, 200)
                }, {
                        // A null or empty message falls back to the generic text, and both error
                        // paths report 500 whatever the real failure was.
                        if(it.localizedMessage?.isNotEmpty() == true)
                            livedata.value = Resource.error(it.localizedMessage, null, 500)
                        else
                            livedata.value = Resource.error(AppConstants.GENERIC_ERROR, null, 500)
                })
        )
    }

    fun fetchOneShortVideoDetails(quizId: String){
        compositeDisposable.add(
            createVideoRepo.fetchOneShortVideoDetails(quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    oneShortVideo.value = Resource.loading(null, 0)
                }
                .subscribe({
                    oneShortVideo.value = Resource.success(it, 200)
                }, {
                    // Same fallback as fetchVidDetails, but written to oneShortVideo, so the two
                    // requests never overwrite each other's state.
                    if(it.localizedMessage?.isNotEmpty() == true)
                        oneShortVideo.value = Resource.error(it.localizedMessage, null, 500)
                    else
                        oneShortVideo.value = Resource.error(AppConstants.GENERIC_ERROR, null, 500)
                })
        )
    }
}
