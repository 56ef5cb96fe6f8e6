/*
 * Wraps an ImageHomeRepo built from an ImageApiClient and turns each of its RxJava calls into
 * Resource states (loading, success or error) posted to public MediatorLiveData fields that the UI
 * observes. setApiClient must run first. Until it does, every request method is a silent no-op
 * except fetchSavedImage, which throws. Several requests share one LiveData: imagesResponse
 * receives results from both fetchImagesFromCollections overloads, fetchSearchResultImage and
 * fetchSavedImage, so an observer sees whichever finished last. Every subscription is kept in one
 * CompositeDisposable and disposed in onCleared.
 */
package com.image.stories.images

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.image.stories.images.helpers.Constants
import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.AddLikeResponse
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImageDeleteResponse
import com.image.stories.images.models.ImageSaveResponse
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ImagesResponse
import com.image.stories.images.network.ImageApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException

class ImageHomeViewModel : ViewModel() {

  /**
   * Null until setApiClient gets a non-null client. The ?. chains below skip the whole request
   * while it is null.
   */
  private var imagesRepository: ImageHomeRepo? = null
  /**
   * Holds every subscription started here so that onCleared can stop work still in flight once the
   * ViewModel is discarded.
   */
  private val compositeDisposable = CompositeDisposable()
  /**
   * Written by both fetchImagesCategories and fetchImagesCollections, so both results arrive typed
   * as ImageCategoriesResponse on the same stream.
   */
  var imagesCategoryResponse = MediatorLiveData<Resource<ImageCategoriesResponse>>()
  var imagesResponse = MediatorLiveData<Resource<ImagesResponse>>()
  /**
   * Fed only by getImages, which keeps paged URL loads apart from the collection, search and
   * saved-image results on imagesResponse.
   */
  var getImagesResponse = MediatorLiveData<Resource<ImagesResponse>>()
  var likeResponse = MediatorLiveData<Resource<AddLikeResponse>>()
  var removeLikeResponse = MediatorLiveData<Resource<AddLikeResponse>>()
  var imageSaveResponse = MediatorLiveData<Resource<ImageSaveResponse>>()
  var imageUnSaveResponse = MediatorLiveData<Resource<ImageDeleteResponse>>()
  /**
   * Receives the result of viewsImage. Its type is a plain BaseResponse, unlike the other request
   * fields.
   */
  var imageView = MediatorLiveData<Resource<BaseResponse>>()
  var shareFlow = ImagesModel()

  fun setApiClient(apiClient: ImageApiClient?) {
    // Each call builds a new repository. Passing null removes it, so later requests do nothing.
    // Subscriptions already held in compositeDisposable keep running.
    imagesRepository = if (apiClient != null) ImageHomeRepo(apiClient) else null
  }

