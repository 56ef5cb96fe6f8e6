/*
 * Sends image, frame and sticker requests through EditImageRepository and reports each request's
 * progress to the UI as Resource values in LiveData. Every public method follows the same path:
 * the request runs on the RxJava io scheduler, a loading value is posted when it is subscribed,
 * and results are delivered on the Android main thread as either success or error. The plain and
 * NoWmark variants of an action write to the same LiveData, so an observer cannot tell which
 * variant produced a value. Every subscription is held in one CompositeDisposable, which onCleared
 * empties so that late results are dropped.
 */
package app.com.brochill.viewmodel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.BaseResponse
import app.com.brochill.network.model.StickerResponse
import app.com.brochill.repository.EditImageRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

class EditImageViewModel : ViewModel() {

    /**
     * Holds every active request, so that onCleared can dispose all of them at once; each public
     * method adds its subscription here.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created directly by this ViewModel rather than passed in, so every request in this class
     * goes through this one instance.
     */
    private val editImageRepository = EditImageRepository()


    /**
     * Carries the progress of fetcStickers. Observers see loading with code 0, then success with
     * code 200 or error with code 500.
     */
    var observableResponseStickers: MutableLiveData<Resource<StickerResponse>> = MutableLiveData()
    /**
     * Shared by addShareCount and addShareCountNoWmark; whichever request finishes last sets the
     * final value.
     */
    var observableImageShare: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    /**
     * Shared by addDownloadCount and addDownloadCountNoWmark; the two are indistinguishable to an
     * observer.
     */
    var observableImageDownload: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()

    /**
     * Shared by addFramesShareCount and addFramesShareCountNoWmark.
     */
    var observableFramesShare: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    /**
     * Shared by addFramesDownloadCount and addFramesDownloadCountNoWmark.
     */
    var observableFramesDownload: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()

    /**
     * Written only by callImageEdit.
     */
    var observableImageEdit: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()


