/*
 * Wraps the backend's sticker, image and frame calls, each returning an RxJava Observable. Each
 * method gets the shared APIClient from RetrofitCallAPI and hands back that client's Observable
 * unchanged, so subscribing and error handling are left to the caller. Only the sticker list adds
 * data of its own, the stored language preference.
 */
package app.com.brochill.repository

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.model.BaseResponse
import app.com.brochill.network.model.StickerResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import io.reactivex.Observable

class EditImageRepository {
    fun fetchListOfStickers(query: String?, pageNo: Int): Observable<StickerResponse> = run {
        // The !! throws NullPointerException if RetrofitCallAPI returns no client.
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        // Language is read from AppPreferences on every call, so a change applies to the next page
        // fetched.
        api.fetchStickersList(AppPreferences.getInstance().getString("language"), query, pageNo)
    }

    /**
     * Each post method forwards its id, null included, to the APIClient call of the same name, and
     * the NoWmark versions use their own separate calls.
     */
    fun postImageShare(imageId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postImageShare(imageId)
    }

    fun postImageShareNoWmark(imageId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postImageShareNoWmark(imageId)
    }

    fun postImageDownload(imageId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postImageDownload(imageId)
    }

    fun postImageDownloadNoWmark(imageId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postImageDownloadNoWmark(imageId)
    }

    /**
     * Frame methods follow the image ones but take a frame id.
     */
    fun postFramesShare(frameId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postFramesShare(frameId)
    }

    fun postFramesShareNoWmark(frameId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postFramesShareNoWmark(frameId)
    }

    fun postFramesDownload(frameId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postFramesDownload(frameId)
    }

    fun postFramesDownloadNoWmark(frameId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postFramesDownloadNoWmark(frameId)
    }

    /**
     * The same pattern applies to image edits.
     */
    fun postImageEdit(imageId: String?): Observable<BaseResponse>{
        val api: APIClient = RetrofitCallAPI.getInstanceOfAPIClient()!!
        return api.postImageEdit(imageId)
    }
}
