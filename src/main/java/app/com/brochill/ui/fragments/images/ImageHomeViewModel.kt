/*
 * Exposes image paging, category loading and like/unlike requests to the UI as LiveData of
 * Resource wrappers. Each method subscribes to the matching ImageHomeRepo Observable on the IO
 * scheduler and observes on the main thread. It posts a loading Resource on subscribe, then a
 * success Resource with code 200 or an error Resource with code 500. All subscriptions share one
 * CompositeDisposable, which onCleared clears so requests still in flight stop posting once the
 * ViewModel is discarded.
 */
package app.com.brochill.ui.fragments.images

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.Resource
import com.image.stories.images.models.AddLikeResponse
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImagesResponse
import app.com.brochill.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ImageHomeViewModel : ViewModel() {
    /**
     * Collects every subscription started below so onCleared can stop them together; clear()
     * leaves the container reusable, unlike dispose().
     */
    private val compositeDisposable = CompositeDisposable()
    private val imagesRepository = ImageHomeRepo()
    /**
     * Each request posts loading, then success or error, to the same LiveData instance, so one
     * observer sees every state in turn. Because postValue is used, a loading value followed
     * quickly by a result may be merged, and observers then see only the result.
     */
    var imagesResponse: MediatorLiveData<Resource<ImagesResponse>> = MediatorLiveData()
    var imagesCategoryResponse: MediatorLiveData<Resource<ImageCategoriesResponse>> = MediatorLiveData()
    var likeResponse: MediatorLiveData<Resource<AddLikeResponse>> = MediatorLiveData()
    var removeLikeResponse: MediatorLiveData<Resource<AddLikeResponse>> = MediatorLiveData()

    /**
     * Loads one page of images. The list argument is passed through unchanged and may be null, and
     * the repository picks the language from preferences.
     */
    fun fetchImages(list: String?, pageNo: Int) {
        compositeDisposable.add(
                imagesRepository.fetchImages(list, pageNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { imagesResponse.postValue(Resource.loading(null, 0)) }
                        .subscribe({ response: ImagesResponse ->
                            imagesResponse.postValue(Resource.success(response, 200))
                        }, { e ->
                            if (e.localizedMessage != null && e.localizedMessage?.isNotEmpty() == true) {
                                // A throwable with a non-empty message hands that message to the
                                // UI. A null or empty message falls back to
                                // AppConstants.GENERIC_ERROR. Either way the code is 500, whatever
                                // the HTTP status or whether the network caused the failure.
                                imagesResponse.postValue(Resource.error(e.localizedMessage, null, 500))
                                Utils.log("Error while fetchImages: ${e.localizedMessage}")
                            } else {
                                imagesResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500))
                                Utils.log("Error while fetchImages. $e")
                            }
                        }))
    }

    /**
     * pageNo defaults to 1, so a call with only the language loads the first page; results go to
     * imagesCategoryResponse with the same state mapping as fetchImages.
     */
    fun fetchImagesCategories(lang: String, pageNo: Int = 1) {
        compositeDisposable.add(
                imagesRepository.fetchImagesCategories(lang, pageNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { imagesCategoryResponse.postValue(Resource.loading(null, 0)) }
                        .subscribe({ response: ImageCategoriesResponse ->
                            imagesCategoryResponse.postValue(Resource.success(response, 200))
                        }, { e ->
                            if (e.localizedMessage != null && e.localizedMessage?.isNotEmpty() == true) {
                                imagesCategoryResponse.postValue(Resource.error(e.localizedMessage, null, 500))
                                Utils.log("Error while fetchImages: ${e.localizedMessage}")
                            } else {
                                imagesCategoryResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500))
                                Utils.log("Error while fetchImages. $e")
                            }
                        }))
    }

    /**
     * The like flag picks the request: true adds a like and reports on likeResponse, and false
     * removes it and reports on removeLikeResponse. Repeated calls start separate requests, and
     * none cancels an earlier one.
     */
    fun likeOrRemove(like: Boolean, imageId: String) {
        if (like) {
            compositeDisposable.add(
                    imagesRepository.addLikeToImage(imageId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { likeResponse.postValue(Resource.loading(null, 0)) }
                            .subscribe({ response: AddLikeResponse ->
                                likeResponse.postValue(Resource.success(response, 200))
                            }, { e ->
                                if (e.localizedMessage != null && e.localizedMessage?.isNotEmpty() == true) {
                                    likeResponse.postValue(Resource.error(e.localizedMessage, null, 500))
                                    Utils.log("Error while fetchImages: ${e.localizedMessage}")
                                } else {
                                    likeResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500))
                                    Utils.log("Error while fetchImages. $e")
                                }
                            }))
        } else {
            compositeDisposable.add(
                    imagesRepository.removeLikeFromImage(imageId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { removeLikeResponse.postValue(Resource.loading(null, 0)) }
                            .subscribe({ response: AddLikeResponse ->
                                removeLikeResponse.postValue(Resource.success(response, 200))
                            }, { e ->
                                if (e.localizedMessage != null && e.localizedMessage?.isNotEmpty() == true) {
                                    removeLikeResponse.postValue(Resource.error(e.localizedMessage, null, 500))
                                    Utils.log("Error while fetchImages: ${e.localizedMessage}")
                                } else {
                                    removeLikeResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500))
                                    Utils.log("Error while fetchImages. $e")
                                }
                            }))
        }
    }

    override fun onCleared() {
        // Disposes pending subscriptions so their callbacks no longer post to this ViewModel's
        // LiveData.
        compositeDisposable.clear()
        super.onCleared()
    }
}
