/*
 * Passes requests from studio screens straight to the shared API client. Each method logs a marker
 * through Utils.log and returns the Observable from RetrofitCallAPI.getInstanceOfAPIClient(),
 * adding no caching, threading or error mapping. The !! turns a null client into a
 * NullPointerException at call time rather than an empty stream.
 */
package app.com.brochill.repository

import app.com.brochill.DataStudioImage
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionResponse
import app.com.brochill.network.model.FollowerResponse
import app.com.brochill.network.model.StudioDetailResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.util.Utils

import io.reactivex.Observable

class StudioDetailRepository
{
    // url is forwarded as given, so the caller chooses the endpoint; the detail-collection and
    // collection variants differ only in the client method they call.
    fun fetchStudioDetailCollections(url: String, langId: String, pageNo: Int): Observable<StudioDetailCollectionResponse> {
        Utils.log("new fetchStudioDetailCollections")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchListOfStudioDetailColletions(url, langId, pageNo)
  }

    fun fetchStudioCollections(url: String, langId: String, pageNo: Int): Observable<StudioDetailCollectionResponse> {
        Utils.log("new fetchStudioCollections")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchListOfStudioColletions(url, langId, pageNo)
    }

    fun fetchStudioDetail(studioId : String): Observable<StudioDetailResponse> {
        Utils.log("new RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchStudioDetial(studioId)")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchStudioDetial(studioId)
    }

    fun fetchStudioImages(studioId: String, page: Int, language: String, accessType: String, showAiFeatureImages:String): Observable<DataStudioImage> {
        Utils.log("RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchStudioImages(i,string,s1,s2)")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchStudioImages(studioId,page,language,accessType,showAiFeatureImages)
    }

    fun fetchStudioFollowers(studioId: String, pageNo: Int): Observable<FollowerResponse> {
        Utils.log("new fetchStudioFollowers")
        return RetrofitCallAPI.getInstanceOfAPIClient()!!.fetchStudioFollowers(studioId, pageNo)
    }
}
