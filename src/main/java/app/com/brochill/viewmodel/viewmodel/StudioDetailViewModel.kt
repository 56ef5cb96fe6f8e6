/*
 * Loads a studio's details, followers, images and collections through StudioDetailRepository and
 * exposes each result as a Resource held in a MediatorLiveData that the screen observes. Every
 * fetch method follows the same path: the repository stream runs on the IO scheduler and its
 * results are delivered on the Android main thread. A loading state is set when the subscription
 * starts, and success or error then replaces it with a status number: 0 for loading, 200 for
 * success, and 400 or 500 for an error. All subscriptions go into one CompositeDisposable, which
 * onCleared disposes so that no callback writes to the LiveData after the ViewModel is gone.
 */
package app.com.brochill.viewmodel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.DataStudioImage
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionResponse
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.FollowerResponse
import app.com.brochill.network.model.NotificationResponse
import app.com.brochill.network.model.StudioDetailResponse
import app.com.brochill.repository.StudioDetailRepository
import app.com.brochill.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException

class StudioDetailViewModel : ViewModel() {

    private val studioDetailRepository: StudioDetailRepository = StudioDetailRepository()
    val observableStudioDetail = MediatorLiveData<Resource<NotificationResponse>>()
    /**
     * Holds every request subscription made by this ViewModel and is disposed only in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Both fetchStudioDetailCollections and fetchStudioCollections write here, so the value does
     * not show which call produced it, and the last state set wins.
     */
    val observableStudioDetailCollections = MediatorLiveData<Resource<StudioDetailCollectionResponse>>()
    var liveDataStudioDetail: MediatorLiveData<Resource<StudioDetailResponse>> = MediatorLiveData()
    var liveDataStudioFollowers: MediatorLiveData<Resource<FollowerResponse>> = MediatorLiveData()
    var liveDataStudioImages: MediatorLiveData<Resource<DataStudioImage>> = MediatorLiveData()

    /**
     * Requests one page of a collection from url in language langId and passes pageNo to the
     * repository unchanged.
     */
    fun fetchStudioDetailCollections(url: String, langId: String, pageNo: Int) {
        compositeDisposable.add(
            studioDetailRepository.fetchStudioDetailCollections(url, langId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs on the thread that calls this method, and setting value
                    // requires the main thread, so this method must be called from the main
                    // thread.
                    observableStudioDetailCollections.value = Resource.loading(
                        null, 0
                    )
                }
                .subscribe(
                    {
                        // After observeOn this runs on the main thread, so the value can be set
                        // directly, with 200 marking success.
                        observableStudioDetailCollections.value = Resource.success(
                            it,
                            200
                        )
                    },
                    {

                        // Timeouts are checked before the message is, so a SocketTimeoutException
                        // always maps to the fixed message "timeout" with code 400, even when it
                        // carries a message of its own.
                        if (it is SocketTimeoutException) {
                            observableStudioDetailCollections.value = Resource.error(
                                "timeout", null,
                                400
                            )
                        } else if (it.localizedMessage.isNullOrEmpty()) {
                            // A throwable with a null or empty localizedMessage gets the generic
                            // text. For example, an exception built with no message yields
                            // error(GENERIC_ERROR, null, 500).
                            observableStudioDetailCollections.value = Resource.error(
                                AppConstants.GENERIC_ERROR,
                                null,
                                500
                            )
                        } else {
                            // Any other failure passes its own message through with code 500.
                            observableStudioDetailCollections.value = Resource.error(
                                it.localizedMessage,
                                null,
                                500
                            )
                        }
                    }
                )
        )
    }

    /**
     * Requests one page of a studio's images, passing all five arguments to the repository
     * unchanged, and writes the result into liveDataStudioImages.
     */
    fun fetchStudioDetailImages(
        studioId: String,
        page: Int,
        language: String,
        accessType: String,
        showAiFeatureImages: String
    ) {
        compositeDisposable.add(
            studioDetailRepository.fetchStudioImages(
                studioId,
                page,
                language,
                accessType,
                showAiFeatureImages

            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    liveDataStudioImages.value = Resource.loading(
                        null, 0
                    )
                }
                .subscribe(
                    {
                        liveDataStudioImages.value = Resource.success(
                            it,
                            200
                        )
                    },
                    {
                        // There is no timeout case here. A SocketTimeoutException is reported with
                        // its own message, or with the generic one, and code 500.
                        if (it.localizedMessage.isNullOrEmpty()) {
                            liveDataStudioImages.value = Resource.error(
                                AppConstants.GENERIC_ERROR,
                                null,
                                500
                            )
                        } else {
                            liveDataStudioImages.value = Resource.error(
                                it.localizedMessage,
                                null,
                                500
                            )
                        }
                    }
                )
        )
    }

