/*
 * Wraps ImageApiClient so callers get image feeds, collections, categories, search results and
 * saved images, and can like, save or record a view on an image, each as an RxJava Observable.
 * Every method forwards to exactly one client call. The repo holds no state beyond the client, and
 * subscribing, threading and error handling are left to the caller. On the way, it turns the login
 * flag into a string and fixes the content type to "image" for the saved-item calls.
 */
package com.image.stories.images

import android.util.Log
import com.image.stories.images.models.AddLikeResponse
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImageDeleteResponse
import com.image.stories.images.models.ImageSaveResponse
import com.image.stories.images.models.ImagesResponse
import com.image.stories.images.network.ImageApiClient
import io.reactivex.Observable

class ImageHomeRepo(val imageApiClient: ImageApiClient) {
    /**
     * isUserLogin reaches the client as the text "true" or "false".
     */
    fun fetchImagesFromCollections(
        collectionId: String?,
        page: Int,
        type: String,
        languageId: String,
        isUserLogin: Boolean,
        VERSION_NAME: String
    )
            : Observable<ImagesResponse> {
        return imageApiClient.fetchImagesFromCollections(
            collectionId,
            page,
            type,
            languageId,
            isUserLogin.toString(),
            VERSION_NAME
        )
    }

    /**
     * Here quizId is passed after the login string, not in its parameter position, so the client's
     * overload must expect that order.
     */
    fun fetchImagesFromCollections(
        collectionId: String?,
        page: Int,
        type: String,
        languageId: String,
        quizId: String,
        isUserLogin: Boolean,
        VERSION_NAME: String
    )
            : Observable<ImagesResponse> {

        return imageApiClient.fetchImagesFromCollections(
            collectionId,
            page,
            type,
            languageId,
            isUserLogin.toString(),
            quizId,
            VERSION_NAME
        )
    }

    /**
     * The caller supplies the whole URL; only the page number is added.
     */
    fun getImages(url: String?, pageNo: Int): Observable<ImagesResponse> {
        return imageApiClient.getImages(url, pageNo)
    }

    fun fetchImagesCategories(lang: String, pageNo: Int): Observable<ImageCategoriesResponse> {
        return imageApiClient.fetchImagesCategories(lang, pageNo)
    }

    /**
     * Arguments are forwarded in the same order, and collectionId may be null.
     */
    fun fetchImagesCollections(
        images_tab_bottom_collection_0th_item: String,
        accessType: String,
        page: Int,
        lang: String,
        collectionId: String?,
        VERSION_NAME: String
    ): Observable<ImageCategoriesResponse> {
        return imageApiClient.fetchImageCollections(
            images_tab_bottom_collection_0th_item,
            accessType,
            page,
            lang,
            collectionId,
            VERSION_NAME
        )
    }

    /**
     * Both language values may be null and are forwarded unchanged.
     */
    fun fetchSearchImages(
        url: String,
        langId: String?,
        page: Int,
        lang: String?
    )
            : Observable<ImagesResponse> {
        return imageApiClient.getSearchImages(url, langId, page, lang)
    }

    /**
     * Only quizId varies, and the content type is always "image".
     */
    fun fetchSavedImages(quizId: String): Observable<ImagesResponse> {
        return imageApiClient.fetchSavedImage("image", quizId)
    }


    fun fetchImagesCollectionsRemote(
        url: String,
        page: Int,
        lang: String,
    ): Observable<ImageCategoriesResponse> {
        return imageApiClient.fetchImageCollectionsRemote(url, page, lang)
    }

    /**
     * Liking and unliking both yield an AddLikeResponse, so one handler can process either
     * outcome.
     */
    fun addLikeToImage(imageId: String): Observable<AddLikeResponse> {
        return imageApiClient.addLikeImage(imageId)
    }

    fun removeLikeFromImage(imageId: String): Observable<AddLikeResponse> {
        return imageApiClient.removeLikeImage(imageId)
    }

    fun saveImage(imageId: String): Observable<ImageSaveResponse> {
        return imageApiClient.saveImage(imageId, "image")
    }

    /**
     * Unsaving maps to the client's deleteImage call with the same "image" type.
     */
    fun unSaveImage(imageId: String): Observable<ImageDeleteResponse> {
        return imageApiClient.deleteImage(imageId, "image")
    }

    fun imageView(imageId: String?): Observable<BaseResponse> {
        // A null id is logged as the text "null" before being forwarded.
        Log.v("method=", "imageId repo $imageId")
        return imageApiClient.imageViews(imageId)
    }


}