  /**
   * Calls the repository without a quiz id and publishes the result to imagesResponse. Errors map
   * to a message in three steps: a socket timeout gives "timeout", a non-empty localizedMessage is
   * used as is, and anything else gives Constants.GENERIC_ERROR.
   */
  fun fetchImagesFromCollections(
    collectionId: String?,
    page: Int,
    type: String,
    languageId: String,
    isUserLogin: Boolean,
    version: String
  ) {
    imagesRepository?.fetchImagesFromCollections(
      collectionId,
      page,
      type,
      languageId,
      isUserLogin,
      version
    )
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        // doOnSubscribe runs on the thread that calls subscribe, which is the caller's thread, not
        // io. postValue works from any thread. LiveData delivers only the last value posted before
        // the main thread runs, so a very fast response can hide this loading state.
        imagesResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imagesResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (e is SocketTimeoutException) {
            // Checked before localizedMessage so a timeout always shows the fixed text "timeout",
            // whatever message the exception carries. Like every error state here, it uses code
            // 500 whatever really failed.
            imagesResponse.postValue(Resource.error("timeout", null, 500))
          } else if (!e.localizedMessage.isNullOrEmpty()) {
            imagesResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages: ${e.localizedMessage}"
            )
          } else {
            // Reached when the throwable has a null or empty localizedMessage, so the observer
            // still gets a readable message. Here the log line prints the throwable itself.
            imagesResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages. $e"
            )
          }
        }
      )?.let { compositeDisposable.add(it) }

  }

  /**
   * Same as the overload above except that quizId is forwarded to the repository. Both write to
   * imagesResponse, so one observer handles either.
   */
  fun fetchImagesFromCollections(
    collectionId: String?,
    page: Int,
    type: String,
    languageId: String,
    quizId: String,
    isUserLogin: Boolean,
    version: String
  ) {
    imagesRepository?.fetchImagesFromCollections(
      collectionId,
      page,
      type,
      languageId,
      quizId,
      isUserLogin,
      version
    )
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        imagesResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imagesResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (e is SocketTimeoutException) {
            imagesResponse.postValue(Resource.error("timeout", null, 500))
          } else if (!e.localizedMessage.isNullOrEmpty()) {
            imagesResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages: ${e.localizedMessage}"
            )
          } else {
            imagesResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages. $e"
            )
          }
        }
      )?.let { compositeDisposable.add(it) }

  }

  /**
   * The repository receives a URL and page number. The error branch has no timeout case, so a
   * SocketTimeoutException shows its localizedMessage, or GENERIC_ERROR if that is empty.
   */
  fun getImages(url: String?, pageNo: Int) {
    imagesRepository?.getImages(url, pageNo)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        getImagesResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe({ response ->
        getImagesResponse.postValue(Resource.success(response, 200))
      }, { e ->
        if (!e.localizedMessage.isNullOrEmpty()) {
          getImagesResponse.postValue(
            Resource.error(
              e.localizedMessage,
              null,
              500
            )
          )
          Utils.log(
            "Error while getimages: ${e.localizedMessage}"
          )
        } else {
          getImagesResponse.postValue(
            Resource.error(
              Constants.GENERIC_ERROR,
              null,
              500
            )
          )
          Utils.log(
            "Error while getimages. $e"
          )
        }
      })?.let { compositeDisposable.add(it) }

  }

  /**
   * pageNo defaults to 1, so fetchImagesCategories("en") asks the repository for page 1 in that
   * language.
   */
  fun fetchImagesCategories(lang: String, pageNo: Int = 1) {
    imagesRepository?.fetchImagesCategories(lang, pageNo)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        imagesCategoryResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imagesCategoryResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (e is SocketTimeoutException) {
            imagesCategoryResponse.postValue(Resource.error("timeout", null, 500))
          } else if (!e.localizedMessage.isNullOrEmpty()) {
            imagesCategoryResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages: ${e.localizedMessage}"
            )
          } else {
            imagesCategoryResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages. $e"
            )
          }
        }
      )?.let { compositeDisposable.add(it) }

  }

  /**
   * Publishes to imagesCategoryResponse, the field fetchImagesCategories also writes, so the two
   * can overwrite each other's state.
   */
  fun fetchImagesCollections(
    images_tab_bottom_collection_0th_item: String,
    accessType: String,
    page: Int,
    languageId: String,
    version: String,
    collectionId: String?,
  ) {
    // The repository takes collectionId before version, the reverse of this method's parameter
    // order, so check each position if either signature changes.
    imagesRepository?.fetchImagesCollections(
      images_tab_bottom_collection_0th_item,
      accessType,
      page,
      languageId, collectionId, version
    )
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        imagesCategoryResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imagesCategoryResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (e is SocketTimeoutException) {
            imagesCategoryResponse.postValue(Resource.error("timeout", null, 500))
          } else if (!e.localizedMessage.isNullOrEmpty()) {
            imagesCategoryResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages: ${e.localizedMessage}"
            )
          } else {
            imagesCategoryResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages. $e"
            )
          }
        }
      )?.let { compositeDisposable.add(it) }

  }

  /**
   * lang defaults to null and is passed on unchanged beside langId. This path has no timeout
   * branch and writes no log, so failures reach the observer only through imagesResponse.
   */
  fun fetchSearchResultImage(
    url: String,
    langId: String?,
    page: Int,
    lang: String? = null
  ) {
    imagesRepository?.fetchSearchImages(url, langId, page, lang)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        imagesResponse.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imagesResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (!e.localizedMessage.isNullOrEmpty()) {
            // Unlike the fetch methods, this error branch calls no Utils.log, so search failures
            // leave no log line.
            imagesResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
          } else {
            imagesResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
          }
        }
      )?.let { compositeDisposable.add(it) }

  }

  /**
   * isLiked picks the request: true calls addLikeToImage and posts to likeResponse, false calls
   * removeLikeFromImage and posts to removeLikeResponse. The two outcomes never share a LiveData.
   */
  fun likeOrRemove(isLiked: Boolean, imageId: String) {
    if (isLiked) {

      imagesRepository?.addLikeToImage(imageId)
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.doOnSubscribe {
          likeResponse.postValue(Resource.loading(null, 0))
        }
        ?.subscribe(
          { response ->
            likeResponse.postValue(Resource.success(response, 200))
          },
          { e ->
            if (!e.localizedMessage.isNullOrEmpty()) {
              likeResponse.postValue(
                Resource.error(
                  e.localizedMessage,
                  null,
                  500
                )
              )
              // The log text mentions fetchImages, but this branch reports a failed like request.
              Utils.log(
                "Error while fetchImages: ${e.localizedMessage}"
              )
            } else {
              likeResponse.postValue(
                Resource.error(
                  Constants.GENERIC_ERROR,
                  null,
                  500
                )
              )
              Utils.log(
                "Error while fetchImages. $e"
              )
            }
          }
        )?.let { compositeDisposable.add(it) }
    } else {
      // Uses the same three-step error mapping as the add branch, without a timeout case, and
      // writes only to removeLikeResponse.
      imagesRepository?.removeLikeFromImage(imageId)
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.doOnSubscribe {
          removeLikeResponse.postValue(Resource.loading(null, 0))
        }
        ?.subscribe(
          { response ->
            removeLikeResponse.postValue(Resource.success(response, 200))
          },
          { e ->
            if (!e.localizedMessage.isNullOrEmpty()) {
              removeLikeResponse.postValue(
                Resource.error(
                  e.localizedMessage,
                  null,
                  500
                )
              )
              Utils.log(
                "Error while fetchImages: ${e.localizedMessage}"
              )
            } else {
              removeLikeResponse.postValue(
                Resource.error(
                  Constants.GENERIC_ERROR,
                  null,
                  500
                )
              )
              Utils.log(
                "Error while fetchImages. $e"
              )
            }
          }
        )?.let { compositeDisposable.add(it) }
    }

  }

  /**
   * save works the same way as isLiked above. true goes to saveImage and imageSaveResponse, false
   * goes to unSaveImage and imageUnSaveResponse. Their response types differ, so each needs its
   * own observer.
   */
  fun saveOrUnSaveImage(save: Boolean, imageId: String) {
    if (save) {

      imagesRepository?.saveImage(imageId)
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.doOnSubscribe {
          imageSaveResponse.postValue(Resource.loading(null, 0))
        }
        ?.subscribe(
          { response ->
            imageSaveResponse.postValue(Resource.success(response, 200))
          },
          { e ->
            if (!e.localizedMessage.isNullOrEmpty()) {
              // Neither save branch logs its errors, unlike the like branches, so save and unsave
              // failures appear only in the posted Resource.
              imageSaveResponse.postValue(
                Resource.error(
                  e.localizedMessage,
                  null,
                  500
                )
              )
            } else {
              imageSaveResponse.postValue(
                Resource.error(
                  Constants.GENERIC_ERROR,
                  null,
                  500
                )
              )
            }
          }
        )?.let { compositeDisposable.add(it) }
    } else {
      imagesRepository?.unSaveImage(imageId)
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.doOnSubscribe {
          imageUnSaveResponse.postValue(Resource.loading(null, 0))
        }
        ?.subscribe(
          { response ->
            imageUnSaveResponse.postValue(Resource.success(response, 200))
          },
          { e ->
            if (!e.localizedMessage.isNullOrEmpty()) {
              imageUnSaveResponse.postValue(
                Resource.error(
                  e.localizedMessage,
                  null,
                  500
                )
              )
            } else {
              imageUnSaveResponse.postValue(
                Resource.error(
                  Constants.GENERIC_ERROR,
                  null,
                  500
                )
              )
            }
          }
        )?.let { compositeDisposable.add(it) }
    }


  }

  /**
   * Results go to imagesResponse, the same field the collection and search methods use, so the
   * screen must know which request it last made.
   */
  fun fetchSavedImage(quizId: String) {
    // The !! makes this the only method that throws NullPointerException when setApiClient has not
    // provided a repository. The subscription is added to compositeDisposable directly instead of
    // through ?.let.
    compositeDisposable.add(imagesRepository?.fetchSavedImages(quizId)!!
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        imagesResponse.postValue(Resource.loading(null, 0))
      }
      .subscribe(
        { response ->
          imagesResponse.postValue(Resource.success(response, 200))
        },
        { e ->
          if (e is SocketTimeoutException) {
            // Same mapping as the collection fetches: timeout first, then a non-empty message,
            // then GENERIC_ERROR, each with code 500.
            imagesResponse.postValue(Resource.error("timeout", null, 500))
          } else if (!e.localizedMessage.isNullOrEmpty()) {
            imagesResponse.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages: ${e.localizedMessage}"
            )
          } else {
            imagesResponse.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
            Utils.log(
              "Error while fetchImages. $e"
            )
          }
        }
      ))

  }

  fun viewsImage(imageId: String?) {
    // Logs at verbose level before the request. A null imageId is concatenated as the text
    // "imageId null", and the call still goes ahead with null.
    Log.v("method=", "imageId " + imageId)
    // Passes the nullable imageId straight to the repository and posts the loading, success or
    // error state to imageView.
    imagesRepository?.imageView(imageId)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.doOnSubscribe {
        imageView.postValue(Resource.loading(null, 0))
      }
      ?.subscribe(
        { response ->
          imageView.postValue(Resource.success(response, 200))

        },
        { e ->
          if (!e.localizedMessage.isNullOrEmpty()) {
            // This branch has no timeout case and no logging, like the search and save methods.
            imageView.postValue(
              Resource.error(
                e.localizedMessage,
                null,
                500
              )
            )
          } else {
            imageView.postValue(
              Resource.error(
                Constants.GENERIC_ERROR,
                null,
                500
              )
            )
          }
        }
      )?.let { compositeDisposable.add(it) }
  }

  /**
   * clear() disposes every tracked subscription but leaves the container usable, so no request
   * posts to these LiveData objects after the ViewModel is cleared.
   */
  override fun onCleared() {
    // Disposing here stops pending io work from holding the repository and this ViewModel after it
    // has been discarded.
    compositeDisposable.clear()
    super.onCleared()
  }
}