    /**
     * Uses the same flow and error mapping as fetchStudioDetailCollections but goes through the
     * repository's fetchStudioCollections, and writes to the same LiveData.
     */
    fun fetchStudioCollections(url: String, langId: String, pageNo: Int) {
        compositeDisposable.add(
            studioDetailRepository.fetchStudioCollections(url, langId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    observableStudioDetailCollections.value = Resource.loading(
                        null, 0
                    )
                }
                .subscribe(
                    {
                        observableStudioDetailCollections.value = Resource.success(
                            it,
                            200
                        )
                    },
                    {
                        if (it is SocketTimeoutException) {
                            observableStudioDetailCollections.value = Resource.error(
                                "timeout", null,
                                400
                            )
                        } else if (it.localizedMessage.isNullOrEmpty()) {
                            observableStudioDetailCollections.value = Resource.error(
                                AppConstants.GENERIC_ERROR,
                                null,
                                500
                            )
                        } else {
                            observableStudioDetailCollections.value = Resource.error(
                                it.localizedMessage,
                                null,
                                500
                            )
                        }
                    }
                )
        )
    }

    /**
     * Loads the studio's own details into liveDataStudioDetail, and on error also writes a log
     * line through Utils.log after updating the LiveData.
     */
    fun fetchStudioDetail(studioId: String) {
        compositeDisposable.add(
            studioDetailRepository.fetchStudioDetail(studioId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    liveDataStudioDetail.value = Resource.loading(null, 0)
                }
                .subscribe(
                    {
                        liveDataStudioDetail.value = Resource.success(
                            it,
                            200
                        )
                    },
                    {
                        if (it.localizedMessage.isNullOrEmpty()) {
                            liveDataStudioDetail.value = Resource.error(
                                AppConstants.GENERIC_ERROR,
                                null,
                                500
                            )
                            // Logs the throwable itself, since it has no message to print.
                            Utils.log("Error while fetching studio Info. $it")
                        } else {
                            liveDataStudioDetail.value = Resource.error(
                                it.localizedMessage,
                                null,
                                500
                            )
                            Utils.log("Error while fetching studio Info msg: ${it.localizedMessage}")
                        }
                    }
                )
        )
    }

    /**
     * Loads one page of followers into liveDataStudioFollowers, using postValue instead of setting
     * the value directly.
     */
    fun fetchStudioFollowers(studioId: String, pageNo: Int) {

        compositeDisposable.add(
            studioDetailRepository.fetchStudioFollowers(studioId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // postValue queues the value for the main thread instead of setting it at
                    // once, so the loading state reaches observers only on a later main-thread
                    // pass. If another value is posted before that pass runs, only the last one is
                    // delivered.
                    liveDataStudioFollowers.postValue(
                        Resource.loading(
                            null,
                            0
                        )
                    )
                }
                .subscribe(
                    {
                        liveDataStudioFollowers.postValue(
                            Resource.success(
                                it,
                                200
                            )
                        )
                    },
                    {
                        if (it.localizedMessage.isNullOrEmpty()) {
                            liveDataStudioFollowers.postValue(
                                Resource.error(
                                    AppConstants.GENERIC_ERROR,
                                    null,
                                    500
                                )
                            )
                            Utils.log("Error while fetching studio Info. $it")
                        } else {
                            liveDataStudioFollowers.postValue(
                                Resource.error(
                                    it.localizedMessage,
                                    null,
                                    500
                                )
                            )
                            Utils.log("Error while fetching studio Info: ${it.localizedMessage}")
                        }
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests. Any subscription added to a CompositeDisposable
        // after it has been disposed is disposed at once.
        compositeDisposable.dispose()
    }
}
