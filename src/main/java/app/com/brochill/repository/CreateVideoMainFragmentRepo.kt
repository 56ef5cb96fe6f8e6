package app.com.brochill.repository

import app.com.brochill.BuildConfig
import app.com.brochill.network.model.video_quiz.QuizSingleVideoResponse
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import io.reactivex.Observable

class CreateVideoMainFragmentRepo {

    // Fetch remote video details of a quiz
    fun fetchVideoDetails(quizId: String): Observable<VideoQuizResponse> {
        // A null instance throws NullPointerException here instead of returning null.
        val api = RetrofitCallAPI.getInstance()!!
        return api.fetchVideoDetails(quizId)

    }
    /**
     * Same fetch, but also passes the version name and the auth value.
     */
    fun fetchVideoDetails(quizId: String, auth: String): Observable<VideoQuizResponse> {
        val api = RetrofitCallAPI.getInstance()!!
        return api.fetchVideoDetails(quizId, BuildConfig.VERSION_NAME, auth)

    }
    // Fetch remote details of a single short video
    fun fetchOneShortVideoDetails(quizId: String): Observable<QuizSingleVideoResponse> {
        val api = RetrofitCallAPI.getInstance()!!
        return api.fetchOneShortVideoDetails(quizId)

    }
}
