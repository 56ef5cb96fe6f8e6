/*
 * Forwards image requests to the shared Retrofit API client and returns its RxJava Observables
 * without subscribing, so the caller chooses threads and when to subscribe. Each method logs its
 * name first, then calls the client from RetrofitCallAPI, asserting it non-null with !!, so a null
 * client throws a NullPointerException at call time.
 */
package app.com.brochill.ui.fragments.images

import app.com.brochill.networkcoremodule.RetrofitCallAPI
import com.image.stories.images.models.AddLikeResponse
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImagesResponse
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils

import io.reactivex.Observable

class ImageHomeRepo {
    fun fetchImages(list: String?, pageNo: Int): Observable<ImagesResponse> {
        Utils.log("fetchImages")
        // Here the language comes from stored preferences under the "language" key, while
        // fetchImagesCategories takes it from the caller.
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchImages(AppPreferences.getInstance().getString("language"), list, pageNo)
    }

    fun fetchImagesCategories(lang: String, pageNo: Int): Observable<ImageCategoriesResponse> {
        Utils.log("fetchImagesCategories")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchImagesCategories(lang, pageNo)
    }

    fun addLikeToImage(imageId: String): Observable<AddLikeResponse> {
        Utils.log("addLikeToimage")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.addLikeImage(imageId)
    }

    fun removeLikeFromImage(imageId: String): Observable<AddLikeResponse> {
        Utils.log("removeLikeFromImage")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.removeLikeImage(imageId)
    }
}