    /**
     * Loads one page of stickers for query, which may be null, and pageNo. It must be called on
     * the main thread, because doOnSubscribe runs on the calling thread and LiveData.value may
     * only be set on the main thread. Calling again before the first request finishes starts a
     * second request, and both write to the same LiveData.
     */
    fun fetcStickers(query: String?, pageNo: Int) {
        compositeDisposable.add(editImageRepository.fetchListOfStickers(query, pageNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableResponseStickers.value = Resource.loading(null, 0) }
            .subscribe({
                // The success code is always the fixed value 200, not the status of the actual
                // response.
                observableResponseStickers.value = Resource.success(it, 200)
            }, {
                // Any throwable, whether a timeout, a parse failure or an HTTP 404, is reported
                // with HTTP_INTERNAL_ERROR (500). Only the message changes: a null or empty
                // localizedMessage becomes AppConstants.GENERIC_ERROR, and otherwise the
                // throwable's own text is passed on.
                if (it.localizedMessage.isNullOrEmpty()) observableResponseStickers.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableResponseStickers.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Posts a share event for imageId and reports it on observableImageShare. It must be called on
     * the main thread for the same reason as fetcStickers.
     */
    fun addShareCount(imageId: String) {
        compositeDisposable.add(editImageRepository.postImageShare(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableImageShare.value = Resource.loading(null, 0) }
            .subscribe({
                observableImageShare.value = Resource.success(it, 200)
            }, {
                // A failure with no message becomes GENERIC_ERROR; the code is always 500.
                if (it.localizedMessage.isNullOrEmpty()) observableImageShare.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableImageShare.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Same flow as addShareCount but calls postImageShareNoWmark. The result goes to
     * observableImageShare too, so a loading value here replaces any value left by addShareCount.
     */
    fun addShareCountNoWmark(imageId: String) {
        compositeDisposable.add(editImageRepository.postImageShareNoWmark(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableImageShare.value = Resource.loading(null, 0) }
            .subscribe({
                observableImageShare.value = Resource.success(it, 200)
            }, {
                // The error mapping is the same as in addShareCount: a blank message becomes
                // GENERIC_ERROR, and the code is always 500.
                if (it.localizedMessage.isNullOrEmpty()) observableImageShare.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableImageShare.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Posts a download event for frameId and publishes loading, then success or error, on
     * observableFramesDownload.
     */
    fun addFramesDownloadCount(frameId: String) {
        compositeDisposable.add(editImageRepository.postFramesDownload(frameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableFramesDownload.value = Resource.loading(null, 0) }
            .subscribe({
                observableFramesDownload.value = Resource.success(it, 200)
            }, {
                // A null or empty message falls back to GENERIC_ERROR; the code stays 500.
                if (it.localizedMessage.isNullOrEmpty()) observableFramesDownload.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableFramesDownload.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * The NoWmark counterpart of addFramesDownloadCount. It shares observableFramesDownload, so it
     * must not be run alongside that method if an observer needs to know which request finished.
     */
    fun addFramesDownloadCountNoWmark(frameId: String) {
        compositeDisposable.add(editImageRepository.postFramesDownloadNoWmark(frameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableFramesDownload.value = Resource.loading(null, 0) }
            .subscribe({
                observableFramesDownload.value = Resource.success(it, 200)
            }, {
                if (it.localizedMessage.isNullOrEmpty()) observableFramesDownload.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableFramesDownload.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Posts a share event for frameId through postFramesShare and reports it on
     * observableFramesShare.
     */
    fun addFramesShareCount(frameId: String) {
        compositeDisposable.add(editImageRepository.postFramesShare(frameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableFramesShare.value = Resource.loading(null, 0) }
            .subscribe({
                observableFramesShare.value = Resource.success(it, 200)
            }, {
                // The error message falls back to GENERIC_ERROR when blank, and the code is fixed
                // at 500.
                if (it.localizedMessage.isNullOrEmpty()) observableFramesShare.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableFramesShare.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Calls postFramesShareNoWmark, publishing to the same observableFramesShare as
     * addFramesShareCount.
     */
    fun addFramesShareCountNoWmark(frameId: String) {
        compositeDisposable.add(editImageRepository.postFramesShareNoWmark(frameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableFramesShare.value = Resource.loading(null, 0) }
            .subscribe({
                observableFramesShare.value = Resource.success(it, 200)
            }, {
                if (it.localizedMessage.isNullOrEmpty()) observableFramesShare.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableFramesShare.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Posts a download event for imageId and reports it on observableImageDownload, with loading
     * set first on the calling thread.
     */
    fun addDownloadCount(imageId: String) {
        compositeDisposable.add(editImageRepository.postImageDownload(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableImageDownload.value = Resource.loading(null, 0) }
            .subscribe({
                observableImageDownload.value = Resource.success(it, 200)
            }, {
                // A blank throwable message is replaced by GENERIC_ERROR; every failure carries
                // code 500.
                if (it.localizedMessage.isNullOrEmpty()) observableImageDownload.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableImageDownload.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Calls postImageDownloadNoWmark but writes to observableImageDownload, the same LiveData as
     * addDownloadCount.
     */
    fun addDownloadCountNoWmark(imageId: String) {
        compositeDisposable.add(editImageRepository.postImageDownloadNoWmark(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableImageDownload.value = Resource.loading(null, 0) }
            .subscribe({
                observableImageDownload.value = Resource.success(it, 200)
            }, {
                if (it.localizedMessage.isNullOrEmpty()) observableImageDownload.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableImageDownload.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Posts an edit event for imageId. It is the only writer of observableImageEdit, so this
     * LiveData reflects only this call.
     */
    fun callImageEdit(imageId: String) {
        compositeDisposable.add(editImageRepository.postImageEdit(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { observableImageEdit.value = Resource.loading(null, 0) }
            .subscribe({
                observableImageEdit.value = Resource.success(it, 200)
            }, {
                // The mapping is the same as elsewhere: GENERIC_ERROR when the message is null or
                // empty, and always code 500.
                if (it.localizedMessage.isNullOrEmpty()) observableImageEdit.value =
                    Resource.error(
                        AppConstants.GENERIC_ERROR,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
                else observableImageEdit.value =
                    Resource.error(
                        it.localizedMessage,
                        null,
                        HttpURLConnection.HTTP_INTERNAL_ERROR
                    )
            })
        )
    }

    /**
     * Called when the owning scope is finished with this ViewModel. Requests still in flight are
     * disposed, so their success or error handlers never set a LiveData value afterwards.
     */
    override fun onCleared() {
        // clear() disposes every subscription but leaves the container usable, unlike dispose(),
        // which would make later add() calls dispose their subscriptions immediately.
        compositeDisposable.clear()
        super.onCleared()
    }
}
