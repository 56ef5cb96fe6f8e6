/*
 * Sends sticker, share, download, edit and view requests through a repository and reports each
 * request's state as LiveData. A repository built in setEditImageRepo supplies the reactive
 * request. Every other method runs that request on the IO scheduler, delivers the result on the
 * main thread, and writes loading, then success or error, into one MutableLiveData.
 * setEditImageRepo must run first: until it gets a non-null client, every request method returns
 * without doing anything and its LiveData keeps its old value. Each started subscription is held
 * in one CompositeDisposable, which onCleared empties.
 */
package com.image.stories.images.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.image.stories.images.helpers.Constants
import app.com.brochill.helpers.Resource
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.StickerResponse
import com.image.stories.images.network.ImageApiClient
import com.image.stories.images.repo.EditImageRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EditImageViewModel : ViewModel() {

    /**
     * Holds the Disposable of each started request so onCleared can cancel any that are still
     * running; a request adds nothing here when the repository is missing.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until setEditImageRepo gets a non-null client; each request method reaches it
     * through ?., so a missing repository turns the call into a silent no-op rather than a crash.
     */
    private var editImageRepository: EditImageRepository? = null
    /**
     * Each LiveData goes through loading, then success or error, for its request type. The codes
     * 0, 200 and 500 are fixed here and are not read from the HTTP response. Several methods share
     * the same field, as noted on each method.
     */
    var observableResponseStickers = MutableLiveData<Resource<StickerResponse>>()
    var observableImageShare = MutableLiveData<Resource<BaseResponse>>()
    var observableImageDownload = MutableLiveData<Resource<BaseResponse>>()
    var observableFramesShare = MutableLiveData<Resource<BaseResponse>>()
    var observableFramesDownload = MutableLiveData<Resource<BaseResponse>>()
    var observableImageEdit = MutableLiveData<Resource<BaseResponse>>()
    var observableImageView = MutableLiveData<Resource<BaseResponse>>()



    /**
     * Passing null also clears any repository set earlier, because let yields null and that null
     * is assigned; later requests then do nothing.
     */
    fun setEditImageRepo(imageApiClient: ImageApiClient?) {
        this.editImageRepository =
            imageApiClient?.let { EditImageRepository(it) }
    }

    /**
     * Example: fetcStickers("cat", 1, "en") sets loading, then success with the StickerResponse. A
     * second call made before the first finishes starts another request, and both write to the
     * same LiveData, so the value left is from whichever request finishes last.
     */
    fun fetcStickers(query: String?,pageNo:Int,language:String) {
        this.editImageRepository?.fetchListOfStickers(query,pageNo,language)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                // doOnSubscribe fires on the thread that calls this method, because subscribeOn
                // moves only the upstream work. LiveData.value must be set on the main thread, so
                // these methods must be called from it.
                observableResponseStickers.value = Resource.loading(null, 0)
            }?.subscribe({
                // Runs on the main thread because of observeOn, which is why the value can be
                // assigned directly here instead of through postValue.
                observableResponseStickers.value = Resource.success(it, 200)
            }, {
                // localizedMessage can be null or empty for some exceptions; both cases fall back
                // to Constants.GENERIC_ERROR. Every failure carries code 500, whatever its cause.
                if(!it.localizedMessage.isNullOrEmpty())
                    observableResponseStickers.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableResponseStickers.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                // The Disposable is added only when the repository existed and the chain was
                // built.
                compositeDisposable.add(
                    it
                )
            }
    }


    /**
     * Writes to observableImageShare, which addShareCountNoWmark also writes, so an observer
     * cannot tell which of the two requests a state belongs to.
     */
    fun addShareCount(imageId: String,platform:String) {
        this.editImageRepository?.postImageShare(imageId,platform)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageShare.value = Resource.loading(null, 0)
            }?.subscribe({
                observableImageShare.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageShare.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageShare.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Same flow as addShareCount but without a platform argument, and it reports into the same
     * observableImageShare.
     */
    fun addShareCountNoWmark(imageId: String) {
        this.editImageRepository?.postImageShareNoWmark(imageId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageShare.value = Resource.loading(null, 0)
            }?.subscribe({
                observableImageShare.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageShare.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageShare.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Reports into observableFramesDownload, which it shares with addFramesDownloadCountNoWmark.
     */
    fun addFramesDownloadCount(frameId:String) {
        this.editImageRepository?.postFramesDownload(frameId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableFramesDownload.value = Resource.loading(null, 0)
            }?.subscribe({
                observableFramesDownload.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableFramesDownload.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableFramesDownload.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Uses the no-watermark repository call but the same observableFramesDownload as
     * addFramesDownloadCount.
     */
    fun addFramesDownloadCountNoWmark(frameId:String) {
        this.editImageRepository?.postFramesDownloadNoWmark(frameId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableFramesDownload.value = Resource.loading(null, 0)
            }?.subscribe({
                observableFramesDownload.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableFramesDownload.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableFramesDownload.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Shares observableFramesShare with addFramesShareCountNoWmark; if both run at once, their
     * loading, success and error values interleave in one stream.
     */
    fun addFramesShareCount(frameId:String) {
        this.editImageRepository?.postFramesShare(frameId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableFramesShare.value = Resource.loading(null, 0)
            }?.subscribe({
                observableFramesShare.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableFramesShare.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableFramesShare.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }
    /**
     * Same flow as addFramesShareCount, through the no-watermark repository call.
     */
    fun addFramesShareCountNoWmark(frameId:String) {
        this.editImageRepository?.postFramesShareNoWmark(frameId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableFramesShare.value = Resource.loading(null, 0)
            }?.subscribe({
                observableFramesShare.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableFramesShare.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableFramesShare.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }
    fun addDownloadCount(imageId: String,platform:String) {
        // Logs at error level whether the repository is set; false here means the request is
        // skipped and observableImageDownload is not updated.
        Log.e("DOWNLOAD STATUS","save5 ... ${this.editImageRepository != null}")
        this.editImageRepository?.postImageDownload(imageId,platform)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageDownload.value = Resource.loading(null, 0)
                // Logged only once the subscription has actually started, after the loading state
                // is set.
                Log.e("DOWNLOAD STATUS","save6 ...")
            }?.subscribe({
                observableImageDownload.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageDownload.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageDownload.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Shares observableImageDownload with addDownloadCount and, unlike the frame and share
     * no-watermark variants, also passes platform.
     */
    fun addDownloadCountNoWmark(imageId: String,platform:String) {
        this.editImageRepository?.postImageDownloadNoWmark(imageId,platform)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageDownload.value = Resource.loading(null, 0)
            }?.subscribe({
                observableImageDownload.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageDownload.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageDownload.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Reports only into observableImageEdit, which no other method writes.
     */
    fun callImageEdit(imageId: String) {
        this.editImageRepository?.postImageEdit(imageId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageEdit.value = Resource.loading(null, 0)
            }?.subscribe({
                observableImageEdit.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageEdit.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageEdit.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    /**
     * Reports only into observableImageView; repeated calls each send a new request.
     */
    fun viewsImage(imageId: String) {
        this.editImageRepository?.imageView(imageId)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                observableImageView.value = Resource.loading(null, 0)
            }?.subscribe({
                observableImageView.value = Resource.success(it, 200)
            }, {
                if(!it.localizedMessage.isNullOrEmpty())
                    observableImageView.value = Resource.error(it.localizedMessage, null, 500)
                else
                    observableImageView.value = Resource.error(Constants.GENERIC_ERROR, null, 500)
            })?.let {
                compositeDisposable.add(
                    it
                )
            }
    }

    override fun onCleared() {
        // clear disposes every pending subscription so no callback writes to LiveData after the
        // ViewModel is finished; unlike dispose, it leaves the container able to accept new
        // Disposables.
        compositeDisposable.clear()
        super.onCleared()
    }
}
