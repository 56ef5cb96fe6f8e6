package app.com.brochill.networkcoremodule.baseRepo

import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI

import kotlinx.coroutines.Deferred

import retrofit2.Response

fun fetchListOfSavedVideos(url: String, languageId: String, page: Int) : Deferred<Response<QuizzesResponse>> {
    // getInstance() is asserted non-null, so a missing instance throws NullPointerException here.
    return RetrofitCallAPI.getInstance()!!.getSavedVideos(url, languageId, page)
}

private fun fetchRecommendedVideos(url: String, languageId: String, page: Int) {
    RetrofitCallAPI.getInstance()!!.getRecommendations(url, languageId, page)
}
