/*
 * Supplies paged user-profile content as Observables from RetrofitCallAPI.getInstance(). Each
 * request carries the caller's url, query map, page and language id plus the app version name.
 */
package app.com.brochill.repository

import app.com.brochill.BuildConfig
import app.com.brochill.network.model.CreatorQuizzesResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI

import com.image.stories.images.models.ImagesResponse

import io.reactivex.Observable

class UserProfileQuizRepo {


fun fetchQuiz(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String): Observable<CreatorQuizzesResponse>
{
    // If getInstance() returns null, the safe call yields null and !! throws a
    // NullPointerException before any Observable exists.
    return RetrofitCallAPI.getInstance()?.getUserProfileVideos(url, queryMap,page,selectedLanguageId,
        BuildConfig.VERSION_NAME
    )!!
}

fun fetchQuizImages(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String): Observable<ImagesResponse> {
    return RetrofitCallAPI.getInstance()?.getUserProfileImages(url, queryMap,page,selectedLanguageId, BuildConfig.VERSION_NAME)!!

}

fun fetchPhotos(url: String, queryMap: Map<String, String>, page: Int, selectedLanguageId: String): Observable<CreatorQuizzesResponse> {

    return RetrofitCallAPI.getInstance()?.getUserProfileVideos(url, queryMap,page,selectedLanguageId,BuildConfig.VERSION_NAME)!!
}

}
