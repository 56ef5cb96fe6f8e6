/*
 * Passes calls straight through to the API client and returns RxJava Observables. The calls fetch
 * stickers and record share, download, edit and view actions on images and frames. No state or
 * caching is kept here. Each watermarked action and its no-watermark variant map to separate
 * client methods.
 */
package com.image.stories.images.repo

import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.StickerResponse
import com.image.stories.images.network.ImageApiClient

import io.reactivex.Observable

class EditImageRepository(val imageApiClient: ImageApiClient) {

    /**
     * The client takes these arguments in a different order: language first, then query and page
     * number.
     */
    fun fetchListOfStickers(query: String?, pageNo: Int, language: String): Observable<StickerResponse> =
        imageApiClient.fetchStickersList(language, query, pageNo)

    fun postImageShare(imageId: String?, platform: String): Observable<BaseResponse> = imageApiClient.postImageShare(imageId ,platform )
    /**
     * Unlike the watermarked share, this variant takes no platform argument.
     */
    fun postImageShareNoWmark(imageId:String?): Observable<BaseResponse> = imageApiClient.postImageShareNoWmark(imageId )

    fun postImageDownload(imageId: String?, platform: String): Observable<BaseResponse> = imageApiClient.postImageDownload(imageId,platform)
    fun postImageDownloadNoWmark(imageId: String?, platform: String): Observable<BaseResponse> = imageApiClient.postImageDownloadNoWmark(imageId,platform)


    fun postFramesShare(frameId: String?): Observable<BaseResponse> = imageApiClient.postFramesShare(frameId)
    fun postFramesShareNoWmark(frameId: String?): Observable<BaseResponse> = imageApiClient.postFramesShareNoWmark(frameId)

    fun postFramesDownload(frameId: String?): Observable<BaseResponse> = imageApiClient.postFramesDownload(frameId)
    fun postFramesDownloadNoWmark(frameId: String?): Observable<BaseResponse> = imageApiClient.postFramesDownloadNoWmark(frameId)


    fun postImageEdit(imageId: String?): Observable<BaseResponse> = imageApiClient.postImageEdit(imageId)
    fun imageView(imageId: String?): Observable<BaseResponse> = imageApiClient.imageViews(imageId)

}
